/*
 * Process-wide singleton that passes each score and tracking task, with a name, to
 * SystemHelper.runInThread. Each task gets the manager itself, so it can read the stored context
 * and scoreListener. Score replies go to a ScoreListenerImpl, which writes the totals into
 * ServerConfig.
 */
package app.offer.ui;

import android.content.Context;

import app.ads.ProgressCallback;

import com.android.common.android.util.SystemHelper;

public class OfferScoreManager {
    static final String TAG = OfferScoreManager.class.getSimpleName();
    static String fallbackMessage = "网络不通或访问超时";
    private static OfferScoreManager instance = null;
    private Context context = null;
    /**
     * Created once per instance, so every task built by this manager reports to the same listener.
     */
    ProgressCallback scoreListener = new ScoreListenerImpl(this);

    private OfferScoreManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the life of the instance, and later calls ignore
     * their argument.
     */
    public static OfferScoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfferScoreManager(context);
        }
        return instance;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void addScoreToServer(int score, int adId) {
        // The argument order here is score then ad id, which matches AddScoreTask's constructor.
        SystemHelper.runInThread("addScoreToRemoteServerRunnable", new AddScoreTask(this, score, adId));
    }

    public final void fetchScoreFromServer() {
        SystemHelper.runInThread("getScoreFromRemoteServerRunnable", new FetchScoreTask(this));
    }

    public final void reportAdDownloadBegin(String packageName) {
        SystemHelper.runInThread("adDownBeginRunnable", new AdDownBeginTask(this, packageName));
    }

    public final void reportAdDownloadEnd(String packageName) {
        SystemHelper.runInThread("adDownEndRunnable", new AdDownEndTask(this, packageName));
    }

    public final void reportAdInstallEnd(String packageName) {
        SystemHelper.runInThread("adInstallEndRunnable", new AdInstallEndTask(this, packageName));
    }

    public final void reportAdActivated(String packageName) {
        SystemHelper.runInThread("adActiveApkRunnable", new AdActiveApkTask(this, packageName));
    }

    public final void reportOfferTipOpened() {
        SystemHelper.runInThread("appOfferOpenOfferTipRunnable", new OfferTipOpenTask(this));
    }
}
