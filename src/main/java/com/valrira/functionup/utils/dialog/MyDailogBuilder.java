/*
 * Collects settings through chained setters and applies them to the window in create, which
 * returns the dialog without showing it. The dialog's own create is called before the window is
 * touched, so the content is in place when the size and flags are applied. By default the dialog
 * is cancelable, keeps its own width, is not dimmed and has the window's normal background.
 */
package com.valrira.functionup.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valrira.functionup.utils.ScreenUtils;

/**
 * Builds an AlertDialog around a custom view, as wide as the given share of the screen.
 */
public class MyDailogBuilder {

    private final Context context;
    private View view;
    private boolean transparentBackground;
    /**
     * Share of the screen width. For example, 0.8 on a 1080-pixel screen gives 864 pixels. The
     * default of 0 keeps the dialog's own width.
     */
    private float widthRatio;
    private boolean cancelable = true;
    private boolean dimEnabled;

    public MyDailogBuilder(Context context) {
        this.context = context;
    }

    /** @param transparentBackground the view draws its own background, the window none */
    public MyDailogBuilder setView(View view, boolean transparentBackground) {
        this.view = view;
        this.transparentBackground = transparentBackground;
        return this;
    }

    public MyDailogBuilder setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Dimming stays off unless this is called, and the same builder cannot turn it off again.
     */
    public MyDailogBuilder setDimEnabled() {
        this.dimEnabled = true;
        return this;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
        dialog.create();
        Window window = dialog.getWindow();
        if (transparentBackground) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (widthRatio > 0) {
            // The cast truncates: 0.75 of 1081 is 810.75, which becomes 810.
            window.setLayout((int) (ScreenUtils.getScreenWidth(context) * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (dimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            // The dim flag is cleared explicitly, so the area behind the dialog stays undimmed
            // even where the theme would dim it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }
}
