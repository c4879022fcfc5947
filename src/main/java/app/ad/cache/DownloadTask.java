/*
 * Streams one URL into a file inside saveDir, on a thread of its own, and reports progress to a
 * DownloadListener. The file is named after the URL's file name. start() clears the cancel flag
 * and runs run() on a new thread named after the task id. cancel() only sets a flag, which the
 * read loop checks before each buffer read. All listener callbacks come from the download thread,
 * not the UI thread.
 */
package app.ad.cache;

import com.android.common.android.util.SystemHelper;
import com.android.common.util.HttpHelper;
import com.android.common.util.IoUtils;
import com.android.common.util.UrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 在独立线程中把url下载到saveDir目录, 按百分比报告进度.
 */
public final class DownloadTask implements Runnable {
    private final String url;
    private final String saveDir;
    private final DownloadListener listener;
    private final String key;
    private final int taskId;
    /**
     * volatile so that a cancel() made on another thread is seen by the download thread's read
     * loop.
     */
    private volatile boolean cancelled;

    public DownloadTask(String url, String saveDir, DownloadListener listener, String key, int taskId) {
        this.url = url;
        this.saveDir = saveDir;
        this.listener = listener;
        this.key = key;
        this.taskId = taskId;
    }

    public void start() {
        cancelled = false;
        SystemHelper.runInThread("downloadTask" + taskId, this);
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        String path = new File(saveDir, UrlUtil.getFileName(url)).getPath();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            HttpURLConnection conn = HttpHelper.open(url);
            int total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int done = 0;
            // Starts at -1 so the first chunk is always reported, even when it rounds to 0
            // percent.
            int reported = -1;
            int n;
            while (!cancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Uses long math so done*100 cannot overflow int on large files: 4096 of 8192
                // bytes gives 50. When the length is unknown (-1) or 0, the percent stays 0, so
                // only the first chunk is reported.
                int percent = total > 0 ? (int) (done * 100L / total) : 0;
                // Skips the chunk that reaches total, so the one report with downSize equal to
                // totalSize is the final call after the loop.
                if (percent != reported && done != total) {
                    reported = percent;
                    listener.onProgress(key, taskId, done, total, path);
                }
            }
            out.close();
            if (!cancelled) {
                // Passes done as both sizes, which is how a listener sees completion. A cancelled
                // download gets neither this call nor onError.
                listener.onProgress(key, taskId, done, done, path);
            }
        } catch (IOException e) {
            listener.onError();
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }
}
