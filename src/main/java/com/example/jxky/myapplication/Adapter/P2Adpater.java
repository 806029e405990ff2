/*
 * Shows package groups as an outer list. Each row holds an optional add-on card and an inner
 * single-choice list of package items. beanlist gives each row's items, and jList, indexed in step
 * with it, gives that row's add-on or null. getView fills the card, takes the add-on id and builds
 * a fresh InnAdapter for the row's nested ListView. Checking an inner item unchecks the row's
 * earlier choice, stores the state on the item beans and reports each change, with the add-on id,
 * through OnClickInterface.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.MyLvBaseAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.JFtcBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Holds no view state of its own; every row is rebuilt from beanlist and jList in getView.
 */
public class P2Adpater extends BaseAdapter {

    /**
     * Set on every getView call and handed to that row's inner adapter, whose check listeners
     * report it.
     */
    private String cokiID;

    //接口回调
    public interface OnClickInterface {
        /**
         * Called with selected true when an item becomes checked and false when it is unchecked,
         * either by the user or because another item in the same row was chosen; iDs is the add-on
         * id of that row, possibly null.
         */
        void onClick(boolean selected, JFtcBean.DataBean.DataChildBean bean, String iDs);

        /**
         * Receives the goods id of the item whose detail text was tapped.
         */
        void goXq(String id);
    }

    OnClickInterface onClickInterface;

    private List<List<JFtcBean.DataBean.DataChildBean>> beanlist;
    private Context mContext;
    /**
     * Add-on per outer row, looked up by the same position as beanlist; a null entry means the row
     * has no add-on.
     */
    private List<JFtcBean.DataBean.DataChildBean> jList;

    public P2Adpater(Context mContext, List<List<JFtcBean.DataBean.DataChildBean>> beanlist, List<JFtcBean.DataBean.DataChildBean> jygList) {
        this.mContext = mContext;
        this.beanlist = beanlist;
        this.jList = jygList;

    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        return beanlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 vh1 = null;
        // Rows are recycled: a new row is inflated and its holder stored as the tag, otherwise the
        // stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jftc_item, parent, false);
            vh1 = new ViewHolder1(convertView);
            convertView.setTag(vh1);
        } else {
            vh1 = (ViewHolder1) convertView.getTag();
        }
        // The first two positions each get their own title text; every row from position 2 on
        // shares the third.
        if (position == 0) {
            vh1.tv_jftc_title.setText("极护套餐");
        } else if (position == 1) {
            vh1.tv_jftc_title.setText("磁护套餐");
        } else {
            vh1.tv_jftc_title.setText("嘉护套餐");
        }

        // A row without an add-on (null in jList) hides the header card and clears cokiID;
        // jList.get(position) throws if jList is shorter than beanlist.
        if (jList.size() > 0 && jList.get(position) != null) {
            vh1.ll_jyg.setVisibility(View.VISIBLE);
            JFtcBean.DataBean.DataChildBean Jygbean = jList.get(position);
            // A failed image load shows the no-picture drawable.
            Picasso.with(mContext)
                    .load(Jygbean.getPic())
                    .error(R.drawable.bucket_no_picture)
                    .into(vh1.iv_juouge);
            vh1.tv_jyouge_tite.setText(Jygbean.getTitle());
            vh1.tv_jyouge_seales.setText("销量: " + Jygbean.getSales());
            cokiID = jList.get(position).getId();
        } else {
            vh1.ll_jyg.setVisibility(View.GONE);
            cokiID = null;
        }

        // getItem returns beanlist's inner list at this position, so this cast holds for every
        // row.
        List<JFtcBean.DataBean.DataChildBean> childBeanList = (List<JFtcBean.DataBean.DataChildBean>) getItem(position);
        // A new inner adapter is built on every bind; its radio state in temp is restored from
        // the items' checked state.
        InnAdapter innAdapter = new InnAdapter(MyApp.context, childBeanList);
        innAdapter.cokiID = cokiID;
        vh1.listView.setAdapter(innAdapter);
        return convertView;
    }

    static class ViewHolder1 {
        @BindView(R.id.rl_jyg)
        RelativeLayout ll_jyg;
        @BindView(R.id.tv_jftc_title)
        TextView tv_jftc_title;
        @BindView(R.id.lv_jftc_inner)
        ListView listView;
        @BindView(R.id.iv_jyg)
        ImageView iv_juouge;
        @BindView(R.id.tv_jyouge_title)
        TextView tv_jyouge_tite;
        @BindView(R.id.tv_jyouge_seales)
        TextView tv_jyouge_seales;

        public ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder2 {
        @BindView(R.id.iv_pa_tc)
        ImageView iv;
        @BindView(R.id.tv_pa_tc_name)
        TextView tv_name;
        @BindView(R.id.tv_pa_cost)
        TextView tv_cost;
        @BindView(R.id.tv_pa_point)
        TextView tv_point;
        @BindView(R.id.ch_pa_tc)
        CheckBox cb;
        @BindView(R.id.tv_pa_tc_sales)
        TextView tv_sales;
        @BindView(R.id.tv_pa_tc_xq)
        TextView tv_xq;

        public ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class InnAdapter extends MyLvBaseAdapter<JFtcBean.DataBean.DataChildBean> {
        /**
         * Index of the checked item in this row, or -1 when none is checked; if several items
         * arrive checked, the constructor keeps the last one.
         */
        private int temp = -1;
        /** The add-on id of this adapter's row. */
        private String cokiID;

        public InnAdapter(Context context, List<JFtcBean.DataBean.DataChildBean> dataChildBeen) {
            super(context, dataChildBeen);
            for (int i = 0; i < dataChildBeen.size(); i++) {
                if (dataChildBeen.get(i).isClecked()) {
                    temp = i;
                }
            }
        }

        @Override
        public View getItemView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder2 vh2 = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.pa_tc_item, parent, false);
                vh2 = new ViewHolder2(convertView);
                convertView.setTag(vh2);
            } else {
                vh2 = (ViewHolder2) convertView.getTag();
            }
            final JFtcBean.DataBean.DataChildBean databena = getItem(position);
            // Every bind resets the item's quantity to 1.
            databena.setNumber(1);
            Picasso.with(mContext)
                    .load(databena.getPic())
                    .into(vh2.iv);
            vh2.tv_sales.setText(Html.fromHtml("销量:  <font color='#E22018'>" + databena.getSales() + "</font>"));
            vh2.tv_name.setText(databena.getTitle());
            // setFlags replaces all paint flags, leaving only anti-aliasing and the
            // strike-through.
            vh2.tv_cost.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            vh2.tv_cost.setText("套装价 ￥" + databena.getMarket_price());
            vh2.tv_point.setText(databena.getPoint() + " 积分");
            vh2.tv_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickInterface.goXq(databena.getGoods_id());
                }
            });
            // The previous row's change listener is taken off first, so restoring the state of a
            // recycled view does not fire it.
            vh2.cb.setOnCheckedChangeListener(null);
            vh2.cb.setChecked(databena.isClecked());
            // A tap writes the new checked state into the bean; the change listener below writes
            // it as well.
            vh2.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    databena.setClecked(((CheckBox) view).isChecked());
                }
            });
            // The checkbox id becomes the row position, so parent.findViewById(temp) can find the
            // earlier choice while that row is laid out.
            vh2.cb.setId(position);
            vh2.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Single choice: checking a new box unchecks the earlier one. If that view
                        // has been recycled or scrolled off, its item is unchecked and reported
                        // here instead.
                        if (temp != -1 && temp != position) {
                            CheckBox check = parent.findViewById(temp);
                            if (check != null) {
                                // Unchecking that box fires its own listener, which clears its
                                // item and reports false, so nothing more is needed here.
                                check.setChecked(false);
                            } else if (getItem(temp).isClecked()) {
                                getItem(temp).setClecked(false);
                                onClickInterface.onClick(false, getItem(temp), cokiID);
                            }
                        }
                        // Example: with temp 0, checking position 2 unchecks row 0 and reports
                        // item 0 as false, sets temp to 2, then reports item 2 as true.
                        temp = compoundButton.getId();
                    }
                    // Unchecking leaves temp pointing at this position; temp is only replaced when
                    // another item is checked.
                    databena.setClecked(b);
                    onClickInterface.onClick(b, databena, cokiID);
                }
            });
            return convertView;
        }
    }

    /**
     * Only one listener is kept; a later call replaces it. The listeners use it without a null
     * check, so it has to be set before the user taps.
     */
    public void setOnClick(OnClickInterface onClick) {
        this.onClickInterface = onClick;
    }
}
