/*
 * Wraps an AlertDialog.Builder in chained setters that return this. Each button's listener reads
 * its closure field only when the button is clicked. Because of that, a closure can be set before
 * or after the button text and the latest one wins.
 */
package com.TelvaNix.SmokeEffect.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.TelvaNix.SmokeEffect.dialogs.interfaces.Closure;

/**
 * An information dialog with a positive and a negative button, each running its closure and then
 * closing the dialog.
 */
public class AwesomeInfoDialog {
    private final AlertDialog.Builder builder;
    /**
     * Both fields may stay null, and a click then only dismisses the dialog.
     */
    private Closure positiveClick;
    private Closure negativeClick;

    public AwesomeInfoDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AwesomeInfoDialog setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public AwesomeInfoDialog setMessage(int message) {
        builder.setMessage(message);
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        // The listener reads positiveClick at click time rather than capturing it here, so
        // setPositiveButtonClick can be called in either order.
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveClick != null) positiveClick.exec();
                // Dismissal runs after the closure returns, so the closure still runs while the
                // dialog is showing.
                dialog.dismiss();
            }
        });
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure closure) {
        positiveClick = closure;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonText(String text) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (negativeClick != null) negativeClick.exec();
                dialog.dismiss();
            }
        });
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonClick(Closure closure) {
        negativeClick = closure;
        return this;
    }

    public AlertDialog show() {
        // Each call builds and shows a new dialog from the same builder, using every setter
        // applied so far.
        return builder.show();
    }
}
