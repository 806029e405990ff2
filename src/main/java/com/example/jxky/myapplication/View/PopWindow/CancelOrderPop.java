/*
 * Builds a bottom popup in code: a title, a radio group with one button per reason and a red 确定
 * bar. getInstance builds a new popup only when the Context passed is not the one it holds, so
 * calls with the same context reuse the views and the last checked reason. Title and reasons are
 * constructor arguments, so a subclass can pass its own list and keep the layout and behaviour.
 */
package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jxky.myapplication.R;

/**
 * Bottom sheet of the reasons for cancelling an order; 确定 hands the checked reason to the
 * listener (the host dismisses). One instance is kept per application context.
 */
public class CancelOrderPop extends PopupWindow {

    /**
     * The last popup built, shared by every caller of this class's getInstance.
     */
    private static CancelOrderPop instance;

    /**
     * Package-visible so a subclass's getInstance can compare against it.
     */
    final Context context;
    private onClickCancleOrder listener;

    public static CancelOrderPop getInstance(Context context) {
        // Compared by identity: a new Activity, even of the same class, gets a fresh popup.
        if (instance == null || instance.context != context) {
            instance = new CancelOrderPop(context, "请选择取消订单的原因",
                    new String[]{"我不想买了", "信息填写错误,重新下单", "卖家缺货", "付款遇到问题", "其他原因"});
        }
        return instance;
    }

    protected CancelOrderPop(Context context, String title, String[] reasons) {
        super(context);
        this.context = context;
        setContentView(initView(context, title, reasons));
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and the back key; with a background set and
        // outside touch on, a tap outside dismisses it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);
    }

    private View initView(Context context, String title, String[] reasons) {
        int pad = dp(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView tv_title = new TextView(context);
        tv_title.setText(title);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(pad, pad, pad, pad);
        root.addView(tv_title);

        final RadioGroup rg = new RadioGroup(context);
        rg.setPadding(pad, 0, pad, pad);
        // reasons must not be empty: the first button is checked right after this loop.
        for (String reason : reasons) {
            RadioButton rb = new RadioButton(context);
            // Each button needs an id of its own for check and getCheckedRadioButtonId to tell
            // them apart.
            rb.setId(View.generateViewId());
            rb.setText(reason);
            rb.setTextColor(Color.DKGRAY);
            rb.setPadding(pad / 2, pad / 2, 0, pad / 2);
            rg.addView(rb);
        }
        // The first reason is checked, so 确定 always has one to hand back.
        rg.check(rg.getChildAt(0).getId());
        root.addView(rg);

        TextView tv_sure = new TextView(context);
        tv_sure.setText("确定");
        tv_sure.setTextColor(Color.WHITE);
        tv_sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_sure.setGravity(Gravity.CENTER);
        tv_sure.setBackgroundColor(Color.parseColor("#E22018"));
        root.addView(tv_sure, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 48)));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button is checked from the start and a tap cannot uncheck a radio button, so
                // the id found here is a real button.
                RadioButton checked = rg.findViewById(rg.getCheckedRadioButtonId());
                if (listener != null) {
                    // Only the label goes out, not its index, e.g. "卖家缺货".
                    listener.cancle(checked.getText().toString());
                }
            }
        });
        return root;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void setOnClickCancle(onClickCancleOrder onClickCancleOrder) {
        // Replaces any earlier listener; as callers share one instance, the last one set wins.
        listener = onClickCancleOrder;
    }

    public interface onClickCancleOrder {
        void cancle(String s);
    }
}
