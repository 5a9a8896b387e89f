package com.ixdator.ninecow.base.widget.swipecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the first items of a RecyclerView as a stack of cards: position 0 on top, each card
 * below a little smaller and lower, so its bottom edge shows under the one above. Touching the top
 * card hands it to the ItemTouchHelper to be swiped (see CardItemTouchHelperCallback).
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    /** Cards shown at once. */
    static final int MAX_SHOW_COUNT = 3;
    /** How much smaller (scale) and lower (dp) each card is than the one above it. */
    static final float SCALE_GAP = 0.05f;
    static final int TRANS_Y_GAP_DP = 14;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;

    /**
     * Consumes every touch on the top card, so the card itself never sees a click: the helper
     * takes the swipe, and its callback reports a tap.
     */
    private final View.OnTouchListener topCardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v));
            }
            return true;
        }
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        float gap = TRANS_Y_GAP_DP * recyclerView.getResources().getDisplayMetrics().density;
        // Added from the bottom card up, so that position 0 is drawn last, on top.
        for (int position = Math.min(getItemCount(), MAX_SHOW_COUNT) - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (int) (position * gap);
            layoutDecoratedWithMargins(view, left, top, left + width, top + getDecoratedMeasuredHeight(view));
            view.setScaleX(1 - position * SCALE_GAP);
            view.setScaleY(1 - position * SCALE_GAP);
            view.setTranslationY(0);
            view.setOnTouchListener(position == 0 ? topCardTouchListener : null);
        }
    }
}
