// Stand-in for the support library's permission check under its obfuscated name, which no
// registry serves; it hands on to the real ContextCompat of support-compat.
package android.support.v4.content;

import android.content.Context;

public final class a_2 {
	public static int checkSelfPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission);
	}
}
