package com.ixdator.ninecow.base.widget.multiplepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages on top of each other, each as large as this layout: child 0 (the front) and child 1
 * (the behind page, laid out below it). Pulling up at the bottom of the front brings up the behind
 * page (OPEN); pulling down at the top of the behind page brings the front back (CLOSE). A pull
 * shorter than a fifth of the height springs back. The listener hears of each change of status.
 */
public class SlideDetailsLayout extends ViewGroup {

    public interface OnSlideDetailsListener {
        void onStatucChanged(SlideDetailsLayout.Status status);
    }

    public enum Status {
        CLOSE, OPEN
    }

    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private float initialX;
    private float initialY;
    private boolean dragging;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollTo(0, status == Status.OPEN ? h : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = shouldStartDrag(ev);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = shouldStartDrag(ev);
                }
                if (dragging) {
                    int start = status == Status.OPEN ? getHeight() : 0;
                    int y = start - (int) (ev.getY() - initialY);
                    scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    finishDrag();
                }
                break;
        }
        return true;
    }

    /**
     * True for a mainly vertical move past the touch slop: upwards while closed when the front
     * cannot scroll further down, downwards while open when the behind page is at its top. The
     * drag then starts from this point.
     */
    private boolean shouldStartDrag(MotionEvent ev) {
        float dx = ev.getX() - initialX;
        float dy = ev.getY() - initialY;
        boolean opening = status == Status.CLOSE;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || (opening ? dy > 0 : dy < 0)) {
            return false;
        }
        View page = getChildAt(opening ? 0 : 1);
        if (canScroll(page, opening ? 1 : -1, ev.getX(), ev.getY() + getScrollY() - page.getTop())) {
            return false;
        }
        initialY = ev.getY();
        return true;
    }

    /**
     * Opens or closes after a drag, depending on how far it went, and moves there.
     */
    private void finishDrag() {
        int start = status == Status.OPEN ? getHeight() : 0;
        if (Math.abs(getScrollY() - start) > getHeight() / 5) {
            status = status == Status.OPEN ? Status.CLOSE : Status.OPEN;
            if (listener != null) {
                listener.onStatucChanged(status);
            }
        }
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), status == Status.OPEN ? getHeight() : 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Whether view, or a view inside it under the point (x, y) of view's own coordinates, can
     * scroll its content in direction (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cx < child.getWidth() && cy >= 0
                        && cy < child.getHeight() && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
