/*
 * Shows a full-screen, dimmed share sheet that lists two targets in a two-column grid and reports
 * the tapped position to a ClickPosition callback. initView sets up the window along with
 * dismissal through cancel and the backdrop, then initRecy fills the grid. Labels and icons are
 * paired by position. Tapping an item does not dismiss the popup; only the cancel label and a
 * release above the top panel do. setClick must be called before an item is tapped.
 */
package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class SharePop2 extends PopupWindow implements PopupWindow.OnDismissListener {

    ClickPosition clickPosition;

    public SharePop2(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // Declared final so the touch listener below can look up the top panel inside it.
        final View view = LayoutInflater.from(context).inflate(R.layout.share_pop, null);

        setContentView(view);
        setHeight(LayoutParams.MATCH_PARENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x3F000000);
        setBackgroundDrawable(dw);
        // Uses a different animation style from the other popups in this package.
        setAnimationStyle(R.style.Cancle_popwindow_anim_style);
        setOutsideTouchable(true);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle_share);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top edge of the share panel counts as a tap on the backdrop.
                int height = view.findViewById(R.id.ll_share_top).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Claims the whole gesture so that its ACTION_UP reaches this listener.
                return true;
            }
        });

        initRecy(context, view);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initRecy(Context context, View view) {
        RecyclerView recy = view.findViewById(R.id.recy_share);
        // The layout manager is built from the app-wide MyApp.context rather than the passed
        // context. Two columns put both share targets on one row.
        recy.setLayoutManager(new GridLayoutManager(MyApp.context, 2));

        // The order of this list fixes the position numbers sent to ClickPosition: 0 for "微信" and
        // 1 for "朋友圈".
        List<String> strList = new ArrayList<>();
        strList.add("微信");
        strList.add("朋友圈");

        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.share_item, strList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_share_title,s);
                ImageView iv_share = holder.getView(R.id.iv_share);
                // Icons are picked by position, so they match the labels only while the list order
                // above stays the same. This code sets no icon for a position past 1.
                if (position == 0) {
                    iv_share.setImageResource(R.mipmap.share_wx_hy);
                }else if (position == 1){
                    iv_share.setImageResource(R.mipmap.share_pyq);
                }

            }
        };

        recy.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position is passed on unchanged, with no header to subtract, and the
                // popup stays open.
                clickPosition.onClick(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onDismiss() {

    }

    public void setClick(ClickPosition click) {
        this.clickPosition = click;
    }

    public interface ClickPosition {
        void onClick(int position);
    }
}
