package com.nd.dianjin.ui.widget.switchbutton;

import com.nd.dianjin.other.AnimationScheduler;

final class SwitchButtonTask implements Runnable {
    final SwitchButton button;

    private SwitchButtonTask(SwitchButton button) {
    	this.button = button;
    }

    // the extra parameter only tells this constructor apart from the private one
    SwitchButtonTask(SwitchButton button, byte unused) {
        this(button);
    }

    @Override
    public final void run() {
        // Reschedules itself after each step while the flag stays set, so clearing animating ends
        // the chain after the current step.
        if (button.animating) {
        	button.animateStep();
            AnimationScheduler.schedule(this);
        }
    }
}
