/*
 * Keeps the app's saved state, such as the point balance, game allowances, counters, profile name,
 * birth date and photo, in one private SharedPreferences file, and holds shared UI helpers for the
 * toolbar, a result dialog, click animations and short sounds. Every getter goes through
 * sharedPreferences(), which reopens the file and caches it in a static field. The put helpers
 * write through that cached field, so sharedPreferences() must have run first;
 * checkPreferenceData() does this at its first check. Point changes read the formatted balance
 * back, add or subtract, and store the new plain number under both "point" and "tempPoint".
 */
package com.evronia.makemoney.cashreward.Make_widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evronia.makemoney.cashreward.R;

public class Make_Pref {

    /**
     * Default allowances are kept as strings because checkPreferenceData() stores them with
     * putString and the getters return them unparsed.
     */
    public static String VIDEO_POINT = "30";
    public static String SPIN = "10";
    public static String SCRATCH = "10";
    public static String SCRATCH_BY_SPIN = "5";
    public static String SLOT = "10";
    /**
     * Stays null until sharedPreferences() runs, and editorString, editorBoolean and
     * clearSharedPreferences use it without reopening the file.
     */
    public static SharedPreferences _sharedPreferences;
    public static int AD_SETTINGS = 2;
    static ProgressDialog pDialog;
    private Activity activity;

    public Make_Pref(Activity activity) {
        this.activity = activity;
    }


    public static SharedPreferences sharedPreferences() {
        _sharedPreferences = Make_AppController.getContext().getSharedPreferences("Funny4Earn", Context.MODE_PRIVATE);
        return _sharedPreferences;
    }

    /**
     * commit() writes synchronously, so a getter called right after sees the new value.
     */
    public static SharedPreferences.Editor editorString(String key, String value) {
        SharedPreferences.Editor sp_editor = _sharedPreferences.edit();
        sp_editor.putString(key, value);
        sp_editor.commit();
        return sp_editor;
    }

    public static SharedPreferences.Editor editorBoolean(String key, boolean value) {
        SharedPreferences.Editor sp_editor = _sharedPreferences.edit();
        sp_editor.putBoolean(key, value);
        sp_editor.commit();
        return sp_editor;
    }

    /**
     * Writes a default only for keys that are absent, so values the user already earned or spent
     * survive later calls.
     */
    public static void checkPreferenceData() {
        if (!sharedPreferences().contains("isAppOpenFirstTime")) {
            editorBoolean("isAppOpenFirstTime", true);
        }

        if (!sharedPreferences().contains("spin")) {
            editorString("spin", SPIN);
        }
        if (!sharedPreferences().contains("scratch")) {
            editorString("scratch", SCRATCH);
        }
        if (!sharedPreferences().contains("scratchBySpin")) {
            editorString("scratchBySpin", SCRATCH_BY_SPIN);
        }
        if (!sharedPreferences().contains("slot")) {
            editorString("slot", SLOT);
        }
        if (!sharedPreferences().contains("scratch")) {
            editorString("scratch", SCRATCH);
        }
        if (!sharedPreferences().contains("tempPoint")) {
            editorString("tempPoint", "0");
        }
    }

    /**
     * After clearing, each getter falls back to its default; for example getPoints() then returns
     * "0000".
     */
    public static void clearSharedPreferences() {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.clear();
        editor.commit();
        editor.apply();
    }

    /**
     * The activity must be an AppCompatActivity whose layout has R.id.toolbar containing both
     * toolbar TextViews, or the cast or a setText call fails.
     */
    public static void toolbar(final Activity activity, String title) {
        AppCompatActivity myActivity = (AppCompatActivity) activity;
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView make_PointToolbar = toolbar.findViewById(R.id.make_PointToolbar);
        TextView make_TitleToolbar = toolbar.findViewById(R.id.make_TitleToolbar);
        make_TitleToolbar.setText(title);
        make_PointToolbar.setText(Make_Pref.getPoints() + " Pt");
        myActivity.setSupportActionBar(toolbar);
        myActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Back navigation behaves like the system back button, followed by a slide-out transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    /**
     * Zero-pads to four digits, so a stored "7" shows as "0007" while "12345" stays whole; a value
     * that is not an integer throws NumberFormatException.
     */
    public static String getPoints() {
        return String.format("%04d", Integer.parseInt(sharedPreferences().getString("point", "0")));
    }

    public static boolean getIsAppOpenFirstTime() {
        return sharedPreferences().getBoolean("isAppOpenFirstTime", false);
    }

    public static String getCheckInDate() {
        return sharedPreferences().getString("checkInDate", "0");
    }

    public static void bounceContinue(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(Make_AppController.getContext(), R.anim.bounce_click_continue));
    }

    public static String getTempPoint() {
        return sharedPreferences().getString("tempPoint", "0");
    }

    /**
     * Removes whatever key is passed in, and going through sharedPreferences() means the cached
     * field is set first.
     */
    public static void removeDay(String day) {
        SharedPreferences.Editor editor = Make_Pref.sharedPreferences().edit();
        editor.remove(day);
        editor.commit();
    }

    public static String getName() {
        return sharedPreferences().getString("name", "0");
    }

    public static String getbirthDate() {
        return sharedPreferences().getString("birthDate", "0");
    }

    /**
     * The photo is stored as a Base64 string; an empty or missing value gives null, and
     * BitmapFactory also returns null when the decoded bytes are not an image.
     */
    public static Bitmap getPhoto() {
        String encodedImage = sharedPreferences().getString("photo", "");
        if (encodedImage.equalsIgnoreCase("")) {
            return null;
        } else {
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
    }

    public static void dialogCommon(final Activity activity, String title, String message) {
        Make_Pref.musicPlayer(R.raw.dialog);
        // The content view is passed only so the layout gets its parameters; attachToRoot is false
        // because the dialog hosts the view.
        View promptView = LayoutInflater.from(activity).inflate(R.layout.makedialog_result, activity.findViewById(android.R.id.content), false);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(promptView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // With cancel disabled, only the OK button closes the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();
        TextView make_tvTitle = promptView.findViewById(R.id.make_tvTitle);
        TextView make_tvDescription = promptView.findViewById(R.id.make_tvDescription);
        final TextView make_btnOk = promptView.findViewById(R.id.make_btnOk);
        make_tvTitle.setText(title);
        make_tvDescription.setText(message);
        make_btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(make_btnOk);
                alertDialog.dismiss();
            }
        });
    }

    public static String getSpin() {
        return sharedPreferences().getString("spin", "0");
    }

    /**
     * Each call makes its own MediaPlayer and releases it when playback completes; only
     * IllegalStateException is caught.
     */
    public static void musicPlayer(int music) {
        try {
            final MediaPlayer player = MediaPlayer.create(Make_AppController.getContext(), music);
            player.setLooping(false); // Set looping
            player.setVolume(100, 100);
            player.start();

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    player.stop();
                    player.release();
                }
            });

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the animation's own interpolator with the bounce interpolator before starting it.
     */
    public static void bounceClick(View view) {
        final Animation myAnim = AnimationUtils.loadAnimation(Make_AppController.getContext(), R.anim.bounce_click);
        Make_MyBounceInterpolator interpolator = new Make_MyBounceInterpolator(0.1, 10);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    public static String getVideoNameFromUrl(String url) {
        // File name after the last '/', with "%20" and '_' turned into spaces and the extension cut off
        String lastName = url.substring(url.lastIndexOf("/") + 1);
        lastName = lastName.replaceAll("%20", " ");
        lastName = lastName.replaceAll("_", " ");

        // A name with no '.' makes lastIndexOf return -1 and substring throw; for example
        // "videos/My_Clip%20One.mp4" gives "My Clip One".
        lastName = lastName.substring(0, lastName.lastIndexOf("."));

        return lastName;
    }

    /**
     * The result keeps the dot, so "clip.mp4" gives ".mp4"; the search covers the whole URL, and a
     * URL with no '.' makes substring(-1) throw.
     */
    public static String getExtensionFromUrl(String url) {
        int lastIndex = url.lastIndexOf(".");
        String extension = url.substring(lastIndex);
        return extension;
    }

    /**
     * getPoints() returns the padded form, which still parses: "0007" plus 5 stores "12" unpadded,
     * and "tempPoint" gets the same change in a separate commit.
     */
    public static void addPoint(int point) {
        Make_Pref.editorString("point", String.valueOf(Integer.parseInt(Make_Pref.getPoints()) + point));
        Make_Pref.editorString("tempPoint", String.valueOf(Integer.parseInt(Make_Pref.getTempPoint()) + point));
    }

    /**
     * Nothing stops the balance going below zero; a balance of 2 minus 5 stores "-3", which
     * getPoints() then shows as "-003".
     */
    public static void minusPoint(int point) {
        Make_Pref.editorString("point", String.valueOf(Integer.parseInt(Make_Pref.getPoints()) - point));
        Make_Pref.editorString("tempPoint", String.valueOf(Integer.parseInt(Make_Pref.getTempPoint()) - point));
    }

    public static String getSlot() {
        return sharedPreferences().getString("slot", "0");
    }

    public static String getScratch() {
        return sharedPreferences().getString("scratch", "0");
    }

    /**
     * Each counter getter returns "0" until that key has been written.
     */
    public static String getVideoCount() {
        return sharedPreferences().getString("videoCount", "0");
    }

    public static String getSpinCount() {
        return sharedPreferences().getString("spinCount", "0");
    }

    public static String getScratchCount() {
        return sharedPreferences().getString("scratchCount", "0");
    }

    public static String getSlotCount() {
        return sharedPreferences().getString("slotCount", "0");
    }

}
