// Stand-in for the PRDownloader library, which is not served here: called on the main thread
// when a download is paused (never requested here).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
