/*
 * Plain holder for one row's icon ImageView and title TextView, with public fields.
 */
package org.jalrovo.baike.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	public ImageView icon;
	public TextView title;

	public ViewHolder() {}

}
