/*
 * Plain holder for one list row's icon, title, intro and read-mark views, with no behavior.
 */
package org.jalrovo.baike.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ArticleViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView intro;
	public ImageView readMark;
	
	public ArticleViewHolder() {
		super();
	}
	
}
