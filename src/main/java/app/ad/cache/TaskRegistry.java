package app.ad.cache;

import java.util.LinkedHashMap;

/**
 * 下载任务注册表.
 */
public final class TaskRegistry {

    /**
     * DownloadTask对象池.
     */
    public static LinkedHashMap sPool;

    /**
     * 获取Download对象,若该对象已经存在(根据width去获取)，拿出对象，若不存在则新建并放入对象池.
     */
    public static synchronized DownloadTask obtain(String url, String aveFilePath, DownloadListener iDownloadListener, String key, int width) {
        if (sPool == null || sPool.isEmpty()) {
            sPool = new LinkedHashMap();
        }
        // Tasks are keyed by width as text, so there is one task per width; a second call with the
        // same width returns the existing task and ignores its url, path, listener and key.
        DownloadTask downloadTask = (DownloadTask) sPool.get(String.valueOf(width));
        if (downloadTask == null) {
            downloadTask = new DownloadTask(url, aveFilePath, iDownloadListener, key, width);
            sPool.put(String.valueOf(width), downloadTask);
        }
        return downloadTask;
    }

    /**
     * 释放指定下载任务.
     */
    public static synchronized void release(int width) {
        // The task is cancelled before it leaves the pool; an unknown width is a no-op.
        if (sPool != null && !sPool.isEmpty()) {
            DownloadTask downloadTask = (DownloadTask) sPool.get(String.valueOf(width));
            if (downloadTask != null) {
                downloadTask.cancel();
                sPool.remove(String.valueOf(width));
            }
        }
    }

}
