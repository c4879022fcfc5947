/*
 * Dialog button handler that opens the DianJin offer wall in the orientation the app config names.
 */
package org.jalrovo.baike.view;

import android.content.DialogInterface;

import app.ads.config.AppConfig;

import com.nd.dianjin.DianJinPlatform;

final class OfferWallDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainView mainView;

    OfferWallDialogListener(MainView view)
    {
        mainView = view;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    	String orientation = AppConfig.getOrientation();
    	// "0" selects portrait and "1" landscape; null or any other value makes the click do
    	// nothing.
    	if(orientation!=null){
    		if(orientation.equals("0")){
        		DianJinPlatform.showOfferWall(mainView.getActivity(), DianJinPlatform.Oriention.PORTRAIT);
        	}else if(orientation.equals("1")){
        		DianJinPlatform.showOfferWall(mainView.getActivity(), DianJinPlatform.Oriention.LANDSCAPE);
        	}
    	}
    	
    }
}
