/*
 * List adapter that renders NewsEntity rows in four layouts chosen by each entity's attribute
 * code. getView inflates a fresh layout when there is no recycled view or when the type differs
 * from the previously inflated row. It then delegates to one binder per type, which looks its
 * views up again and fills the title, subtitle and images. addList appends items and refreshes the
 * list, while clear empties it without notifying. Flash and picture rows cut the subtitle to a
 * length from TxtLengthUtils, allowing two extra characters when no tag icon is shown.
 */
package net.dravator.temp.zgws;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chinainternetthings.entity.NewsEntity;
import com.chinainternetthings.help.Add;
import com.chinainternetthings.help.Clear;
import com.chinainternetthings.utils.ImageLoaderUtil;
import com.chinainternetthings.utils.TxtLengthUtils;
import com.chinainternetthings.view.NetImageView;

import java.util.ArrayList;

import net.dravator.d0404.R;

@SuppressLint("ViewHolder")
public class MakeHomeAdapter extends BaseAdapter {
	
	/**
	 * Stored as Object, but getView and getItemViewType cast each element to NewsEntity, so every
	 * added element must be one.
	 */
	private ArrayList<Object> alObjects = new ArrayList<Object>();
	private LayoutInflater mInflater;
	
	/**
	 * Truncation limits are read once at construction.
	 */
	private int txtPictureLength = 0;
	private int txtFlashLength = 0;
	
	/**
	 * Type values must stay within 0 to getViewTypeCount()-1, as BaseAdapter requires.
	 */
	final int VIDEO = 0;
	final int PICTURE = 1;
	final int ATLAS = 2;
	final int FLASH = 3;
	public static final int NEWS_MORE_TYPE = 5;

	
	public MakeHomeAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		txtFlashLength = TxtLengthUtils.getNewsFlashLength();
		txtPictureLength = TxtLengthUtils.getNewsPictureLength();
	}
	
	/**add操作  会调用notifyDataSetChanged()方法**/
	@Add
	public void addList(ArrayList<Object> alObject) {
		alObjects.addAll(alObject);
		notifyDataSetChanged();
	}
	
	@Clear
	public void clear(){
		// No notifyDataSetChanged here; the list refreshes only after a later addList or another
		// notify.
		if(alObjects!=null){
			alObjects.clear();
		}
	}
	
	@Override
	public int getCount() {
		return alObjects == null ? 0 : alObjects.size();
	}
	
	public int getSize(){
		return alObjects == null? 0 : alObjects.size();
	}
	
	@Override
	public Object getItem(int position) {
		return alObjects == null ? null : alObjects.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	/**
	 * Shared across getView calls; it holds the type of the last row that received a freshly
	 * inflated view.
	 */
	int lastType = -1;    //上一个item的类型

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsEntity entity = (NewsEntity)alObjects.get(position);
		View view = convertView;	
		NewsHolder holder = null;
		int type = getItemViewType(position);		
		
		// ListView already passes a convertView of matching type, so this check only adds extra
		// inflations. For example, rows alternating PICTURE and FLASH inflate a new view on each
		// call instead of reusing.
		if(view ==null || type != lastType){  
			lastType = type;
			holder = new NewsHolder();
			
			switch(type){
			case VIDEO:
				view = mInflater.inflate(R.layout.zgws_news_video_layout, null);
				break;
			case PICTURE:
				view = mInflater.inflate(R.layout.zgws_news_picture_layout, null);
				break;
			case ATLAS:
				view = mInflater.inflate(R.layout.zgws_news_atlas_layout,null);				
				break;
			case FLASH:				
				view = mInflater.inflate(R.layout.zgws_news_flash_layout, null);
				break;
			}
			// The holder travels with the view via its tag, but the binders overwrite its fields
			// on every call.
			view.setTag(holder);
		}else{
			holder = (NewsHolder)view.getTag();
		}
		
		switch(type){
		case VIDEO:
			
			getModelNewsVideoView(view, entity, holder);
			break;
		case PICTURE:			
			
			getModelNewsPictureView(view, entity, holder);
			break;
		case ATLAS:
			
			getModelNewsAtlasView(view, entity, holder);
			break;
		case FLASH:
			
			getModelNewsFlashView(view, entity, holder);
			break;
		}
		
		return view;
	}

	/**
	 * 加载类型为图集的item
	 * @param view
	 * 			显示的view
	 * @param entity
	 * 			每一个item的数据实体
	 * @param holder
	 * 			每一个item的viewholder
	 * @return
	 */
	private View getModelNewsAtlasView(View view, NewsEntity entity,
			NewsHolder holder) {
		holder.title = (TextView)view.findViewById(R.id.tvnews_atlas_title);
		holder.one = (NetImageView)view.findViewById(R.id.ivnews_atlas_one);
		holder.two = (NetImageView)view.findViewById(R.id.ivnews_atlas_two);
		holder.three = (NetImageView)view.findViewById(R.id.ivnews_atlas_three);
		if(!TextUtils.isEmpty(entity.getImgUrlList())){
			String[] imgs = entity.getImgUrlList().split(",");
			// 复用的view可能之前被隐藏，先恢复可见
			holder.one.setVisibility(View.VISIBLE);
			holder.two.setVisibility(View.VISIBLE);
			holder.three.setVisibility(View.VISIBLE);
			// Example: "a,b" loads two images and hides the third. INVISIBLE rather than GONE
			// keeps the three slots the same width.
			if(imgs.length > 2){
				ImageLoaderUtil.displayImage(holder.one, imgs[0], R.drawable.zgws_list_default);
				ImageLoaderUtil.displayImage(holder.two, imgs[1], R.drawable.zgws_list_default);
				ImageLoaderUtil.displayImage(holder.three, imgs[2], R.drawable.zgws_list_default);
			}else if(imgs.length > 1){
				ImageLoaderUtil.displayImage(holder.one, imgs[0], R.drawable.zgws_list_default);
				ImageLoaderUtil.displayImage(holder.two, imgs[1], R.drawable.zgws_list_default);
				holder.three.setVisibility(View.INVISIBLE);
			}else if(imgs.length > 0){
				ImageLoaderUtil.displayImage(holder.one, imgs[0], R.drawable.zgws_list_default);
				holder.two.setVisibility(View.INVISIBLE);
				holder.three.setVisibility(View.INVISIBLE);
			}else{
				holder.one.setVisibility(View.INVISIBLE);
				holder.two.setVisibility(View.INVISIBLE);
				holder.three.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.one.setVisibility(View.INVISIBLE);
			holder.two.setVisibility(View.INVISIBLE);
			holder.three.setVisibility(View.INVISIBLE);
		}
		holder.title.setText(entity.getShortTitle());
		return view;
	}

	/**
	 * 加载类型为视频的item
	 * @param view
	 * 			显示的view
	 * @param entity
	 * 			每一个item的数据实体
	 * @param holder
	 * 			每一个item的viewholder
	 * @return
	 */
	private View getModelNewsVideoView(View view, NewsEntity entity,
			NewsHolder holder) {
		holder.one = (NetImageView)view.findViewById(R.id.ivnews_video);
		holder.title = (TextView)view.findViewById(R.id.tvnews_video_title);
		holder.content = (TextView)view.findViewById(R.id.tvnews_value_video);
		if(!TextUtils.isEmpty(entity.getImgUrlList())){
			// Only the first URL is used; a null URL shows just the default drawable.
			String[] imgs = entity.getImgUrlList().split(",");
			ImageLoaderUtil.displayImage(holder.one, imgs[0], R.drawable.zgws_list_default);
		}else
			ImageLoaderUtil.displayImage(holder.one, null, R.drawable.zgws_list_default);
		holder.title.setText(entity.getShortTitle());
		holder.content.setText(entity.getSubTitle());
		return view;
	}

	/**
	 * 加载类型为快讯的item
	 * @param view
	 * 			显示的view
	 * @param entity
	 * 			每一个item的数据实体
	 * @param holder
	 * 			每一个item的viewholder
	 * @return
	 */
	private View getModelNewsFlashView(View view, NewsEntity entity,
			NewsHolder holder) {
		holder.title =(TextView)view.findViewById(R.id.tvnews_flash_title);
		holder.content = (TextView)view.findViewById(R.id.tvnews_value_flash);
		holder.newsType = (NetImageView)view.findViewById(R.id.ivNewsType_flash);
		
		// Example: txtFlashLength 20 with no tag keeps 22 characters followed by an ellipsis.
		int txtLength = txtFlashLength;
		if(!TextUtils.isEmpty(entity.getNewsTag())){		
			holder.newsType.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayImage(holder.newsType, entity.getNewsTag());
		}else{	
			holder.newsType.setVisibility(View.GONE);
			txtLength +=2;
		}
		// getSubTitle must not be null here, or length() throws.
		if (entity.getSubTitle().length() > txtLength) {
			holder.content.setText(entity.getSubTitle().substring(0, txtLength) + "…");
		}else
			holder.content.setText(entity.getSubTitle());
		holder.title.setText(entity.getShortTitle());
		return view;
	}

	/**
	 * 加载类型为图文的item
	 * @param view
	 * 			显示的view
	 * @param entity
	 * 			每一个item的数据实体
	 * @param holder
	 * 			每一个item的viewholder
	 * @return
	 */
	private View getModelNewsPictureView(View view, NewsEntity entity,
			NewsHolder holder) {
		holder.title = (TextView)view.findViewById(R.id.tvnews_picture_title);
		holder.content = (TextView)view.findViewById(R.id.tvnews_value_picture);
		holder.newsType = (NetImageView)view.findViewById(R.id.ivNewsType_picture);
		holder.one = (NetImageView)view.findViewById(R.id.ivnews_picture);
		
		int length = txtPictureLength;
		if(!TextUtils.isEmpty(entity.getNewsTag())){	
			holder.newsType.setVisibility(View.VISIBLE);				
			ImageLoaderUtil.displayImage(holder.newsType, entity.getNewsTag());
		}else{	
			holder.newsType.setVisibility(View.GONE);
			length +=2;
		}
		if (entity.getSubTitle().length() > length) {
			holder.content.setText(entity.getSubTitle().substring(0, length) + "…");
		} else {
			holder.content.setText(entity.getSubTitle());
		}
		if(!TextUtils.isEmpty(entity.getImgUrlList())){
			String[] imgs = entity.getImgUrlList().split(",");
			// An empty first entry, as in ",b", loads nothing, so a recycled image view keeps
			// whatever it showed before.
			if(!TextUtils.isEmpty(imgs[0]))
				ImageLoaderUtil.displayImage(holder.one, imgs[0], R.drawable.zgws_list_default);
		}else
			ImageLoaderUtil.displayImage(holder.one, null, R.drawable.zgws_list_default);
		holder.title.setText(entity.getShortTitle());
		return view;
	}

	@Override
	public int getItemViewType(int position) {
		NewsEntity entity = (NewsEntity)getItem(position);
		// Codes 300006, 300001 and 300002 select ATLAS, PICTURE and FLASH; any other code becomes
		// VIDEO. getAttributeOfNew must be non-null.
		return entity.getAttributeOfNew().equals("300006")?ATLAS:
			entity.getAttributeOfNew().equals("300001")?PICTURE:
			entity.getAttributeOfNew().equals("300002")?FLASH:VIDEO;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the four type constants 0 to 3.
		return 4;
	}

	/**
	 * Each binder fills only the fields its layout has; the rest stay null.
	 */
	static class NewsHolder {
		public NetImageView one;
		public NetImageView two;
		public NetImageView three;
		public NetImageView newsType;
		public TextView title;
		public TextView content;
	}
}
