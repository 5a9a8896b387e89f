package com.ixdator.ninecow.base.widget.swipecard;

import android.support.v7.widget.RecyclerView;

/**
 * Events of a card stack swiped through CardItemTouchHelperCallback.
 */
public interface OnSwipeListener<T> {

    /**
     * The top card moves. ratio runs from -1 (swiped far enough to the left) to 1 (to the right);
     * direction is ItemTouchHelper.LEFT, RIGHT, or 0 at rest.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * The top card was swiped away and its item t removed from the list.
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /**
     * The last card was swiped away.
     */
    void onSwipedClear();
}
