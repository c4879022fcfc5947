/*
 * Stand-in for the offer-wall SDK: holds the ads put in by tests, shows nothing and awards
 * no points (activation reports nothing).
 */
package sdk.offer.wall.api;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the offer wall. One shared instance.
 */
public class WallSdk {

    private static WallSdk instance;
    private static WallListener listener;

    private final List<WallAd> ads = new ArrayList<WallAd>();
    private String dataFileName;

    private WallSdk() {
    }

    public static void init(String publisher, String secureCode, Context context) {
        getInstance(context);
    }

    public static synchronized WallSdk getInstance(Context context) {
        if (instance == null) {
            instance = new WallSdk();
        }
        return instance;
    }

    /** Keeps the listener; the stand-in never reports points by itself. */
    public static void setListener(WallListener l) {
        listener = l;
    }

    public void setDataFileName(String name) {
        dataFileName = name;
    }

    /** A copy of the ads held (none unless added with {@link #addAd(WallAd)}). */
    public synchronized List getAdList() {
        return new ArrayList<WallAd>(ads);
    }

    /** For tests: the only way ads get in. */
    public synchronized void addAd(WallAd ad) {
        ads.add(ad);
    }

    public synchronized void removeAd(String id) {
        for (int i = ads.size() - 1; i >= 0; i--) {
            String adId = ads.get(i).getId();
            if (adId == null ? id == null : adId.equals(id)) {
                ads.remove(i);
            }
        }
    }

    /** Clears what the SDK holds. */
    @Override
    public synchronized void finalize() {
        ads.clear();
    }

    public void pause() {
    }

    public void resumeApps(Context c) {
    }

    public void stopApps(Context c) {
    }

    /** The stand-in shows no dialog. */
    public Dialog getDialog() {
        return null;
    }

    /** The stand-in has no wall service: it awards nothing and reports no outcome. */
    public void activate(int adId, WallListener l) {
    }
}
