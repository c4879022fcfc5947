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
     * 获取DownloadTask对象,若该对象已经存在(根据taskId去获取)，拿出对象，若不存在则新建并放入对象池.
     */
    public static synchronized DownloadTask obtain(String url, String saveDir, DownloadListener listener, String key, int taskId) {
        if (sPool == null || sPool.isEmpty()) {
            sPool = new LinkedHashMap();
        }
        // Tasks are keyed by taskId as text, so there is one task per taskId; a second call with the
        // same taskId returns the existing task and ignores its url, path, listener and key.
        DownloadTask downloadTask = (DownloadTask) sPool.get(String.valueOf(taskId));
        if (downloadTask == null) {
            downloadTask = new DownloadTask(url, saveDir, listener, key, taskId);
            sPool.put(String.valueOf(taskId), downloadTask);
        }
        return downloadTask;
    }

    /**
     * 释放指定下载任务.
     */
    public static synchronized void release(int taskId) {
        // The task is cancelled before it leaves the pool; an unknown taskId is a no-op.
        if (sPool != null && !sPool.isEmpty()) {
            DownloadTask downloadTask = (DownloadTask) sPool.get(String.valueOf(taskId));
            if (downloadTask != null) {
                downloadTask.cancel();
                sPool.remove(String.valueOf(taskId));
            }
        }
    }

}
