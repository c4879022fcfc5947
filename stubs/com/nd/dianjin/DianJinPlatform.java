/*
 * Stand-in for the ad platform: no ad service; the offer wall is a plain dialog saying so.
 */
package com.nd.dianjin;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Entry point of the ad platform.
 */
public class DianJinPlatform {

    /** Screen orientation of the offer wall. */
    public enum Oriention {
        PORTRAIT, LANDSCAPE
    }

    private DianJinPlatform() {
    }

    public static void initialize(Activity a, int appId, String appKey) {
    }

    public static void showDianJinFloatView(Activity a) {
    }

    public static void hideDianJinFloatView(Activity a) {
    }

    /** Shows a plain dialog in place of the platform's offer wall. */
    public static void showOfferWall(Activity a, Oriention o) {
        new AlertDialog.Builder(a)
                .setTitle("精品推荐")
                .setMessage("广告平台的积分墙在此仅为替身，没有可显示的内容。")
                .setPositiveButton("确定", null)
                .show();
    }

    public static void destroy() {
    }
}
