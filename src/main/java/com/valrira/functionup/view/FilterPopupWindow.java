package com.valrira.functionup.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The drop-down under the course centre's filter bar.
 */
public class FilterPopupWindow extends PopupWindow {

    /**
     * Behaves as a plain PopupWindow with the given content and size.
     */
    public FilterPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
