/*
 * Shows one shop's balance-purchase goods in a two-column grid, with a small per-shop cart panel
 * that can slide in over it. doBusiness loads the goods with the current sort values and builds
 * both lists. onResume and each successful add or delete reload the cart from the server, and that
 * reload sets the badge, shop name and total. Sort taps change param1/param2 and reload the goods.
 * The edit toggle switches cart rows between two layouts and, on leaving edit mode, uploads the
 * locally changed quantities. Every getData call must follow showLoadingDialogFragment, because
 * its callbacks dismiss loadingDialog.
 */
package com.example.jxky.myapplication.uis_function.Me.BalancePackage;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.SpaceItemDecoration;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.BesseView;
import com.example.jxky.myapplication.View.RollViewPager.Util;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.mylibrary.HttpClient.Bean.BalancePackage.BalanceShoppingMallBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.SmallGwcBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.BageView.BadgeView;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopBalanceActivity extends MyBaseAcitivity {

    @BindView(R.id.rl_shop_balance_parent)
    RelativeLayout parent;
    @BindView(R.id.smll_gwc_layout)
    View view;
    @BindView(R.id.recy_shop_balance)
    RecyclerView recy_shop;
    @BindView(R.id.tv_shop_balance_total)
    TextView tv_total;
    @BindView(R.id.tv_small_gwc_shopName)
    TextView tv_md_name;
    @BindView(R.id.iv_shop_balance_small_gwc_icon)
    ImageView iv_icon;
    @BindView(R.id.bv_shop_balance)
    BadgeView bv;
    @BindView(R.id.tv_small_gwc_edit)
    TextView tv_edit;
    @BindView(R.id.recy_small_gwc)
    RecyclerView recy_gwc;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_shop_balance_sort_zh)
    TextView tv_zh;
    @BindView(R.id.tv_shop_balance_sort_xl)
    TextView tv_xl;
    @BindView(R.id.tv_shop_balance_sort_jg)
    TextView tv_jg;

    /**
     * True while the cart is in edit mode. Only changeStatus writes it, and each branch there sets
     * isShow to the opposite value, so Status and isShow always differ.
     */
    private boolean Status = false;
    /**
     * Read by the cart adapter's convert: true shows rl_gwc_finsh and hides rl_gwc_edti; false
     * does the reverse. It takes effect only after notifyDataSetChanged rebinds the rows.
     */
    private boolean isShow = true;
    /**
     * param1 and param2 are the byprice and sales query values. An empty string means no sort on
     * that column.
     */
    private String param1="";
    private String param2="";
    /**
     * Set to true when the last price tap chose ascending, so the next price tap picks descending.
     * Taps on the other sort columns never reset it, so the direction keeps alternating across
     * them.
     */
    private boolean flag1;
    private boolean flag2;
    /**
     * Read from the "shopid" intent extra and sent with every goods, cart, add, quantity and
     * settle request.
     */
    private String shopid;
    private CommonAdapter<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean> adapter;
    /**
     * The flattened goods from the last getData response; each response replaces it.
     */
    private List<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean> beanList = new ArrayList<>();
    /**
     * Replaced by the server's cart rows on each getGwcData response. The plus and minus buttons
     * change these beans in place, and statistics, saveNumber and Settle read their quantities.
     */
    private List<SmallGwcBean.DataBean.ChildDataBean> gwcList=new ArrayList<>();
    private CommonAdapter<SmallGwcBean.DataBean.ChildDataBean> gwcAdapter;
    private LoadingDialog loadingDialog;

    @Override
    public void initParms(Bundle parms) {
        // Reads the shop id from the launching intent rather than from the parms bundle. It stays
        // null if the extra is missing.
        shopid = getIntent().getStringExtra("shopid");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_balance;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("余额专购");
        tv_zh.setTextColor(Color.parseColor("#F93214"));
        // The dialog is created before getData because both getData callbacks call
        // loadingDialog.dismiss(). getData's response handler also uses adapter, which initRecy
        // assigns just after on the same call.
        showLoadingDialogFragment();
        getData();
        initRecy();
        initRecy_gwc();
    }

    private void initRecy_gwc() {
        recy_gwc.setLayoutManager(new LinearLayoutManager(this));
        gwcAdapter = new CommonAdapter<SmallGwcBean.DataBean.ChildDataBean>(MyApp.context, R.layout.item_shopping_cart_layout,gwcList) {
            @Override
            protected void convert(ViewHolder holder, SmallGwcBean.DataBean.ChildDataBean childDataBean, int position) {
                ImageView iv = holder.getView(R.id.iv_show_pic);
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into(iv);
                holder.setText(R.id.tv_commodity_name,childDataBean.getTitle());
                holder.setText(R.id.tv_commodity_price,"￥"+childDataBean.getSeal_price());
                // Captured as final so the click listeners below can update this row's count
                // directly, without rebinding the row.
                final TextView tv_show_num = holder.getView(R.id.tv_bigshopcar_show_num);
                holder.setText(R.id.tv_bigshopcar_show_num,""+childDataBean.getNumber());
                holder.setText(R.id.tv_commodity_num,"x"+childDataBean.getNumber());
                holder.getView(R.id.ib_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the local bean and the visible count change here. The server learns
                        // the new quantity when saveNumber runs on leaving edit mode, or through
                        // the extras Settle passes on.
                        int number = childDataBean.getNumber();
                        number++;
                        childDataBean.setNumber(number);
                        tv_show_num.setText(""+number);
                        statistics();
                    }
                });
                holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = childDataBean.getNumber();
                        // Quantity never drops below 1. A tap at 1 returns without any change, so
                        // taking an item out needs the delete icon instead.
                        if (number==1){
                            return;
                        }else{
                            number--;
                            childDataBean.setNumber(number);
                            tv_show_num.setText(""+number);
                            statistics();
                        }
                    }
                });
                holder.getView(R.id.iv_shopcar_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the row on the server. The list changes only after Delt's
                        // reload, not at once.
                        Delt(childDataBean.getAid());
                    }
                });

                RelativeLayout layout1 = holder.getView(R.id.rl_gwc_finsh);
                RelativeLayout layout2 = holder.getView(R.id.rl_gwc_edti);
                // Chooses which of the row's two layouts is visible from the current edit state.
                // Rows bound before a toggle keep their old layout until notifyDataSetChanged
                // runs.
                if (isShow){
                    layout1. setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                }else{
                    layout1. setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                }
            }
        };
        recy_gwc.setAdapter(gwcAdapter);
    }
    /**
     * Recomputes the total locally as the sum of seal_price × number. For example, 12.5 × 2 plus 3
     * × 1 is 28.0, which shows as "合计：￥ 28.0". The label is set inside the loop, so it ends on the
     * full sum. On an empty list the label is left unchanged.
     */
    private void statistics() {
        double totalPrice =0;
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
            totalPrice += bean.getSeal_price() * bean.getNumber();
            tv_total.setText("合计：￥ " + totalPrice);
        }
    }
    /**
     * 删除小购物车列表商品
     * @param aid
     */
    private void Delt(String aid) {
        Log.i("小购物车删除", url.baseUrl + "orders/action_orders_shoppingcars.php?m=del&id="+aid);
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=del")
                .tag(this)
                .addParams("id",aid)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // A status of "1" counts as success and triggers a full cart reload, so
                        // the list, badge and total follow the server. Any other status shows only
                        // a message.
                        if ("1".equals(response.getStatus())){
                            getGwcData();
                        }else{
                            ToastUtils.showShortToast(MyApp.context,"网络异常");
                        }
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart every time the screen resumes, so changes made on other screens show up
        // on return.
        getGwcData();
    }

    /**
     * 获取小购物车列表
     */
    private void getGwcData() {
        Log.i("余额门店小购物车", url.baseUrl + "orders/action_orders.php?m=car_lists&userid=" + SPUtils.getUserID() + "&shop_id=" + shopid + "&type=2");
        OkHttpUtils
                .get()
                .url(url.baseUrl + "orders/action_orders.php?m=car_lists")
                .tag(this)
                .addParams("userid", "" + SPUtils.getUserID())
                .addParams("shop_id", shopid)
                .addParams("type", "2")
                .build()
                .execute(new GenericsCallback<SmallGwcBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }
                    @Override
                    public void onResponse(SmallGwcBean response, int id) {
                        SmallGwcBean.DataBean dataBean = response.getData();
                        // The field is replaced with the response's list, so the listeners and the
                        // totals code work on the new beans from here on.
                        gwcList = dataBean.getChild_data();
                        gwcAdapter.add(gwcList, true);
                        tv_md_name.setText(dataBean.getShop_name());
                        // The badge shows the number of cart rows, not the summed quantity. Two
                        // rows with quantities 3 and 1 show "2".
                        bv.setText(""+gwcList.size());
                        if (gwcList.size() == 0) {
                            tv_total.setText("合计：￥0.00");
                            iv_icon.setImageResource(R.drawable.sc_choice_empty);
                        } else {
                            iv_icon.setImageResource(R.drawable.sc_choice_yes);
                            // Uses the server's totals string here. statistics computes its own
                            // total only after a local plus or minus tap.
                            tv_total.setText("合计： ￥"+dataBean.getTotals());
                        }
                    }
                });
    }

    /**
     * 获取余额专购商品列表
     */
    private void getData() {
        // Sends the current sort values. An empty param1 or param2 is still added to the query,
        // just with no value.
        Log.i("余额门店通用url", url.baseUrl + "mindex/action_index.php?m=balance_list2&only=1"+"&shop_id="+shopid+"&sales="+param2+"&byprice="+param1+"&user_id="+ SPUtils.getUserID());
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "mindex/action_index.php?m=balance_list2&only=1")
                .addParams("user_id", SPUtils.getUserID())
                .addParams("shop_id",shopid)
                .addParams("sales",param2)
                .addParams("byprice",param1)
                .build()
                .execute(new GenericsCallback<BalanceShoppingMallBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BalanceShoppingMallBean response, int id) {
                        // Every sort tap and doBusiness creates a new dialog through
                        // showLoadingDialogFragment, and this dismisses only the latest one held
                        // in loadingDialog.
                        loadingDialog.dismiss();
                        // Flattens the grouped response into one list in group order. Groups with
                        // 3 and 2 children give 5 grid items: the first group's 3, then the second
                        // group's 2.
                        List<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean> xBeanList=new ArrayList<>();
                        List<BalanceShoppingMallBean.DataBean.ListBean> listBan = response.getData().getList();
                        for (int i = 0; i < listBan.size(); i++) {
                            List<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean> xList = listBan.get(i).getChild_data();
                            for (int j = 0; j < xList.size(); j++) {
                                BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean xBean = xList.get(j);
                                xBeanList.add(xBean);
                            }
                        }
                        beanList=xBeanList;
                        // Hands the new list to the adapter with true. The field beanList is also
                        // replaced, so later reads see the same list.
                        adapter.add(beanList,true);
                    }
                });
    }

    @OnClick(R.id.tv_small_gwc_edit)
    public void changeStatus(){
        // Entering edit mode only re-renders the rows. Leaving it re-renders them and then uploads
        // the quantities.
        Status=!Status;
        if (Status){
            tv_edit.setText("完成");
            isShow=false;
            gwcAdapter.notifyDataSetChanged();
        }else{
            tv_edit.setText("编辑");
            isShow=true;
            gwcAdapter.notifyDataSetChanged();
            // Runs after the rows are switched back, so the upload carries every plus or minus
            // change made during this edit session.
            saveNumber();
        }

    }

    /**
     * 保存购物车商品数量
     */
    private void saveNumber() {
        // Builds three comma-separated strings in the same index order, so the nth entry of each
        // belongs to the same cart row. Each entry ends with a comma. Rows with aid 5 and 7 and
        // numbers 2 and 1 give car_id "5,7," and number "2,1,".
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bena = gwcList.get(i);
            sb1.append(bena.getAid()).append(",");
            sb2.append(bena.getNumber()).append(",");
            sb3.append(bena.getPro_id()).append(",");
        }
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=number_upload")
                .tag(this)
                .addParams("car_id", sb1.toString())
                .addParams("number", sb2.toString())
                .addParams("goods_id", sb3.toString())
                .addParams("shop_id", shopid)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    // Does nothing with the reply, so a rejected upload is silent. Only a network
                    // failure shows a toast.
                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                    }
                });
    }

    private void initRecy() {

        // Two columns with 10-unit spacing. Nested scrolling is turned off because the grid
        // scrolls inside the parent layout.
        recy_shop.setLayoutManager(new GridLayoutManager(this, 2));
        recy_shop.addItemDecoration(new SpaceItemDecoration(10, 2));
        recy_shop.setNestedScrollingEnabled(false);
        // Every image is resized and center-cropped to a fixed 178dp square. A failed load shows
        // cir_img instead.
        final int width = Util.dip2px(MyApp.context, 178);
        final int height = Util.dip2px(MyApp.context, 178);
        adapter = new CommonAdapter<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean>(MyApp.context,R.layout.gridview_item ,beanList) {
            @Override
            protected void convert(ViewHolder holder, final BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean listBean, int position) {

                ImageView iv = holder.getView(R.id.iv_history_goods);
                Picasso
                        .with(MyApp.context)
                        .load(listBean.getPic())
                        .resize(width,height)
                        .centerCrop()
                        .error(R.drawable.cir_img)
                        .into(iv);
                holder.setText(R.id.tv_history_goods_name, listBean.getTitle());
                TextView tv_price = holder.getView(R.id.tv_history_goods_pice);
                // Only the number is wrapped in big, so the amount renders larger than the ¥ sign.
                tv_price.setText(Html.fromHtml("￥<big>" + listBean.getSeal_price() + "</big>"));
                holder.setText(R.id.tv_history_goods_sales, "销量: " + listBean.getSales());
                TextView tv_buy = holder.getView(R.id.tv_balance_buy);
                // A new rounded red background is built on every bind. Each button gets its own
                // drawable instance.
                GradientDrawable gd2 = new GradientDrawable();
                gd2.setCornerRadius(60);
                gd2.setColor(Color.parseColor("#F93214"));
                tv_buy.setBackground(gd2);
                tv_buy.setVisibility(View.VISIBLE);
                tv_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null user id means no one is logged in. The tap then opens the login
                        // screen with a scene transition and adds nothing.
                        if (SPUtils.getUserID()==null){
                            Intent intent = new Intent(MyApp.context,PALoginActivity.class);
                            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ShopBalanceActivity.this).toBundle());
                        }else{
                            // The fly-to-cart animation starts right away, before the server
                            // confirms the add. On failure, only a message is shown.
                            BesseView.StartBessdAnmi(MyApp.context, parent, v, iv_icon);
                            putToGwc(listBean.getId());
                        }
                    }
                });
            }
        };
        recy_shop.setAdapter(adapter);
    }

    /**
     * 加入购物车
     *
     */
    private void putToGwc(String godsId) {
        // Always adds one unit with type 2, the same type value getGwcData uses to list this cart.
        // Repeated taps send separate add requests.
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("num", "1")
                .addParams("type", "2")
                .addParams("shopid", shopid)
                .addParams("childid", godsId)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // On success the cart is reloaded so the badge and total include the new
                        // item. On failure the server's own message is shown.
                        if ("1".equals(response.getStatus())) {
                            ToastUtils.showShortToast(MyApp.context, "添加成功");
                            getGwcData();
                        } else {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                        }
                    }
                });
    }


    /**
     * 切换byprice参数的升降序
     */

    @OnClick(R.id.tv_shop_balance_sort_jg)
    public void jg() {
        // The dialog is shown first, because getData's callbacks will dismiss it.
        showLoadingDialogFragment();
        tv_zh.setTextColor(Color.parseColor("#303030"));
        tv_xl.setTextColor(Color.parseColor("#303030"));
        tv_jg.setTextColor(Color.parseColor("#F93214"));
        // The sales arrow goes back to the neutral icon, since only one column sorts at a time.
        tv_xl.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shop_icon_sort), null);
        // Alternates direction on each tap. From a fresh screen, the first price tap sends asc,
        // the second sends desc, and the third sends asc again.
        if (!flag1){
            Drawable d1 = getDrawable(R.drawable.shop_icon_sort2);
            tv_jg.setCompoundDrawablesWithIntrinsicBounds(null, null, d1, null);
            flag1=true;
            param1="asc";
        }else{
            Drawable d2 = getDrawable(R.drawable.shop_icon_sort3);
            tv_jg.setCompoundDrawablesWithIntrinsicBounds(null, null, d2, null);
            flag1=false;
            param1="desc";
        }
        // Clears the sales value so the request sorts by price only.
        param2="";
        getData();
    }
    /**
     * 切换sales参数的升降序
     */

    @OnClick(R.id.tv_shop_balance_sort_xl)
    public void xl() {
        // Mirrors jg for the sales column. It uses flag2 and param2, and resets the price arrow.
        showLoadingDialogFragment();
        tv_xl.setTextColor(Color.parseColor("#F93214"));
        tv_zh.setTextColor(Color.parseColor("#303030"));
        tv_jg.setTextColor(Color.parseColor("#303030"));
        tv_jg.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shop_icon_sort), null);
        // The first sales tap sends asc and later taps alternate. Price taps in between don't
        // affect flag2.
        if (!flag2){
            Drawable d1 = getDrawable(R.drawable.shop_icon_sort2);
            tv_xl.setCompoundDrawablesWithIntrinsicBounds(null, null, d1, null);
            flag2=true;
            param2="asc";
        }else{
            Drawable d2 = getDrawable(R.drawable.shop_icon_sort3);
            tv_xl.setCompoundDrawablesWithIntrinsicBounds(null, null, d2, null);
            flag2=false;
            param2="desc";
        }
        //价格为空
        param1="";
        getData();
    }
    /**
     * 综合排序
     */

    @OnClick(R.id.tv_shop_balance_sort_zh)
    public void zh() {
        // Resets both arrows and both sort values. The request is then sent with empty sales and
        // byprice values.
        showLoadingDialogFragment();
        tv_zh.setTextColor(Color.parseColor("#F93214"));
        tv_jg.setTextColor(Color.parseColor("#303030"));
        tv_xl.setTextColor(Color.parseColor("#303030"));
        tv_jg.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shop_icon_sort), null);
        tv_xl.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shop_icon_sort), null);
        // flag1 and flag2 are left as they were. A price tap after this continues from the last
        // price direction instead of starting at asc.
        param1="";
        param2="";
        getData();
    }


    @OnClick({R.id.rl_small_gow, R.id.iv_small_gwc_ex})
    public void showPop() {
        // Toggles the cart panel. Each direction starts its animation and then sets the final
        // visibility at once.
        int flag = view.getVisibility();
        if (flag == View.VISIBLE) {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shrink_fade_out_bottom);
            view.startAnimation(animationSet);
            view.setVisibility(View.GONE);

        } else {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_bottom);
            view.startAnimation(animationSet);
            view.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.rl_small_gwc_payment)
    public void Settle() {
        // Checks login first. Without a user id the login screen opens and no cart check is done.
        if (SPUtils.getUserID()==null){
            Intent intent = new Intent(MyApp.context,PALoginActivity.class);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }else{
             if (gwcList.size()==0){
                 ToastUtils.showShortToast(MyApp.context,"亲,您的购物车是空的喔....");
             }else{
                 // Builds the same aligned, comma-ending lists as saveNumber from the local beans.
                 // Quantities changed during edit mode are therefore passed on even if saveNumber
                 // has not run.
                 StringBuilder sb1 = new StringBuilder();
                 StringBuilder sb2 = new StringBuilder();
                 StringBuilder sb3 = new StringBuilder();
                 for (int i = 0; i <gwcList.size() ; i++) {
                     SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
                     sb1.append(bean.getAid()).append(",");
                     sb2.append(bean.getNumber()).append(",");
                     sb3.append(bean.getPro_id()).append(",");
                 }
                 Intent intent = new Intent(MyApp.context,BalanceOrderActivity.class);
                 intent.putExtra("shopid",shopid);
                 intent.putExtra("car_id",sb1.toString());
                 intent.putExtra("num",sb2.toString());
                 intent.putExtra("pro_id",sb3.toString());
                 intent.putExtra("iscar","0");
                 startActivity(intent);
             }
        }
    }

    @OnClick(R.id.actionbar_back_image)
    public void back(){
        // Goes through the normal back handling, so closing the screen behaves the same as the
        // system back key.
        this.onBackPressed();
    }

    /**
     * Replaces loadingDialog with a new dialog. That new dialog is the one the next getData
     * callback will dismiss.
     */
    public void showLoadingDialogFragment() {
        // An earlier dialog still showing is dismissed first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(),"loading");
    }
}
