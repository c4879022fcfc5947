package app.ad.cache;

/**
 * 下载进度监听.
 */
public interface DownloadListener {

    /**
     * @param id       下载任务的key
     * @param fdsId    下载任务的编号
     * @param downSize 已下载字节数, 最后一次等于totalSize
     * @param fileName 保存的文件路径
     */
    void onProgress(String id, int fdsId, int downSize, int totalSize, String fileName);

    void onError();
}
