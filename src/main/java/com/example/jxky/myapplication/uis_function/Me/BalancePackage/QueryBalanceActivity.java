/*
 * Shows the signed-in user's balance screen. One GET request fetches the avatar, user name,
 * balance, amount already deducted, rules text and a history list, and the response fills the
 * header views and a RecyclerView. doBusiness starts the request and builds the list adapter in
 * the same pass, and the response callback later writes into that adapter and into the rule field.
 * Tapping help passes whatever rules text is held at that moment to a dialog. The two other taps
 * open the balance mall screen or go back.
 */
package com.example.jxky.myapplication.uis_function.Me.BalancePackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.DialogFragment.BalanceHelpDialogFragment;
import com.example.mylibrary.HttpClient.Bean.BaseDataChildBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CircleImageView.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QueryBalanceActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.civ_balance)
    CircleImageView civ;
    @BindView(R.id.tv_balance_price)
    TextView tv_balance_price;
    @BindView(R.id.tv_balance_phone)
    TextView tv_balance_phone;
    @BindView(R.id.tv_already_balance)
    TextView tv_already_balance;
    @BindView(R.id.recy_balance_history)
    RecyclerView recyclerview;
    /**
     * Created in initUserHistory and filled by the response callback, so it must exist before any
     * response arrives.
     */
    private CommonAdapter<BaseDataChildBean.DataBean.ChildDataBean> adapter;
    /**
     * Starts empty and is the list object the adapter is built with; the response later replaces
     * this reference.
     */
    private List<BaseDataChildBean.DataBean.ChildDataBean> childList = new ArrayList<>();
    private String rule = "";

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_query_balance;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("余额");
        // The request runs asynchronously while initUserHistory sets up the adapter that
        // onResponse writes into.
        getData();
        initUserHistory();

    }

    /**
     * 获取数据的方法
     */
    private void getData() {
        Log.i("我的余额", url.baseUrl + "orders/focus_order.php?m=balance_user&userid=" + SPUtils.getUserID());
        // Sends a GET to the balance_user endpoint with the stored user id as the userid query
        // parameter, and tags the request with this activity.
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/focus_order.php?m=balance_user")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<BaseDataChildBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseDataChildBean response, int id) {
                        // All header values, the history list and the rules text come from this
                        // single data object.
                        BaseDataChildBean.DataBean dataBean = response.getData();
                        String headerImag = dataBean.getHead_img();
                        Log.i("头像是", headerImag + "");
                        // Picasso is skipped when the server gives no or an empty image URL,
                        // leaving the layout's default avatar in place.
                        if (headerImag != null && !headerImag.isEmpty()) {
                            Picasso.with(MyApp.context)
                                    .load(headerImag)
                                    .error(R.drawable.cir_img)
                                    .resize(200, 200)
                                    .into(civ);
                        }
                        tv_balance_phone.setText(dataBean.getUsername());
                        // Renders the balance enlarged after a yuan sign; a balance of 12.50 shows
                        // as ￥ followed by a larger 12.50.
                        tv_balance_price.setText(Html.fromHtml("￥<big>" + dataBean.getBalance() + "</big>"));
                        // The deducted amount is shown enlarged and in red, between the fixed text
                        // before and after it.
                        tv_already_balance.setText(Html.fromHtml("已为您抵扣<font color='#dc2b2c'><big>" + dataBean.getExpen() + "</big></font>元"));
                        childList = response.getData().getChild_data();
                        // Hands the server's list to the adapter; reassigning childList alone
                        // would not reach the adapter, which was built with the original empty
                        // list object.
                        adapter.add(childList, true);
                        // rule stays empty until this response arrives, so help() opened earlier
                        // shows no rules text.
                        rule = response.getData().getRule();
                        Log.i("查询到的规则是", rule + "");

                    }
                });
    }

    private void initUserHistory() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL));
        // With nested scrolling off, the list does not hand its scroll gestures to a
        // nested-scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<BaseDataChildBean.DataBean.ChildDataBean>(MyApp.context, R.layout.balance_histroy_item, childList) {
            @Override
            protected void convert(ViewHolder holder, BaseDataChildBean.DataBean.ChildDataBean childDataBean, int position) {
                holder.setText(R.id.tv_balance_history_title, childDataBean.getSource());
                holder.setText(R.id.tv_balance_history_time, childDataBean.getAdd_time());
                holder.setText(R.id.tv_balance_history_price, childDataBean.getDeta_amount());
            }
        };
        recyclerview.setAdapter(adapter);

    }

    @OnClick(R.id.tv_balance_help)
    public void help() {
        BalanceHelpDialogFragment dialogFragment = new BalanceHelpDialogFragment();
        Bundle bundle = new Bundle();
        // The rules text travels to the dialog in its arguments under the key rule.
        bundle.putString("rule", rule);
        dialogFragment.setArguments(bundle);
        Log.i("传过去规则是", rule + "");
        dialogFragment.show(getSupportFragmentManager(), "Help");
    }

    @OnClick(R.id.tv_balance_shopping_mall)
    public void go_shopping_mall() {
        startActivity(new Intent(this, BalanceShoppingMallActivity.class));
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        // The action bar's back button behaves like the system back key.
        onBackPressed();
    }

}
