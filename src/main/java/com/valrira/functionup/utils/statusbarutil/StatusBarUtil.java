package com.valrira.functionup.utils.statusbarutil;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Without this flag the window draws no status bar background, and the colour set next has
        // no effect. setStatusBarColor needs API 21.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Colours the status bar for light icons, as on a dark colour. */
    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
        setLightStatusBar(activity.getWindow(), false);
    }

    /** Dark status bar icons when light is true, light ones otherwise. */
    public static void setLightStatusBar(Window window, boolean light) {
        View decorView = window.getDecorView();
        // The current flags are kept, and only the light bit changes.
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
