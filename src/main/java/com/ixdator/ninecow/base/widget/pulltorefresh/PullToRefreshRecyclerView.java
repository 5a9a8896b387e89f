/*
 * Puts a RecyclerView inside the pull-to-refresh frame of PullToRefreshBase, created with the
 * frame's context and attributes; setAdapter only forwards to the inner view.
 */
package com.ixdator.ninecow.base.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The caller sets the layout manager on getRefreshableView().
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The same attribute set goes to the inner view, so it reads its attributes from the
        // frame's XML tag.
        return new RecyclerView(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
