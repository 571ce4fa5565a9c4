package com.evronia.makemoney.cashreward.Make_widget;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_ui.Make_ScratchCardActivity;
import com.evronia.makemoney.cashreward.Make_ui.Make_SlotActivity;
import com.evronia.makemoney.cashreward.Make_ui.Make_SpinActivity;

/**
 * The application: gives the app context to Make_Pref, seeds the stored counts at start and
 * makes the 15 second countdowns of the spin, slot and scratch screens.
 */
public class Make_AppController extends Application {
    private static Make_AppController mInstance;
    /**
     * True from the start of a scratch countdown until it ends.
     */
    public static boolean isScratchTimerRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Make_Pref.checkPreferenceData();
    }

    public static Context getContext() {
        return mInstance;
    }

    public static CountDownTimer timerSpin() {
        return new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTimeLeft(Make_SpinActivity.tvTimeLeft, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTimeLeft(Make_SpinActivity.tvTimeLeft, 0);
            }
        };
    }

    public static CountDownTimer timerSlot() {
        return new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTimeLeft(Make_SlotActivity.tvTimeLeft, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTimeLeft(Make_SlotActivity.tvTimeLeft, 0);
            }
        };
    }

    /**
     * At its end the next card is covered again; with no scratch left it is hidden behind the
     * prompt to watch a video for more.
     */
    public static CountDownTimer timerScratch() {
        isScratchTimerRunning = true;
        return new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTimeLeft(Make_ScratchCardActivity.tvTimeLeft, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                isScratchTimerRunning = false;
                showTimeLeft(Make_ScratchCardActivity.tvTimeLeft, 0);
                Make_ScratchCardActivity.mEarnScratchCardView.reset();
                if (Make_Pref.getScratch().equals("0")) {
                    Make_ScratchCardActivity.tvMessage.setText("Please watch video ad to get more scratch.");
                    Make_ScratchCardActivity.mEarnScratchCardView.setVisibility(View.GONE);
                    Make_ScratchCardActivity.llMessage.setVisibility(View.VISIBLE);
                    Make_ScratchCardActivity.btnWatch.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Whole seconds rounded up, so "Time Left : 00" shows only once the countdown has ended.
     */
    private static void showTimeLeft(TextView tvTimeLeft, long millisUntilFinished) {
        tvTimeLeft.setText("Time Left : " + String.format("%02d", (millisUntilFinished + 999) / 1000));
    }
}
