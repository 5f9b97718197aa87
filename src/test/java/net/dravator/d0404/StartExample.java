/*
 * Drives the launch under Robolectric and dumps the visible text of every list entry, labelling
 * the header entry "banner".
 */
package net.dravator.d0404;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/**
 * The start example, no test: the launcher activity against the news server at TempHttpParams.SERVER
 * prints what it shows. Run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void show() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Polls up to 200 times, 25 ms apart (about 5 s), until there are at least two entries and
		// the first one shows text. Idling the main looper lets AsyncTask results and posted
		// callbacks run.
		for (int i = 0; i < 200 && (list.getCount() < 2 || texts(list.getAdapter().getView(0, null, list)).isEmpty()); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < list.getCount(); i++)
			System.out.println((i == 0 ? "banner" : "row " + i) + ":" + texts(list.getAdapter().getView(i, null, list)));
	}

	/**
	 * Depth-first join of the text of visible TextViews, each prefixed with " | ". Hidden
	 * TextViews and non-text leaves add nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView)
			return view.getVisibility() == View.VISIBLE ? " | " + ((TextView) view).getText() : "";
		String s = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			s += texts(((ViewGroup) view).getChildAt(i));
		return s;
	}
}
