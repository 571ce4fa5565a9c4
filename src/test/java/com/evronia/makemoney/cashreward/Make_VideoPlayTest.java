/*
 * Tests the screen that plays a feed video, credits points after fifteen seconds of play,
 * downloads the video and shares it, plus the downloads tab that lists saved files. A local
 * `HttpServer` plays the backend: `.mp4` paths get a 100,000-byte patterned body, and any other
 * path gets a JSON object with an empty `array`. Every response sends its first half and then
 * waits on the `secondHalf` latch, so a download can be seen half done. `setUp` seeds points and
 * the video count in `Make_Pref`, and `tearDown` stops the server and puts back the static feed
 * URL that one test redirects.
 */
package com.evronia.makemoney.cashreward;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.evronia.makemoney.cashreward.Make_ui.Make_DownloadPlayActivity;
import com.evronia.makemoney.cashreward.Make_ui.Make_VideoPlayActivity;
import com.evronia.makemoney.cashreward.Make_widget.Make_Constant;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Make_VideoPlayTest {

    /**
     * Filled in `setUp` with `(byte) i`, so a saved file that is cut short or out of order fails
     * the byte-for-byte comparison.
     */
    private static final byte[] VIDEO = new byte[100_000];
    private HttpServer server;
    private String base;
    /** The server sends the first half of a video, then waits for this. */
    private volatile CountDownLatch secondHalf = new CountDownLatch(0);
    /**
     * Kept so a test can take the screen through pause, stop and destroy.
     */
    private ActivityController<Make_VideoPlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        Make_TestSupport.setUpHost();
        for (int i = 0; i < VIDEO.length; i++) VIDEO[i] = (byte) i;
        // Port 0 lets the system choose a free port, which `base` reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only video paths get the video bytes, so a feed request gets an empty list and the
            // list screens show nothing from the network.
            boolean video = exchange.getRequestURI().getPath().endsWith(".mp4");
            byte[] body = video ? VIDEO : "{\"array\":[]}".getBytes();
            // The full length is declared up front, so the client knows the total while only half
            // has come. For a video that is 50,000 of 100,000 bytes, which is 50%.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, 0, body.length / 2);
                out.flush();
                // With the default latch of count 0 this returns at once. With a count of 1 it
                // holds the rest for up to 10 s, then sends it anyway.
                secondHalf.await(10, TimeUnit.SECONDS);
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // A thread pool lets a handler blocked on the latch leave other requests served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Starting points of 7 show as "0007 Pt", and a crediting play makes the count "3".
        Make_Pref.editorString("point", "7");
        Make_Pref.editorString("videoCount", "2");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Put back because `Make_Constant.AllVideo` is static and one test points it at the local
        // server.
        Make_Constant.AllVideo = Make_Constant.BASE_URL + "feed/all";
    }

    /** The screen as the dashboard's and trending list's thumbnails start it. */
    private Make_VideoPlayActivity open() {
        // The extras carry full URLs, and the screen's title is derived from the file name
        // ("My_clip.mp4" shows as "My clip").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Make_VideoPlayActivity.class)
                .putExtra("videoUrl", base + "My_clip.mp4").putExtra("thumbUrl", base + "My_clip.jpg");
        controller = Robolectric.buildActivity(Make_VideoPlayActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The player view wraps a `VideoView` as its first child, and its shadow exposes the listeners
     * the test fires by hand.
     */
    private static ShadowVideoView player(View exoVideoView) {
        return shadowOf((VideoView) ((ViewGroup) exoVideoView).getChildAt(0));
    }

    /**
     * Downloads are saved under external storage in a folder named after the app's name string.
     */
    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/" + name);
    }

    private static void idle(int seconds) {
        // Moves the main looper clock, running every message due within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Downloads run on real threads, so each round advances looper time by 100 ms and also sleeps
     * 10 ms of real time. After 1000 rounds it stops and the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void fifteenSecondsOfPlayCreditThirtyPoints() {
        Make_VideoPlayActivity screen = open();
        assertEquals("My clip", ((TextView) screen.findViewById(R.id.make_tvTitle)).getText().toString());
        assertEquals("0007 Pt", screen.tvPointVideoPlay.getText().toString());

        // The shadow video never prepares by itself, so firing `onPrepared` is what starts
        // playback and the 15-second count.
        player(screen.videoView).getOnPreparedListener().onPrepared(null);
        assertTrue(screen.videoView.isPlaying());
        // At 14 s nothing is credited yet, and by 16 s the credit is there: 7 + 30 = 37 points,
        // and the video count goes from 2 to 3.
        idle(14);
        assertEquals("0007", Make_Pref.getPoints());
        idle(2);

        assertEquals("Done!", screen.tvTimeCount.getText().toString());
        assertEquals("0037", Make_Pref.getPoints());
        assertEquals("3", Make_Pref.getVideoCount());
        assertEquals("0037 Pt", screen.tvPointVideoPlay.getText().toString());
        assertEquals("30 points credited to your wallet.", ShadowToast.getTextOfLatestToast());
        // After the credit, back closes the screen directly with no dialog.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Tearing the screen down leaves the video in the stopped state.
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, player(screen.videoView).getCurrentVideoState());
    }

    @Test
    public void backBeforeDoneThenContinueAndTheControlsPlayAgainToTheCredit() {
        Make_VideoPlayActivity screen = open();
        player(screen.videoView).getOnPreparedListener().onPrepared(null);
        idle(5);

        // Back before the credit pauses the video and asks whether to continue or close.
        screen.onBackPressed();
        assertFalse(screen.videoView.isPlaying());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.make_btnContinue).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        // A tap on the video shows the playback controls; their play button resumes it.
        screen.videoView.performClick();
        // The controls' play/pause button has the framework id "pause". The controls live in a
        // window of their own, so every window the window manager holds is searched.
        int playPause = Resources.getSystem().getIdentifier("pause", "id", "android");
        View controls = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            controls = view.findViewById(playPause) != null ? view : controls;
        }
        controls.findViewById(playPause).performClick();
        assertTrue(screen.videoView.isPlaying());
        // 5 s before the dialog plus 11 s after resuming makes 16 s of play, past the 15 s needed
        // for the credit.
        idle(11);
        assertEquals("Done!", screen.tvTimeCount.getText().toString());
        assertEquals("0037", Make_Pref.getPoints());
    }

    @Test
    public void backBeforeDoneAndCloseCreditsNothing() {
        Make_VideoPlayActivity screen = open();
        player(screen.videoView).getOnPreparedListener().onPrepared(null);
        idle(5);

        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.make_btnCloseVideo).performClick();
        assertTrue(screen.isFinishing());
        // Twenty more seconds after closing credit nothing, so closing ends the count.
        idle(20);
        assertEquals("0007", Make_Pref.getPoints());
        assertEquals("2", Make_Pref.getVideoCount());
    }

    @Test
    public void downloadSavesIntoAppFolderShowingProgress() throws Exception {
        // A count of 1 makes the server stop after the first 50,000 bytes until the test releases
        // it.
        secondHalf = new CountDownLatch(1);
        Make_VideoPlayActivity screen = open();
        assertEquals(View.VISIBLE, screen.ivDownload.getVisibility());

        screen.ivDownload.performClick();
        assertEquals("Downloading started.", ShadowToast.getTextOfLatestToast());
        // Half the declared length has come, so the progress reads 50% while the download icon is
        // hidden.
        waitFor(() -> "50%".equals(screen.tvPercentage.getText().toString()));
        assertEquals(View.VISIBLE, screen.llDownloadProgress.getVisibility());
        assertEquals(View.GONE, screen.ivDownload.getVisibility());

        // Releases the second half so the download can complete.
        secondHalf.countDown();
        waitFor(() -> "Download Completed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.llDownloadProgress.getVisibility());
        // The saved name uses the title "My clip", and the file matches the served bytes exactly.
        assertArrayEquals(VIDEO, Files.readAllBytes(saved("My clip.mp4").toPath()));
        // A new screen for the same URL hides the download icon because the file already exists.
        assertEquals(View.GONE, open().ivDownload.getVisibility());
    }

    @Test
    public void aFailedDownloadIsToldAndOffersTheButtonAgain() throws Exception {
        Make_VideoPlayActivity screen = open();
        // The server is gone before the tap, so the download's connection fails.
        server.stop(0);
        screen.ivDownload.performClick();
        waitFor(() -> "Download failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.ivDownload.getVisibility());
        assertEquals(View.GONE, screen.llDownloadProgress.getVisibility());
        assertFalse(saved("My clip.mp4").exists());
    }

    @Test
    public void shareIconsNeedTheFileAndTheApp() throws Exception {
        Make_VideoPlayActivity screen = open();
        int[] icons = {R.id.make_Whatsapp, R.id.make_Facebook, R.id.make_Instagram, R.id.make_More};
        for (int icon : icons) {
            // The toast record is cleared each round, so each icon's own toast is checked.
            ShadowToast.reset();
            screen.findViewById(icon).performClick();
            assertEquals("First Download Video", ShadowToast.getTextOfLatestToast());
        }
        File file = saved("My clip.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), VIDEO);

        // The first three icons each target one app's package, and More has no package, so it goes
        // through a chooser.
        String[][] apps = {{"com.whatsapp", "Whatsapp"}, {"com.facebook.katana", "Facebook"},
                {"com.instagram.android", "Instagram"}, {null, null}};
        for (int i = 0; i < 4; i++) {
            if (apps[i][0] != null) {
                screen.findViewById(icons[i]).performClick();
                // With the file saved but the app missing, the icon only asks for the app to be
                // installed. The test then installs it in the shadow package manager.
                assertEquals("Please install " + apps[i][1] + ".", ShadowToast.getTextOfLatestToast());
                PackageInfo app = new PackageInfo();
                app.packageName = apps[i][0];
                shadowOf(screen.getPackageManager()).installPackage(app);
            }
            screen.findViewById(icons[i]).performClick();
            Intent send = shadowOf(screen).getNextStartedActivity();
            if (apps[i][0] == null) assertEquals(Intent.ACTION_CHOOSER, send.getAction());
            // App icons may also wrap their send intent in a chooser, so the inner intent is
            // unwrapped before checking.
            if (Intent.ACTION_CHOOSER.equals(send.getAction())) send = send.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i][0], send.getPackage());
            // The shared stream is the saved file's path.
            assertEquals(file.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        }
    }

    @Test
    public void downloadsTabPlaysSharesAndDeletesSavedFiles() throws Exception {
        File first = saved("a.mp4");
        // The second file sits in a subfolder, and the grid expects both, so nested files are
        // listed too.
        File second = saved("old/b.mp4");
        second.getParentFile().mkdirs();
        Files.write(first.toPath(), VIDEO);
        Files.write(second.toPath(), VIDEO);
        // Points the feed at the local server, so the Watch screen's load gets an empty list
        // instead of calling the network.
        Make_Constant.AllVideo = base + "feed/all";
        Activity nav = Make_TestSupport.tapAndOpen(Make_TestSupport.startFromMain(), R.id.make_Watch);
        // Waits for the loading dialog shown while the feed loads to close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        BottomNavigationView bar = nav.findViewById(R.id.make_navigation);
        // Selects the third tab, the one holding the downloads grid.
        bar.setSelectedItemId(bar.getMenu().getItem(2).getItemId());
        // Runs the tasks the tab switch posted without moving the clock.
        idle(0);
        RecyclerView grid = nav.findViewById(R.id.make_MyDownloads);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);

        View tile = grid.getChildAt(0);
        tile.findViewById(R.id.llMyDownloadItemContainer).performClick();
        Intent play = shadowOf(nav).getNextStartedActivity();
        String path = play.getStringExtra("video_path");
        // The grid's order of the two files is not fixed, so either path is accepted.
        assertTrue(path.equals(first.getAbsolutePath()) || path.equals(second.getAbsolutePath()));
        tile.findViewById(R.id.free_Play).performClick();
        assertEquals(path, shadowOf(nav).getNextStartedActivity().getStringExtra("video_path"));

        Activity player = Robolectric.buildActivity(Make_DownloadPlayActivity.class, play).setup().get();
        View exoVideoView = player.findViewById(R.id.make_videoView);
        VideoView video = (VideoView) ((ViewGroup) exoVideoView).getChildAt(0);
        assertEquals(path, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        video.pause();
        // After the video completes it plays again, so the downloaded video loops.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isPlaying());

        tile.findViewById(R.id.make_More).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menu_share));
        // Sharing first hands the file to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menu_delete));
        // Deleting only takes effect after the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid.getChildCount() == 1);
        assertFalse(new File(path).exists());
        // Exactly one of the two files is left.
        assertTrue(first.exists() != second.exists());
    }
}
