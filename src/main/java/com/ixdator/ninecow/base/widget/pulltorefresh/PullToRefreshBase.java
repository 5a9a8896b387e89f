package com.ixdator.ninecow.base.widget.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A scrolling view (the refreshable view) with a spinner just above and one just below it, out of
 * sight. When the view is at its top (or bottom) and the mode allows that end, pulling further
 * down (or up) scrolls the spinner in; letting go after pulling it fully in starts a refresh and
 * calls the listener, else it springs back. setRefreshing(true) starts a refresh in the same way.
 * A refresh lasts, without further pulls, until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Finger travel per pixel of pull. */
    private static final float FRICTION = 2f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /** Older name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Tells the two ends apart: the start (pull down) and the end (pull up).
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int loadingSize;
    private final View headerView;
    private final View footerView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    /** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialX;
    private float initialY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingSize = (int) (48 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        // It takes the attributes of this tag (divider, scrollbars, ...) but not its id.
        refreshableView.setId(NO_ID);
        headerView = addLoadingView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footerView = addLoadingView(context);
        // The spinners lie just outside the padding box; a pull scrolls one in.
        setPadding(0, -loadingSize, 0, -loadingSize);
    }

    /**
     * Creates the view to be refreshed, from the attributes of this view's tag.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh at the end the mode allows (the start for BOTH) and calls the listener, as
     * a pull there would. Does nothing while a refresh runs.
     *
     * @param doScroll whether to scroll the spinner into view
     */
    public void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefresh(mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START, doScroll);
        }
    }

    /**
     * Ends the refresh and hides the spinner; does nothing when no refresh runs.
     */
    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            smoothScrollTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                beingDragged = shouldStartPull(ev);
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. on an empty list.
                initialX = ev.getX();
                initialY = ev.getY();
                return mode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    beingDragged = shouldStartPull(ev);
                }
                if (beingDragged) {
                    float pull = (ev.getY() - initialY) / FRICTION;
                    scrollTo(0, currentMode == Mode.PULL_FROM_START ? -(int) Math.max(0, pull) : (int) Math.max(0, -pull));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (Math.abs(getScrollY()) >= loadingSize) {
                        startRefresh(currentMode, true);
                    } else {
                        smoothScrollTo(0);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Whether the refreshable view can't scroll further up; a pull down may start then.
     */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    /**
     * Whether the refreshable view can't scroll further down; a pull up may start then.
     */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    /**
     * True for a mainly vertical move past the touch slop towards an end that the mode allows and
     * the refreshable view has reached, while no refresh runs. The pull then starts from this
     * point.
     */
    private boolean shouldStartPull(MotionEvent ev) {
        float dy = ev.getY() - initialY;
        if (refreshing || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - initialX)) {
            return false;
        }
        if (dy > 0 && mode.canPullStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mode.canPullEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        (currentMode == Mode.PULL_FROM_START ? headerView : footerView).setVisibility(VISIBLE);
        initialY = ev.getY();
        return true;
    }

    private void startRefresh(Mode end, boolean showSpinner) {
        refreshing = true;
        currentMode = end;
        (end == Mode.PULL_FROM_START ? headerView : footerView).setVisibility(VISIBLE);
        if (showSpinner) {
            smoothScrollTo(end == Mode.PULL_FROM_START ? -loadingSize : loadingSize);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (end == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Scrolls to y over 200 ms. Once back at 0 with no refresh running, the spinners are hidden
     * (they only spin while visible).
     */
    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!refreshing) {
                    headerView.setVisibility(INVISIBLE);
                    footerView.setVisibility(INVISIBLE);
                }
            }
        });
        scrollAnimator.start();
    }

    private View addLoadingView(Context context) {
        ProgressBar view = new ProgressBar(context);
        view.setVisibility(INVISIBLE);
        LayoutParams params = new LayoutParams(loadingSize, loadingSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(view, params);
        return view;
    }
}
