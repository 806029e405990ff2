/*
 * Shows a full-screen, dimmed popup with two caller-supplied choices and a cancel option, pinned
 * to the bottom of a parent view. The constructor stores both strings before building the view, so
 * the two TextViews can show them. onClick routes each tap: either choice dismisses the popup and
 * then passes that same string to the ChoseResult callback, while cancel only dismisses. A tap
 * released on the dim area above the content panel also dismisses. setChoeeResult must be called
 * before a choice is tapped.
 */
package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DeviceUtil;

public class ChosePopWindow extends PopupWindow implements View.OnClickListener {

    ChoseResult cr;

    private String string1;
    private String string2;

    public ChosePopWindow(Context context, String s1, String s2) {
        super(context);
        this.string1 = s1;
        this.string2 = s2;
        initPop(context);
    }

    private void initPop(Context context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.chose_pop_layout, null);
        TextView tv_chose1 = popView.findViewById(R.id.tv_chose_pop1);
        TextView tv_chose2 = popView.findViewById(R.id.tv_chose_pop2);
        TextView tv_cancle = popView.findViewById(R.id.tv_chose_cancle);
        setContentView(popView);
        setHeight(LayoutParams.MATCH_PARENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setFocusable(true);
        // This semi-transparent black fills the whole window and dims whatever is behind the
        // panel.
        ColorDrawable dw = new ColorDrawable(0x3F000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);

        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Compares where the finger is released with the top edge of the content panel. A
                // release above that edge counts as a tap on the dimmed backdrop.
                int height = popView.findViewById(R.id.ll_chose_parent).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true on ACTION_DOWN claims the gesture, so the later ACTION_UP of the
                // same gesture also reaches this listener.
                return true;
            }
        });


        tv_chose1.setText(string1);
        tv_chose2.setText(string2);

        tv_chose1.setOnClickListener(this);
        tv_chose2.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    public void show(View parent, Context context) {
        // When the device has a navigation bar, the popup is raised by the bar's height so the
        // panel's bottom sits above the bar.
        int NavigationBarHeight = DeviceUtil.getNavigationBarHeight(context);
        if (DeviceUtil.checkDeviceHasNavigationBar(context)) {
            showAtLocation(parent, Gravity.BOTTOM, 0, NavigationBarHeight);
        } else {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chose_pop1:
                // The popup is dismissed first and the choice reported second. cr receives exactly
                // the string shown on the tapped view.
                dismiss();
                cr.getResult(string1);
                break;
            case R.id.tv_chose_pop2:
                dismiss();
                cr.getResult(string2);
                break;
            case R.id.tv_chose_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setChoeeResult(ChoseResult choeeResult) {
        this.cr = choeeResult;
    }

    public interface ChoseResult {
        void getResult(String s);
    }
}
