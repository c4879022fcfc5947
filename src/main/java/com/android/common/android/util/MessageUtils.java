/*
 * Thin wrappers that show a one-button AlertDialog or a short Toast on the given context.
 */
package com.android.common.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 提示框与提示信息.
 */
public final class MessageUtils {

    /**
     * 只有一个按钮的提示框.
     */
    public static void showAlert(Context context, String title, String message, String buttonText,
            DialogInterface.OnClickListener listener) {
        // The dialog needs a context with a window, such as an Activity. An application context,
        // like BaseLinearLayout.getContext(), cannot show it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, listener).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
