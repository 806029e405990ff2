package com.example.jxky.myapplication.View.RollViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.example.jxky.myapplication.View.RollViewPager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

/**
 * Auto-playing, endless banner: a ViewPager with a hint view (page dots) along its bottom. It
 * moves to the next page every play delay while shown, and pauses while touched.
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    /**
     * Main looper: the task moves the pager, so it must run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LoopPagerAdapter mAdapter;
    private HintView mHintView;
    private OnItemClickListener mOnItemClickListener;
    private int mDelay;
    private int mAnimationDuration;
    private boolean mAutoScrolling;
    private int[] mHintPadding;

    /**
     * setCurrentItem starts the scroll at once, so the flag is set only while the custom scroller
     * picks its duration. The task reposts itself, and startPlay removes it before posting, so at
     * most one is queued.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            mAutoScrolling = true;
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            mAutoScrolling = false;
            mHandler.postDelayed(this, mDelay);
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Util.dip2px(context, 8);
        mHintPadding = new int[]{0, padding, 0, padding};
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && mAdapter != null && mAdapter.getRealCount() > 0) {
                    // Page positions map to real pages by modulo, e.g. with 4 real pages, page
                    // 1073741820 shows real page 0.
                    mHintView.setCurrent(position % mAdapter.getRealCount());
                }
            }
        });
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        // Unregistered so the old adapter's changes no longer reset this pager.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        // The pager gets the adapter already at the middle page: a move there from the pages it
        // has laid out walks every page between (about a billion, seconds of the main thread).
        mViewPager.setAdapter(null);
        try {
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            // Private ViewPager field; if it is absent the catch below falls back.
            field.setInt(mViewPager, middle());
        } catch (Exception e) {
            // The pager moves to the middle page from page 0.
        }
        mViewPager.setAdapter(adapter);
        // Also redraws the hint and restarts play for the new data.
        onDataChanged();
    }

    /** A middle page that shows real page 0, so the user can swipe both ways (0 for one page). */
    private int middle() {
        int realCount = mAdapter.getRealCount();
        int middle = Integer.MAX_VALUE / 2;
        // E.g. 4 real pages: 1073741823 - 3 = 1073741820, and 1073741820 % 4 = 0.
        return realCount > 1 ? middle - middle % realCount : 0;
    }

    /** Starts from the middle page. */
    private void onDataChanged() {
        // Every data change jumps back to real page 0, without animation.
        mViewPager.setCurrentItem(middle(), false);
        initHint();
        startPlay();
    }

    public void setPlayDelay(int delay) {
        // 0 or less stops play; the new delay counts from now, not from the last move.
        mDelay = delay;
        startPlay();
    }

    /** The time, in ms, of the move to the next page when playing (a swipe keeps its own speed). */
    public void setAnimationDurtion(int duration) {
        mAnimationDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Replaces ViewPager's private scroller: swipes keep their duration but now use this
            // decelerating interpolator.
            field.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, mAutoScrolling ? mAnimationDuration : duration);
                }
            });
        } catch (Exception e) {
            // The pager keeps its own scroll speed.
        }
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        // A HintView must also be a View, or this cast throws.
        View view = (View) hintView;
        view.setPadding(mHintPadding[0], mHintPadding[1], mHintPadding[2], mHintPadding[3]);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(view, params);
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintPadding = new int[]{left, top, right, bottom};
        if (mHintView != null) {
            ((View) mHintView).setPadding(left, top, right, bottom);
        }
    }

    public void setTransformer(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Called by the adapter when a page is tapped, with the page's real position. */
    public void performItemClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    private void initHint() {
        if (mHintView == null || mAdapter == null) {
            return;
        }
        int realCount = mAdapter.getRealCount();
        // Dots are drawn for the real count, not the adapter's page count.
        mHintView.initView(realCount, 0);
        if (realCount > 0) {
            mHintView.setCurrent(mViewPager.getCurrentItem() % realCount);
        }
    }

    private void startPlay() {
        mHandler.removeCallbacks(mPlayTask);
        // No play with no adapter, one page, a delay of 0 or a hidden window; the queued task is
        // removed first in every case.
        if (mDelay > 0 && mAdapter != null && mAdapter.getRealCount() > 1 && getWindowVisibility() == VISIBLE) {
            mHandler.postDelayed(mPlayTask, mDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch stops play at once; lifting or cancelling restarts it with the full delay.
            mHandler.removeCallbacks(mPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A hidden window just removes the task through startPlay; a visible one restarts it.
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed so the main looper's queue no longer holds this view through the task.
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
