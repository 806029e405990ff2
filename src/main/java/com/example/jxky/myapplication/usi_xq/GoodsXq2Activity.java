/*
 * Shows one shop's storefront: a header with the shop's picture, name, rating, collect count and
 * sales, a two-column grid of its goods, and a side drawer of categories. Goods, header and
 * categories load only in Refresh, which sends the shop id with the current price and sales sort
 * fields, the category id and the search text. onResume calls Refresh, so coming back to the
 * screen reloads with whatever filters are set. The sort tabs, search box and drawer rows only
 * change those shared fields and the tab styling, then call Refresh. Separate requests toggle the
 * shop's collect state and count cart entries for the badge, and onScroll keeps the sort tab bar
 * placed as the outer scroll view moves.
 */
package com.example.jxky.myapplication.usi_xq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.SpaceItemDecoration;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.NoFastClickUtils;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.mylibrary.HttpClient.Bean.CommonBena;
import com.example.mylibrary.HttpClient.Bean.GodsXq2Bean.GodsXbBean1;
import com.example.mylibrary.HttpClient.Bean.ShopCarBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.BageView.BadgeView;
import com.handmark.pulltorefresh.library.CustomView.MyScrollView;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.handmark.pulltorefresh.library.shinebuttonlib.ShineButton;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements OnScrollListener so the outer scroll view reports its offset to onScroll, and
 * OnCheckedChangeListener for the bottom radio bar that dials the shop or opens the category
 * drawer.
 */
public class GoodsXq2Activity extends MyBaseAcitivity implements MyScrollView.OnScrollListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.recy_gods_xq2)
    RecyclerView recyclerview;
    @BindView(R.id.ll_gods_xq2)
    LinearLayout ll_gods_xq2;
    @BindView(R.id.scrollview_gods_xq2)
    MyScrollView scrollView;
    @BindView(R.id.rl_gods_xq2)
    RelativeLayout rl_bottom;
    @BindView(R.id.ll_gods_xq2_tab)
    LinearLayout ll_tab;
    @BindView(R.id.tv_gods_xq2_zh)
    TextView tv_zh_sort;
    @BindView(R.id.tv_gods_xq2_zx)
    TextView tv_zx_sort;
    @BindView(R.id.tv_gods_xq2_jg)
    TextView tv_jg_sort;
    @BindView(R.id.tv_gods_xq2_xl)
    TextView tv_xl_sort;
    @BindView(R.id.godx_xq2_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.recy_gods_xq2_drawer)
    RecyclerView recyclerView_drawer;
    @BindView(R.id.ll_gods_xq2_shine)
    LinearLayout ll_shine;
    @BindView(R.id.tv_gods_xq_collect)
    TextView tv_collect;
    @BindView(R.id.gods_xq2_shinebutton)
    ShineButton sb;
    @BindView(R.id.rg_gods_xq2_tabbar)
    RadioGroup rg_tabbar;
    @BindView(R.id.iv_gods_xq2_shop)
    ImageView iv_shop_icon;
    @BindView(R.id.tv_gods_xq2_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.iv_gods_xq2_pf)
    ImageView iv_pf;
    @BindView(R.id.tv_gods_xq2_sc_number)
    TextView tv_sc_number;
    @BindView(R.id.tv_gods_xq2_saleas)
    TextView tv_saleas;
    @BindView(R.id.bv_gods_xq2)
    BadgeView bv;
    @BindView(R.id.et_gods_xq2)
    EditText et_xq2;
    @BindView(R.id.tv_emptyh_gods_xq2)
    TextView tv_emtpy;
    /**
     * Goods from the latest response. Refresh replaces this reference each time, and grid item
     * clicks index into it, so positions refer to the most recently loaded list.
     */
    private List<GodsXbBean1.DataBean.GoodsBean> beanList = new ArrayList<>();
    /**
     * Categories from the latest response, also replaced by each Refresh; drawer row clicks read
     * from it with the header row's offset removed.
     */
    private List<GodsXbBean1.DataBean.CategoryBean> categoryList = new ArrayList<>();
    private CommonAdapter<GodsXbBean1.DataBean.GoodsBean> adapter;
    private CommonAdapter<GodsXbBean1.DataBean.CategoryBean> categoryAdapter;
    /**
     * Wraps the category adapter with the "全部分类" header row on top, and is the adapter the drawer
     * list actually shows.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private String shopId;
    /**
     * Shop phone number taken from the header data; it stays null until the first response
     * arrives.
     */
    private String mobile;
    /**
     * Bottom edge of rl_bottom, read when the window gains focus; onScroll never places the tab
     * bar above it. It is 0 until that first focus.
     */
    private int bottom;
    private String param1 = "";  //价格升降序
    /**
     * Price direction toggle: false means the next price tap sends asc, true means it sends desc.
     */
    private boolean flag1;
    private String param2 = ""; //销量升降序
    /**
     * Sales direction toggle, working the same way for the sales tab.
     */
    private boolean flag2;
    private boolean isCollect;
    /**
     * Local collect count. initHeader resets it from the server, and the collect button adjusts it
     * by one.
     */
    private int collectNo;
    private LoadingDialog loadingDialog;
    /**
     * Search text sent as the search param. Only search() sets it, and every sort tab clears it.
     */
    private String content = "";
    /**
     * Category id sent as cid, with "" for all categories. A drawer row sets it, and the header
     * row and search() clear it. The sort tabs leave it, so a category filter stays while the sort
     * changes.
     */
    private String cid = "";

    @Override
    public void initParms(Bundle parms) {
        // Every shop request and the goods-detail intent reuse this id.
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_xq2;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Shows the loading dialog for the first onResume refresh; the next response or failure
        // dismisses it.
        showLoadingDialog();
        // The combined tab starts highlighted, matching the empty sort fields the first Refresh
        // sends.
        tv_zh_sort.setTextColor(Color.parseColor("#F93214"));
        initUi();
        initRecy();
        initRecy_drawer();
        // The cart badge is fetched only here, not in onResume, so it keeps this count while the
        // activity lives.
        getGwcData();
    }

    private void initUi() {
        // Pill-shaped grey background for the search bar, using an 80 px corner radius.
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setCornerRadius(80f);
        gd2.setColor(Color.parseColor("#F5F5F5"));
        ll_gods_xq2.setBackground(gd2);
        scrollView.setOnScrollListener(this);
        // Reapplies the tab bar position whenever focus moves, since a later layout pass can
        // overwrite a position set by layout().
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                onScroll(scrollView.getScrollY());
            }
        });
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //抽屉默认锁定,不能滑出
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED); //抽屉打开时,解开抽屉锁定
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //关闭抽屉时,上锁
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        rg_tabbar.setOnCheckedChangeListener(this);
        et_xq2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter, the soft keyboard is hidden and the search runs. Returning false lets
                // the EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                            (getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });
    }

    private void search() {
        content = et_xq2.getText().toString();
        // Empty text only shakes the field and sends no request.
        if (TextUtils.isEmpty(content)) {
            Anmiation.Sharke(et_xq2);
        } else {
            // Sort fields and category are cleared so results depend on the text alone. Tab colors
            // and the flag1/flag2 toggles stay as they were.
            param1 = "";
            param2 = "";
            cid = "";
            Refresh();
        }
    }

    /**
     * 刷新
     **/
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example back from the goods detail, and reloads
        // with the current sort, category and search fields.
        Refresh();
    }

    /**
     * 刷新
     **/
    private void Refresh() {
        // Logs the same request as a single URL string; it does not affect the call.
        Log.i("搜索门店详情", url.baseUrl + "mindex/action_index.php?m=index_user&shop_id=" + shopId + "&sales=" + param2 + "&byprice=" + param1 +
                "&user_id=" + SPUtils.getUserID() + "&cid=" + cid + "&search=" + content);
        // byprice carries param1 and sales carries param2. Each is "" when that sort is not
        // active.
        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl + "mindex/action_index.php?m=index_user")
                .addParams("shop_id", shopId)
                .addParams("sales", param2)
                .addParams("byprice", param1)
                .addParams("cid", cid)
                .addParams("search", content)
                .addParams("user_id", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<GodsXbBean1>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the header, grid and drawer keep showing the previous
                        // results.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(GodsXbBean1 response, int id) {
                        loadingDialog.dismiss();
                        //获取list内容
                        GodsXbBean1.DataBean data = response.getData();
                        //初始化头部文件
                        GodsXbBean1.DataBean.ListBean listBean = data.getList();
                        // Redraws the header on every reload, which also resets collectNo from the
                        // server.
                        initHeader(listBean);
                        //处理收藏逻辑
                        isCollect = data.isCollect();
                        // The server's collect flag overrides whatever the local toggle last set.
                        SwitchCollect(isCollect);
                        // The field is replaced before the adapter gets the list, so item clicks
                        // read the same list the grid was given.
                        beanList = response.getData().getGoods();
                        adapter.add(beanList, true);
                        // An empty goods list shows the empty hint in place of the grid.
                        if (beanList.size() == 0) {
                            tv_emtpy.setVisibility(View.VISIBLE);
                        } else {
                            tv_emtpy.setVisibility(View.GONE);
                        }
                        categoryList = data.getCategory();
                        //把数据添加到抽屉里面去
                        categoryAdapter.add(categoryList, true);
                        // The wrapper is set again on every response, so the drawer shows the
                        // header row above the new categories.
                        recyclerView_drawer.setAdapter(headerAndFooterWrapper);
                    }

                });
    }

    /**
     * 初始化侧滑抽屉
     **/
    private void initRecy_drawer() {
        recyclerView_drawer.setLayoutManager(new LinearLayoutManager(MyApp.context));
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        div.setDrawable(this.getDrawable(R.drawable.divider2_item));
        recyclerView_drawer.addItemDecoration(div);
        // Each row is stretched to full width with 40 px left padding and 20 px vertical padding,
        // set in code on every bind.
        categoryAdapter = new CommonAdapter<GodsXbBean1.DataBean.CategoryBean>(MyApp.context, R.layout.tag_tv_itme, categoryList) {
            @Override
            protected void convert(ViewHolder holder, GodsXbBean1.DataBean.CategoryBean categoryBean, int position) {
                TextView tv = holder.getView(R.id.tv_tag_item);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                tv.setLayoutParams(params);
                tv.setPadding(40, 20, 0, 20);
                holder.setText(R.id.tv_tag_item, categoryBean.getTitle());
            }
        };
        //给list头部添加一个条目"全部分类"
        TextView header = new TextView(MyApp.context);
        header.setPadding(15, 15, 0, 15);
        header.setTextColor(Color.BLACK);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        header.setText("全部分类");
        // The header row takes position 0 of the drawer list, so category positions start at 1.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(categoryAdapter);
        headerAndFooterWrapper.addHeaderView(header);
        // The minus one removes the header row's offset. Tapping the first category arrives as
        // position 1 and reads categoryList.get(0).
        categoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //获取cid,重新赋值调用接口查询商品
                GodsXbBean1.DataBean.CategoryBean bean = categoryList.get(position - 1);
                // Only cid changes, so the chosen category combines with the current sort and
                // search fields. Refresh is sent before the drawer closes.
                cid = bean.getId();
                Refresh();
                drawerLayout.closeDrawer(Gravity.END);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header row clears the category filter, which is the same as showing all
                // categories.
                cid = "";
                drawerLayout.closeDrawer(Gravity.END);
                Refresh();
            }
        });
    }

    /**
     * 收藏点击事件
     **/
    @OnClick(R.id.tv_gods_xq_collect)
    public void onClickCollect() {
        // A false result from isFastClick rejects the tap with a Snackbar and redraws the current
        // collect state unchanged.
        if (!NoFastClickUtils.isFastClick()) {
            Snackbar.make(tv_collect, "点击太快,请休息一会..", Snackbar.LENGTH_LONG).show();
            SwitchCollect(isCollect);
        } else {
            // No loading dialog is shown here. A failed request is ignored and leaves isCollect
            // and the count as they were.
            OkHttpUtils.get()
                    .url(url.baseUrl + "mindex/action_index.php?m=collect_shop")
                    .addParams("shop_id", shopId)
                    .addParams("user_id", SPUtils.getUserID())
                    .tag(this)
                    .build()
                    .execute(new GenericsCallback<CommonBena>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(CommonBena response, int id) {
                            // The toggle happens on any response, whatever its content. Not
                            // collected with a count of 12 becomes collected with 13, and a second
                            // successful tap returns to 12.
                            if (!isCollect) {
                                isCollect = true;
                                collectNo = collectNo + 1;
                            } else {
                                isCollect = false;
                                collectNo = collectNo - 1;
                            }
                            SwitchCollect(isCollect);
                            tv_sc_number.setText("收藏 " + collectNo);
                            // Shows the server's own message text.
                            ToastUtils.showMomentToast(GoodsXq2Activity.this, MyApp.context, response.getMsg());
                        }
                    });
        }
    }

    /**
     * 切换收藏状态
     **/
    public void SwitchCollect(boolean collected) {
        // Two visual states. When not collected, the label reads "收藏" in white on the collect
        // color. When collected, it reads "已收藏" in the collect color on white. The shine button's
        // checked state follows in both cases.
        if (!collected) {
            tv_collect.setText("收藏");
            ll_shine.setBackgroundColor(getResources().getColor(R.color.collect));
            tv_collect.setTextColor(Color.WHITE);
            sb.setChecked(false);
        } else {
            tv_collect.setText("已收藏");
            ll_shine.setBackgroundColor(Color.WHITE);
            tv_collect.setTextColor(getResources().getColor(R.color.collect));
            sb.setChecked(true);
        }
    }

    /**
     * 初始化商品列表,2列
     **/
    private void initRecy() {
        // Two columns. The outer scroll view does the scrolling, so the grid lays out all its
        // rows.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setNestedScrollingEnabled(false);  //关闭自身滚动,交给外层ScrollView
        recyclerview.addItemDecoration(new SpaceItemDecoration(10, 2));
        adapter = new CommonAdapter<GodsXbBean1.DataBean.GoodsBean>(MyApp.context, R.layout.gridview_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, GodsXbBean1.DataBean.GoodsBean goodsBean, int position) {
                // Loads each product picture from its URL into the recycled row's image view.
                Picasso.with(MyApp.context)
                        .load(goodsBean.getPic())
                        .into((ImageView) holder.getView(R.id.iv_history_goods));
                holder.setText(R.id.tv_history_goods_name, goodsBean.getTitle());
                TextView tv_price = holder.getView(R.id.tv_history_goods_pice);
                // The sale price is rendered as HTML so the number appears larger than the "￥"
                // sign.
                tv_price.setText(Html.fromHtml("￥<big>" + goodsBean.getSeal_price() + "</big>"));
                TextView tv_cost = holder.getView(R.id.tv_gods_cost_price);
                // setFlags replaces the paint's flags with exactly strike-through and anti-alias.
                // It runs on every bind because rows are recycled.
                tv_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_cost.setText("￥" + goodsBean.getMarket_price());
                holder.setText(R.id.tv_history_goods_sales, "销量: " + goodsBean.getSales());
            }
        };
        recyclerview.setAdapter(adapter);
        // The position indexes beanList, and the detail screen receives the goods id, type "0" and
        // this shop's id.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                intent.putExtra("godsId", beanList.get(position).getGoods_id());
                intent.putExtra("type", "0");
                intent.putExtra("shopId", shopId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化店铺头部文件
     **/
    private void initHeader(GodsXbBean1.DataBean.ListBean listBean) {
        // Stored for the dial button in onCheckedChanged.
        mobile = listBean.getMobile();
        Picasso.with(MyApp.context)
                .load(listBean.getImg())
                .into(iv_shop_icon);
        tv_shop_name.setText(listBean.getShop_name());
        // The score picks a rating image by range: [1,2) score1, [2,3) score3, [3,4) score5, [4,5)
        // score7, and exactly 5.0 score9. For example 3.6 picks score5. Below 1 or above 5, the
        // image is left as it was.
        double pf = listBean.getShop_pf();
        if (pf >= 1.0 && pf < 2.0) {
            iv_pf.setImageResource(R.mipmap.shop_icon_score1);
        } else if (pf >= 2.0 && pf < 3.0) {
            iv_pf.setImageResource(R.mipmap.shop_icon_score3);
        } else if (pf >= 3.0 && pf < 4.0) {
            iv_pf.setImageResource(R.mipmap.shop_icon_score5);
        } else if (pf >= 4.0 && pf < 5.0) {
            iv_pf.setImageResource(R.mipmap.shop_icon_score7);
        } else if (pf == 5.0) {
            iv_pf.setImageResource(R.mipmap.shop_icon_score9);
        }
        // The server count replaces any local change made by the collect button.
        collectNo = listBean.getCollect();
        tv_sc_number.setText("收藏 " + collectNo);
        tv_saleas.setText("销量 " + listBean.getSales_count());
    }

    /**
     * 返回
     **/
    @OnClick(R.id.btn_gods_xq2_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onScroll(int scrollY) {
        // The bar's top is never above bottom. With bottom 600, scrollY 200 places it at 600, and
        // scrollY 900 places it at 900, the scroll offset itself.
        int top = Math.max(scrollY, bottom);
        ll_tab.layout(0, top, ll_tab.getWidth(), top + ll_tab.getHeight());
    }

    /**
     * 价格升降序
     **/
    @OnClick(R.id.tv_gods_xq2_jg)
    public void jg() {
        // Each tap highlights the price tab, resets the sales tab icon and flips the direction.
        // The first tap sends asc, the second desc, the third asc again.
        showLoadingDialog();
        tv_jg_sort.setTextColor(Color.parseColor("#F93214"));
        tv_zh_sort.setTextColor(Color.parseColor("#303030"));
        tv_xl_sort.setTextColor(Color.parseColor("#303030"));
        tv_zx_sort.setTextColor(Color.parseColor("#303030"));
        tv_xl_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getDrawable(R.drawable.shop_icon_sort), null);
        if (!flag1) {
            Drawable d1 = this.getDrawable(R.drawable.shop_icon_sort2);
            tv_jg_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, d1, null);
            flag1 = true;
            param1 = "asc";
        } else {
            Drawable d2 = this.getDrawable(R.drawable.shop_icon_sort3);
            tv_jg_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, d2, null);
            flag1 = false;
            param1 = "desc";
        }
        // Sales sort and search are cleared, but cid and flag2 stay. Returning to the sales tab
        // continues its own alternation.
        param2 = "";
        content = "";
        Refresh();
    }


    /**
     * 销量升降序
     **/
    @OnClick(R.id.tv_gods_xq2_xl)
    public void xl() {
        // The same as the price tab but for sales. The price icon is reset and price sort is
        // cleared, while flag1 and cid are kept.
        showLoadingDialog();
        tv_xl_sort.setTextColor(Color.parseColor("#F93214"));
        tv_zh_sort.setTextColor(Color.parseColor("#303030"));
        tv_jg_sort.setTextColor(Color.parseColor("#303030"));
        tv_zx_sort.setTextColor(Color.parseColor("#303030"));
        tv_jg_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getDrawable(R.drawable.shop_icon_sort), null);
        if (!flag2) {
            Drawable d1 = this.getDrawable(R.drawable.shop_icon_sort2);
            tv_xl_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, d1, null);
            flag2 = true;
            param2 = "asc";
        } else {
            Drawable d2 = this.getDrawable(R.drawable.shop_icon_sort3);
            tv_xl_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, d2, null);
            flag2 = false;
            param2 = "desc";
        }
        param1 = "";
        content = "";
        Refresh();
    }

    /**
     * 综合
     **/
    @OnClick(R.id.tv_gods_xq2_zh)
    public void zh() {
        // Resets both sort icons and clears the price, sales and search fields. The category
        // filter is kept.
        showLoadingDialog();
        tv_zh_sort.setTextColor(Color.parseColor("#F93214"));
        tv_zx_sort.setTextColor(Color.parseColor("#303030"));
        tv_jg_sort.setTextColor(Color.parseColor("#303030"));
        tv_xl_sort.setTextColor(Color.parseColor("#303030"));
        tv_xl_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getDrawable(R.drawable.shop_icon_sort), null);
        tv_jg_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getDrawable(R.drawable.shop_icon_sort), null);
        param2 = "";
        param1 = "";
        content = "";
        Refresh();
    }

    /**
     * 最新
     **/
    @OnClick(R.id.tv_gods_xq2_zx)
    public void zx() {
        // Sends the same fields as the combined tab, all sorts and search cleared with cid kept.
        // Only the highlighted tab differs.
        showLoadingDialog();
        tv_zx_sort.setTextColor(Color.parseColor("#F93214"));
        tv_zh_sort.setTextColor(Color.parseColor("#303030"));
        tv_jg_sort.setTextColor(Color.parseColor("#303030"));
        tv_xl_sort.setTextColor(Color.parseColor("#303030"));
        tv_xl_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getDrawable(R.drawable.shop_icon_sort), null);
        tv_jg_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getDrawable(R.drawable.shop_icon_sort), null);
        param2 = "";
        param1 = "";
        content = "";
        Refresh();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reads the bar's lower limit only when focus is gained, because layout is complete by
        // then.
        if (hasFocus) {
            bottom = rl_bottom.getBottom();
        }
    }

    //联系商家与分类按钮逻辑判断
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_gods_xq2_lx:
                // ACTION_DIAL opens the dialer with the shop's number filled in. The user still
                // has to start the call.
                Intent action = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(action);
                // Unchecked again so the next tap dials again.
                group.clearCheck();
                break;
            case R.id.rb_gods_xq_fl:
                // The category button is unchecked at once, so tapping it again fires this
                // listener again. openDrawer works even though the drawer is locked closed against
                // swipes.
                RadioButton radioButton = group.findViewById(R.id.rb_gods_xq_fl);
                radioButton.setChecked(false);
                drawerLayout.openDrawer(Gravity.END);
                break;
        }
    }

    /**
     * Fetches the user's cart list only to show how many entries it holds on the badge. A failed
     * request leaves the badge unchanged.
     */
    private void getGwcData() {
        Log.i("商品详情查看购物车", url.baseUrl + "orders/action_orders.php?m=car_lists&userid=" + SPUtils.getUserID() + "&shop_id=-1");
        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl + "orders/action_orders.php?m=car_lists")
                .addParams("userid", SPUtils.getUserID())
                .addParams("shop_id", "-1")
                .build()
                .execute(new GenericsCallback<ShopCarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ShopCarBean response, int id) {
                        List<ShopCarBean.DataBean> carList = response.getData();
                        // The badge shows the number of list entries.
                        bv.setText(carList.size() + "");
                    }
                });
    }

    @OnClick(R.id.rl_mapshop_fgwc)
    public void toGwc() {
        // Goes to MainActivity with from = -100 and closes this screen, so Back does not return
        // here.
        Intent intent = new Intent(MyApp.context, MainActivity.class);
        intent.putExtra("from", -100);
        startActivity(intent);
        finish();
    }

    public void showLoadingDialog() {
        // Each call creates a new dialog and keeps only the latest one, so an earlier one still
        // showing is dismissed first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Shown under the "loading" tag. Refresh's callbacks dismiss whichever instance is
        // current; search and drawer reloads do not open a new one.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }
}
