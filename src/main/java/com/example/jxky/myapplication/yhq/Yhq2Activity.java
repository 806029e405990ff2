/*
 * Lets the user pick a coupon for a product purchase and hands the chosen coupon back to the
 * calling screen. initParms reads the product, quantity, flash-sale and cart values from the
 * launching Intent. doBusiness builds the list, and each onResume queries the server with those
 * values through Refresh. A tap on a usable coupon ends the screen with RESULT_OK and the coupon
 * in the "bean" extra. An empty reply shows the server message in a dialog that leaves the screen.
 */
package com.example.jxky.myapplication.yhq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.DialogFragment.AlterDialogFragment;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品详情中的优惠券选择界面
 */

public class Yhq2Activity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_yhp)
    RecyclerView recyclerview;
    private CommonAdapter<BaseDataBean.DataBean> adapter;
    private List<BaseDataBean.DataBean> beanlist;
    /**
     * Set only in initParms from the launching Intent, then sent unchanged as query parameters on
     * every Refresh; a missing extra stays null.
     */
    private String pro_id;//商品id
    private String num;//商品选中的数量
    private String discounts;//是否享有秒杀活动
    private String discounts_activityId;//秒杀活动的ID编号
    private String iscar;//是否购物车购买
    private String carId;//购物车购买活动ID号
    @Override
    public void initParms(Bundle parms) {
        // The extra keys here ("pro_id", "num", "discounts", "disc_id", "iscar", "car_id") are
        // what a caller must put in the Intent; two of them differ from the field names they fill.
        Intent intent =getIntent();
        pro_id = intent.getStringExtra("pro_id");
        num = intent.getStringExtra("num");
        discounts = intent.getStringExtra("discounts");
        discounts_activityId = intent.getStringExtra("disc_id");
        iscar=intent.getStringExtra("iscar");
        carId=intent.getStringExtra("car_id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yhq2;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("我的优惠券");
        initRecy();
    }

    /**
     * Must run before the first onResume, because Refresh and the click listener both use adapter
     * and beanlist, which are created here.
     */
    private void initRecy() {
        recyclerview.setLayoutManager(new LinearLayoutManager(MyApp.context));
        // Vertical dividers drawn with the app's own divider_item drawable instead of the platform
        // default.
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context,DividerItemDecoration.VERTICAL);
        div.setDrawable(getResources().getDrawable(R.drawable.divider_item));
        recyclerview.addItemDecoration(div);
        beanlist = new ArrayList<>();
        adapter = new CommonAdapter<BaseDataBean.DataBean>(MyApp.context, R.layout.yhq_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, BaseDataBean.DataBean dataBean, int position) {
                RelativeLayout parent = holder.getView(R.id.rl_yhq_parent);
                // avai "0" (unusable) shows the grey background; any other restores the normal one,
                // since rows are recycled.
                if ("0".equals(dataBean.getAvai())) {
                    parent.setBackground(getResources().getDrawable(R.drawable.coupon_bg_tused));
                } else {
                    parent.setBackground(getResources().getDrawable(R.drawable.coupon_bg_notused));
                }
                // The "already used" mark is always hidden here, since this screen lists coupons
                // to choose from rather than used ones.
                holder.getView(R.id.iv_already).setVisibility(View.INVISIBLE);
                // Fills one row: price with a ￥ prefix, description, "usable from X yuan"
                // threshold, and the start–end validity range.
                holder.setText(R.id.tv_yhq_pcie, "￥" + dataBean.getTotal());
                holder.setText(R.id.tv_yhq_title, dataBean.getAct_explain());
                holder.setText(R.id.tv_yhq_title2, "满" + dataBean.getAmount() + "元可用");
                holder.setText(R.id.tv_yhq_title3, "有效期至:" + dataBean.getStart_time() + "－" + dataBean.getEnd_time());
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the beanlist field, which onResponse replaces with the latest server
                // list, so the position is matched against the most recent reply.
                BaseDataBean.DataBean bean = beanlist.get(position);
                //如果优惠券已失效
                if("0".equals(bean.getAvai())){
                    ToastUtils.showShortToast(MyApp.context,"不能使用");
                }else{
                    Intent intent = new Intent();
                    // This putExtra overload needs DataBean to be Serializable or Parcelable; the
                    // caller reads it back from the "bean" extra in its result.
                    intent.putExtra("bean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries on every resume, so coupons changed while the screen was in the background
        // show up when the user returns.
        Refresh();
    }

    private void Refresh() {
        // Logs the full request URL by hand with the same values that addParams sends below, so
        // the two must be kept in step.
        Log.i("查询商品优惠",url.baseUrl + "user/user_act.php?m=user_activity&pro_id=" + pro_id + "&number=" + num + "&userid=" + SPUtils.getUserID()+"&is_seck="+discounts+"&is_car="+iscar+"&car_id="+carId+"&disc_id="+discounts_activityId);
        OkHttpUtils.get()
                .url(url.baseUrl + "user/user_act.php?m=user_activity")
                .addParams("pro_id", pro_id)
                .addParams("number", num)
                .addParams("userid", SPUtils.getUserID())
                .addParams("is_seck",discounts)//是否享有秒杀活动
                .addParams("disc_id",discounts_activityId)
                .addParams("is_car",iscar)
                .addParams("car_id",carId)
                .build().execute(new GenericsCallback<BaseDataBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, final Exception e, int id) {
            }

            @Override
            public void onResponse(BaseDataBean response, int id) {
                // beanlist now points at the reply's list, and adapter.add with true is given that
                // list for display; for example, a reply of three coupons makes positions 0 to 2
                // refer to those three.
                beanlist = response.getData();
                adapter.add(beanlist, true);
                //如果优惠券一张都没有
                if(beanlist.size()==0){
                    showMyDialog(response);
                }
            }
        });
    }

    /**
     * Passes the message as the "title" argument under the "Guide" fragment tag. Both buttons
     * dismiss the dialog and call onBackPressed, so the screen closes without a result either way.
     */
    private void showMyDialog(BaseDataBean bean) {
        final AlterDialogFragment dialogFragment = new AlterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getMsg());
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "Guide");
        dialogFragment.setOnClick(new AlterDialogFragment.CustAlterDialgoInterface() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                onBackPressed();
            }

            @Override
            public void sure() {
                dialogFragment.dismiss();
                onBackPressed();
            }
        });
    }
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
