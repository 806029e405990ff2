/*
 * Shows a full-screen, dimmed popup for uploading a shop choice with a date, and hands every real
 * action to an UploadInfor callback. The constructor saves the shop name and the date text,
 * inflates the layout and shows both in their TextViews. Tapping the shop label asks the callback
 * to choose a shop and closes the popup. Tapping the date passes the date TextView to the callback
 * so it can be updated in place. The upload button calls upload and leaves the popup open. The
 * popup closes from the close label or from a tap released above the content panel.
 */
package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jxky.myapplication.R;

public class ChoseShopPop extends PopupWindow implements View.OnClickListener {

    private String names;
    /**
     * Kept as a field because onClick passes this same view to choseDate.
     */
    private TextView tv_upload_date;
    UploadInfor ui;
    private String date;

    public ChoseShopPop(Context context, String name, String time) {
        super(context);
        this.names = name;
        this.date = time;
        initPop(context);
    }

    private void initPop(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.chose_md, null);
        setContentView(view);
        setHeight(LayoutParams.MATCH_PARENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setFocusable(true);
        // This backdrop is darker than the one in the two-choice popup.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);

        final LinearLayout parent = view.findViewById(R.id.ll_parent);
        TextView tv_close = view.findViewById(R.id.tv_close);
        TextView tv_upload_shop = view.findViewById(R.id.tv_upload_shop);
        tv_upload_date = view.findViewById(R.id.tv_upload_date);
        Button btn_upload = view.findViewById(R.id.btn_upload_shop);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch released above the top edge of the panel counts as a tap on the dim
                // backdrop and closes the popup.
                int height = parent.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Claims the whole gesture so that its ACTION_UP arrives here.
                return true;
            }
        });

        tv_upload_shop.setText(names);
        tv_upload_date.setText(date);

        tv_close.setOnClickListener(this);
        tv_upload_date.setOnClickListener(this);
        tv_upload_shop.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_upload_shop:
                // choseShop runs before dismiss, so the callback fires while the popup is still
                // showing.
                ui.choseShop();
                dismiss();
                break;
            case R.id.tv_upload_date:
                ui.choseDate(tv_upload_date);
                break;
            case R.id.btn_upload_shop:
                // The popup is not dismissed here, so it stays visible after the upload is
                // requested.
                ui.upload();
                break;
            default:
                break;
        }
    }

    public void setUploadInfor(UploadInfor uploadInfor) {
        this.ui = uploadInfor;
    }

    public interface UploadInfor {
        void choseShop();

        void choseDate(TextView tv);

        void upload();
    }
}
