/*
 * Feeds an expandable list in which each group is an entry of the given list and its children come
 * from that entry's getChild_data list. Group rows show title, price with a currency sign,
 * description and an icon that switches with the expanded state. Child rows show picture, title,
 * sales, price and quantity. Every row is inflated fresh, because convertView is never reused, and
 * the list is read by reference on each call, so it must match what the list view last counted.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.TBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExAdapter_TcData extends BaseExpandableListAdapter {
    private Context mContext;
    private List<TBean.DataBean.SbBean.DatasChildBean> datasBeanList;

    public ExAdapter_TcData(Context context, List<TBean.DataBean.SbBean.DatasChildBean> dataBeanList) {
        this.mContext = context;
        this.datasBeanList = dataBeanList;
    }

    /**
     * 获取数组的个数
     */
    @Override
    public int getGroupCount() {
        return datasBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // size() is called on getChild_data(), so every group entry needs a non-null child list or
        // counting fails.
        return datasBeanList.get(groupPosition).getChild_data().size();
    }

    /**
     * 获取组数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return datasBeanList.get(groupPosition);
    }

    /**
     * 获取子数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datasBeanList.get(groupPosition).getChild_data().get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, so different groups share ids such as 0;
        // hasStableIds returns false alongside this.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_b,parent,false);
        TextView tv_name = view.findViewById(R.id.tv_tc_name);
        ImageView iv_left = view.findViewById(R.id.iv_explv_icon);
        TextView tv_pice = view.findViewById(R.id.tv_group_pice);
        TextView tv_ms = view.findViewById(R.id.tv_jftc_ms);
        TBean.DataBean.SbBean.DatasChildBean datasChildBean = (TBean.DataBean.SbBean.DatasChildBean) getGroup(groupPosition);
        tv_name.setText(datasChildBean.getTitle());
        // The price is shown as "￥ " followed by the raw value, e.g. 99 becomes "￥ 99".
        tv_pice.setText("￥ "+datasChildBean.getPrice());
        tv_ms.setText(datasChildBean.getContents());
        /**
         * 判断isExpanded就可以控制是按下还是关闭，同时更换图片
         */
        if (isExpanded) {
            iv_left.setImageResource(R.drawable.gwc_list_xz);

        } else {
            iv_left.setImageResource(R.drawable.gwc_icon_wxz);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.commn_item,parent,false);
        ImageView iv = view.findViewById(R.id.iv_category);
        TextView tv_name = view.findViewById(R.id.tv_catagroy_name);
        TextView tv_sales = view.findViewById(R.id.tv_seales2);
        TextView tv_pice = view.findViewById(R.id.tv_category_pice);
        TextView tv_num = view.findViewById(R.id.tv_goods_count);


        TextView tv_seale1 = view.findViewById(R.id.tv_saleas);
            // This second sales label is always hidden; only the "销量: " label shows sales in child
            // rows.
            tv_seale1.setVisibility(View.GONE);



        TBean.DataBean.SbBean.DatasChildBean.ChildDataBeanX child = (TBean.DataBean.SbBean.DatasChildBean.ChildDataBeanX) getChild(groupPosition, childPosition);
        // Picasso loads the picture asynchronously, so the row is returned before the image
        // appears in it.
        Picasso.with(mContext).load(child.getPic()).into(iv);
        tv_name.setText(child.getTitle());
        tv_sales.setText("销量: " + child.getSales());
        tv_pice.setText("价格:  " + child.getSeal_price());
        // Quantity gets an x prefix, e.g. 2 shows as "x2".
        tv_num.setText("x"+child.getNumber());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child taps reach the list's child click listener.
        return true;
    }
}
