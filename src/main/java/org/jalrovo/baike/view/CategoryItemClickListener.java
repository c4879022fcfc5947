/*
 * Item click listener for a CatagoryListView that sends the clicked Category as message 1030 to
 * the view's catagoryListHandler. That handler stores it as the current category and starts the
 * article list.
 */
package org.jalrovo.baike.view;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// The click is dropped when the list is null or holds no entry at this position.
		if (listView.catagoryList != null && listView.catagoryList.size() > position) {
			Category category = (Category)listView.catagoryList.get(position);
			Message updateMSG = new Message();  
			// category clicked
			updateMSG.what = 1030;
			updateMSG.obj = category;  
			listView.catagoryListHandler.sendMessage(updateMSG);
		}
	}
	
	CategoryItemClickListener(CatagoryListView listView) {
		super();
		this.listView = listView;
	}
	
	final CatagoryListView listView;
}
