/*
 * Item click listener for the list of a CatagoryListView. It takes the Category at the clicked
 * position and sends it as message 1030 to catagoryListHandler, which records it and opens the
 * article list.
 */
package org.jalrovo.baike.view;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class CategoryClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// A null list or a position at or past its size is ignored, so a stale click never indexes
		// out of bounds.
		if (listView.catagoryList != null
				&& listView.catagoryList.size() > position) {
			Category category = (Category) listView.catagoryList.get(position);
			Message updateMSG = new Message();
			// category clicked
			updateMSG.what = 1030;
			updateMSG.obj = category;
			listView.catagoryListHandler.sendMessage(updateMSG);
		}
	}

	CategoryClickListener(CatagoryListView listView) {
		super();
		this.listView = listView;
	}

	final CatagoryListView listView;
}
