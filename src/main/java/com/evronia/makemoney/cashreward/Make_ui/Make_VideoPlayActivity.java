/*
 * Plays one video from an intent-supplied URL and runs a 15-second countdown once the player is
 * prepared. When the countdown finishes, it credits points and a video count through Make_Pref,
 * then shows an interstitial. Spaces in the URL become %20 for playback and download, while the
 * name and extension come from the unescaped URL and form a local file under an app-named folder
 * on external storage. The download button and every share button key off whether that file
 * exists. The text of tvTimeCount doubles as state: back navigation compares it to "Done!" to
 * choose between the exit dialog and finishing at once, and isRunning decides whether the timer
 * gets cancelled.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class Make_VideoPlayActivity extends AppCompatActivity {

    /**
     * Set to true on every countdown tick and not cleared in onFinish, so it means "the timer has
     * ticked at least once". It only gates the countDownTimer.cancel() calls in back navigation,
     * the exit dialog and onDestroy.
     */
    public boolean isRunning;
    public ImageView ivDownload;
    public ProgressBar pbCount, pbDownload;
    public Activity activity;
    /**
     * videoUrl holds the space-escaped URL used for playback and download; videoName and
     * videoExtension come from the unescaped one, so the saved file keeps real spaces.
     */
    public String videoUrl, videoName, videoExtension;
    ImageView ivWhatsapp, ivFacebook, ivInstagram, ivMore;
    public TextView tvPercentage;
    public VideoView videoView;
    public LinearLayout llDownloadProgress;
    CardView llVideoPlayer;
    public TextView tvPointVideoPlay;
    public RelativeLayout rlTimeCount;
    public TextView tvTimeCount;
    public CountDownTimer countDownTimer;
    private GridLayoutManager gridLayoutManager;
    private String thumbUrl;
    private Dialog dialog;
    /**
     * subject and text are attached as EXTRA_SUBJECT and EXTRA_TEXT to three of the four share
     * intents; the first share button sends the stream alone.
     */
    public String subject = "Daily Cash Maker";
    public String text = "Earn Money Online  (1 Video - RS.25) :- India's Number #01 Pay App  which gives you the highest amount of money, just watching video And get Rupee (1 Video - Rs.25). Download the app now from below link...\nhttps://play.google.com/store/apps/details?id=com.evronia.makemoney.cashreward";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_video_play);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Default VM policy, so file:// URIs can be shared with other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        activity = this;
        // Both "videoUrl" and "thumbUrl" extras are required: getStringExtra returns null when an
        // extra is absent, and the replaceAll calls then throw before the screen is built.
        String unescapedUrl = getIntent().getStringExtra("videoUrl");
        // Only spaces are escaped, e.g. "my clip.mp4" becomes "my%20clip.mp4"; other reserved
        // characters pass through unchanged.
        videoUrl = unescapedUrl.replaceAll(" ", "%20");
        thumbUrl = getIntent().getStringExtra("thumbUrl").replaceAll(" ", "%20");
        videoName = Make_Pref.getVideoNameFromUrl(unescapedUrl);
        videoExtension = Make_Pref.getExtensionFromUrl(unescapedUrl);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.make_tvTitle);
        tvPointVideoPlay = toolbar.findViewById(R.id.make_tvPointVideoPlay);
        tvTitle.setText(videoName);
        // The toolbar shows the stored balance, refreshed again in onFinish after the credit.
        tvPointVideoPlay.setText(Make_Pref.getPoints() + " Pt");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout llNative = findViewById(R.id.make_llNative);
        MakeAdsManage.fbNativeAds(getApplicationContext(), llNative);
        llVideoPlayer = findViewById(R.id.make_llVideoPlayer);
        videoView = findViewById(R.id.make_videoView);
        rlTimeCount = findViewById(R.id.make_rlTimeCount);
        pbCount = findViewById(R.id.make_pbCount);
        tvTimeCount = findViewById(R.id.make_tvTimeCount);
        ivDownload = findViewById(R.id.make_Download);
        ivWhatsapp = findViewById(R.id.make_Whatsapp);
        ivFacebook = findViewById(R.id.make_Facebook);
        ivInstagram = findViewById(R.id.make_Instagram);
        ivMore = findViewById(R.id.make_More);
        llDownloadProgress = findViewById(R.id.make_llDownloadProgress);
        pbDownload = findViewById(R.id.make_pbDownload);
        tvPercentage = findViewById(R.id.maketvPercentage);


        // Stops and resets any prior playback state before the new preview image and URI are set.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.reset();
        // The player survives detaching from the window. The exit dialog's close button and
        // onDestroy release it.
        videoView.setReleaseOnDetachFromWindow(false);
        videoView.setPreviewImage(Uri.parse(thumbUrl));
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setRepeatMode(1);
        // 15000 ms in total with a tick every 1000 ms; onPrepared sets pbCount's max to 15, so the
        // bar counts down in whole seconds.
        countDownTimer = new CountDownTimer(15000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and leftover seconds, e.g. 14000 ms gives
                // 0 minutes and 14 - 0 = 14 seconds, shown as "Wait 00:14 Minute for Get Credit
                // Point".
                tvTimeCount.setText("Wait " + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + " Minute for Get Credit Point");
                // 14000 / 1000 = 14 out of a max of 15, so the bar shrinks toward 0 as time runs
                // out.
                pbCount.setProgress((int) (millisUntilFinished / 1000));
                isRunning = true;
            }

            @Override
            public void onFinish() {
                // onBackPressed matches this exact string to tell a finished countdown from a
                // running one, so the two must change together.
                tvTimeCount.setText("Done!");
                pbCount.setProgress(0);
                // The count is stored as a string; a stored value that is not a valid int makes
                // parseInt throw here, before any point is credited.
                int videoCount = Integer.parseInt(Make_Pref.getVideoCount()) + 1;
                // VIDEO_POINT is a string constant parsed for the credit; the toast below prints
                // the same constant unparsed.
                Make_Pref.addPoint(Integer.parseInt(Make_Pref.VIDEO_POINT));
                Make_Pref.editorString("videoCount", String.valueOf(videoCount));
                tvPointVideoPlay.setText(Make_Pref.getPoints() + " Pt");
                rlTimeCount.setVisibility(View.GONE);
                MakeAdsManage.fbInterstitialAds(Make_VideoPlayActivity.this);
                Toasty.success(activity, Make_Pref.VIDEO_POINT + " points credited to your wallet.", Toast.LENGTH_SHORT, true).show();
            }
        };


        // The countdown starts only once the player reports it is prepared, so buffering time
        // before playback does not count toward the wait.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.start();
                rlTimeCount.setVisibility(View.VISIBLE);
                // Resets the bar to 0 with a max of 15 before the timer's first tick fills it from
                // the remaining seconds.
                Drawable progressDrawable = activity.getResources().getDrawable(R.drawable.ic_download_progress);
                pbCount.setProgress(0);
                pbCount.setSecondaryProgress(100);
                pbCount.setMax(15);
                pbCount.setProgressDrawable(progressDrawable);
                countDownTimer.start();

            }
        });

        // Download folder is <external storage>/<app_name>; downloadFile rebuilds the same path,
        // and the two must agree for the share buttons to find the download.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + this.getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Same folder and name + extension that downloadFile passes to PRDownloader, so this File
        // points at the file a finished download produces.
        String downloadPath = folder + "/" + videoName + videoExtension;
        final File file = new File(downloadPath);
        // The download button is hidden when the file is already present from an earlier download.
        if (file.exists()) {
            ivDownload.setVisibility(View.GONE);
        } else {
            ivDownload.setVisibility(View.VISIBLE);
        }


        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toasty.info(activity.getApplicationContext(), "Downloading started.", Toast.LENGTH_SHORT, true).show();
                // Passes the escaped URL and the same name + extension used for the local File
                // above.
                downloadFile(videoUrl, videoName + videoExtension);
            }
        });


        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existence is checked at click time, not at creation, so sharing works after a
                // download finishes in the same session.
                if (!file.exists()) {
                    Toast.makeText(Make_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    // Restricts the share to one named package via setPackage and refuses with an
                    // error toast when getPackageInfo cannot find it; the intent carries only the
                    // video stream.
                    boolean installed = Make_VideoPlayActivity.this.isPackageExisted("com.whatsapp");
                    if (installed) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setPackage("com.whatsapp");//package name of whatsapp
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        startActivity(Intent.createChooser(share, "Share Video!"));
                    } else {
                        Toasty.error(activity, "Please install Whatsapp.", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });


        ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!file.exists()) {
                    Toast.makeText(Make_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    // Same flow as the first button with a different target package, and it adds
                    // the subject, the text and a read-URI grant; it starts the intent directly
                    // rather than through a chooser.
                    boolean installed = Make_VideoPlayActivity.this.isPackageExisted("com.facebook.katana");
                    if (installed) {
                        Uri videoUri = Uri.fromFile(file);
                        Intent videoshare = new Intent(Intent.ACTION_SEND);
                        videoshare.setType("video/*");
                        videoshare.setPackage("com.facebook.katana");
                        videoshare.putExtra(Intent.EXTRA_SUBJECT, subject);
                        videoshare.putExtra(Intent.EXTRA_TEXT, text);
                        videoshare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        videoshare.putExtra(Intent.EXTRA_STREAM, videoUri);
                        activity.startActivity(videoshare);
                    } else {
                        Toasty.error(activity, "Please install Facebook.", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });

        ivInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!file.exists()) {
                    Toast.makeText(Make_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    // Identical to the previous button apart from the target package and the error
                    // message.
                    boolean installed = Make_VideoPlayActivity.this.isPackageExisted("com.instagram.android");
                    if (installed) {
                        Uri videoUri = Uri.fromFile(file);
                        Intent videoshare = new Intent(Intent.ACTION_SEND);
                        videoshare.setType("video/*");
                        videoshare.setPackage("com.instagram.android");
                        videoshare.putExtra(Intent.EXTRA_SUBJECT, subject);
                        videoshare.putExtra(Intent.EXTRA_TEXT, text);
                        videoshare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        videoshare.putExtra(Intent.EXTRA_STREAM, videoUri);
                        activity.startActivity(videoshare);
                    } else {
                        Toasty.error(activity, "Please install Instagram.", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!file.exists()) {
                    Toast.makeText(Make_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    Uri videoUri = Uri.fromFile(file);
                    Intent videoshare = new Intent(Intent.ACTION_SEND);
                    videoshare.setType("video/*");
                    videoshare.putExtra(Intent.EXTRA_SUBJECT, subject);
                    videoshare.putExtra(Intent.EXTRA_TEXT, text);
                    videoshare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    videoshare.putExtra(Intent.EXTRA_STREAM, videoUri);
                    activity.startActivity(Intent.createChooser(videoshare, "Share Video"));
                }
            }
        });

        // Eight spans per row: positions where position % 7 == 6 take all 8 spans and the rest
        // take 4, e.g. positions 0–5 fill three rows of two and position 6 fills a row alone.
        gridLayoutManager = new GridLayoutManager(activity, 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position % 7 == 6) {
                    return 8;
                } else {
                    return 4;
                }
            }
        });
    }

    /**
     * Hands the URL to the system DownloadManager with no destination set, and separately to
     * PRDownloader writing into downloadDir/fileName. Only PRDownloader's callbacks drive the
     * progress row, the button and the toasts, and its file is the one the share buttons check.
     */
    public void downloadFile(String url, String fileName) {
        try {
            File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + this.getResources().getString(R.string.app_name));
            // Resolves both paths canonically so a name such as "../x.mp4" that escapes the folder
            // returns here with nothing queued; the "Downloading started." toast has already been
            // shown by then.
            if (!isInsideFolder(downloadDir, new File(downloadDir, fileName))) {
                return;
            }
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            downloadManager.enqueue(request);

            PRDownloader.download(url, downloadDir.getAbsolutePath(), fileName)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            // Runs on start and on resume: hides the download button, shows the
                            // progress row and resets the bar to 0 of 100.
                            ivDownload.setVisibility(View.GONE);
                            llDownloadProgress.setVisibility(View.VISIBLE);
                            Drawable progressDrawable = activity.getResources().getDrawable(R.drawable.ic_dprogress);
                            pbDownload.setProgress(0);
                            pbDownload.setSecondaryProgress(100);
                            pbDownload.setMax(100);
                            pbDownload.setProgressDrawable(progressDrawable);
                        }

                    }).setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {

                }
            }).setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            }).setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    // Multiplies before dividing so integer math keeps the percentage, e.g.
                    // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                    long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                    pbDownload.setProgress((int) progressPercent);
                    tvPercentage.setText((int) progressPercent + "%");
                }
            }).start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // Completion shows an interstitial, hides the progress row and shows a toast.
                    // Pause and cancel do nothing; an error brings the download button back.
                    MakeAdsManage.fbInterstitialAds(Make_VideoPlayActivity.this);
                    llDownloadProgress.setVisibility(View.GONE);
                    Toasty.success(activity.getApplicationContext(), "Download Completed.", Toast.LENGTH_SHORT, true).show();

                }

                @Override
                public void onError(com.downloader.Error error) {
                    // On failure the progress row goes away and the download button returns so the
                    // user can retry.
                    llDownloadProgress.setVisibility(View.GONE);
                    ivDownload.setVisibility(View.VISIBLE);
                    Toasty.error(activity, "Download failed.", Toast.LENGTH_SHORT, true).show();
                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appending the separator keeps a sibling folder from passing the prefix test, e.g.
     * "/sdcard/App2/x" does not start with "/sdcard/App/". An IOException during resolution counts
     * as outside.
     */
    private static boolean isInsideFolder(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not visible to this app, and
     * that maps to false.
     */
    public boolean isPackageExisted(String packageName) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only playback is paused; the countdown timer keeps running while the activity is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Playback is paused first in both branches. Before the countdown shows "Done!" the exit
     * dialog opens instead of leaving; after it, the timer is cancelled if it ever ticked and the
     * activity finishes with a slide animation.
     */
    @Override
    public void onBackPressed() {
        videoView.pause();
        CharSequence done = "Done!";
        // contentEquals compares characters, so any text other than exactly "Done!" counts as an
        // unfinished countdown.
        if (!tvTimeCount.getText().toString().contentEquals(done)) {
            onExitDialog();
        } else {
            if (isRunning) {
                countDownTimer.cancel();
            }
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isRunning guards the cancel; release frees the player kept alive by
        // setReleaseOnDetachFromWindow(false).
        if (isRunning) {
            countDownTimer.cancel();
        }
        videoView.release();
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. Continue dismisses without
     * restarting the video, which stays paused from onBackPressed.
     */
    public void onExitDialog() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.makedial_resumevideo, findViewById(android.R.id.content), false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();

            final TextView continueVideo = view.findViewById(R.id.make_btnContinue);
            final TextView closeVideo = view.findViewById(R.id.make_btnCloseVideo);

            continueVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Make_Pref.bounceClick(continueVideo);
                    alertDialog.dismiss();
                }
            });

            closeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Make_Pref.bounceClick(closeVideo);
                    // The player is released, the dialog dismissed and the timer cancelled before
                    // finishing, so no credit arrives after the user leaves this way.
                    videoView.release();
                    alertDialog.dismiss();
                    if (isRunning) {
                        countDownTimer.cancel();
                    }
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                }
            });

        } catch (Exception e) {
            // Any failure building or showing the dialog is only logged, leaving the activity open
            // with the video paused.
            e.printStackTrace();
        }
    }
}
