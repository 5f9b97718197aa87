/*
 * Runs one background fetch per execute call. The subclass builds the address on the calling
 * thread, then a worker thread downloads it with Utils.httpGet and parses it with
 * NewsEntity.parseList. The result is stored on the main thread before the listener hears of it,
 * so callers read it through getData inside onPostExecute.
 */
package com.chinainternetthings.action;

import android.os.AsyncTask;
import android.util.Log;

import com.chinainternetthings.entity.NewsEntity;
import com.chinainternetthings.utils.Utils;

/**从新闻服务器取一页新闻，结果由getData()取得，请求失败时为null**/
public abstract class BaseAction {

	public interface TaskListener {
		void onPreExecute();

		void onPostExecute();
	}

	private TaskListener taskListener;
	private Object data;

	/**本次请求的地址，isRefresh为true时取第一页**/
	protected abstract String getUrl(boolean isRefresh);

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	public Object getData() {
		return data;
	}

	public void execute(boolean isRefresh) {
		final String url = getUrl(isRefresh);
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected void onPreExecute() {
				if (taskListener != null)
					taskListener.onPreExecute();
			}

			@Override
			protected Object doInBackground(Void... params) {
				try {
					return NewsEntity.parseList(Utils.httpGet(url));
				} catch (Exception e) {
					// Any exception is logged together with the address that failed.
					Log.e("BaseAction", url + " : " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				// Stored before the listener runs, so getData inside onPostExecute returns this
				// result; the next execute overwrites it.
				data = result;
				if (taskListener != null)
					taskListener.onPostExecute();
			}
		}.execute();
	}
}
