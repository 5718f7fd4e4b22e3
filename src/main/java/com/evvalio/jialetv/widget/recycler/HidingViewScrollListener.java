/*
 * Turns vertical scroll deltas into hide and show signals. Movement in the direction that would
 * flip the controls is summed. Once the sum passes 30 pixels, onHide or onShow is called and
 * counting restarts. Every scroll also reaches onScroll.
 */
package com.evvalio.jialetv.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class HidingViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 30;
    private int mScrolledDistance = 0;
    private boolean mControlsVisible = true;
    private final OnHideAndShowListener callback;

    public HidingViewScrollListener(OnHideAndShowListener callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // The sum is tested before this event's dy is added, so the toggle comes one event late:
        // with dy 20 each time, two events give 40 and the third calls onHide.
        if (mScrolledDistance > HIDE_THRESHOLD && mControlsVisible) {
            if (this.callback != null) {
                this.callback.onHide();
            }
            mControlsVisible = false;
            mScrolledDistance = 0;
        } else if (mScrolledDistance < -HIDE_THRESHOLD && !mControlsVisible) {
            if (this.callback != null) {
                this.callback.onShow();
            }
            mControlsVisible = true;
            mScrolledDistance = 0;
        }
        // Scrolling back toward the current state is ignored rather than subtracted.
        if ((mControlsVisible && dy > 0) || (!mControlsVisible && dy < 0)) {
            mScrolledDistance += dy;
        }

        if (callback != null) {
            callback.onScroll(recyclerView, dx, dy);
        }
    }

    public interface OnHideAndShowListener {
        void onHide();

        void onShow();

        void onScroll(RecyclerView recyclerView, int dx, int dy);
    }

}
