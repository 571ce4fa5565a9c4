// Stand-in for the ExoMedia library, which is not served here at a version with setVideoURI: a
// frame holding the platform android.widget.VideoView, which does the playing, and an ImageView
// showing the preview image until playback starts. A tap shows the platform's playback controls
// (android.widget.MediaController) over the video, to pause it or play it again.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {

    private final android.widget.VideoView videoView;
    private final ImageView previewImageView;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    // 0 plays once; any other mode (1 repeats the one video) starts again from the beginning.
    private int repeatMode;
    private boolean releaseOnDetachFromWindow = true;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new android.widget.VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        previewImageView = new ImageView(context);
        previewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final MediaController mediaController = new MediaController(context);
        mediaController.setMediaPlayer(videoView);
        mediaController.setAnchorView(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaController.show();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (repeatMode != 0) {
                    videoView.seekTo(0);
                    videoView.start();
                } else if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void setPreviewImage(Uri uri) {
        Glide.with(getContext()).load(uri).into(previewImageView);
        previewImageView.setVisibility(VISIBLE);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setReleaseOnDetachFromWindow(boolean releaseOnDetachFromWindow) {
        this.releaseOnDetachFromWindow = releaseOnDetachFromWindow;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void start() {
        previewImageView.setVisibility(GONE);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    // Stops playback and drops the media; a new URI can be set afterwards.
    public void reset() {
        videoView.stopPlayback();
    }

    public void release() {
        videoView.stopPlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetachFromWindow) {
            release();
        }
    }
}
