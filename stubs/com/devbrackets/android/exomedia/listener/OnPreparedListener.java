// Stand-in for the ExoMedia library, which is not served here at a version with setVideoURI:
// the listener VideoView calls once the media is ready to play.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
