/*
 * Channel news list fragment. onActivityCreated inflates a carousel header, adds it to the
 * inherited list, wires the scroll and page listeners, passes HomeNewsAction and MakeHomeAdapter
 * to initList, then starts a refresh. Each refresh runs the focus action. When that action returns
 * a non-empty list, the carousel adapter is refilled, the header shown and the counter set to the
 * first page. Row clicks open a screen chosen by the entity's news type code.
 */
package net.dravator.temp.zgws;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.action.HomeFocusAction;
import com.chinainternetthings.action.HomeNewsAction;
import com.chinainternetthings.activity.NewsDetailActivity;
import com.chinainternetthings.activity.SubjectPhotoBrowserActivity;
import com.chinainternetthings.activity.XianChangDetailActivity;
import com.chinainternetthings.activity.ZhuanTiActivity;
import com.chinainternetthings.entity.NewsEntity;
import com.chinainternetthings.fragment.BaseListFragment;
import com.chinainternetthings.help.ViewConstansPointUtil;
import com.chinainternetthings.utils.Utils;
import com.chinainternetthings.view.ListViewInViewPage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.dravator.d0404.R;

//频道新闻fragment，继承BaseListFragment
public class MakeHomeNewsFragment extends BaseListFragment {
	
	private ListViewInViewPage viewPager;
	private MakeBigImageAdapter<NewsEntity> imageAdapter;
	private MakeHomeAdapter homeAdapter;
	private HomeFocusAction focusAction;
	private HomeNewsAction homeNewsAction;
	private TextView tvCurrNum, tvTitle;
	private boolean hasAdvert = true;
	private String columnId;

	public MakeHomeNewsFragment() {
		
	}
	
	/**
	 * columnId is passed to both the carousel adapter and HomeFocusAction; the no-argument
	 * constructor leaves it null.
	 */
	public MakeHomeNewsFragment(String columnId){
		this.columnId = columnId;
	}
	
	@Override
	public int setContentView() {
		return R.layout.zgws_home_fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();
	}
	/**onResume()方法**/
	@Override
	public void onResume() {
		super.onResume();
	}

	/**onActivityCreated方法**/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
						
		//轮播图布局
		View view = getActivity().getLayoutInflater().inflate(R.layout.zgws_advert_page_layout, null);
		tvCurrNum = (TextView) view.findViewById(R.id.tvCurrNum);
		// The counter and title stay hidden until setShowNum has data to show.
		tvCurrNum.setVisibility(View.INVISIBLE);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.INVISIBLE);
		viewPager = (ListViewInViewPage) view.findViewById(R.id.viewPager);
		
		imageAdapter = new MakeBigImageAdapter<NewsEntity>(getActivity(),columnId);
		viewPager.setAdapter(imageAdapter);
		listView.addXHeadView(view, false);
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//滚动状态改变时调用方法
				if (scrollState == SCROLL_STATE_FLING) { 
					ImageLoader.getInstance().pause();
				} else if (scrollState == SCROLL_STATE_IDLE) {
					ImageLoader.getInstance().resume();
				} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) { 
					ImageLoader.getInstance().pause();
				} 
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				//视图滚动时调用方法
			}
		});
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				//选中位置改变时调用方法
				setShowNum(position);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
				//页面滚动中调用方法
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				//滚动状态改变时调用方法
			}
		});
		focusAction = new HomeFocusAction(getActivity(),columnId);
		focusAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				System.out.println("on preexcute");
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				// getData returns a plain Object, so the cast to a NewsEntity list is unchecked.
				Object object = focusAction.getData();
				if(object!=null){
					ArrayList<NewsEntity> alNews = (ArrayList<NewsEntity>)object;
					if(alNews!=null && alNews.size()>0){
						// Clearing before addList stops repeated refreshes from piling up
						// duplicate slides.
						imageAdapter.clear();
						imageAdapter.addList(alNews);
						listView.showHeadView();
						setShowNum(0);
						viewPager.setCurrentItem(0);
					}
				}
			}
		});
		homeAdapter = new MakeHomeAdapter(getActivity());
		homeNewsAction = new HomeNewsAction(getActivity());
		super.initList(homeNewsAction, homeAdapter);
		startRefresh();
	}
	
	/**start刷新操作**/
	@Override
	public void startRefresh(boolean isRefresh){
		// Runs the carousel action with the refresh flag passed in.
		focusAction.execute(isRefresh);
	}

	/**listview的item点击触发事件**/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		super.onItemClick(parent, view, position, id);
		// Any exception, such as a null news type or an out-of-range position, is swallowed, so
		// the click simply does nothing.
		try {
			// One is subtracted from the clicked position to account for the carousel header added
			// above the rows.
			NewsEntity entity = (NewsEntity)homeAdapter.getItem(position-1);
			String newsType = entity.getNewsType();
			// Codes 1001, 1004, 1002, 1005 and 1003 each open a different screen; any other code
			// does nothing beyond the base handling.
			if(newsType.equals("1001")){
				NewsDetailActivity.newsLauncher(getActivity(),entity.getId());
			}else if(newsType.equals("1004")){
				XianChangDetailActivity.xcDetailLauncher(getActivity(), entity.getRelid());
			}else if(newsType.equals("1002")){
				ZhuanTiActivity.launcher(getActivity(), entity.getRelid());
			}else if(newsType.equals("1005")){
				Utils.AdvSkipt(entity.getLinkUrl(), entity.getShortTitle(),getActivity());
			}else if(newsType.equals("1003")){
				SubjectPhotoBrowserActivity.launcher(getActivity(), entity.getId()+"",0,entity.getSubTitle());
			}			 
		} catch (Exception e) {
			
		}		   
	}

	/** 设置轮播图下标**/
	private void setShowNum(int position) {
		// Example: position 2 with 5 slides shows "3/5" and the third slide's short title.
		int count = imageAdapter.getCount();
		if(count > 0){
			try {
				tvCurrNum.setText((position + 1) + "/" + count);
				NewsEntity newsAdvertEntity = imageAdapter.getItem(position);
				tvTitle.setText(newsAdvertEntity.getShortTitle());
				tvCurrNum.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Log.e("ZGWS3", "exception in TxtNewsFragment setShowNum :" + e.toString());
			}
		}
	}
	
	/**判断点击位置是否属于viewpage的范围**/
	public boolean constans(int x, int y){
		// Hit-tests the carousel so callers can tell whether a touch point falls inside it.
		return ViewConstansPointUtil.checkViewConstansPoint(viewPager,x,y);
	}
}
