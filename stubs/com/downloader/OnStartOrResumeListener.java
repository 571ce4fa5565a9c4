// Stand-in for the PRDownloader library, which is not served here: called on the main thread
// when the transfer begins.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
