/*
 * Turns a tap on an article-list row into a message: the row position picks an entry from the
 * current category's children, and that entry is posted as code 1030 to the list view's
 * ArticleListHandler, which opens it.
 */
package org.jalrovo.baike.view;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.common.util.LogUtils;

/** 事件处理*/
final class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleListView listView;

	ArticleItemClickListener(ArticleListView listView) {
		super();
		this.listView = listView;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position,
			long id) {
		LogUtils.d("ArticleListView", "listView---onItemSelected---position=" + position);
		
		// A null child list, or a position at or past its size, posts nothing.
		if (listView.dataApplication.getCurrCatagory().getChildren() != null && listView.dataApplication.getCurrCatagory().getChildren().size() > position) {
			ArticleItem articleItem = (ArticleItem) listView.dataApplication.getCurrCatagory().getChildren().get(position);
			Message msg = new Message();
			msg.what = 1030;
			msg.obj = articleItem;
			listView.articleListHandler.sendMessage(msg);
		}
	}
}
