/*
 * Plays, in full screen, the video whose path arrives in the "video_path" intent extra. When
 * playback completes, it reloads and restarts the same URI, so the video loops until the user
 * leaves.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.evronia.makemoney.cashreward.R;

public class Make_DownloadPlayActivity extends AppCompatActivity {
    VideoView videoView;
    String videoPath;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_download_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The path is read once here and reused for each restart of playback.
        videoPath = getIntent().getStringExtra("video_path");

        ivBack = findViewById(R.id.make_ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the back icon through onBackPressed, so it behaves the same as the system
                // back key.
                onBackPressed();
            }
        });

        videoView = findViewById(R.id.make_videoView);
        // The stored string is parsed as a URI, and playback starts straight away.
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();

        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Setting the same URI again and starting it makes the video loop.
                videoView.setVideoURI(Uri.parse(videoPath));
                videoView.start();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
