/*
 * A vertical layout with a row of equal-width tabs, a divider and a stacked container. The
 * container holds the content view, a grey mask and a layer of popup views, all built by
 * setDropDownMenu. Tapping a tab highlights it and shows the popup at the same index above the
 * mask; tapping that tab again, or tapping the mask, closes everything. currentTabPosition records
 * which tab is open, and setTabText relies on it to relabel that tab.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单: 顶部一排tab, 点击tab在内容之上展开对应的弹出视图
 */
public class DropDownMenu extends LinearLayout {

    private static final int SELECT_COLOR = 0xFFE8353B;
    private static final int UNSELECT_COLOR = 0xFF333333;
    private static final int MASK_COLOR = 0x88888888;

    /**
     * Holds one TextView per tab; a child's index here is the tab index used throughout.
     */
    private final LinearLayout tabMenuView;
    /**
     * A FrameLayout, so children added later draw on top: the content, then the mask, then the
     * popups.
     */
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    //当前打开的tab, -1表示都关闭
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xFFFFFFFF);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View underLine = new View(context);
        underLine.setBackgroundColor(0xFFE5E5E5);
        // A one-pixel divider at any density.
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * tab文字、每个tab弹出的视图(顺序一致)和下面的内容视图
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing both rows lets the method be called again to rebuild the menu.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        // tabTexts and popupViews must match in order, and popupViews needs at least as many items
        // as there are tabs, because switchMenu looks up popup i for tab i.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //弹出层最多占内容区的六成高度
        popupMenuViews = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The height passed down becomes an upper limit of 60% of the space offered. In a
                // 1000px container the popups get at most 600px, and less if their content is
                // shorter.
                int max = (int) (MeasureSpec.getSize(heightMeasureSpec) * 0.6f);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
            }
        };
        popupMenuViews.setVisibility(GONE);
        for (View popup : popupViews) {
            // Every popup starts hidden; switchMenu shows only the one for the chosen tab.
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(UNSELECT_COLOR);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setPadding(dp(8), 0, dp(8), 0);
        tab.setCompoundDrawablePadding(dp(4));
        // The arrow points down while the tab is closed.
        tab.setCompoundDrawables(null, null, new ArrowDrawable(dp(8), UNSELECT_COLOR, false), null);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Width 0 with weight 1 gives each tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    //点已打开的tab则关闭, 否则切换到该tab的弹出视图
    private void switchMenu(int index) {
        if (index == currentTabPosition) {
            closeMenu();
            return;
        }
        // Restyles every tab, so switching straight from one tab to another takes the highlight
        // off the old tab without closing the menu first.
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            boolean open = i == index;
            styleTab((TextView) tabMenuView.getChildAt(i), open);
            popupMenuViews.getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = index;
    }

    /**
     * 把当前打开的tab文字换成选中的内容
     */
    public void setTabText(String text) {
        // Only the open tab is relabelled, so this must be called before closeMenu when applying a
        // choice from a popup.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        // Closing when nothing is open does nothing.
        if (currentTabPosition != -1) {
            styleTab((TextView) tabMenuView.getChildAt(currentTabPosition), false);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    private void styleTab(TextView tab, boolean open) {
        int color = open ? SELECT_COLOR : UNSELECT_COLOR;
        tab.setTextColor(color);
        // A new arrow each time, pointing up while the tab is open.
        tab.setCompoundDrawables(null, null, new ArrowDrawable(dp(8), color, open), null);
    }

    private int dp(float value) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel. 8dp at density 1.5 is
        // 12.0 + 0.5, giving 12; 44dp at density 2.75 is 121.5 before truncation, giving 121.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    //tab右侧的小三角, 展开时朝上
    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private final boolean up;

        ArrowDrawable(int size, int color, boolean up) {
            this.size = size;
            this.up = up;
            paint.setColor(color);
            // Bounds are set here because setCompoundDrawables uses a drawable's existing bounds
            // rather than its intrinsic size.
            setBounds(0, 0, size, size);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The triangle spans the full width and the middle half of the height; with size 16,
            // its flat edge and its tip sit at 4 and 12.
            float top = b.top + size * 0.25f;
            float bottom = b.top + size * 0.75f;
            Path path = new Path();
            if (up) {
                path.moveTo(b.left, bottom);
                path.lineTo(b.right, bottom);
                path.lineTo(b.exactCenterX(), top);
            } else {
                path.moveTo(b.left, top);
                path.lineTo(b.right, top);
                path.lineTo(b.exactCenterX(), bottom);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the triangle is painted and the rest of the bounds stays
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
