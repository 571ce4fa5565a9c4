package com.evronia.makemoney.cashreward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evronia.makemoney.cashreward.Make_ui.Make_MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The host's part of a test: media that MediaPlayer can open, and the app started as Android
 * starts it, from the launcher activity that the manifest names.
 */
public class Make_TestSupport {

    public static void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    public static Activity launch() throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Lets the splash's 5 s pass and opens the screen it starts.
     */
    public static Activity next(Activity activity, Duration wait) throws ClassNotFoundException {
        ShadowLooper.idleMainLooper(wait.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    public static Make_MainActivity startFromMain() {
        try {
            return (Make_MainActivity) next(launch(), Duration.ofSeconds(5));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a view of the activity and opens the screen that the tap starts.
     */
    public static Activity tapAndOpen(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        try {
            return next(activity, Duration.ZERO);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
