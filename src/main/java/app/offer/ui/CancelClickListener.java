/*
 * Cancel button of the offer detail view. It does no work itself, only posts message code 106 to
 * the owner's list handler, which acts on it on that handler's thread.
 */
package app.offer.ui;

import android.view.View;

/**
 * 取消按钮: 通过列表的消息关闭详情对话框.
 */
final class CancelClickListener implements View.OnClickListener {
    private final OfferDetailView owner;

    CancelClickListener(OfferDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // close the detail dialog
        owner.offerListViewHandler.sendEmptyMessage(106);
    }
}
