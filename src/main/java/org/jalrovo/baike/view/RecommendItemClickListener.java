/*
 * Click listener bound to one RecommendItem: each click posts that item as message 1030 to the
 * adapter's handler. RecommendViewHandler handles 1030 by logging the item's id and title.
 */
package org.jalrovo.baike.view;

import android.os.Message;
import android.view.View;

/** 事件处理*/
final class RecommendItemClickListener implements View.OnClickListener {
	final RecommendItem item;
	final RecommendListAdapter adapter;

	RecommendItemClickListener(RecommendListAdapter adapter, RecommendItem item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View listItem) {
		Message msg = new Message();
		msg.what = 1030;
		msg.obj = item;
		adapter.handler.sendMessage(msg);
	}
}
