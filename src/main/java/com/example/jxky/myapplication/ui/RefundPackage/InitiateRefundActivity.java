/*
 * Lets the user pick which items of one order to refund. doBusiness disables the select-all box
 * and requests the order's refundable items using the aid extra. A successful response sets type,
 * which enables selection when it is 1. It also fills beanList, the one list that the adapter, the
 * item checkboxes, the select-all handler and getCheckList all read and write through each item's
 * check flag. next passes the checked items on to InitiateRefund2Activity, and refuses when none
 * are checked.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**个人中心-发起退款 或 订单-列表退款 调到该界面
 * 1. 订单选择退款的商品和件数，只有状态为1的让选择（0和2不能）
 */
public class InitiateRefundActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_initiate_refund)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all_initiate_refund)
    CheckBox cbAll;
    private CommonAdapter<InitiateRfundEntranceBean.DataBean> adapter;
    /**
     * Replaced by the server's list on success. Until then it is empty, so getCheckList returns an
     * empty list.
     */
    private List<InitiateRfundEntranceBean.DataBean> beanList = new ArrayList<>();//暂存下的数据源
    /**
     * A server-supplied mode; only 1 lets items be checked. It stays 0 until a successful
     * response, but the adapter is created only after it has been set.
     */
    private int type;
    private String aid;
    /**
     * A static handle to the live screen, set in doBusiness and reset to null in onDestroy. It is
     * null before the first doBusiness and after destruction.
     */
    public static InitiateRefundActivity instance = null;

    @Override
    public void initParms(Bundle parms) {
        // The order id from the launching intent; it is sent in the request as order_id.
        aid = getIntent().getStringExtra("aid");
        Log.i("接收的id", aid);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_initiate_refund;
    }

    @Override
    public void doBusiness(Context mContext) {
        instance = this;
        tv_title.setText("发起退款");
        // Kept off until the response allows selection, so select-all cannot act before beanList
        // is filled.
        cbAll.setEnabled(false);
        getData();
    }

    private void getData() {
        // Built only for the log line; the request sends the same order_id and source values
        // through addParams.
        String bdurl2 = url.baseUrl + "orders/orders.php?m=type_tk_list&order_id=" + aid + "&source=Android";
        Log.i("整单退款", bdurl2);

        OkHttpUtils
                .get().url(url.baseUrl + "orders/orders.php?m=type_tk_list")
                .tag(this)
                .addParams("order_id", aid)
                .addParams("source", "Android")
                .build()
                .execute(new GenericsCallback<InitiateRfundEntranceBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(InitiateRfundEntranceBean response, int id) {
                        // Only status 1 fills beanList; on any other status or a network error
                        // beanList stays empty, next finds nothing chosen and the select-all box
                        // stays disabled.
                        if (response.getStatus() == 1) {
                            // type decides whether the item checkboxes and the select-all box are
                            // enabled.
                            type = response.getType();
                            cbAll.setEnabled(type == 1);
                            beanList = response.getData();
                            initRecy(beanList);
                        }
                    }
                });

    }

    /**
     * The parameter is the same list object as the beanList field at call time, and the click
     * listeners below compare counts against it.
     */
    private void initRecy(final List<InitiateRfundEntranceBean.DataBean> beanList) {
        //设置Recy的布局
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));

        //设置Recy的分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL));

        //设置recy的适配器
        adapter = new CommonAdapter<InitiateRfundEntranceBean.DataBean>(MyApp.context, R.layout.commn_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, final InitiateRfundEntranceBean.DataBean childDataBean, int position) {

                final ImageView iv = holder.getView(R.id.iv_category);
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into(iv);
                // The sale label of the shared item layout is hidden here, and the checkbox below
                // is shown instead.
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                holder.setText(R.id.tv_catagroy_name, childDataBean.getProduct_title());
                holder.setText(R.id.tv_category_pice, "￥" + childDataBean.getReal_price());
                holder.setText(R.id.tv_goods_count, "X" + childDataBean.getQuantity());

                //是否选中
                CheckBox checkBox = holder.getView(R.id.cb_refund);
                // Shown on every bind; RefundXq2Activity uses the same item layout without
                // touching this checkbox.
                checkBox.setVisibility(View.VISIBLE);
                if (type == 1) {
                    // The state is restored from the item's flag on every bind. Recycled rows
                    // therefore show the right tick, and notifyDataSetChanged after select-all
                    // redraws every box.
                    checkBox.setChecked(childDataBean.isCheck());
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The box has already toggled when onClick runs, so isChecked is the
                            // new state, and it is copied into the item.
                            childDataBean.setCheck(((CheckBox) v).isChecked());
                            if (childDataBean.isCheck()) {
                                // Select-all mirrors whether every item is now checked. With 3
                                // items and 2 already checked, ticking the third gives 3, which is
                                // not below 3, so the box is checked. With fewer checked, it stays
                                // clear.
                                if (getCheckList().size() < beanList.size()) {
                                    cbAll.setChecked(false);

                                } else {
                                    cbAll.setChecked(true);

                                }
                            } else {
                                // Unchecking any item means that not all items are checked.
                                cbAll.setChecked(false);
                            }
                        }
                    });
                } else {
                    // When type is not 1, the checkboxes stay visible but cannot be toggled.
                    checkBox.setEnabled(false);
                }

            }
        };
        recyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    //下一步跳到订单2界面
    @OnClick(R.id.tv_initiate_refund_next)
    public void next() {

        // getCheckList is rebuilt from beanList here and again for the extra; both calls read the
        // same flags.
        if (getCheckList().size() == 0) {
            ToastUtils.showShortToast(MyApp.context, "您还没有选择要退款的商品");
        } else {
            Intent intent = new Intent(MyApp.context, InitiateRefund2Activity.class);
            // The cast holds for the list itself because getCheckList builds an ArrayList.
            intent.putExtra("list", (Serializable) getCheckList());
            startActivity(intent);

        }
    }


    //全选
    @OnClick(R.id.cb_all_initiate_refund)
    public void all_refund() {
        //控制全选和非全选
        if (getCheckList().size() < beanList.size()) {
            //设置全选
            for (int i = 0; i < beanList.size(); i++) {
                // Reached when at least one item is unchecked. With 3 items and 1 checked, 1 is
                // below 3, so every flag becomes true.
                InitiateRfundEntranceBean.DataBean bean = beanList.get(i);
                bean.setCheck(true);
            }
            // Overwrites the box's own toggle from the click with the state this branch chose.
            cbAll.setChecked(true);
            ToastUtils.showMomentToast(this, MyApp.context, "已全选");

        } else {
            //取消全选
            for (int i = 0; i < beanList.size(); i++) {
                // Reached only when every item is already checked. This includes an empty
                // beanList, since 0 is not below 0. Each flag is cleared.
                InitiateRfundEntranceBean.DataBean bean = beanList.get(i);
                bean.setCheck(false);
            }
            cbAll.setChecked(false);
            ToastUtils.showMomentToast(this, MyApp.context, "已取消");

        }
        // Rebinds every row so that convert picks up the new flags in the item checkboxes.
        adapter.notifyDataSetChanged();

    }


    //选中的商品状态
    public List<InitiateRfundEntranceBean.DataBean> getCheckList() {
        // A fresh list on each call, in beanList order. It is empty when nothing is checked or no
        // data has arrived.
        List<InitiateRfundEntranceBean.DataBean> isCheckList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            InitiateRfundEntranceBean.DataBean bean = beanList.get(i);
            if (bean.isCheck()) {
                isCheckList.add(bean);
            }
        }
        return isCheckList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so that it does not point at a destroyed screen.
        instance = null;
    }
}
