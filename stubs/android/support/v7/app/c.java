// Stand-in for the support library's alert dialog under its obfuscated name, which no registry
// serves: a framework AlertDialog, built by c.a from the parameters held in its field a.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c extends AlertDialog {
	c(Context context) {
		super(context);
	}

	/** The builder's parameters: a the context, i and k the positive button, l and n the negative, s the cancel listener. */
	public static class Params {
		public final Context a;
		public CharSequence title;
		public CharSequence message;
		public CharSequence i;
		public DialogInterface.OnClickListener k;
		public CharSequence l;
		public DialogInterface.OnClickListener n;
		public DialogInterface.OnCancelListener s;

		Params(Context context) {
			a = context;
		}
	}

	public static class a {
		public final Params a;

		public a(Context context) {
			a = new Params(context);
		}

		public a a(CharSequence title) {
			a.title = title;
			return this;
		}

		public a b(CharSequence message) {
			a.message = message;
			return this;
		}

		public a a(CharSequence text, DialogInterface.OnClickListener listener) {
			a.i = text;
			a.k = listener;
			return this;
		}

		public a b(CharSequence text, DialogInterface.OnClickListener listener) {
			a.l = text;
			a.n = listener;
			return this;
		}

		public c a() {
			c dialog = new c(a.a);
			dialog.setTitle(a.title);
			dialog.setMessage(a.message);
			if (a.i != null)
				dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
			if (a.l != null)
				dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
			dialog.setOnCancelListener(a.s);
			return dialog;
		}
	}
}
