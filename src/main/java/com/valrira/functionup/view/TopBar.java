package com.valrira.functionup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The title bar at the top of a screen; its children come from the layout.
 */
public class TopBar extends RelativeLayout {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
