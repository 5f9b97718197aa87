/*
 * Ties an XListView, a BaseAction and an adapter together. A subclass inflates its layout and
 * calls initList; after that, pulling down and reaching the bottom start the action, and each
 * result reaches the adapter through its annotated methods. isRefresh and loading are set when a
 * request starts and read when its result arrives. initList must run before startRefresh or any
 * scrolling, because both use action.
 */
package com.chinainternetthings.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.help.Add;
import com.chinainternetthings.help.Clear;
import com.chinainternetthings.view.XListView;

import java.lang.reflect.Method;
import java.util.List;

import net.dravator.d0404.R;

/**
 * 列表fragment：action的每个结果交给adapter，刷新时先调用@Clear方法再调用@Add方法，加载更多时只调用@Add方法。
 */
public abstract class BaseListFragment extends Fragment implements AdapterView.OnItemClickListener {

	protected View rootView;
	protected XListView listView;
	protected View notDataView;
	private BaseAction action;
	private BaseAdapter adapter;
	/**
	 * Found by annotation among the adapter's public methods. If several methods carry the same
	 * mark, the last one listed wins. If none does, the field stays null and the exception raised
	 * in onPostExecute is caught and logged.
	 */
	private Method addMethod, clearMethod;
	private boolean isRefresh;
	/**上一页有数据时才加载下一页**/
	private boolean hasMore;
	/**
	 * True from the start of a request until its result arrives, so onLoadMore cannot start a
	 * second page while one is in flight.
	 */
	private boolean loading;

	/**fragment的布局**/
	public abstract int setContentView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(setContentView(), container, false);
		initView();
		return rootView;
	}

	protected void initView() {
		listView = (XListView) rootView.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
	}

	/**无数据时显示，点击刷新**/
	protected void initNotDataView() {
		notDataView = rootView.findViewById(R.id.notDataView);
		notDataView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
	}

	protected void initList(BaseAction baseAction, BaseAdapter baseAdapter) {
		action = baseAction;
		adapter = baseAdapter;
		for (Method method : adapter.getClass().getMethods()) {
			if (method.isAnnotationPresent(Add.class))
				addMethod = method;
			if (method.isAnnotationPresent(Clear.class))
				clearMethod = method;
		}
		listView.setAdapter(adapter);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				startRefresh();
			}

			@Override
			public void onLoadMore() {
				// onScroll calls this on every scroll event while the bottom is visible. Without
				// these checks, the same page would be requested many times.
				if (hasMore && !loading) {
					loading = true;
					isRefresh = false;
					action.execute(false);
				}
			}
		});
		action.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				loading = false;
				List<?> data = (List<?>) action.getData();
				// 请求失败或空页结束分页
				hasMore = data != null && !data.isEmpty();
				try {
					if (data != null) {
						// A failed request (null) changes nothing, so the old rows stay visible.
						// On refresh, the old rows are cleared only once new data is in hand.
						if (isRefresh)
							clearMethod.invoke(adapter);
						addMethod.invoke(adapter, data);
					}
				} catch (Exception e) {
					Log.e("BaseListFragment", "adapter " + e);
				}
				// Visible only while the adapter is empty, for example after a first load fails. A
				// failed refresh over existing rows keeps it hidden.
				if (notDataView != null)
					notDataView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**刷新第一页，并调用startRefresh(true)**/
	public void startRefresh() {
		loading = true;
		isRefresh = true;
		action.execute(true);
		// The subclass hook runs right after the list request starts and does not wait for it to
		// finish.
		startRefresh(true);
	}

	/**子类刷新其他数据（如头部）**/
	public void startRefresh(boolean isRefresh) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
