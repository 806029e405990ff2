/*
 * Shows a mall of goods payable from the account balance, grouped into server-defined categories.
 * On start it opens a loading dialog, builds two adapters over empty lists (a horizontal
 * recommended row and a vertical goods list), then fetches the categories. initList turns the
 * response into one radio tab per category, and checking a tab swaps both adapters to that
 * category's lists. The price, sales and default sort labels set param1 and param2 and call
 * Refresh, which fetches again and replaces only the goods list for the remembered tab. The shared
 * loadingDialog field is opened before each request and dismissed by its callbacks.
 */
package com.example.jxky.myapplication.uis_function.Me.BalancePackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.example.jxky.myapplication.View.RollViewPager.Util;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.BalancePackage.BalanceShoppingMallBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的余额购物
 */
public class BalanceShoppingMallActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_balance_shopping_mall)
    RecyclerView recy_mall;
    @BindView(R.id.recy_balance_shopping_mall_tj)
    RecyclerView recy_tj;
    @BindView(R.id.rl_balance_shopping_mall_sort)
    RelativeLayout rl_sort;
    //综合
    @BindView(R.id.tv_me_balance_sort_zh)
    TextView tv_zh;
    @BindView(R.id.tv_me_balance_sort_jg)
    TextView tv_jg;
    @BindView(R.id.tv_me_balance_sort_xl)
    TextView tv_xl;
    @BindView(R.id.rg_balance_shopping_mall_fl)
    RadioGroup rg_fl;
    /**
     * flag1 drives the price toggle and flag2 the sales toggle: false means the next click asks
     * for ascending order. Neither is reset by zh() or by clicking the other label.
     */
    private boolean flag1, flag2;
    /**
     * param1 is sent as byprice and param2 as sales. An empty string sends that field with no
     * order. After jg() or xl() only one of them is non-empty, and after zh() both are empty.
     */
    private String param1 = "", param2 = "";
    private LoadingDialog loadingDialog;
    private CommonAdapter<BalanceShoppingMallBean.DataBean.ListBean.RecommendBean> adapter;
    /**
     * The recommend click listener indexes this list by click position, so it is reassigned
     * whenever a tab is checked to match what the adapter shows.
     */
    private List<BalanceShoppingMallBean.DataBean.ListBean.RecommendBean> RecommList = new ArrayList<>();
    List<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean> MallBeanList = new ArrayList<>();
    private CommonAdapter<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean> mallAdapter;
    /**
     * Index of the checked category tab, which is also the tab's view id. Refresh uses it to pick
     * the same category out of a new response. It stays 0 until a tab is checked.
     */
    private int position;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_balance_shopping_mall;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("余额商城");
        tv_zh.setTextColor(Color.parseColor("#F93214"));
        // Each call dismisses a dialog still showing, then creates a new one in loadingDialog.
        showLoadingDialogFragment();
        initRecommend();
        initMall();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        Log.i("我的余额商品", url.baseUrl+"mindex/action_index.php?m=balance_list2"+"&user_id="+ SPUtils.getUserID()+"&sales="+param2+"&byprice="+param1);
        // Both sort params are empty on this first load. The callback runs the UI updates below.
        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl + "mindex/action_index.php?m=balance_list2")
                .addParams("sales",param2)
                .addParams("byprice",param1)
                .build()
                .execute(new GenericsCallback<BalanceShoppingMallBean>(new
                                                                               JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismisses through the field, so it closes whichever dialog was shown
                        // last.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BalanceShoppingMallBean response, int id) {
                        loadingDialog.dismiss();
                        // Each entry is one category carrying a title, a recommended list and a
                        // goods list.
                        List<BalanceShoppingMallBean.DataBean.ListBean> listBeanList = response.getData().getList();
                        initList(listBeanList);
                    }

                });
    }

    /**
     * 添加tab
     *
     * @param listBeanList
     */
    private void initList(List<BalanceShoppingMallBean.DataBean.ListBean> listBeanList) {
        // Titles are kept in server order, so tab i shows the title of category i.
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < listBeanList.size(); i++) {
            BalanceShoppingMallBean.DataBean.ListBean listBean = listBeanList.get(i);
            titleList.add(listBean.getCtit());
        }
        // Each tab is 80 by 45 dp, converted to pixels. The one params object is given to every
        // tab.
        int width = Util.dip2px(MyApp.context, 80);
        int heigh = Util.dip2px(MyApp.context, 45);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, heigh);
        for (int i = 0; i < titleList.size(); i++) {
            RadioButton rb = new RadioButton(MyApp.context);
            rb.setText(titleList.get(i));
            // The id equals the index, so the checked id in the listener indexes listBeanList
            // directly, and findViewById(0) below finds the first tab.
            rb.setId(i);
            rb.setLayoutParams(params);
            rb.setTextColor(Color.WHITE);
            // The null button drawable hides the radio circle. The selector background marks the
            // checked tab instead.
            rb.setButtonDrawable(null);
            rb.setGravity(Gravity.CENTER);
            rb.setBackground(getDrawable(R.drawable.balance_tab_select));
            rg_fl.addView(rb);
        }
        // The listener is attached before the first tab is checked, so the setChecked call below
        // fires it and fills both lists.
        rg_fl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int index) {
                position = index;
                // The field is reassigned, not just the adapter's data, because the item click
                // handler reads RecommList by position.
                RecommList = listBeanList.get(index).getRecommend();
                adapter.add(RecommList, true);
                MallBeanList = listBeanList.get(index).getChild_data();
                mallAdapter.add(MallBeanList, true);
            }
        });
        //默认第一个选中
        RadioButton rb = rg_fl.findViewById(0);
        if (rb != null) {
            rb.setChecked(true);
        }

    }

    /**
     * 推荐
     */
    private void initRecommend() {
        // Card width of 230 dp, captured by convert below. The inner width and heigh shadow it and
        // size only the image.
        int width = Util.dip2px(MyApp.context, 230);
        recy_tj.setLayoutManager(new LinearLayoutManager(MyApp.context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CommonAdapter<BalanceShoppingMallBean.DataBean.ListBean.RecommendBean>(MyApp.context, R
                .layout.balance_shopping_mall_itme, RecommList) {
            @Override
            protected void convert(ViewHolder holder, BalanceShoppingMallBean.DataBean.ListBean.RecommendBean bean,
                                   int position) {
                CardView parent = holder.getView(R.id.rl_balance_shopping_mall_parent);
                RelativeLayout
                        .LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams
                        .MATCH_PARENT);
                // These margins are raw pixels, not dp.
                params.setMargins(10, 0, 10, 0);
                parent.setLayoutParams(params);
                int width = Util.dip2px(MyApp.context, 90);
                int heigh = Util.dip2px(MyApp.context, 90);
                ImageView iv_recommend = holder.getView(R.id.iv_balance_shopoing_mall);
                // With onlyScaleDown, images larger than the 90 dp box are shrunk to fit it and
                // smaller ones keep their size.
                Picasso.with(MyApp.context)
                        .load(bean.getPic())
                        .resize(width, heigh).onlyScaleDown()
                        .into(iv_recommend);
                TextView tv_title = holder.getView(R.id
                        .tv_balance_shopping_mall_title);
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv_title.setText(bean.getTitle());
                TextView tv_price = holder.getView(R.id
                        .tv_balance_shopping_mall_price);
                tv_price.setTextColor(Color.BLACK);
                // The big tag renders the price number larger than the yen sign.
                tv_price.setText(Html.fromHtml("￥<big>" + bean.getSeal_price() + "</big>"));
                // The item layout is shared with the goods list, so the recommended cards hide its
                // warning and buy views.
                holder.getView(R.id.tv_balance_warning).setVisibility(View.GONE);
                holder.getView(R.id.tv_balance_buy).setVisibility(View.GONE);
            }
        };
        recy_tj.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes RecommList, which holds the checked category's
                // recommendations.
                BalanceShoppingMallBean.DataBean.ListBean.RecommendBean recommendBean = RecommList.get
                        (position);
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                intent.putExtra("godsId", recommendBean.getGoods_id());
                intent.putExtra("shopId", recommendBean.getUser_id());
                // Both this row and the buy button below open the detail screen with type "2".
                intent.putExtra("type", "2");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 下方商品
     */
    private void initMall() {
        // Nested scrolling is off, so this list does not scroll on its own separately from an
        // enclosing scrolling parent.
        recy_mall.setLayoutManager(new LinearLayoutManager(BalanceShoppingMallActivity.this));
        recy_mall.setNestedScrollingEnabled(false);
        mallAdapter = new CommonAdapter<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean>(MyApp
                .context, R.layout.balance_shopping_mall_itme, MallBeanList) {
            @Override
            protected void convert(ViewHolder holder, final BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean bean, int position) {
                ImageView iv = holder.getView(R.id
                        .iv_balance_shopoing_mall);
                int width = Util.dip2px(MyApp.context, 130);
                int heigh = Util.dip2px(MyApp.context, 130);
                Picasso.with(MyApp.context)
                        .load(bean.getPic())
                        .resize(width, heigh).onlyScaleDown()
                        .into(iv);
                holder.setText(R.id.tv_balance_shopping_mall_title, bean.getTitle());
                TextView tv_price = holder.getView(R.id
                        .tv_balance_shopping_mall_price);
                tv_price.setText(Html.fromHtml("￥<big>" + bean.getSeal_price() + "</big>"));
                TextView tv_sales = holder.getView(R.id
                        .tv_balance_shop_mall_sales);
                tv_sales.setText(Html.fromHtml("销量: <font color='#ff0000'><big>" + bean.getSales() + "</big>"));
                // Only the buy button opens details here. Tapping elsewhere on the row has no
                // listener.
                holder.getView(R.id
                        .tv_balance_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                        intent.putExtra("godsId", bean.getGoods_id());
                        intent.putExtra("shopId", bean.getUser_id());
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                });

            }
        };
        recy_mall.setAdapter(mallAdapter);


    }

    @OnClick(R.id.tv_me_balance_sort_jg)
    public void jg() {
        showLoadingDialogFragment();
        tv_zh.setTextColor(Color.parseColor("#303030"));
        tv_xl.setTextColor(Color.parseColor("#303030"));
        tv_jg.setTextColor(Color.parseColor("#F93214"));
        tv_xl.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shop_icon_sort), null);
        if (!flag1) {
            Drawable d1 = getDrawable(R.drawable.shop_icon_sort2);
            tv_jg.setCompoundDrawablesWithIntrinsicBounds(null, null, d1, null);
            //请求网络升序
            flag1 = true;
            param1 = "asc";
        } else {
            Drawable d2 = getDrawable(R.drawable.shop_icon_sort3);
            tv_jg.setCompoundDrawablesWithIntrinsicBounds(null, null, d2, null);
            //请求网络降序
            flag1 = false;
            param1 = "desc";
        }
        param2 = "";
        Refresh();
    }

    @OnClick(R.id.tv_me_balance_sort_xl)
    public void xl() {
        showLoadingDialogFragment();
        tv_zh.setTextColor(Color.parseColor("#303030"));
        tv_jg.setTextColor(Color.parseColor("#303030"));
        tv_xl.setTextColor(Color.parseColor("#F93214"));
        tv_jg.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shop_icon_sort), null);
        if (!flag2) {
            Drawable d1 = getDrawable(R.drawable.shop_icon_sort2);
            tv_xl.setCompoundDrawablesWithIntrinsicBounds(null, null, d1, null);
            //请求网络升序
            flag2 = true;
            param2 = "asc";
        } else {
            Drawable d2 = getDrawable(R.drawable.shop_icon_sort3);
            tv_xl.setCompoundDrawablesWithIntrinsicBounds(null, null, d2, null);
            //请求网络降序
            flag2 = false;
            param2 = "desc";
        }
        param1 = "";
        Refresh();
    }

    @OnClick(R.id.tv_me_balance_sort_zh)
    public void zh() {
        showLoadingDialogFragment();
        tv_zh.setTextColor(Color.parseColor("#F93214"));
        tv_jg.setTextColor(Color.parseColor("#303030"));
        tv_xl.setTextColor(Color.parseColor("#303030"));
        tv_xl.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shop_icon_sort), null);
        tv_jg.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shop_icon_sort), null);
        param1 = "";
        param2 = "";
        Refresh();
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        this.onBackPressed();
    }

    /**
     * The dialog is shown under the fragment tag "loading" and is reachable afterwards only
     * through the field.
     */
    public void showLoadingDialogFragment() {
        // An earlier dialog still showing is dismissed first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    /**
     * 刷新
     */
    public void Refresh() {
        Log.i("筛选余额商品", url.baseUrl+"mindex/action_index.php?m=balance_list2"+"&user_id="+SPUtils.getUserID()+"&sales="+param2+"&byprice="+param1);
        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl + "mindex/action_index.php?m=balance_list2")
                .addParams("user_id", SPUtils.getUserID()).addParams("sales", param2).addParams("byprice", param1)
                .build()
                .execute(new GenericsCallback<BalanceShoppingMallBean>
                                 (new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BalanceShoppingMallBean response, int id) {
                        // The dialog is closed before reading the response, so it goes away even
                        // if parsing the list fails afterwards.
                        loadingDialog.dismiss();
                        List<BalanceShoppingMallBean.DataBean.ListBean>
                                listBean = response.getData().getList();
                        // No category at position (an empty answer): the goods shown stay.
                        if (position < listBean.size()) {
                            List<BalanceShoppingMallBean.DataBean.ListBean.ChildDataBean>
                                    childDataBeanList = listBean.get(position).getChild_data();
                            mallAdapter.add(childDataBeanList, true);
                        }
                    }

                });
    }

}
