/*
 * Banner ad listener bound to a MainView; both of its receive callbacks have empty bodies.
 */
package org.jalrovo.baike.view;

import com.nd.dianjin.AdBannerListener;

final class MainViewAdListener extends AdBannerListener {

	@Override
	public final void onReceiveFailed(){
	}

	@Override
	public final void onReceiveSucceed(){
	}
	
	MainViewAdListener(MainView view) {
		super();
		mainView = view;
	}
	
	final MainView mainView;
}
