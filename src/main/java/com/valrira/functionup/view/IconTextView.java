package com.valrira.functionup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label with a symbol (▲ / ▼) in its text; no icon font is given, so it is a plain TextView.
 */
public class IconTextView extends TextView {

    /**
     * Layout inflation calls this two-argument constructor with the XML attributes.
     */
    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
