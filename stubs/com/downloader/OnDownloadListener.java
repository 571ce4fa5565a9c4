// Stand-in for the PRDownloader library, which is not served here: called on the main thread when
// the whole file has been written, or when the transfer failed.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
