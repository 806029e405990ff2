/*
 * DialogFragment showing a waiting box that touches outside it cannot close. onCreateDialog
 * removes the title and the window background, and onCreateView builds the content in code: a
 * rounded dark panel with an indeterminate spinner above a "加载中..." label. No layout resource or
 * fragment arguments are used.
 */
package com.handmark.pulltorefresh.library.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的等待框: show(FragmentManager, String) 显示, dismiss() 关闭
 */
public class LoadingDialog extends DialogFragment {

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only touches outside are blocked; the fragment's own cancelable setting still decides
        // whether the back key closes it.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window means only the rounded panel is visible, not the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Sizes are given in dp and multiplied by the screen density; 16 dp is 32 px at density 2.
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        // The spinner is a fixed 40 dp square.
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView tv = new TextView(getActivity());
        tv.setText("加载中...");
        tv.setTextColor(Color.WHITE);
        // setTextSize with a plain number uses sp, so this is 13 sp.
        tv.setTextSize(13);
        tv.setPadding(0, (int) (8 * density), 0, 0);
        box.addView(tv);
        return box;
    }
}
