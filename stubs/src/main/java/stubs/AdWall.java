package stubs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the ad service's recommend and exit walls: a dialog with nothing to offer and a
 * close button. onClose, when given, runs once the wall is closed.
 */
public class AdWall {
	public static AlertDialog show(Activity act, String title, final Runnable onClose) {
		AlertDialog dlg = new AlertDialog.Builder(act)
				.setTitle(title)
				.setMessage("Nothing to offer.")
				.setPositiveButton("Close", null)
				.create();
		if (onClose != null) {
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface d) { onClose.run(); }
			});
		}
		dlg.show();
		return dlg;
	}
}
