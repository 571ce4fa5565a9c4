package com.evronia.makemoney.cashreward.Make_widget;

import android.view.animation.Interpolator;

/**
 * A damped oscillation: the value overshoots and swings around 1 with a shrinking amplitude,
 * settling at 1.
 */
public class Make_MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public Make_MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
