/*
 * Shows a full-width popup with a grid of province abbreviations under a centred header and passes
 * the tapped abbreviation to a registered listener. The constructor sets up the window, then fills
 * a RecyclerView whose adapter is wrapped so that one header row sits above the grid. A tap maps
 * the adapter position back to the array, calls the listener and closes the popup. setListener
 * must be called before any item is tapped, because the click handler calls the listener directly.
 */
package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.R;

import java.util.Arrays;
import java.util.List;

public class AbbreviationPopWindow extends PopupWindow {

    onClickListener listener;

    /**
     * The grid shows these entries in this order, left to right and top to bottom. The click
     * handler indexes this array through dataList, so the two stay aligned.
     */
    private String[] provinces = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新","苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "台", "港", "澳"};

    public AbbreviationPopWindow(Context context) {
        initPop(context);
    }

    private void initPop(Context context) {
        RecyclerView view = new RecyclerView(context);
        setContentView(view);
        setHeight(LayoutParams.WRAP_CONTENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Gives the window a background drawable so that outside touches can dismiss it. The empty
        // BitmapDrawable itself draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);
        initRecy(context, view);
    }

    private void initRecy(Context context, RecyclerView recy) {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_bottom);
        recy.setLayoutAnimation(animation);
        recy.setPadding(10, 0, 0, 10);
        recy.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // With eight columns, the 34 abbreviations fill four rows of eight and a fifth row of two.
        recy.setLayoutManager(new GridLayoutManager(context, 8));

        // Arrays.asList gives a fixed-size list backed by provinces. The adapter and the click
        // handler share this list.
        final List<String> dataList = Arrays.asList(provinces);

        // convert sets this one drawable instance as the background of every item view.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(1, Color.GRAY);
        drawable.setCornerRadius(6);
        // convert runs for each bound item and resets the text size, margins, padding and
        // background each time, so a recycled view always looks the same as a new one.
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.tag_tv_itme, dataList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv = holder.getView(R.id.tv_tag_item);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 10, 5, 5);
                tv.setLayoutParams(params);
                tv.setPadding(20, 20, 20, 20);
                tv.setBackground(drawable);
                tv.setText(s);
            }
        };
        // The wrapper adds a header row in front of the grid items.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);

        TextView textView = new TextView(context);
        textView.setText("请选择省份");
        textView.setPadding(0, 20, 0, 20);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        headerAndFooterWrapper.addHeaderView(textView);
        recy.setAdapter(headerAndFooterWrapper);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The handler treats position as counting the header row, so it subtracts one. For
                // example, the first cell (position 1) gives dataList.get(0), which is "京".
                String s = dataList.get(position - 1);
                listener.Click(s);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void setListener(onClickListener onClickListener) {
        listener = onClickListener;
    }

    public interface onClickListener {
        void Click(String province);
    }
}
