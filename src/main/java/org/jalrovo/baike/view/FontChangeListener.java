/*
 * Click handler that toggles the conversion mode in ReaderSettings and saves the settings. It then
 * shows the returned label as a message and refreshes the MainView's font.
 */
package org.jalrovo.baike.view;

import android.view.View;

import com.android.common.android.util.MessageUtils;

final class FontChangeListener implements View.OnClickListener {

	@Override
	public final void onClick(final View arg0) {
		String label = ReaderSettings.toggleConversionMode();
		ReaderSettings.saveSettings(mainView.getContext());
		MessageUtils.showMessage(mainView.getActivity(), label);
		mainView.refreshFont();
	}
	
	FontChangeListener(MainView view) {
		mainView = view;
	}
	
	final MainView mainView;
}
