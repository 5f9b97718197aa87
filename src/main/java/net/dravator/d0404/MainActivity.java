/*
 * Starts the app on the home news fragment for the column id stored in resources.
 */
package net.dravator.d0404;

import android.app.Activity;
import android.os.Bundle;

import net.dravator.temp.zgws.MakeHomeNewsFragment;

/**启动页：显示首页频道**/
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds the fragment only on first creation. After a recreation the fragment manager
		// restores the existing one, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new MakeHomeNewsFragment(getString(R.string.home_column_id))).commit();
		}
	}
}
