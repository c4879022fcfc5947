/*
 * Activity that only runs the base Activity creation and sets no content of its own.
 */
package org.jalrovo.baike.view;

import android.app.Activity;
import android.os.Bundle;

public class GagaBookCityActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
	}
}
