/*
 * Shows a full-screen popup where the user picks one product variant and a quantity, then hands
 * the choice to a ChoseOrder callback for either adding to the cart or buying now. The constructor
 * inflates the layout in init and then builds the variant list in setPop. Checking a variant loads
 * its picture, stores its id in chidId and shows its price in points or currency depending on
 * type. The plus and minus buttons change count, which is mirrored in tv_num. The two action
 * buttons pass chidId and that text to co, so setChoseOrder must be called before they are
 * pressed.
 */
package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.GodsXqHeaderBena;
import com.squareup.picasso.Picasso;

import java.util.List;

public class XqPooWindwow extends PopupWindow implements View.OnClickListener,View.OnTouchListener{
/**
 * Quantity being chosen; it starts at 1 and the minus button never takes it below 1.
 */
public int count = 1;
    private TextView tv_num;
/**
 * Receiver of the add-to-cart and buy-now actions, set through setChoseOrder and used directly in
 * onClick.
 */
ChoseOrder co;
    /**
     * Id of the currently checked variant; null until a radio button is checked, which setPop does
     * at once when the list is non-empty.
     */
    private String chidId;

    /**
     * Both actions receive the variant id and the quantity as text read from tv_num.
     */
    public interface ChoseOrder{
    void putGwc(String id,String num);
    void Rushbuy(String id,String num);
}

    private View view;
/**
 * init must run before setPop, because setPop looks up every widget inside the view that init
 * inflates.
 */
public XqPooWindwow(final Context context, String type, final List<GodsXqHeaderBena.DataBean.ChildrenBean> beanlist) {
        super(context);
        init(context);
        setPop(context,type,beanlist);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.custpopupwindow, null);
        setContentView(view);
        /* 设置弹出窗体的高和宽  */
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /* 设置弹出窗体可点击  */
        setFocusable(true);
        // Lets the window extend past the screen bounds, so the dimmed background can cover the
        // whole display.
        setClippingEnabled(false);
        // ARGB colour: translucent black that dims the screen behind the panel.
        ColorDrawable dw = new ColorDrawable(0x70000000);
        //设置弹窗背景色
        this.setBackgroundDrawable(dw);
        /* 设置弹出窗体的动画效果  */
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setOutsideTouchable(true);
    }
    private void setPop(final Context context, final String type, final List<GodsXqHeaderBena.DataBean.ChildrenBean> lists){
        final ImageView iv_rush = view.findViewById(R.id.iv_xq_popwindow);
        RadioGroup rg = view.findViewById(R.id.rg_xq_popwindow);
        ImageButton iv_add = view.findViewById(R.id.ib_rushbuy_add);
        final ImageButton iv_sub = view.findViewById(R.id.ib_rushbuy_sub);

        Button btn_start = view.findViewById(R.id.btn_start_rushbuy);
        Button btn_gwc = view.findViewById(R.id.btn_start_put_gwc);

         tv_num = view.findViewById(R.id.tv_rushbuy_show_num);
        final TextView tv_pice = view.findViewById(R.id.tv_xq_popwindow_pice);

        iv_add.setOnClickListener(this);
        iv_sub.setOnClickListener(this);
        btn_gwc.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        // The root view's touch listener handles dismissing when the dimmed area above the panel
        // is tapped (see onTouch).
        view.setOnTouchListener(this);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, leaving a 10 px gap under each variant button.
        params1.setMargins(0, 0, 0, 10);
        // An empty list (the goods' answer not in yet) adds no buttons, and none is checked below.
        for (int i = 0; i < lists.size(); i++){
            RadioButton rb = new RadioButton(context);
            // Removing the radio circle leaves the tv_select background as the only sign of
            // selection.
            rb.setButtonDrawable(null);
            rb.setLayoutParams(params1);
            // The id equals the list index, so checkedId in the listener maps straight back to a
            // list position, e.g. the third variant gets id 2 and lists.get(2).
            rb.setId(i);
            rb.setText(lists.get(i).getTitle());
            rb.setTextColor(context.getResources().getColorStateList(R.color.rb_home_color_selector2));
            rb.setBackground(context.getResources().getDrawable(R.drawable.tv_select));
            rg.addView(rb);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                Picasso.with(context).load(lists.get(checkedId).getPic()).into(iv_rush);
                chidId = lists.get(checkedId).getId();

                // Type "1" prices the variant in points; any other type shows its seal price after
                // ￥.
                if ("1".equals(type)){
                    tv_pice.setText(Html.fromHtml("<big>"+lists.get(checkedId).getPoint()+"</big> 积分"));
                }else{
                    tv_pice.setText(Html.fromHtml("￥ <big>"+lists.get(checkedId).getSeal_price()));
                }
            }
        });
        // Checking id 0 fires the listener once, so the first variant's image, price and chidId
        // are filled before the popup is shown.
        if (!lists.isEmpty()) {
            ((RadioButton)rg.findViewById(0)).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.ib_rushbuy_sub:
            // A count of 1 is the floor; pressing minus at 1 does nothing.
            if (count != 1) {
                count--;
                tv_num.setText(count + "");
            }
            break;
        case R.id.ib_rushbuy_add:
            count++;
            tv_num.setText(count + "");
            break;
        case R.id.btn_start_put_gwc:
            // The quantity is read back from tv_num's text rather than from count.
            co.putGwc(chidId,tv_num.getText().toString());
            break;
        case R.id.btn_start_rushbuy:
            co.Rushbuy(chidId,tv_num.getText().toString());
            break;
    }
    }
public void setChoseOrder(ChoseOrder choseOrder){
    this.co = choseOrder;
}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    // The top edge of the panel's header; a release above this y counts as a tap on the dimmed
    // area.
    int height = view.findViewById(R.id.xq_popwindow_top).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (y < height){
                dismiss();
            }
        }
        // Returning true consumes every touch on the root view, so touches never reach what lies
        // behind the popup.
        return true;
    }
}
