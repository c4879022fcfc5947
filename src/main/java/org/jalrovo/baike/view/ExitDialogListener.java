/*
 * Dialog button listener that finishes the MainView's activity whichever button is pressed.
 */
package org.jalrovo.baike.view;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		mainView.getActivity().finish();
	}

	ExitDialogListener(MainView view) {
		super();
		mainView = view;
	}

	final MainView mainView;
}
