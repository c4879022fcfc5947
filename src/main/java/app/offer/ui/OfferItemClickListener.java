/*
 * Click listener for the offer list. It sends message 99 with the clicked OfferAdItem to the
 * list's handler, where OfferListHandler builds the AdInfo and opens the detail dialog.
 */
package app.offer.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class OfferItemClickListener implements AdapterView.OnItemClickListener {
    final OfferListView owner;

    OfferItemClickListener(OfferListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Message msg = new Message();
        // show the detail dialog of the clicked offer
        msg.what = 99;
        msg.obj = this.owner.oAdBeans.get(position);
        this.owner.offerListViewHandler.sendMessage(msg);
    }
}
