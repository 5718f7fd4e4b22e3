/*
 * Asks a callback for the next page when a RecyclerView is scrolled near its end. onScrolled takes
 * the first attached child's position plus the child count as the reach of the view. When that
 * falls within thresholdCount items of the end and the callback reports more items, onItemLoadMore
 * runs. No further request is made until setDoneLoading is called.
 */
package com.evvalio.jialetv.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Provides a way to load more items if we reach the bottom of the RecyclerView
public class RecyclerLoadingScrollListener extends RecyclerView.OnScrollListener {
    protected final static int PAGE_LOAD_THRESHOLD = 8;
    private OnLoadItems mCallback;
    private boolean mIsLoading;
    private int thresholdCount;

    public RecyclerLoadingScrollListener(OnLoadItems callback) {
        this.mCallback = callback;
        mIsLoading = false;
        thresholdCount = PAGE_LOAD_THRESHOLD;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = 0;
        if (recyclerView.getChildCount() > 0) {
            View topView = recyclerView.getChildAt(0);
            firstVisibleItemPosition = recyclerView.getLayoutManager().getPosition(topView);
        }
        // An empty adapter never triggers a load.
        if (totalItemCount > 0 && !mIsLoading) {
            // With 50 items and threshold 8, first position 40 plus 3 children gives 43, which is
            // over 42, so a load starts.
            if ((firstVisibleItemPosition + visibleItemCount) > (totalItemCount - thresholdCount)) {
                if (mCallback.hasMoreItems()) {
                    mCallback.onItemLoadMore();
                    mIsLoading = true;
                }
            }
        }
    }

    public void setDoneLoading() {
        mIsLoading = false;
    }

    public void setThresholdCount(int thresholdCount) {
        this.thresholdCount = thresholdCount;
    }

    public interface OnLoadItems {
        boolean hasMoreItems();

        void onItemLoadMore();
    }

}
