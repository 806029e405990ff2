/*
 * Shows a full-screen popup for picking a paint-repair price option for a given number of standard
 * panels and a car, then submitting the choice. One RadioButton is built per DataBean, and each
 * button's list index is used as its view id so the check listener can look up the bean again.
 * Each check recomputes the total price, the offset and the product id and stores them in fields.
 * The first button is checked after the listener is attached, so the fields and the shown total
 * are filled before the user touches anything. onClick forwards the car TextView to the listener
 * set through setListener, and on submit also passes the stored values.
 */
package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DeviceUtil;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;

import java.text.DecimalFormat;
import java.util.List;

public class PaintRepairPopWindow extends PopupWindow implements View.OnClickListener {

    onClickListener listener;
    private TextView tv_choose_car;
    private TextView tv_submit;
    /**
     * pro_id, pice and offset are written by the check listener for the selected option and read
     * by Submit. When lists is empty they keep their defaults: null, 0.0 and 0.0.
     */
    private String pro_id;
    private double pice;
    private Context mContext;
    private double offset;

    public PaintRepairPopWindow(Context context, final double length, String carName, final List<BaseDataBean.DataBean> lists) {
        super(context);
        mContext = context;
        initView(length, carName, lists);
    }

    private void initView(final double length, String carName, final List<BaseDataBean.DataBean> lists) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_chose_paint_type, null);
        setContentView(view);
        setHeight(LayoutParams.MATCH_PARENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0x70000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);
        final LinearLayout ll_parent = view.findViewById(R.id.ll_paint_repair_parent);
        final RadioGroup rg = view.findViewById(R.id.rg_paint_repair_price);
        TextView tv_warning = view.findViewById(R.id.tv_parint_repair_warning);
        TextView tv_position = view.findViewById(R.id.tv_paint_repair_standard);
        tv_choose_car = view.findViewById(R.id.tv_paint_repair_chosse_car);
        tv_submit = view.findViewById(R.id.tv_paint_repair_submit);
        final TextView tv_total = view.findViewById(R.id.tv_paint_repair_total);

        // length is a double, so string concatenation prints it with a decimal point. For example,
        // 2 panels shows as "2.0个标准面".
        tv_position.setText(length + "个标准面");
        tv_choose_car.setText(carName);
        tv_warning.setText(Html.fromHtml("选择车型<font color='#D4D4D4'><small>(请确认您的车型,到店服务车型必须与选择车型相符)</small></font>"));

        // Every button shares this one layout params object: 250 by 130 pixels with a 20-pixel
        // right margin.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(250, 130);
        params.setMargins(0, 0, 20, 0);
        if (lists.size() != 0) {
            for (int i = 0; i < lists.size(); i++) {
                RadioButton rb = new RadioButton(mContext);
                rb.setGravity(Gravity.CENTER);
                rb.setTextColor(Color.WHITE);
                rb.setTextSize(16.0f);
                // The list index doubles as the view id. This is what lets findViewById(0) and
                // lists.get(checkedId) find the matching bean.
                rb.setId(i);
                rb.setButtonDrawable(null); // 去掉RadioButton自带的图片
                rb.setBackground(mContext.getDrawable(R.drawable.textview_border1));
                rb.setLayoutParams(params);
                BaseDataBean.DataBean bean = lists.get(i);
                rb.setText(bean.getTitle() + "\n￥" + bean.getSeal_price() + "/面");
                rg.addView(rb);
            }

            // Id 0 is the button for the first bean in the list.
            RadioButton rb1 = rg.findViewById(0);

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    BaseDataBean.DataBean bean = lists.get(checkedId);
                    // The total is the unit price per panel times the number of panels. For
                    // example, 120 per panel over 2.5 panels gives 300.0.
                    pice = bean.getSeal_price() * length;
                    offset = bean.getOffset();
                    pro_id = bean.getProduct_id();
                    // The pattern keeps exactly one decimal place, so 300 shows as "300.0" and
                    // 123.456 shows as "123.5".
                    DecimalFormat df = new DecimalFormat("######0.0");
                    String str = df.format(pice);
                    tv_total.setText(Html.fromHtml("总价: <font color='#F93214'><big>￥" + str + "</big></font>"));
                }
            });

            // Checking the button after the listener is registered fires onCheckedChanged for
            // option 0. The total and the values used by Submit are therefore set before the popup
            // appears.
            rb1.setChecked(true);

        }

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch released above the top edge of the panel closes the popup. The touch
                // listener returns true so it keeps receiving the gesture through ACTION_UP.
                int height = ll_parent.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        tv_choose_car.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }

    public void show(View parent) {
        // When a navigation bar is present, the popup is raised by the bar's height so the submit
        // row is not drawn under it.
        int NavigationBarHeight = DeviceUtil.getNavigationBarHeight(mContext);
        if (DeviceUtil.checkDeviceHasNavigationBar(mContext)) {
            showAtLocation(parent, Gravity.BOTTOM, 0, NavigationBarHeight);
        } else {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_paint_repair_chosse_car:
                listener.ChoseCar(tv_choose_car);
                break;
            case R.id.tv_paint_repair_submit:
                // Submit sends the values stored by the most recently checked option. The popup is
                // not dismissed here.
                listener.Submit(tv_choose_car,pice,pro_id,offset);
                break;
            default:
                break;
        }
    }

    public void setListener(onClickListener onClickListener) {
        listener = onClickListener;
    }

    public interface onClickListener {
        void ChoseCar(TextView carTxt);

        void Submit(TextView carTxt, double pice, String proudctId, double offset);
    }
}
