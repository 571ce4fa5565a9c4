// Stand-in for the ExoMedia library, which is not served here at a version with setVideoURI:
// the listener VideoView calls when playback reaches the end and does not repeat.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
