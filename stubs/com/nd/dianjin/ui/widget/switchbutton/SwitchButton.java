/*
 * Stand-in for the ad platform: a minimal switch view whose animation is driven by
 * SwitchButtonTask.
 */
package com.nd.dianjin.ui.widget.switchbutton;

import android.content.Context;
import android.view.View;

/**
 * A switch whose thumb moves one step per animation frame.
 */
public class SwitchButton extends View {

    private static final int STEPS = 10;

    /** Set while the thumb is moving; read by SwitchButtonTask. */
    boolean animating;

    private int position;

    public SwitchButton(Context context) {
        super(context);
    }

    /** Moves the thumb one step; stops animating when it reaches the end. */
    void animateStep() {
        if (position < STEPS) {
            position++;
            invalidate();
        }
        if (position >= STEPS) {
            animating = false;
        }
    }
}
