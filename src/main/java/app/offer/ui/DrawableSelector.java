/*
 * Builds the background state list for the item action buttons from flat colour drawables.
 */
package app.offer.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 按钮选择器
 */
public final class DrawableSelector {

    /**
     * 创建选择器
     * @return 返回不同状态下的样式
     */
    public static StateListDrawable createSelector() {
        StateListDrawable sld = new StateListDrawable();
        ColorDrawable greenButton = new ColorDrawable(Color.parseColor("#FF1d8522"));
        ColorDrawable yellowButton = new ColorDrawable(Color.parseColor("#FF768b24"));
        ColorDrawable focused = new ColorDrawable(Color.parseColor("#FF768b24"));
        ColorDrawable unfocused = new ColorDrawable(Color.parseColor("#FFF0E68C"));
        // StateListDrawable uses the first entry whose states all match, so order matters here.
        // Pressed-and-enabled must precede plain enabled, and any enabled view stops at the third
        // entry. That leaves the focused and window-focused entries for disabled views and the
        // empty set as the final fallback.
        sld.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled }, yellowButton);
        sld.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_focused }, focused);
        sld.addState(new int[] {android.R.attr.state_enabled }, greenButton);
        sld.addState(new int[] {android.R.attr.state_focused }, focused);
        sld.addState(new int[] {android.R.attr.state_window_focused }, unfocused);
        sld.addState(new int[] {}, greenButton);
        return sld;
    }
}
