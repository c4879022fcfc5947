package org.jalrovo.baike.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder of four row widgets in public fields. Nothing in this class sets them.
 */
final class RecommendViewHolder2 {
	public ImageView icon;
	public TextView title;
	public TextView intro;
	public ImageView readMark;
	
	public RecommendViewHolder2() {
		super();
	}
	
}
