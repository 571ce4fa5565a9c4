// Stand-in for the PRDownloader library, which is not served here: called on the main thread
// each time more bytes have been written.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
