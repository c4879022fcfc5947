/*
 * Opens a URL chosen by OfferUrlPicker.pickUrl() in one fixed browser package. It starts the
 * browser as a new task, so a non-Activity context can launch it.
 */
package app.offer.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 用欧朋浏览器打开从网络选取的网址.
 */
final class OpenOuPengRunnable implements Runnable {
    private final Context context;

    OpenOuPengRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(OfferUrlPicker.pickUrl()));
        intent.setPackage("com.oupeng.mini.android");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If that package is not installed, startActivity throws ActivityNotFoundException, and it
        // is not caught here.
        context.startActivity(intent);
    }
}
