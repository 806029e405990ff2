/*
 * Moves its own scroll position rather than its content: pulling down past the top gives a
 * negative scrollY, and pulling up past the bottom a positive one that brings the footer, laid out
 * below the content, into view. A drag starts only once the content can scroll no further that
 * way, and it follows the finger at half speed. On release it either settles at the footer's
 * height and calls onLoadmore, or springs back to 0 and calls onRefresh if the pull went down at
 * least 60dp. mLoading blocks new drags until onFinishFreshAndLoad clears it.
 */
package com.example.baserecyclerview.SpringView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull container around one scrolling child. Pulling down at the top calls onRefresh; pulling up
 * at the bottom far enough to show the whole footer calls onLoadmore, and the footer stays
 * loading until onFinishFreshAndLoad().
 */
public class SpringView extends ViewGroup {
    private final int mTouchSlop;
    private final int mRefreshLimit;
    private DefaultFooter mFooter;
    private OnFreshListener mListener;
    private ValueAnimator mAnimator;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mLoading;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels; a downward pull must reach this distance for onRefresh.
        mRefreshLimit = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setFooter(DefaultFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        // The footer is added as a child so onMeasure and onLayout place it; any previous footer
        // is removed first.
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ends a refresh or load: the footer goes back and the content springs back into place. */
    public void onFinishFreshAndLoad() {
        // Clears the block on drags that onRelease set when loading began.
        mLoading = false;
        if (mFooter != null) {
            mFooter.onFinishLoad();
        }
        animateTo(0);
    }

    /**
     * The content is the first child that is not the footer; null when there is none, which
     * prevents drags.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mFooter) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mFooter) {
                // Measured with unlimited height so the footer takes its natural height, which is
                // the distance an upward pull must reach to load.
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mFooter) {
                // The footer waits just below the content and is pulled into sight.
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                // The content fills the container; the container's scroll, not the child's
                // position, moves it.
                child.layout(0, 0, width, height);
            }
        }
    }

    /** Starts a drag when the pull goes past the content's own scroll range. */
    private boolean checkDrag(float y) {
        float dy = y - mDownY;
        View content = getContentView();
        // No drag while loading, with no content, or while the finger is still within the touch
        // slop of the down point.
        if (mLoading || content == null || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        // dy > 0 means the finger moved down. A drag starts only when the content is at its top
        // for a downward move or at its bottom for an upward one. Any running spring-back is
        // cancelled, and mLastY is reset so the first step does not jump.
        if ((dy > 0 && !content.canScrollVertically(-1)) || (dy < 0 && !content.canScrollVertically(1))) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mDragging = true;
            mLastY = y;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDrag(ev.getY());
                }
                break;
        }
        // Once dragging starts, this container takes the rest of the gesture from the child.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // Claims the gesture when no child did, so the moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (mDragging || checkDrag(y)) {
                    // Half the finger's travel, so the pull feels elastic.
                    int scroll = getScrollY() - (int) ((y - mLastY) / 2);
                    // Forces the scroll to 0 whenever its sign disagrees with the side of the down
                    // point the finger is on: with the finger above the down point the scroll must
                    // be positive, and below it negative or 0.
                    if ((mDownY > y) != (scroll > 0)) {
                        scroll = 0;
                    }
                    scrollTo(0, scroll);
                    if (mFooter != null && scroll > 0) {
                        // Updates the footer text as the pull passes the footer's height.
                        mFooter.onLimitDes(scroll >= mFooter.getHeight());
                    }
                    mLastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onRelease() {
        int scrollY = getScrollY();
        // With a 50px footer, a release at scrollY 60 sets loading, animates to 50 so the footer
        // stays in view, and calls onLoadmore; a release at 40 springs back to 0.
        if (scrollY > 0 && mFooter != null && scrollY >= mFooter.getHeight()) {
            mLoading = true;
            mFooter.onStartLoad();
            animateTo(mFooter.getHeight());
            if (mListener != null) {
                mListener.onLoadmore();
            }
            return;
        }
        animateTo(0);
        // Refresh is decided on the release position: with density 2 the limit is 120px, so
        // scrollY -130 calls onRefresh while -100 only springs back.
        if (scrollY <= -mRefreshLimit && mListener != null) {
            mListener.onRefresh();
        }
    }

    private void animateTo(int y) {
        // Cancels the previous animation so two animators never fight over the scroll.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
