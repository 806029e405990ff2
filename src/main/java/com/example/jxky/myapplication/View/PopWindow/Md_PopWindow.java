/*
 * Builds a bottom popup in code: a grey bar with 取消 and 确定 at its two ends, then a NumberPicker
 * whose values 0 to data.length - 1 show the given strings. The wheel's value is read only when 确定
 * is tapped, so turning it alone sends nothing.
 */
package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jxky.myapplication.R;

/**
 * Bottom sheet with a wheel over the given choices; 确定 hands the chosen index to the listener
 * and closes, 取消 just closes.
 */
public class Md_PopWindow extends PopupWindow {

    private OnWheelListener listener;

    public Md_PopWindow(Context context, String[] data) {
        super(context);
        // 15dp in px, used for the button padding and the wheel's margins.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView tv_cancle = button(context, "取消", Color.GRAY, pad);
        TextView tv_sure = button(context, "确定", Color.parseColor("#377AE4"), pad);
        bar.addView(tv_cancle);
        // A zero-width view with weight 1 takes all the spare width, pushing 取消 to the left edge
        // and 确定 to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tv_sure);
        root.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        // With 3 strings the values run 0 to 2, each showing data at that index; data needs at
        // least one string.
        wheel.setMaxValue(data.length - 1);
        wheel.setDisplayedValues(data);
        // Without wrapping, the wheel stops at the first and last choice instead of cycling.
        wheel.setWrapSelectorWheel(false);
        // No keyboard: the wheel is only turned.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(pad, pad, pad, pad);
        root.addView(wheel, params);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs; the wheel still holds its value, so
                // reading it afterwards works.
                dismiss();
                if (listener != null) {
                    // The listener gets the index into data, not the string.
                    listener.onWheelPosition(wheel.getValue());
                }
            }
        });

        setContentView(root);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background lets outside taps and the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);
    }

    private static TextView button(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setListener(OnWheelListener onWheelListener) {
        listener = onWheelListener;
    }

    /**
     * Receives the index chosen in data.
     */
    public interface OnWheelListener {
        void onWheelPosition(int position);
    }
}
