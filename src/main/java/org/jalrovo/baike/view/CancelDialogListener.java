/*
 * Dialog button handler that cancels the dialog whose button was pressed; MainView's exit prompt
 * attaches it to its stay button.
 */
package org.jalrovo.baike.view;

import android.content.DialogInterface;

final class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainView mainView;

    CancelDialogListener(MainView view)
    {
        mainView = view;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
