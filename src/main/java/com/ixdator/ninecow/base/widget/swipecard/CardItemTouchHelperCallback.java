package com.ixdator.ninecow.base.widget.swipecard;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixdator.ninecow.base.listener.IOnClickListener;

import java.util.List;

/**
 * ItemTouchHelper rules for a card stack laid out by CardLayoutManager: only the top card moves,
 * only sideways. A card swiped away is removed from the list (which must be the adapter's own
 * list); the cards below move up as the top one is dragged. A tap on the top card goes to the
 * IOnClickListener with the card's index in the list.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> mListener;
    private IOnClickListener mOnClickListener;
    /** The card held now, and whether it was let go where it was picked up. */
    private RecyclerView.ViewHolder heldCard;
    private boolean tapped;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> mListener) {
        this.mListener = mListener;
    }

    public void setmOnClickListener(IOnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = viewHolder.getLayoutPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        T item = dataList.remove(viewHolder.getLayoutPosition());
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, item, direction);
            if (adapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    /**
     * The helper asks this when a card is let go, with the distance back to its place; a short one
     * for a card that stays means a tap.
     */
    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        tapped = animationType == ItemTouchHelper.ANIMATION_TYPE_SWIPE_CANCEL
                && Math.abs(animateDx) < slop && Math.abs(animateDy) < slop;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null) {
            heldCard = viewHolder;
            tapped = false;
        } else if (heldCard != null) {
            if (tapped && mOnClickListener != null) {
                mOnClickListener.onClick(heldCard.itemView, null, heldCard.getLayoutPosition());
            }
            heldCard = null;
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        float ratio = dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder));
        ratio = Math.max(-1f, Math.min(1f, ratio));
        float gap = CardLayoutManager.TRANS_Y_GAP_DP * recyclerView.getResources().getDisplayMetrics().density;
        // Each card below moves towards the place of the card above it.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int level = recyclerView.getChildLayoutPosition(child);
            if (level > 0) {
                float scale = 1 - (level - Math.abs(ratio)) * CardLayoutManager.SCALE_GAP;
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationY(-Math.abs(ratio) * gap);
            }
        }
        if (mListener != null) {
            mListener.onSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ratio > 0 ? ItemTouchHelper.RIGHT : 0);
        }
    }
}
