/*
 * Shows one shop's page: a scrolling list with a banner header, service groups, a goods footer and
 * a reviews footer, plus a slide-up mini cart for that shop. The shop id and name come from the
 * launching intent. doBusiness builds the toolbar and scroll effects, requests the shop data that
 * fills the main list, and sets up the cart list, while onResume reloads the cart each time the
 * screen returns. Adding, deleting and saving quantities each post to the server, and add and
 * delete reload the cart on success. gwcList is shared by the cart rows, the total, the quantity
 * upload and checkout, while evList and the filter tags are refilled by each review request.
 */
package com.example.jxky.myapplication.uis_shop;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.GrildInnerBaseAdapter;
import com.example.jxky.myapplication.Adapter.LoopAdapter2;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.BesseView;
import com.example.jxky.myapplication.View.RollViewPager.PageTransform.ZoomInTransform;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.hintview.ColorPointHintView;
import com.example.jxky.myapplication.map.MapActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.ShopBalanceActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.MdBeanPackage.MdBean;
import com.example.mylibrary.HttpClient.Bean.MdBeanPackage.MdEvBean;
import com.example.mylibrary.HttpClient.Bean.SmallGwcBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.BageView.BadgeView;
import com.handmark.pulltorefresh.library.CustomView.TagItem;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Screen state lives in fields shared by the listeners below: the shop id, the review filter
 * index, the scroll offset and the cart edit flags.
 */
public class MdActivity extends MyBaseAcitivity {

    @BindView(R.id.rl_md_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.recy_md)
    RecyclerView recyview;
    @BindView(R.id.iv_floating_md_balance)
    ImageView iv_floating;
    @BindView(R.id.recy_small_gwc)
    RecyclerView recy_gwc;
    @BindView(R.id.view_gone)
    View gone;
    @BindView(R.id.tv_small_gwc_shopName)
    TextView tv_md_name;
    @BindView(R.id.iv_small_gwc_icon)
    ImageView iv_car;
    @BindView(R.id.tv_small_gwc_total)
    TextView tv_total;
    @BindView(R.id.md_toobar)
    Toolbar toobar;
    @BindView(R.id.toobar_title)
    TextView tv_title;
    @BindView(R.id.tv_small_gwc_edit)
    TextView tv_edit;
    @BindView(R.id.red_bg)
    BadgeView red_bg;
    /**
     * Index of the review filter tag last tapped, in the order the tags are built in getEvData,
     * sent as the number parameter; it starts at 0 so the first request uses the first tag's
     * filter.
     */
    private int number;//点击筛选条件的数字
    /**
     * Backing list given to numberAdapter; the tag click handler walks it so that exactly one item
     * ends up checked.
     */
    private List<BaseStringBean> numberList;
    private CommonAdapter<BaseStringBean> numberAdapter;
    private CommonAdapter<MdEvBean.DataBean.EvaluteBean> evAdapter;
    /**
     * Shop id from the intent extra "id"; sent as shop_id or shopid in the requests and passed on
     * to the balance, goods detail, more-goods and order screens.
     */
    private String id;
    /**
     * Shown as the toolbar title only once the list has scrolled past the toolbar.
     */
    private String name;
    //滑动的距离
    private int mDistanceY;
    //编辑点击的状态
    private boolean Status = false;
    /**
     * True in normal mode and false in edit mode; the cart row binder reads it to show
     * rl_gwc_finsh or rl_gwc_edti, and changeStatus keeps it the opposite of Status.
     */
    private boolean isShow = true;
    @Override
    public void initParms(Bundle parms) {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        Log.i("门店id",  "" + id);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_md;
    }

    @Override
    public void doBusiness(Context mContext) {
        // initGwc must have created gwcAdapter by the time the getGwcData response (requested from
        // onResume) calls gwcAdapter.add; getData's response fills recyview later on its own.
        initUi();
        getData();
        initGwc();
    }

    /**
     * Sets up the toolbar menu and back button, then one scroll listener that fades the toolbar in
     * and moves the floating balance button.
     */
    private void initUi() {
        //预先设定menu的资源
        toobar.inflateMenu(R.menu.md_menu);
        // Kept final so the scroll listener can switch menu_sc visibility on and off.
        final Menu menu = toobar.getMenu();
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回监听
                onBackPressed();
            }
        });
        toobar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Every click returns true, marking it handled, whichever item was tapped.
                switch (item.getItemId()) {
                    case R.id.menu_sc:


                        break;
                }

                return true;
            }

        });
        //滑动监听
        recyview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Sums every dy, so it tracks the total vertical offset since the listener was
                // added instead of reading the scroll position directly.
                mDistanceY += dy;
                // The toolbar's bottom edge in pixels serves as the fade distance.
                int toolbarHeight = toobar.getBottom();
                // Within that distance the toolbar fades in over the header. Past it the toolbar
                // switches to a solid red background, shows the shop name as title and hides
                // menu_sc.
                if (mDistanceY <= toolbarHeight) {

                    // Clamped to zero so an upward overscroll leaves no negative offset, which
                    // would give a negative alpha.
                    if (mDistanceY < 0) {
                        mDistanceY = 0;
                    }
                    //透明值
                    float alpha = ((float) mDistanceY / toolbarHeight) * 255;
                    toobar.setBackgroundColor(Color.argb((int) alpha, 128, 0, 0));

                    // These are set on every scroll event in this range, so scrolling back below
                    // the toolbar height restores the header-style icon, the empty title and
                    // menu_sc.
                    toobar.setNavigationIcon(R.drawable.store_icon_return);
                    tv_title.setText("");
                    menu.findItem(R.id.menu_sc).setVisible(true);
                } else {
                    toobar.setBackgroundResource(R.color.red);
                    toobar.setNavigationIcon(R.mipmap.tab_icon_left);
                    menu.findItem(R.id.menu_sc).setVisible(false);
                    tv_title.setText(name);
                }
                Log.i("滑动距离", mDistanceY + "Toolbar高度" + toolbarHeight);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only idle and dragging are handled; the settling state leaves the floating
                // button as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //显示在屏幕中
                    Anmiation.FABAnimation(iv_floating, 1);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //被拖动
                    Anmiation.FABAnimation(iv_floating, 2);
                }
            }
        });
    }

    @OnClick(R.id.iv_floating_md_balance)
    public void toBalance() {
        // Opens the balance screen for this shop, passing id under the key shopid.
        Intent intent = new Intent(this, ShopBalanceActivity.class);
        intent.putExtra("shopid", id);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart on every return to the screen, so items added or removed elsewhere
        // appear here.
        getGwcData();
    }

    /**
     * Per-review image lists, rebuilt from evList each time a review row binds.
     */
    private List<List<String>> pathList=new ArrayList<>();
    private List<MdEvBean.DataBean.EvaluteBean> evList=new ArrayList<>();

    /**
     * Requests the shop page data. On success initBody builds the whole main list from it; on
     * error the list stays as it is.
     */
    private void getData() {
        Log.i("门店", url.baseUrl + "mindex/action_index.php?m=shop_shows&shop_id=" + id);
        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=shop_shows")
                .tag(this)
                .addParams("shop_id", id)
                .build()
                .execute(new GenericsCallback<MdBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(MdBean response, int id) {
                        MdBean.DataBean dataBean = response.getData();
                        initBody(dataBean);


                    }
                });

    }
    /**
     * Cart entries for this shop as last returned by the server, with quantities changed locally
     * by the + and - buttons; replaced on each getGwcData response.
     */
    private List<SmallGwcBean.DataBean.ChildDataBean> gwcList = new ArrayList<>();
    private CommonAdapter<SmallGwcBean.DataBean.ChildDataBean> gwcAdapter;

    /**
     * Fetches the user's cart for this shop with type 0 and refreshes the shop name, item list,
     * badge count, cart icon and total.
     */
    private void getGwcData() {
        Log.i("我的购物车", url.baseUrl + "orders/action_orders.php?m=car_lists&userid" +
                "="+ SPUtils.getUserID()+"&shop_id="+id+"&type=0");
        OkHttpUtils.get()
                .url(url.baseUrl+"orders/action_orders.php?m=car_lists")
                .tag(this)
                .addParams("userid", "" + SPUtils.getUserID())
                .addParams("shop_id", id)
                .addParams("type","0")
                .build()
                .execute(new GenericsCallback<SmallGwcBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(SmallGwcBean response, int id) {
                        SmallGwcBean.DataBean dataBean = response.getData();
                        tv_md_name.setText(dataBean.getShop_name());
                        // The field is reassigned to the server's list, so later reads by
                        // statistics, saveNumber and Settle see the new entries.
                        gwcList = dataBean.getChild_data();
                        gwcAdapter.add(gwcList, true);
                        // The badge counts distinct entries, not units: two entries with quantity
                        // 3 each show 2.
                        red_bg.setText("" + gwcList.size());
                        // An empty cart gets a fixed zero total and the empty icon; otherwise the
                        // total comes from the server's totals field instead of being summed here.
                        if (gwcList.size() == 0) {
                            tv_total.setText("合计：￥0.00");
                            iv_car.setImageResource(R.drawable.sc_choice_empty );
                        } else {
                            iv_car.setImageResource(R.drawable.sc_choice_yes);
                            tv_total.setText("合计： ￥" + dataBean.getTotals());
                        }


                    }
                });

    }

    private void initGwc() {
        recy_gwc.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds one cart entry. + and - change the entry's number in place and recompute
        // the total locally without contacting the server, which only receives the new quantities
        // when saveNumber runs on leaving edit mode.
        gwcAdapter = new CommonAdapter<SmallGwcBean.DataBean.ChildDataBean>(MyApp.context, R.layout.item_shopping_cart_layout, gwcList) {
            @Override
            protected void convert(ViewHolder holder, final SmallGwcBean.DataBean.ChildDataBean childDataBean, int position) {
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).noFade().into((ImageView) holder.getView(R.id.iv_show_pic));
                holder.setText(R.id.tv_commodity_name, childDataBean.getTitle());
                holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getSeal_price());
                // Captured final so the click listeners can update the shown quantity without
                // rebinding the row.
                final TextView tv_show_num = holder.getView(R.id.tv_bigshopcar_show_num);
                holder.setText(R.id.tv_bigshopcar_show_num, "" + childDataBean.getNumber());
                holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getNumber());
                holder.getView(R.id.ib_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Increment has no upper bound here: 4 becomes 5, and the total is
                        // recalculated from all entries.
                        int number = childDataBean.getNumber();
                        number++;
                        childDataBean.setNumber(number);
                        tv_show_num.setText("" + number);
                        statistics();
                    }
                });
                holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = childDataBean.getNumber();
                        // Quantity never drops below 1: at 1 the tap does nothing, at 3 it becomes
                        // 2. Removing an entry goes through the delete button instead.
                        if (number != 1) {
                            number--;
                            childDataBean.setNumber(number);
                            tv_show_num.setText("" + number);
                            statistics();
                        }
                    }
                });
                // Delete posts the entry's aid and, on success, reloads the whole cart instead of
                // removing the row locally.
                holder.getView(R.id.iv_shopcar_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //删除购物车
                        Delt(childDataBean.getAid());
                    }
                });
                RelativeLayout layout1 = holder.getView(R.id.rl_gwc_finsh);
                RelativeLayout layout2 = holder.getView(R.id.rl_gwc_edti);
                // Picks which of the two row layouts is visible; changeStatus flips isShow and
                // calls notifyDataSetChanged so every row rebinds with the new layout.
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

    @OnClick(R.id.tv_small_gwc_edit)
    public void changeStatus() {
        // Status true means edit mode, with the button reading 完成; switching back to normal mode
        // uploads the quantities changed in between.
        Status = !Status;
        if (Status) {
            tv_edit.setText("完成");
            isShow = false;
            gwcAdapter.notifyDataSetChanged();
        } else {
            tv_edit.setText("编辑");
            isShow = true;
            gwcAdapter.notifyDataSetChanged();
            // Runs only on leaving edit mode, after the rows are told to redraw.
            saveNumber();
        }
    }

    /**
     * Sends the cart as three parallel comma-separated lists, each ending in a comma. Two entries
     * with aid a1 and a2, numbers 2 and 1, and pro_id p1 and p2 give car_id "a1,a2,", number
     * "2,1," and goods_id "p1,p2,". The lists stay aligned only because all three are appended in
     * the same loop. The response is not read.
     */
    private void saveNumber() {
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bena = gwcList.get(i);
            sb1.append(bena.getAid()).append(",");
            sb2.append(bena.getNumber()).append(",");
            sb3.append(bena.getPro_id()).append(",");
        }
        OkHttpUtils.post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=number_upload")
                .tag(this)
                .addParams("car_id", String.valueOf(sb1))
                .addParams("number", String.valueOf(sb2))
                .addParams("goods_id", String.valueOf(sb3))
                .addParams("shop_id", id)
                .build()

                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                    }
                });

    }

    private void Delt(String aid) {
        Log.i("小购物车删除", url.baseUrl + "orders/action_orders_shoppingcars.php?m=del&id=" + aid);
        OkHttpUtils.post()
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

                        // Status "1" counts as success, as in AddGwc; any other status shows the
                        // network-error toast.
                        if ("1".equals(response.getStatus())) {
                            getGwcData();
                        } else {
                            ToastUtils.showShortToast(MyApp.context, "网络异常");
                        }

                    }
                });
    }

    /**
     * Sums sale price times quantity over all entries: prices 12.5 and 30 with quantities 2 and 1
     * give 25 + 30 = 55.0. The label is rewritten on each pass, so after the loop it holds the
     * full sum; an empty list leaves it unchanged.
     */
    private void statistics() {
        double totalPrice = 0;
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
            double seal_price = bean.getSeal_price();
            int selectNum = bean.getNumber();
            totalPrice += (seal_price * selectNum);
            tv_total.setText("合计：￥ " + totalPrice);
        }
    }

    @OnClick({R.id.tv_small_gwc_icon, R.id.iv_small_gwc_icon})
    public void showPop() {
        // A visible panel shrinks and fades out toward the bottom; any other state grows it in
        // from the bottom. Visibility is set right after the animation starts.
        int flag = gone.getVisibility();
        if (flag == View.VISIBLE) {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shrink_fade_out_bottom);
            gone.startAnimation(animationSet);
            gone.setVisibility(View.GONE);

        } else {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_bottom);
            gone.startAnimation(animationSet);
            gone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_small_shopcar)
    public void Settle() {
        // Checkout needs at least one entry. The same three comma lists as in saveNumber, built
        // from the locally changed quantities, go to PtOrderActivity together with the shop id and
        // the fixed extras iscar and discounts.
        if (gwcList.size() == 0) {
            ToastUtils.showShortToast(MyApp.context, "亲,您的购物车是空的喔....");
        } else {
            StringBuilder sb1 = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            StringBuilder sb3 = new StringBuilder();
            for (int i = 0; i < gwcList.size(); i++) {
                SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
                sb1.append(bean.getAid()).append(",");
                sb2.append(bean.getNumber()).append(",");
                sb3.append(bean.getPro_id()).append(",");
            }
            Intent intent=new Intent(MyApp.context, PtOrderActivity.class);
            intent.putExtra("shopid",id);
            intent.putExtra("car_id", sb1.toString());
            intent.putExtra("num", sb2.toString());
            intent.putExtra("pro_id", sb3.toString());
            intent.putExtra("iscar","0");
            intent.putExtra("discounts","1");
            startActivity(intent);
        }
    }

    /**
     * Builds the main list from the shop data: a single header, one row per service group, then
     * two footers, the goods list and the reviews block.
     */
    private void initBody(MdBean.DataBean bean) {
        final List<MdBean.DataBean.BodyBean> bodyBeanList = bean.getBody();
        DividerItemDecoration div = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
        div.setDrawable(MyApp.context.getResources().getDrawable(R.drawable.divider_item));
        // Shared by every inner service list; the group row binder adds it to the inner
        // RecyclerView when the row binds.
        final DividerItemDecoration div2 = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
        div2.setDrawable(MyApp.context.getResources().getDrawable(R.drawable.divider2_item));
        recyview.addItemDecoration(div);
        recyview.setLayoutManager(new LinearLayoutManager(MyApp.context));
        CommonAdapter<MdBean.DataBean.BodyBean> adapter = new CommonAdapter<MdBean.DataBean.BodyBean>(this, R.layout.md_body_item, bodyBeanList) {
            @Override
            protected void convert(ViewHolder holder, MdBean.DataBean.BodyBean bodyBean, int position) {

                holder.setText(R.id.tv_service_title, bodyBean.getGoods_name());
                // The product list is read from bodyBeanList at position - 1 instead of from the
                // bodyBean argument; the minus one matches the single header added to the wrapper.
                final List<MdBean.DataBean.BodyBean.ProDataBean> proBeanList = bodyBeanList.get(position - 1).getPro_data();
                final TextView tv_more = holder.getView(R.id.tv_more_service);
                List<MdBean.DataBean.BodyBean.ProDataBean> tempList = new ArrayList<>();
                // Groups with more than two products first show only the first two plus the more
                // link; groups of two or fewer show all and hide the link.
                if (proBeanList.size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        MdBean.DataBean.BodyBean.ProDataBean proDataBean = proBeanList.get(i);
                        tempList.add(proDataBean);
                    }
                    tv_more.setVisibility(View.VISIBLE);
                } else {
                    tempList = proBeanList;
                    tv_more.setVisibility(View.GONE);
                }
                RecyclerView recyInner = holder.getView(R.id.recy_inner_service);
                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.context));
                recyInner.addItemDecoration(div2);
                final CommonAdapter<MdBean.DataBean.BodyBean.ProDataBean> InnerAdapter = new CommonAdapter<MdBean.DataBean.BodyBean.ProDataBean>(MyApp.context, R.layout.md_service_item, tempList) {
                    @Override
                    protected void convert(ViewHolder holder, final MdBean.DataBean.BodyBean.ProDataBean proDataBean, int idex) {
                        holder.setText(R.id.tv_service_name, proDataBean.getTitle());
                        holder.setText(R.id.tv_service_pice, "￥" + proDataBean.getSeal_price());
                        holder.setText(R.id.tv_service_ms, proDataBean.getMiaoshu());
                        holder.getView(R.id.tv_qg_servcice).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Adds this product to the cart by id, passing the tapped view to
                                // AddGwc as the animation's starting view.
                                AddGwc(v, proDataBean.getId());

                            }
                        });

                    }
                };
                recyInner.setAdapter(InnerAdapter);
                final List<MdBean.DataBean.BodyBean.ProDataBean> finalTempList = tempList;
                // Tapping more appends the products not shown yet: a group of 5 shows 2, so the
                // loop copies indices 2 to 4 into finalTempList, the list given to InnerAdapter,
                // and then the link hides.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = InnerAdapter.getItemCount();
                        for (int i = count; i < proBeanList.size(); i++) {
                            finalTempList.add(proBeanList.get(i));
                        }
                        InnerAdapter.notifyDataSetChanged();
                        tv_more.setVisibility(View.GONE);

                    }
                });
            }


        };

        // Inflated with recyview as parent but not attached, so their layout params fit the list;
        // the wrapper then shows header, groups, goods footer and reviews footer in that order.
        View header = getLayoutInflater().inflate(R.layout.md_header, recyview, false);
        View footer = getLayoutInflater().inflate(R.layout.md_gods_item, recyview, false);
        View footer2 = getLayoutInflater().inflate(R.layout.md_ev_item, recyview, false);
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(header);
        headerAndFooterWrapper.addFooterView(footer);
        headerAndFooterWrapper.addFooterView(footer2);
        recyview.setAdapter(headerAndFooterWrapper);

        // The header and goods footer are filled at once from bean.
        initHeader(header, bean);
        initFooter(footer, bean);
        //评论
        getEvData();
        initevLayout(footer2);
        initEvNumber(footer2);


    }

    private void initHeader(View header, MdBean.DataBean bean) {
        RollPagerView rpv = ButterKnife.findById(header, R.id.rvp_shop);
        TextView tv_md_name = ButterKnife.findById(header, R.id.tv_md_name);
        TextView tv_md_address = ButterKnife.findById(header, R.id.tv_md_address);
        ImageView iv_md_phone = ButterKnife.findById(header, R.id.iv_md_phone);
        TextView tv_pf = ButterKnife.findById(header, R.id.tv_md_header_pf);
        ImageView iv_pf = ButterKnife.findById(header, R.id.iv_md_header_pf);
        final MdBean.DataBean.TopBean topBean = bean.getTop();
        tv_md_name.setText(topBean.getShop_name());
        tv_md_address.setText(topBean.getShop_address());
        tv_pf.setText(topBean.getShop_pf() + "分");
        double pf = topBean.getShop_pf();
        // Score bands map to rating images: 3.6 falls in [3,4) and shows pf4, exactly 5 shows pf6,
        // and scores below 1 or above 5 set no image here.
        if (pf >= 1 && pf < 2) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf2);
        } else if (pf >= 2 && pf < 3) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf3);
        } else if (pf >= 3 && pf < 4) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf4);
        } else if (pf >= 4 && pf < 5) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf5);
        } else if (pf == 5) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf6);
        }

        List<String> imgList = topBean.getImgs();
        // The banner cycles the shop images with a zoom transform, switching every 3000 ms with a
        // 1500 ms animation and red and white dot hints.
        LoopAdapter2 loopAdapter = new LoopAdapter2(rpv, imgList);
        rpv.setTransformer(new ZoomInTransform());
        rpv.setAdapter(loopAdapter);
        rpv.setAdapter(loopAdapter);
        rpv.setPlayDelay(3000);
        rpv.setAnimationDurtion(1500);
        rpv.setHintView(new ColorPointHintView(MyApp.context, Color.RED, Color.WHITE));

        iv_md_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the shop's number filled in without placing
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + topBean.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        tv_md_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address opens the map screen with the shop's coordinates and
                // address, marked with from = Md.
                Intent intent = new Intent(MdActivity.this, MapActivity.class);
                intent.putExtra("from", "Md");
                intent.putExtra("lat", topBean.getCoordinate_Latitude());
                intent.putExtra("lon", topBean.getCoordinate_Longitude());
                intent.putExtra("shopAddress", topBean.getShop_address());
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the goods footer: each row's button adds its item to the cart, tapping a row opens its
     * detail screen, and the more link opens Md2Activity for the whole shop.
     */
    private void initFooter(View footer1, MdBean.DataBean dataBean) {
        RecyclerView recy = ButterKnife.findById(footer1, R.id.recy_inner_gods);
        TextView tv_more = ButterKnife.findById(footer1, R.id.tv_more_gods);
        // Nested scrolling is off so this inner list moves with the outer list instead of taking
        // the scroll gesture.
        recy.setNestedScrollingEnabled(false);
        recy.setLayoutManager(new LinearLayoutManager(MyApp.context));
        final List<MdBean.DataBean.FootBean> footBeanList = dataBean.getFoot();
        final CommonAdapter<MdBean.DataBean.FootBean> footBeanCommonAdapter = new CommonAdapter<MdBean.DataBean.FootBean>(MyApp.context, R.layout.md1_gods_item, footBeanList) {
            @Override
            protected void convert(ViewHolder holder, final MdBean.DataBean.FootBean footBean, int position) {
                Picasso.with(MyApp.context).load(footBean.getPic()).into((ImageView) holder.getView(R.id.iv_md));
                holder.setText(R.id.tv_md1_gods_name, footBean.getTitle());
                holder.setText(R.id.tv_md1_gods_pice, "￥" + footBean.getSeal_price());
                holder.setText(R.id.tv_md1_gods_sales, "销量 :" + footBean.getSales());
                holder.getView(R.id.tv_put_smlla_gwc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The cart add uses footBean's id, while the row click below opens details
                        // by goods_id; the two ids are separate fields.
                        AddGwc(v, footBean.getId());
                    }
                });
            }
        };
        recy.setAdapter(footBeanCommonAdapter);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp.context, Md2Activity.class);
                intent.putExtra("id", id);
                startActivity(intent);

            }
        });
        footBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes footBeanList directly, since this inner adapter has no header.
                MdBean.DataBean.FootBean footBean = footBeanList.get(position);
                Intent intent=new Intent(MyApp.context,GodsXqActivity.class);
                intent.putExtra("godsId",footBean.getGoods_id());
                intent.putExtra("type","0");
                intent.putExtra("shopId",id);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    /**
     * Loads reviews for the shop filtered by number, then rebuilds the five filter tags with the
     * counts from the response and hands the new review list to evAdapter.
     */
    private void getEvData() {
        Log.i("门店评论", url.baseUrl + "ios/ios_test.php?m=shop_mar&shop_id=" + id+"&number="+number);
        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl + "ios/ios_test.php?m=shop_mar")
                .addParams("shop_id", id)
                .addParams("number", String.valueOf(number))
                .build()
                .execute(new GenericsCallback<MdEvBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(MdEvBean response, int id) {
                        MdEvBean.DataBean evBean=response.getData();
                        List<BaseStringBean> strList=new ArrayList<>();
                        // Tag order fixes the meaning of number: 0 全部, 1 有图, 2 好评, 3 中评, 4 差评,
                        // each but the first labelled with its count, e.g. 好评(12). All tags are
                        // created unchecked.
                        BaseStringBean bean1 = new BaseStringBean("全部", false);
                        BaseStringBean bean2 = new BaseStringBean("有图(" + evBean.getYt_pic() + ")", false);
                        BaseStringBean bean3 = new BaseStringBean("好评(" + evBean.getHp_num() + ")", false);
                        BaseStringBean bean4 = new BaseStringBean("中评(" + evBean.getZp_num() + ")", false);
                        BaseStringBean bean5 = new BaseStringBean("差评(" + evBean.getCp_num() + ")", false);
                        strList.add(bean1);
                        strList.add(bean2);
                        strList.add(bean3);
                        strList.add(bean4);
                        strList.add(bean5);
                        numberAdapter.add(strList,true);
                        // evList is reassigned so the review row binder, which rebuilds pathList
                        // from evList, works from the new reviews.
                        evList = evBean.getEvalute();
                        evAdapter.add(evList,true);
                    }
                });
    }
    private void initEvNumber(View view) {
        numberList=new ArrayList<>();
        RecyclerView recy_number = view.findViewById(R.id.recy_inner_ev_number);
        recy_number.setNestedScrollingEnabled(false);
        // Four columns, so the five tags fill one row and put the fifth alone on a second row.
        recy_number.setLayoutManager(new GridLayoutManager(this, 4));
        numberAdapter = new CommonAdapter<BaseStringBean>(MyApp.context, R.layout.tag_tv_itme, numberList) {
            @Override
            protected void convert(final ViewHolder holder, BaseStringBean baseBean, int position) {
                TagItem tv = holder.getView(R.id.tv_tag_item);
                // Layout params, text size, padding and both drawables are recreated on every
                // bind; the bean's checked flag chooses which colors show.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 20);
                tv.setLayoutParams(params);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv.setText(baseBean.getTitle());
                tv.setPadding(10, 2, 10, 2);
                GradientDrawable d1 = new GradientDrawable();
                d1.setCornerRadius(80);
                d1.setColor(Color.parseColor("#ff0000"));
                GradientDrawable d2 = new GradientDrawable();
                d2.setCornerRadius(80);
                d2.setColor(Color.parseColor("#EED5B7"));
                tv.setCheckTextColor(Color.WHITE);//设置TextView被选中 时的字体颜色
                tv.setUncheckTextColor(Color.BLACK);//设置TextView未被选中时字体颜色
                tv.setCheckBackgroundDrawable(d1);//设置TextView被选中时的背景
                tv.setUncheckbackgroundDrawable(d2);//设置TextView未被选中时的背景
                tv.setChecked(baseBean.isCheck());
            }
        };

        recy_number.setAdapter(numberAdapter);
        numberAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the tapped tag is checked; its index becomes number and the reviews are
                // requested again with that filter.
                for (int i = 0; i < numberList.size(); i++) {
                    BaseStringBean baseBean = numberList.get(i);
                    if (i == position) {
                        baseBean.setCheck(true);
                    } else {
                        baseBean.setCheck(false);
                    }
                }
                numberAdapter.notifyDataSetChanged();
                number = position;
                getEvData();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initevLayout(View view) {
        RecyclerView recycl_ev = view.findViewById(R.id.recy_ev);
        recycl_ev.setNestedScrollingEnabled(false);
        recycl_ev.setLayoutManager(new LinearLayoutManager(this));
        evAdapter = new CommonAdapter<MdEvBean.DataBean.EvaluteBean>(MyApp.context, R.layout.custmenr_item, evList) {
            @Override
            protected void convert(ViewHolder holder, MdEvBean.DataBean.EvaluteBean evaluteBean, int position) {
                Picasso.with(MyApp.context).load(evaluteBean.getHead_img()).into((ImageView) holder.getView(R.id.iv_custmenr_art));
                holder.setText(R.id.tv_custment_date, evaluteBean.getAdd_time());
                String content = evaluteBean.getRemark();
                TextView tv_content=holder.getView(R.id.tv_custmenr_content);
                // A missing or empty remark shows a fixed placeholder instead of leaving text from
                // a recycled row.
                if (content!=null&&!content.isEmpty()){
                    holder.setText(R.id.tv_custmenr_content,evaluteBean.getRemark());
                }else {
                    tv_content.setText("暂未发表任何评论!");
                }
                TextView tv_gg = holder.getView(R.id.tv_ev_specification);
                String title = evaluteBean.getShop_name();
                // If the title has both 【 and 】, the part from the last 【 to the end becomes the
                // spec, e.g. A【B】 gives 规格: 【B】; otherwise the whole title is wrapped in 【】.
                if (!(title.lastIndexOf("【") == -1) && !(title.lastIndexOf("】") == -1)) {
                    String str1 = title.substring(title.lastIndexOf("【"), title.length());
                    tv_gg.setText("规格: " + str1);
                } else {
                    tv_gg.setText("规格: 【" + title + "】");
                }
                final GridView gv = holder.getView(R.id.recy_inner_cusument);
                // pathList holds the images of the reviews shown now; the adapter picks its entry
                // by row position.
                pathList.clear();
                for (int i = 0; i < evList.size(); i++) {
                    List<String> imgList = evList.get(i).getImg_urls();
                    pathList.add(imgList);
                }
                // The grid adapter gets this row's position and the full pathList to pick the
                // row's images, so pathList order must follow evList order, which the loop above
                // keeps.
                GrildInnerBaseAdapter gba = new GrildInnerBaseAdapter(MyApp.getInstance(), position, pathList);
                gv.setAdapter(gba);
            }
        };
        recycl_ev.setAdapter(evAdapter);
    }
    /**
     * Without a stored user id this opens login with a scene transition and adds nothing.
     * Otherwise it starts the animation from the tapped view to the cart icon and posts one unit
     * of goodsId for this shop; success shows a toast and reloads the cart, any other status shows
     * the server's msg.
     */
    public void AddGwc(View v, String goodsId) {
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(this, PALoginActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            BesseView.StartBessdAnmi(MyApp.context, rl_parent, v, iv_car);
            OkHttpUtils.post()
                    .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                    .tag(this)
                    .addParams("userid", SPUtils.getUserID())
                    .addParams("num", "1")
                    .addParams("type", "0")
                    .addParams("shopid", id)
                    .addParams("childid", goodsId)
                    .build()
                    .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(BaseStringBean response, int id) {

                            if ("1".equals(response.getStatus())) {
                                ToastUtils.showShortToast(MyApp.context, "添加成功");
                               getGwcData();
                            } else {
                                ToastUtils.showShortToast(MyApp.context, response.getMsg());
                            }

                        }
                    });
        }

    }
}
