/*
 * Builds a vertical step list as rows, each holding an indicator view and a text view, and
 * rebuilds every row from scratch whenever a setter runs. Each setter stores one value and calls
 * refresh, so the setters can be chained in any order, though each call redoes every row. The
 * indicator is an inner class that reads the outer fields when it draws, so it paints with the
 * view's current colours, icons and complecting position.
 */
package com.example.jxky.myapplication.View.StepView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps from top to bottom, each an icon on a connecting line with its text beside it. Steps
 * before the complecting position are done, the one at it is current (attention icon), the rest
 * are pending; done and current steps use the completed text colour.
 */
public class VerticalStepView extends LinearLayout {
    private List<String> texts = new ArrayList<>();
    /**
     * Index of the current step. The default 0 makes the first step current and none done; a
     * negative value makes every step pending.
     */
    private int complectingPosition;
    private int textSize = 14;
    private float linePaddingProportion = 0.85f;
    private int completedLineColor = Color.GRAY;
    private int unCompletedLineColor = Color.LTGRAY;
    private int completedTextColor = Color.BLACK;
    private int unCompletedTextColor = Color.GRAY;
    /**
     * Any of the three icons may stay null; a missing icon is drawn as a small filled dot instead.
     */
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        return refresh();
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        // The list is kept as given, not copied, and is read again at every refresh and draw.
        this.texts = texts;
        return refresh();
    }

    public VerticalStepView setTextSize(int sp) {
        textSize = sp;
        return refresh();
    }

    /** The share (0..1) of the room between two icons that the connecting line fills. */
    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return refresh();
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        return refresh();
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return refresh();
    }

    /** Rebuilds one row per step. */
    private VerticalStepView refresh() {
        removeAllViews();
        // Icons are 18dp squares; each row's indicator column adds 12dp on either side.
        int iconSize = dp(18);
        for (int i = 0; i < texts.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setTextColor(i <= complectingPosition ? completedTextColor : unCompletedTextColor);
            // The 24dp bottom padding sets the gap between steps; the indicator's lines run
            // through it to join the next row.
            tv.setPadding(0, 0, dp(12), dp(24));
            StepIndicator indicator = new StepIndicator(getContext(), tv, i, iconSize);
            // The indicator matches the row height, which the text sets, so its lines reach the
            // row's top and bottom edges.
            row.addView(indicator, new LayoutParams(iconSize + dp(24), LayoutParams.MATCH_PARENT));
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    private int dp(float dp) {
        // Converts dp to pixels and truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** A step's icon, level with the first line of its text, and the lines to the steps above and below. */
    private class StepIndicator extends View {
        private final TextView text;
        private final int index;
        private final int iconSize;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        StepIndicator(Context context, TextView text, int index, int iconSize) {
            super(context);
            this.text = text;
            this.index = index;
            this.iconSize = iconSize;
            paint.setStrokeWidth(dp(2));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            // Centres the icon on the first text line: with no top padding, a 48px line height
            // gives cy = 24.
            float cy = text.getPaddingTop() + text.getLineHeight() / 2f;
            float half = iconSize / 2f;
            // Space left clear between the icon and the line ends. With proportion 0.85 and an
            // 18dp icon at density 2 (36px), the gap is 0.15 × 36 = 5.4px.
            float gap = (1 - linePaddingProportion) * iconSize;
            if (index > 0) {
                // The line into a step counts as completed up to and including the current step,
                // so the current step's upper line is completed.
                paint.setColor(index <= complectingPosition ? completedLineColor : unCompletedLineColor);
                canvas.drawLine(cx, 0, cx, cy - half - gap, paint);
            }
            if (index < texts.size() - 1) {
                // The line out of a step is completed only before the current step, so the current
                // step's lower line is pending.
                paint.setColor(index < complectingPosition ? completedLineColor : unCompletedLineColor);
                canvas.drawLine(cx, cy + half + gap, cx, getHeight(), paint);
            }
            Drawable icon = index < complectingPosition ? completeIcon : (index == complectingPosition ? attentionIcon : defaultIcon);
            if (icon != null) {
                icon.setBounds((int) (cx - half), (int) (cy - half), (int) (cx + half), (int) (cy + half));
                icon.draw(canvas);
            } else {
                paint.setColor(index <= complectingPosition ? completedLineColor : unCompletedLineColor);
                // Fallback dot with radius half/2, so its diameter is half the icon size: 9dp for
                // the 18dp icon.
                canvas.drawCircle(cx, cy, half / 2, paint);
            }
        }
    }
}
