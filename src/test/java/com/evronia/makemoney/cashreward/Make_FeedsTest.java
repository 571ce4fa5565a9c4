/*
 * Exercises the video screens reached from the main screen's Watch tile under Robolectric, with
 * every feed address served by a local HTTP server that reads files from a temporary folder. setUp
 * writes the files, starts Make_FeedServer on a free port and rewrites each public field of
 * Make_Constant to point at it. Individual tests then repoint a single field or add server
 * contexts to force failures or slow answers. Answers arrive on server threads, so waitFor
 * alternates real sleeps with advancing the main looper. rows binds each adapter position into a
 * fresh holder to read what the list would show.
 */
package com.evronia.makemoney.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.makemoney.cashreward.Make_adapter.Make_TrendingAdapter;
import com.evronia.makemoney.cashreward.Make_adapter.Make_VideoListAdapter;
import com.evronia.makemoney.cashreward.Make_fragment.Make_DashboardFragment;
import com.evronia.makemoney.cashreward.Make_fragment.Make_DownloadFragment;
import com.evronia.makemoney.cashreward.Make_fragment.Make_TrendingFragment;
import com.evronia.makemoney.cashreward.Make_model.Make_VideoData;
import com.evronia.makemoney.cashreward.Make_ui.Make_BottomNavigationActivity;
import com.evronia.makemoney.cashreward.Make_ui.Make_MainActivity;
import com.evronia.makemoney.cashreward.Make_ui.Make_VideoPlayActivity;
import com.evronia.makemoney.cashreward.Make_utils.Make_TrendingData;
import com.evronia.makemoney.cashreward.Make_widget.Make_Constant;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.feedserver.Make_FeedServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The video screens from the main screen's Watch tile, against the stand-in feed server. */
@RunWith(RobolectricTestRunner.class)
public class Make_FeedsTest {

    /**
     * Each Make_Constant field's path relative to BASE_URL. putIfAbsent keeps the first value
     * recorded per field, so setUp keeps using that path even when an earlier test repointed the
     * field itself somewhere else.
     */
    static final Map<String, String> PATHS = new HashMap<>();
    /**
     * Holds the served video and picture files; the JUnit rule deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    String base;
    AppCompatActivity screen;

    @Before
    public void setUp() throws Exception {
        Make_TestSupport.setUpHost();
        // english/e1 (with a picture), v01..v11 and "v12 full" directly in the folder.
        List<String> files = new ArrayList<>(Arrays.asList("english/e1.mp4", "english/e1.png", "v12 full.mp4"));
        // Zero padding yields v01 through v11, the exact names the expected row lists use.
        for (int i = 1; i <= 11; i++) {
            files.add(String.format("v%02d.mp4", i));
        }
        for (String name : files) {
            File file = new File(folder.getRoot(), name);
            file.getParentFile().mkdirs();
            // Every file gets the same body. Fetching a file as a feed therefore gives a parse
            // error, which feedFailuresAreToldAndLeaveTheListEmpty relies on.
            Files.write(file.toPath(), "not json".getBytes());
        }
        // Port 0 lets the system pick a free port, and the real port is read back from the
        // server's address.
        server = Make_FeedServer.start(folder.getRoot(), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The feed addresses on this server (paths as first set, as a test may change some).
        String old = Make_Constant.BASE_URL;
        for (Field f : Make_Constant.class.getFields()) {
            PATHS.putIfAbsent(f.getName(), ((String) f.get(null)).substring(old.length()));
            f.set(null, base + PATHS.get(f.getName()));
        }
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for open exchanges; each test gets a new server and port.
        server.stop(0);
    }

    private void openWatch() {
        screen = (AppCompatActivity) Make_TestSupport.tapAndOpen(Make_TestSupport.startFromMain(), R.id.make_Watch);
    }

    /**
     * Each round sleeps 10 ms of real time so server threads can answer, then runs main-looper
     * tasks due in the next 20 ms. After 1000 rounds, about 10 s, the test fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits until the dashboard's latest fetch has ended (its progress dialog is dismissed). */
    private static void fetched() throws InterruptedException {
        // Relies on the dashboard's progress dialog being the latest dialog created.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Each row's text in textId, "ad" for an ad row. */
    private static List<String> rows(RecyclerView rv, int textId) {
        // Binding each position directly reads rows that are off screen as well. A position whose
        // layout lacks textId, such as an ad row, yields "ad".
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            TextView text = holder.itemView.findViewById(textId);
            rows.add(text == null ? "ad" : text.getText().toString());
        }
        return rows;
    }

    private Fragment shown() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.make_container);
    }

    @Test
    public void dashboardLoadsEachTabsFeed() throws Exception {
        openWatch();
        assertTrue(shown() instanceof Make_DashboardFragment);
        TabLayout tabs = screen.findViewById(R.id.make_tabs);
        // The dashboard offers eleven tabs.
        assertEquals(11, tabs.getTabCount());
        RecyclerView rv = screen.findViewById(R.id.make_rvMain);
        fetched();
        // The first tab lists all twelve videos: e1 from the english folder, then v01 to v11, with
        // an ad after every fourth. That gives 12 / 4 = 3 ads, including one at the end.
        assertEquals(Arrays.asList("e1", "v01", "v02", "v03", "ad", "v04", "v05", "v06", "v07", "ad",
                "v08", "v09", "v10", "v11", "ad"), rows(rv, R.id.name));

        tabs.getTabAt(1).select();
        fetched();
        // The second tab holds only e1. With fewer than four rows there is no ad.
        assertEquals(Arrays.asList("e1"), rows(rv, R.id.name));
    }

    @Test
    public void feedFailuresAreToldAndLeaveTheListEmpty() throws Exception {
        // A feed path the server does not serve gives the "Couldn't get json" toast. A video file
        // served as a feed gives the parse-error toast.
        Make_Constant.EngVideo = base + "feed/none";
        Make_Constant.GujVideo = base + "files/v01.mp4";
        openWatch();
        // The first tab's fetch is left to finish, so each later fetched() waits on the dialog of
        // the tab just selected.
        fetched();
        TabLayout tabs = screen.findViewById(R.id.make_tabs);
        RecyclerView rv = screen.findViewById(R.id.make_rvMain);

        tabs.getTabAt(1).select();
        fetched();
        assertEquals("Couldn't get json from server. Check LogCat for possible errors!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());

        tabs.getTabAt(2).select();
        fetched();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error: "));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileTheListsLoadEndsQuietly() throws Exception {
        // Any exception thrown on any thread after the screens are destroyed is caught in
        // uncaught. The host's handler is restored in finally.
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] uncaught = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        CountDownLatch answer = new CountDownLatch(1);
        // The handler holds each request until the latch is released, at most 10 s, and then
        // answers 404 with no body (length -1).
        server.createContext("/slow", exchange -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        // AllVideo is the first tab's feed, so the dashboard's first fetch hangs on /slow.
        Make_Constant.AllVideo = base + "slow";
        try {
            // The dashboard's fetch fails after its screen has gone.
            ActivityController<Make_BottomNavigationActivity> watch = Robolectric.buildActivity(Make_BottomNavigationActivity.class).setup();
            watch.pause().stop().destroy();
            // The server answers only after the activity is destroyed, so the failure is handled
            // with the screen gone.
            answer.countDown();
            // The failure toast still appears after the screen has gone.
            waitFor(() -> "Couldn't get json from server. Check LogCat for possible errors!".equals(ShadowToast.getTextOfLatestToast()));

            // The downloads' wait ends with the screen.
            watch = Robolectric.buildActivity(Make_BottomNavigationActivity.class).setup();
            ((BottomNavigationView) watch.get().findViewById(R.id.make_navigation)).setSelectedItemId(R.id.make_navDownload);
            // Lets the fragment switch commit, so the downloads screen shows its wait dialog.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            watch.pause().stop().destroy();
            assertFalse(wait.isShowing());
            // Runs work the downloads screen scheduled up to 3 s ahead, after its screen has been
            // destroyed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(host);
        }
        // Nothing thrown anywhere during either teardown.
        assertNull(uncaught[0]);
    }

    @Test
    public void thumbnailOpensThePlayerAndBackOpensMain() throws Exception {
        openWatch();
        fetched();
        RecyclerView rv = screen.findViewById(R.id.make_rvMain);
        // The row may only be laid out on a later frame, so the test waits for its holder.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.make_ivThumb).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Make_VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the feed's URLs for the file, served under the "files/" prefix.
        assertEquals(base + "files/english/e1.mp4", play.getStringExtra("videoUrl"));
        assertEquals(base + "files/english/e1.png", play.getStringExtra("thumbUrl"));

        screen.findViewById(R.id.make_ivBack).performClick();
        // Back both finishes the Watch screen and starts the main screen.
        assertTrue(screen.isFinishing());
        assertEquals(Make_MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server answers the trending pages with 500 until the context is removed; counts them. */
    private AtomicInteger failTrending() {
        // HttpServer routes a request to the longest matching path prefix, so every request
        // starting with /trending reaches this handler instead of the default one. Each request is
        // counted and answered 500 with no body.
        AtomicInteger failed = new AtomicInteger();
        server.createContext("/trending", exchange -> {
            failed.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        return failed;
    }

    @Test
    public void trendingLoadsTheNextPageAtTheEndAndAsksAgainAfterAFailure() throws Exception {
        openWatch();
        ((BottomNavigationView) screen.findViewById(R.id.make_navigation)).setSelectedItemId(R.id.make_navTrending);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = screen.findViewById(R.id.free_rvVideo);
        View progress = screen.findViewById(R.id.main_progress);
        waitFor(() -> rv.getAdapter() != null);
        // Page 1 and the loading footer (an empty row).
        List<String> page1 = Arrays.asList("e1", "v01", "v02", "v03", "ad", "v04", "v05", "v06", "v07", "ad",
                "v08", "v09", "");
        // Page one holds ten videos, e1 and v01 to v09, with ads after the fourth and eighth. It
        // ends in a loading footer whose title is empty.
        assertEquals(page1, rows(rv, R.id.make_movie_title));
        assertEquals(View.GONE, progress.getVisibility());
        // The rows as the list is told of them, "?" for each row reported as inserted.
        List<String> told = new ArrayList<>(page1);
        // Mirrors the insert and remove notifications into told. If the adapter reports ranges
        // that do not match its rows, the final comparison fails.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.addAll(start, Collections.nCopies(count, "?"));
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.subList(start, start + count).clear();
            }
        });

        AtomicInteger failed = failTrending();
        // Reaching the footer asks for the next page. Here it fails once, the progress view is
        // hidden again and the rows stay as they were.
        rv.scrollToPosition(page1.size() - 1);
        waitFor(() -> failed.get() == 1 && progress.getVisibility() == View.GONE);
        assertEquals(page1, rows(rv, R.id.make_movie_title));

        // With the context removed, trending requests fall back to the server's own handler.
        server.removeContext("/trending");
        // The list is scrolled away and back, so the end is reached anew and the next page is
        // asked for again.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.scrollToPosition(page1.size() - 1);
        waitFor(() -> rv.getAdapter().getItemCount() > page1.size());
        List<String> pages = Arrays.asList("e1", "v01", "v02", "v03", "ad", "v04", "v05", "v06", "v07", "ad",
                "v08", "v09", "v10", "v11", "ad", "v12 full", "");
        assertEquals(pages, rows(rv, R.id.make_movie_title));
        // Each "?" is replaced by the real row at that position. The loop is bounded by both
        // sizes, so a length mismatch shows up in the assertion below instead of throwing.
        for (int i = 0; i < told.size() && i < pages.size(); i++) {
            told.set(i, "?".equals(told.get(i)) ? pages.get(i) : told.get(i));
        }
        assertEquals(pages, told);
    }

    @Test
    public void trendingTellsWhenTheFirstPageFails() throws Exception {
        openWatch();
        fetched();
        failTrending();
        ((BottomNavigationView) screen.findViewById(R.id.make_navigation)).setSelectedItemId(R.id.make_navTrending);
        shadowOf(Looper.getMainLooper()).idle();
        View progress = screen.findViewById(R.id.main_progress);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals("Couldn't get videos from server.", ShadowToast.getTextOfLatestToast());
        // When the first page fails, no adapter is ever set.
        assertNull(((RecyclerView) screen.findViewById(R.id.free_rvVideo)).getAdapter());
    }

    @Test
    public void bottomBarSwitchesScreensShowingPoints() throws Exception {
        Make_Pref.editorString("point", "42");
        openWatch();
        // The saved "42" points show padded to four digits, and the value is kept across the
        // fragment switches below.
        assertEquals("0042 Pt", ((TextView) screen.findViewById(R.id.make_tvPoint)).getText().toString());
        BottomNavigationView bar = screen.findViewById(R.id.make_navigation);
        bar.setSelectedItemId(R.id.make_navTrending);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof Make_TrendingFragment);
        assertEquals("0042 Pt", ((TextView) screen.findViewById(R.id.make_tvPoint)).getText().toString());
        bar.setSelectedItemId(R.id.make_navDownload);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof Make_DownloadFragment);
        bar.setSelectedItemId(R.id.make_navTrending);
        shadowOf(Looper.getMainLooper()).idle();

        // Back from the trending screen also finishes and returns to the main screen.
        screen.findViewById(R.id.make_ivBack).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Make_MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adaptersPutAnAdAfterEveryFourRows() {
        // The adapters are tested on their own, with no server or activity.
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        List<Make_VideoData> videos = new ArrayList<>();
        List<Make_TrendingData> trending = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            videos.add(new Make_VideoData("n" + i, "v" + i, "t" + i));
            // Gson fills only the title and leaves the other fields of Make_TrendingData at their
            // defaults.
            trending.add(new Gson().fromJson("{\"title\":\"n" + i + "\"}", Make_TrendingData.class));
        }
        rv.setAdapter(new Make_VideoListAdapter(rv.getContext(), videos.subList(0, 4)));
        // Four videos give no ad, while eight give an ad after the fourth and after the eighth.
        assertEquals(Arrays.asList("n0", "n1", "n2", "n3"), rows(rv, R.id.name));
        rv.setAdapter(new Make_VideoListAdapter(rv.getContext(), videos.subList(0, 8)));
        assertEquals(Arrays.asList("n0", "n1", "n2", "n3", "ad", "n4", "n5", "n6", "n7", "ad"), rows(rv, R.id.name));
        rv.setAdapter(new Make_TrendingAdapter(trending, rv.getContext()));
        // The trending adapter, given ten rows directly, places ads after the fourth and eighth
        // rows and adds no footer.
        assertEquals(Arrays.asList("n0", "n1", "n2", "n3", "ad", "n4", "n5", "n6", "n7", "ad", "n8", "n9"),
                rows(rv, R.id.make_movie_title));
    }
}
