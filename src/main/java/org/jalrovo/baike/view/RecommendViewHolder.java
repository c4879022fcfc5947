package org.jalrovo.baike.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for one recommend row's views. Its fields are public.
 */
final class RecommendViewHolder {

	public TextView title;
	public TextView intro;
	public TextView desc;
	public ImageView image;
	public ImageView score;
	public ImageView download;
	public ImageView hot;

	public RecommendViewHolder() {}

}
