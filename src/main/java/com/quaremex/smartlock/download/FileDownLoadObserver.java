package com.quaremex.smartlock.download;

/**
 * Receives the outcome of {@link DownLoadUtils#downloadFile}; every call arrives on the main
 * thread.
 */
public interface FileDownLoadObserver<T> {

    /**
     * @param t the downloaded file, complete on disk
     */
    void onDownLoadSuccess(T t);

    void onDownLoadFail(Throwable throwable);

    /**
     * Called each time the downloaded share grows by a whole percent.
     *
     * @param progress percent done, 0 to 100 (0 throughout when the server sends no length)
     * @param total    size of the file in bytes, -1 when the server sends no length
     */
    void onProgress(int progress, long total);
}
