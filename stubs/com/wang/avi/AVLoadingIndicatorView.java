/*
 * Stand-in for the com.wang.avi loading-indicator library, which is not served here: a plain
 * spinning indicator (the platform's indeterminate ProgressBar) for layouts to show and hide.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
