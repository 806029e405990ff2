/*
 * Lists payment options, each row showing a label, an icon and a checkbox, and keeps a single box
 * checked at a time. The first row gets one icon and every later row another, and each checkbox
 * takes its row position as its id. The shared temPosition field holds the checked position;
 * checking a box unchecks the previous one, which is found in the parent by that id. Clicks are
 * also passed to the ClickPosition callback, which must be set before any checkbox is tapped.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.baserecyclerview.MyLvBaseAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

import java.util.List;

public class CashAdapter extends MyLvBaseAdapter<String> {
    /**
     * Starts at 0, so the first row is checked when first drawn; -1 means no box is checked.
     */
    private int temPosition = 0;//相当于临时索引
    public CashAdapter(Context context, List<String> datas) {
        super(context, datas);
    }
      ClickPosition clickPosition;

    public void setClickPosition(ClickPosition clickPosition) {
        this.clickPosition = clickPosition;
    }


    @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getInflater();
        inflater = LayoutInflater.from(parent.getContext());
        View  itemVeiw= inflater.inflate(R.layout.payment_item,parent,false);
            TextView tv_blank = itemVeiw.findViewById(R.id.tv_blank);
            final CheckBox cb_payment = (CheckBox)itemVeiw. findViewById(R.id.cb_payment);
            String format = getItem(position);
            tv_blank.setText(format);
            Drawable zfb = MyApp.context.getResources().getDrawable(R.mipmap.pyt_icon_zfb);
            Drawable wx = MyApp.context.getResources().getDrawable(R.mipmap.pyt_icon_wx);
            if (position==0){
                tv_blank.setCompoundDrawablesWithIntrinsicBounds(zfb, null, null, null);
            }else {
                tv_blank.setCompoundDrawablesWithIntrinsicBounds(wx, null, null, null);
            }

            // Ids equal positions so that parent.findViewById(temPosition) can find the previously
            // checked box later.
            cb_payment.setId(position);//给 每一个checkbox设置一个id
            cb_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPosition.onClick(position);
                }
            });
        cb_payment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                buttonView.setClickable(false);//设置当前checkboz不可点击
                if (temPosition != -1) {
                    CheckBox temCheckBoz =
                            (CheckBox) parent.findViewById(temPosition);
                    if (temCheckBoz != null) {
                        temCheckBoz.setChecked(false);
                        temCheckBoz.setClickable(true);//设置其余的checkboz可点击
                    }
                }
                // This runs after the old box's own listener has set temPosition to -1 during
                // setChecked(false), so the new id is the final value; moving from row 0 to row 1
                // ends with temPosition 1.
                temPosition = buttonView.getId();//给得到用户最后一次选的项
                 }else {
                     temPosition =-1;

            }}
        });

            // The listener is already attached here, so checking the stored row also runs it and
            // makes that box unclickable.
            if (position==temPosition){
                cb_payment.setChecked(true);
            }else {
                cb_payment.setChecked(false);
            }
            return itemVeiw;
        }


    public interface ClickPosition{
        void onClick(int position);
    }

}
