/*
 * Builds its whole layout in code: a padded title, a 1 px divider and two equal 48dp buttons side
 * by side. Each button only forwards to the listener, so with no listener set they do nothing.
 * With no arguments bundle the title stays empty.
 */
package com.example.jxky.myapplication.View.DialogFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question (argument "title") with 取消 and 确定; the host's CustAlterDialgoInterface decides
 * what each does, dismissing included.
 */
public class AlterDialogFragment extends DialogFragment {

    private CustAlterDialgoInterface mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the window's title bar so only the built view shows; theme 0 keeps
        // the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pad = dp(20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 280dp keeps the dialog from shrinking to the width of a short title.
        root.setMinimumWidth(dp(280));

        TextView tv_title = new TextView(getContext());
        tv_title.setTextColor(Color.BLACK);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setGravity(Gravity.CENTER);
        // Vertical padding is 1.5 times the side padding: 30 px top and bottom against 20 px on
        // the sides at density 1.
        tv_title.setPadding(pad, pad + pad / 2, pad, pad + pad / 2);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tv_title.setText(bundle.getString("title"));
        }
        root.addView(tv_title);

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height 1 is raw px, not dp, so the divider stays one pixel thick on any density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        TextView tv_cancle = button("取消", Color.GRAY);
        TextView tv_sure = button("确定", Color.parseColor("#E22018"));
        // Width 0 with weight 1 on each button splits the row in half.
        buttons.addView(tv_cancle, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(tv_sure, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancle();
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.sure();
                }
            }
        });
        return root;
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(float dp) {
        // The cast truncates: 20dp at density 1.33 gives 26 px, not 26.6.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** The listener may be set after show(): it is read when a button is tapped. */
    public void setOnClick(CustAlterDialgoInterface listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host: cancle answers the left button, sure the right.
     */
    public interface CustAlterDialgoInterface {
        void cancle();

        void sure();
    }
}
