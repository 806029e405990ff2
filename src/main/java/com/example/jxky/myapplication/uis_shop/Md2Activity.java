/*
 * Shows one shop's goods by category in tabs, with a small cart panel at the bottom of the screen.
 * doBusiness builds the tabs, starts the goods request and sets up both lists, and onResume loads
 * the cart from the server. The goods response fills dataBeanList once; picking a tab then
 * flattens that category's sub-groups into the goods adapter. Adding or deleting goods calls the
 * cart endpoints, and on success getGwcData reloads gwcList and redraws the badge, the total and
 * the icon. changeStatus toggles edit mode through isShow, which the row binder reads, and leaving
 * edit mode uploads the counts; Settle hands comma-joined cart fields to the order screen.
 */
package com.example.jxky.myapplication.uis_shop;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.BesseView;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.MdBeanPackage.Md2Bean;
import com.example.mylibrary.HttpClient.Bean.SmallGwcBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.BageView.BadgeView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Md2Activity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)//title
            TextView tv_title;
    @BindView(R.id.tab_md2)              //tab
            TabLayout tabLayout;
    @BindView(R.id.recy_md2)             //内容
            RecyclerView recyview;
    @BindView(R.id.iv_small_gwc_icon)           //下方var 相关
            ImageView iv_small_gwc;
    @BindView(R.id.rl_md2_parent)
    RelativeLayout parent;

    @BindView(R.id.recy_small_gwc)
    RecyclerView recy_gwc;
    @BindView(R.id.tv_small_gwc_shopName) // 门店名称
            TextView tv_md_name;
    @BindView(R.id.inclue_small_gwc)        //购物车view
            View small_gwc_layout;
    @BindView(R.id.tv_small_gwc_edit)       //编辑 完成
            TextView tv_edit;
    /**
     * Edit-mode flag: true while the cart is being edited. Only changeStatus flips it.
     */
    private boolean Status = false;
    /**
     * Read by the cart row binder to choose which row layout is visible. changeStatus always sets
     * it to the opposite of Status.
     */
    private boolean isShow = true;
    @BindView(R.id.red_bg)
    BadgeView red_bg;
    @BindView(R.id.tv_small_gwc_total)//合计
    TextView tv_total;
    //门店id
    private String id;
    /**
     * Goods list adapter, backed by proBeanList. Its content is swapped when the goods response
     * arrives and on each tab selection.
     */
    private CommonAdapter<Md2Bean.DataBean.DataChildBean.ProDataBean> adapter;
    /**
     * Categories from the goods response, indexed by tab position. It stays null until that
     * response arrives, and the tab listener checks for that.
     */
    private List<Md2Bean.DataBean> dataBeanList;
    private CommonAdapter<SmallGwcBean.DataBean.ChildDataBean> gwcAdapter;
    /**
     * Starts as an empty list given to gwcAdapter. Each cart load reassigns it to the server's
     * list, so statistics, saveNumber and Settle always read the most recently loaded cart.
     */
    private List<SmallGwcBean.DataBean.ChildDataBean> gwcList = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        // The shop id is sent as shopid or shop_id in every request and passed on to the order
        // screen. It is null if the launching intent has no "id" extra.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_md2;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("门店商品");
        // The goods request is issued before initRecy creates adapter. Its callback then uses
        // adapter, which is assigned later in this same call.
        initTab();
        getMdData();
        initRecy();
        initGwc();
    }

    private void initRecy() {
        recyview.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recyview.addItemDecoration(new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL));
        // Built over proBeanList, which is empty until goods arrive, so the list starts blank.
        adapter = new CommonAdapter<Md2Bean.DataBean.DataChildBean.ProDataBean>(MyApp.context, R.layout.md1_gods_item, proBeanList) {

            @Override
            protected void convert(ViewHolder holder, final Md2Bean.DataBean.DataChildBean.ProDataBean proDataBean, int position) {
                Picasso.with(MyApp.context).load(proDataBean.getPic()).into((ImageView) holder.getView(R.id.iv_md));
                holder.setText(R.id.tv_md1_gods_name, proDataBean.getTitle());
                holder.setText(R.id.tv_md1_gods_pice, "￥" + proDataBean.getSeal_price());
                holder.setText(R.id.tv_md1_gods_sales, "销量: " + proDataBean.getSales());
                holder.getView(R.id.tv_put_smlla_gwc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no stored user id, the button opens the login screen and nothing is
                        // added.
                        if (SPUtils.getUserID() == null) {
                            startActivity(new Intent(MyApp.context, PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(Md2Activity.this).toBundle());
                        } else {
                            // The fly-to-cart animation runs from the tapped button to the cart
                            // icon inside parent, and the add request is sent at the same moment.
                            BesseView.StartBessdAnmi(MyApp.context, parent, v, iv_small_gwc);
                            //网络请求存入购物车
                            putGwc(proDataBean.getId());
                        }

                    }
                });
            }
        };
        recyview.setAdapter(adapter);
    }

    private void putGwc(String goodsId) {
        // Posts one unit (num "1", type "0") of goodsId for the current user and shop. Inside the
        // callbacks, the int parameter id hides the shop id field.
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("num", "1")
                .addParams("type", "0")
                .addParams("shopid", id)
                .addParams("childid", goodsId)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    // Network failures are ignored silently: no toast and no reload.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        //添加成功
                        if ("1".equals(response.getStatus())) {
                            ToastUtils.showShortToast(MyApp.context, "添加成功");
                            //刷新
                            getGwcData();
                        } else {
                            // A non-"1" status shows the server's own message, and the cart is not
                            // reloaded.
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                        }

                    }
                });

    }

    //初始化购物车
    private void initGwc() {

        recy_gwc.setLayoutManager(new LinearLayoutManager(this));

        gwcAdapter = new CommonAdapter<SmallGwcBean.DataBean.ChildDataBean>(MyApp.context, R.layout.item_shopping_cart_layout, gwcList) {

            @Override
            protected void convert(ViewHolder holder, final SmallGwcBean.DataBean.ChildDataBean childDataBean, int position) {
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).noFade().into((ImageView) holder.getView(R.id.iv_show_pic));
                holder.setText(R.id.tv_commodity_name, childDataBean.getTitle());
                holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getSeal_price());
                // The count view is captured as final so the +/- listeners update this row's
                // number directly, without rebinding the row.
                final TextView tv_show_num = holder.getView(R.id.tv_bigshopcar_show_num);
                // The count is turned into a String because setText with an int would be read as a
                // string resource id.
                holder.setText(R.id.tv_bigshopcar_show_num, childDataBean.getNumber() + "");
                holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getNumber());

                //加号
                holder.getView(R.id.ib_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The increment only changes the local bean and the total. Nothing reaches
                        // the server until edit mode is left (saveNumber). The "x" count text is
                        // not refreshed until the row is rebound.
                        int number = childDataBean.getNumber();
                        number++;
                        childDataBean.setNumber(number);
                        tv_show_num.setText("" + number);
                        //重新统计价格  使用bean里面的属性
                        statistics();
                    }
                });
                // 减号
                holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = childDataBean.getNumber();
                        // Counts never go below 1. For example, 3 → 2 → 1, and a further tap does
                        // nothing.
                        if (number != 1) {
                            number--;
                            childDataBean.setNumber(number);
                            tv_show_num.setText("" + number);
                            //重新统计价格
                            statistics();
                        }
                    }
                });
                //删除
                holder.getView(R.id.iv_shopcar_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by the cart entry's aid; a successful delete reloads the whole
                        // cart.
                        Delt(childDataBean.getAid());
                    }
                });
                //隐藏 显示 编辑 完成
                RelativeLayout layout1 = holder.getView(R.id.rl_gwc_finsh);
                RelativeLayout layout2 = holder.getView(R.id.rl_gwc_edti);
                // changeStatus calls notifyDataSetChanged, so every row is rebound and passes
                // through this branch with the new isShow.
                if (isShow) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                } else {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                }
            }
        };
        recy_gwc.setAdapter(gwcAdapter);
    }

    private void Delt(String aid) {
        Log.i("小购物车删除", url.baseUrl + "orders/action_orders_shoppingcars.php?m=del&id=" + aid);
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=del")
                .tag(this)
                .addParams("id", aid)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Status "1" means the delete worked, so the cart is reloaded; any other
                        // status shows a generic toast.
                        if ("1".equals(response.getStatus())) {
                            getGwcData();
                        } else {
                            ToastUtils.showShortToast(MyApp.context, "网络异常");
                        }

                    }
                });
    }

    //统计价格 用于更改数量时
    private void statistics() {
        // The total is the sum of price × count over the beans in gwcList. For example, 10.5×2 +
        // 3×1 = 24.0. The text is rewritten on every pass, and the last pass holds the full sum;
        // an empty list leaves the old text in place.
        double totalPrice = 0;
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
            totalPrice += bean.getSeal_price() * bean.getNumber();
            tv_total.setText("合计：￥ " + totalPrice);
        }
    }

    //tab初始化
    private void initTab() {
        // The first tab is selected while being added, before the listener is attached, so
        // onTabSelected is not called for it. getMdData shows category 0 itself.
        tabLayout.addTab(tabLayout.newTab().setText("自营"), true);
        tabLayout.addTab(tabLayout.newTab().setText("防冻液"));
        tabLayout.addTab(tabLayout.newTab().setText("DIY"));
        tabLayout.addTab(tabLayout.newTab().setText("刹车"));
        tabLayout.addTab(tabLayout.newTab().setText("润滑"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected position is stored in the index field; this is the only place it is
                // written.
                index = tab.getPosition();
                // 门店数据尚未加载或该分类不存在
                if (dataBeanList == null || index >= dataBeanList.size()) {
                    return;
                }
                List<Md2Bean.DataBean.DataChildBean> dataChildBeanList = dataBeanList.get(index).getData_child();
                //商品集合
                List<Md2Bean.DataBean.DataChildBean.ProDataBean> tempList = new ArrayList<>();
                // Two levels are flattened in order: every sub-group's pro_data is appended. For
                // example, sub-groups of 2 and 3 goods give 5 rows.
                for (int i = 0; i < dataChildBeanList.size(); i++) {
                    List<Md2Bean.DataBean.DataChildBean.ProDataBean> proList = dataChildBeanList.get(i).getPro_data();
                    for (int j = 0; j < proList.size(); j++) {
                        Md2Bean.DataBean.DataChildBean.ProDataBean proBean = proList.get(j);
                        tempList.add(proBean);
                    }
                }
                adapter.add(tempList, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * The last selected tab position, 0 by default.
     */
    int index;
    //------------下方购物车view显示------------------
    //列表Bean
    List<Md2Bean.DataBean.DataChildBean.ProDataBean> proBeanList = new ArrayList<>();

    /**
     * The cart bar and the panel's backdrop both toggle the cart panel.
     */
    @OnClick({R.id.rl_small_gwc, R.id.small_gwc_bg})
    public void showPop() {
        // If the panel is visible, this plays the shrink-out animation and hides it; otherwise it
        // plays the grow-in animation and shows it.
        int flag = small_gwc_layout.getVisibility();
        if (flag == View.VISIBLE) {//消失
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shrink_fade_out_bottom);
            small_gwc_layout.startAnimation(animationSet);
            //规则才放在下面
            small_gwc_layout.setVisibility(View.GONE);
        } else {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_bottom);
            small_gwc_layout.startAnimation(animationSet);
            //规则才放在下面
            small_gwc_layout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_actionbar_back)//返回
    public void back() {
        // Back in the action bar behaves like the system back button.
        onBackPressed();
    }

    //编辑或完成
    @OnClick(R.id.tv_small_gwc_edit)
    public void changeStatus() {
        // Entering edit mode shows "完成" and the edit row layout. Leaving it restores "编辑", rebinds
        // the rows and uploads the edited counts. Counts are uploaded only on leaving.
        Status = !Status;
        if (Status) {
            tv_edit.setText("完成");
            isShow = false;
            gwcAdapter.notifyDataSetChanged();
        } else {
            tv_edit.setText("编辑");
            isShow = true;
            gwcAdapter.notifyDataSetChanged();
            //上传数据更新
            saveNumber();
        }
    }

    //编辑保存数量
    private void saveNumber() {
        // Builds three parallel comma-joined strings in gwcList order, each with a trailing comma.
        // For example, aids 5 and 7, counts 2 and 1, and product ids 11 and 12 give "5,7,", "2,1,"
        // and "11,12,".
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bena = gwcList.get(i);
            sb1.append(bena.getAid()).append(",");//购物车id
            sb2.append(bena.getNumber()).append(",");//购物车数量
            sb3.append(bena.getPro_id()).append(",");//商品id
        }

        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=number_upload")
                .tag(this)
                .addParams("car_id", String.valueOf(sb1))
                .addParams("number", String.valueOf(sb2))
                .addParams("goods_id", String.valueOf(sb3))
                .addParams("shop_id", id)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    // The upload result is not checked, and the cart is not reloaded afterwards.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {

                    }
                });

    }

    @OnClick(R.id.tv_small_gwc_settle)
    public void Settle() {
        // An empty cart shows a toast and stays on this screen.
        if (gwcList.size() == 0) {
            ToastUtils.showShortToast(MyApp.context, "亲,您的购物车是空的喔....");
        } else {
            // Uses the same comma-joined format as saveNumber and takes counts from the local
            // beans, so edits not yet uploaded still reach the order screen. iscar and discounts
            // are fixed values.
            StringBuilder sb1 = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            StringBuilder sb3 = new StringBuilder();
            for (int i = 0; i < gwcList.size(); i++) {
                SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
                sb1.append(bean.getAid()).append(",");//id
                sb2.append(bean.getNumber()).append(",");//数量
                sb3.append(bean.getPro_id()).append(",");//商品id
            }
            Intent intent = new Intent(MyApp.context, PtOrderActivity.class);
            intent.putExtra("shopid",id);
            intent.putExtra("car_id",sb1.toString());
            intent.putExtra("num",sb2.toString());
            intent.putExtra("pro_id",sb3.toString());
            intent.putExtra("iscar","0");
            intent.putExtra("discounts","1");
            startActivity(intent);

        }
    }


    //显示购物车
    private void getGwcData() {
        // Loads the cart for the current user and shop with type "0", matching the type used when
        // adding.
        Log.i("小购物车数据是", url.baseUrl + "orders/action_orders.php?m=car_lists&userid=" + SPUtils.getUserID() + "&shop_id=" + id + "&type=" + 0);
        OkHttpUtils
                .get()
                .url(url.baseUrl + "orders/action_orders.php?m=car_lists")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("shop_id", id)
                .addParams("type", "0")
                .build()
                .execute(new GenericsCallback<SmallGwcBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(SmallGwcBean response, int id) {
                        SmallGwcBean.DataBean dataBean = response.getData();
                        //屏幕上写名字
                        tv_md_name.setText(dataBean.getShop_name());
                        // The server's list replaces gwcList, and the badge shows the number of
                        // entries, not the number of units.
                        gwcList = dataBean.getChild_data();
                        red_bg.setText(gwcList.size() + "");
                        gwcAdapter.add(gwcList, true);
                        // An empty cart shows a fixed zero total and the empty icon. Otherwise the
                        // total comes from the server's totals; statistics only recomputes it
                        // after +/- taps.
                        if (gwcList.size() == 0) {
                            tv_total.setText("合计：￥0.00");
                            iv_small_gwc.setImageResource(R.drawable.sc_choice_empty);

                        } else {
                            iv_small_gwc.setImageResource(R.drawable.sc_choice_yes);
                            //货币总计
                            tv_total.setText("合计： ￥" + dataBean.getTotals());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // doBusiness never loads the cart, so it is loaded here, including on every return to this
        // screen, such as after login or from the order screen.
        getGwcData();
    }

    /**
     * Loads the shop's categories and goods once; the tab listener later reads dataBeanList from
     * memory, with no new request.
     */
    private void getMdData() {
        Log.i("门店是", url.baseUrl + "mindex/action_index.php?m=category&shop_goods=1&shop_id=" + id);
        OkHttpUtils
                .get()
                .url(url.baseUrl + "mindex/action_index.php?m=category&shop_goods=1")
                .addParams("shop_id", id)
                .build()
                .execute(new GenericsCallback<Md2Bean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Md2Bean response, int id) {
                        dataBeanList = response.getData();
                        // Shows the first category on load, matching the first tab being selected;
                        // a shop with no categories leaves the list empty.
                        if (dataBeanList.isEmpty()) {
                            return;
                        }
                        // Flattens category 0 exactly as the tab listener does for the selected
                        // tab.
                        List<Md2Bean.DataBean.DataChildBean> dataChildBeanList = dataBeanList.get(0).getData_child();
                        //商品集合
                        List<Md2Bean.DataBean.DataChildBean.ProDataBean> tempList = new ArrayList<>();
                        for (int i = 0; i < dataChildBeanList.size(); i++) {
                            List<Md2Bean.DataBean.DataChildBean.ProDataBean> proList = dataChildBeanList.get(i).getPro_data();
                            for (int j = 0; j < proList.size(); j++) {
                                Md2Bean.DataBean.DataChildBean.ProDataBean proBean = proList.get(j);
                                tempList.add(proBean);
                            }
                        }
                        adapter.add(tempList, true);
                    }
                });
    }
}
