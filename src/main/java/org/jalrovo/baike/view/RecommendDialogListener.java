/*
 * Listener for the confirm button of the alert that RecommendClickListener shows; its onClick runs
 * no code.
 */
package org.jalrovo.baike.view;

import android.content.DialogInterface;

final class RecommendDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

	RecommendDialogListener(RecommendClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	final RecommendClickListener clickListener;
}
