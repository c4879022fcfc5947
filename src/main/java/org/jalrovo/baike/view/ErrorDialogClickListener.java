/*
 * Button listener that ViewHostActivity passes to the error alert it shows when no content view
 * could be created.
 */
package org.jalrovo.baike.view;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	final ViewHostActivity activity;

	ErrorDialogClickListener(ViewHostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

	}
}
