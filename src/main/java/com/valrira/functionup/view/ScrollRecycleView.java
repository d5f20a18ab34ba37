/*
 * Turns each scroll step's vertical delta into a direction callback: a positive dy reports
 * onScrollDown, a negative dy reports onScrollUp, and a step with no vertical movement reports
 * nothing.
 */
package com.valrira.functionup.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView that tells its listener which way the list scrolls.
 */
public class ScrollRecycleView extends RecyclerView {

    public interface OnScrollDirectionListener {
        void onScrollDown();

        void onScrollUp();
    }

    /**
     * Holds one listener at a time; a later call to the setter replaces the earlier one.
     */
    private OnScrollDirectionListener onScrollDirectionListener;

    public ScrollRecycleView(Context context) {
        super(context);
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener listener) {
        this.onScrollDirectionListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            onScrollDirectionListener.onScrollDown();
        } else if (dy < 0) {
            onScrollDirectionListener.onScrollUp();
        }
    }
}
