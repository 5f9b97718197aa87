/*
 * Detects two gestures itself and reports them to one IXListViewListener. The first is a downward
 * drag of more than 60 dp that starts with the list at the top; the second is scrolling until the
 * last entry is visible. It stays its own scroll listener and forwards every scroll call to any
 * listener set from outside.
 */
package com.chinainternetthings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**带一个头部的列表：在顶部下拉刷新，滑到底部加载更多**/
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**下拉超过此距离(dp)松手即刷新**/
	private static final int PULL_REFRESH_DP = 60;

	private OnScrollListener scrollListener;
	private IXListViewListener listViewListener;
	private View headView;
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The super call makes this class the real listener; the override below only stores
		// outside listeners.
		super.setOnScrollListener(this);
	}

	/**调用者的监听与列表自己的底部检测并存**/
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setXListViewListener(IXListViewListener l) {
		listViewListener = l;
	}

	public void addXHeadView(View view, boolean shown) {
		headView = view;
		view.setVisibility(shown ? VISIBLE : GONE);
		addHeaderView(view);
	}

	public void showHeadView() {
		headView.setVisibility(VISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// A drag counts only if it starts with the first row fully at the top. The value -1
			// marks a drag that began anywhere else.
			downY = getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0 ? ev.getRawY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
			// At density 2 the threshold is 120 px, so a DOWN at y 10 followed by an UP at y 400
			// triggers a refresh.
			boolean pulled = ev.getRawY() - downY > PULL_REFRESH_DP * getResources().getDisplayMetrics().density;
			downY = -1;
			if (pulled && listViewListener != null)
				listViewListener.onRefresh();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// Fires on every scroll callback while the bottom is visible, so the listener must drop
		// repeats. A list holding only headers never asks for more.
		if (listViewListener != null && totalItemCount > getHeaderViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount)
			listViewListener.onLoadMore();
	}
}
