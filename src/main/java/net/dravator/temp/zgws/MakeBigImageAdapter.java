/*
 * Pager adapter for the banner. It keeps the items in a list, builds one NetImageView per page
 * when the pager asks, and loads into it the first address from the item's comma-separated
 * imgUrlList. Pages change only through clear and addList.
 */
package net.dravator.temp.zgws;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chinainternetthings.entity.NewsEntity;
import com.chinainternetthings.utils.ImageLoaderUtil;
import com.chinainternetthings.view.NetImageView;

import java.util.ArrayList;

import net.dravator.d0404.R;

/**轮播图adapter，每页显示新闻的第一张图**/
public class MakeBigImageAdapter<T extends NewsEntity> extends PagerAdapter {

	private Context context;
	private ArrayList<T> alNews = new ArrayList<T>();

	public MakeBigImageAdapter(Context context, String columnId) {
		this.context = context;
	}

	public void clear() {
		// Does not notify the pager; the following addList does. So calling clear and then addList
		// shows only the new items.
		alNews.clear();
	}

	/**追加后刷新页面**/
	public void addList(ArrayList<T> list) {
		alNews.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alNews.size();
	}

	public T getItem(int position) {
		return alNews.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		NetImageView imageView = new NetImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Only the first address is used, so imgUrlList "a,b" shows a. A string without a comma is
		// used whole.
		ImageLoaderUtil.displayImage(imageView, getItem(position).getImgUrlList().split(",")[0],
				R.drawable.zgws_list_default);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**数据更新后重建所有页面**/
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, because a page
		// keeps no link to its item.
		return POSITION_NONE;
	}
}
