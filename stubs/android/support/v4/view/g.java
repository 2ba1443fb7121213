// Stand-in for the support library's menu-item helper, whose obfuscated name no registry serves.
// b shows the app's progress layout as the item's action view; a clears it.
package android.support.v4.view;

import android.view.MenuItem;

import com.BrataTro.ms.R;

public final class g {
	public static void a(MenuItem item) {
		item.setActionView(null);
	}

	public static void b(MenuItem item) {
		item.setActionView(R.layout.refresh_progress);
	}
}
