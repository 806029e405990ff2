/*
 * Shows a product detail screen with three tabbed pages, a server-loaded header and a footer of
 * action buttons. initParms copies the product, type, shop and discount extras from the launching
 * intent, and initUi and initHeader depend on those fields. The header response fills headerBean,
 * the variant list and the favourite flag, pushes the header to GoodsFragment pages and sets the
 * favourite icon. Footer taps send a user with no ID to login; otherwise they open the shop page,
 * toggle the favourite, jump to the cart, or open XqPooWindwow, whose callbacks start an order
 * screen or post an add-to-cart request. Fragments read shared state through the getters and
 * change pages through ChoseVp.
 */
package com.example.jxky.myapplication.usi_xq;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DeviceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.PopWindow.XqPooWindwow;
import com.example.jxky.myapplication.ui.DingDanActivity;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceOrderActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.GodsXqHeaderBena;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GodsXqActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.xq_tab)
    TabLayout tablayout;
    @BindView(R.id.xq_vp)
    ViewPager vp;
    @BindView(R.id.rg_xq_footer)
    RadioGroup rg_footer;
    @BindView(R.id.rb_xq_sc)
    RadioButton rb_sc;
    @BindView(R.id.rb_xq_dh)
    RadioButton rb_dh;
    @BindView(R.id.xq_toolbar)
    Toolbar toolbar;
    @BindView(R.id.xp_parent)
    View parent;

    /**
     * Product id, used in the list-mode header URL and sent as cid in the favourite request.
     */
    private String godsId;
    /**
     * Selects the flow in Rushbuy: "1" opens DingDanActivity, "0" opens PtOrderActivity and "2"
     * opens BalanceOrderActivity; it is also sent as fid and as the cart type.
     */
    private String type;
    private GodsXqHeaderBena.DataBean headerBean;
    /**
     * Favourite flag from the header response: 0 shows the empty icon and anything else the filled
     * one; Sc flips it locally between 0 and 1.
     */
    private int collect;
    /**
     * Starts empty, so a popup opened before the header arrives gets an empty variant list rather
     * than null.
     */
    private List<GodsXqHeaderBena.DataBean.ChildrenBean> childrenBeanList = new ArrayList<>();
    private String shopId;
    private String uri;
    private String discount_id;
    /**
     * Derived only from discount_id and sent with each add-to-cart request.
     */
    private String seck;
    private String activityId;
    private String discount_pro_id;


    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        godsId = intent.getStringExtra("godsId");
        type = intent.getStringExtra("type");
        shopId = intent.getStringExtra("shopId");
        discount_id = intent.getStringExtra("discount_id");//折扣活动ID
        activityId = intent.getStringExtra("activityId");
        discount_pro_id = intent.getStringExtra("discount_pro_id");
        // Comparing from the literal handles a missing extra: discount_id "1" gives seck "1",
        // while null or any other value gives "0".
        if ("1".equals(discount_id)) {
            seck = "1";
        } else {
            seck = "0";
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_gods_xq;
    }

    @Override
    public void doBusiness(Context mContext) {
        initUi();
        initTab();
        initHeader();
        // Attached after the views are set up; every footer check change is routed to
        // onCheckedChanged.
        rg_footer.setOnCheckedChangeListener(this);
    }


    private void initUi() {
        toolbar.inflateMenu(R.menu.xq_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Type "1" always forces shopId to "1", ignoring the extra; other types keep the passed
        // shopId and fall back to "12" only when it is absent.
        if ("1".equals(type)) {
            rb_dh.setText("立即兑换");
            shopId = "1";
        } else {
            rb_dh.setText("立即购买");
            if (shopId == null) {
                shopId = "12";
            }
        }
        // Both branches leave shopId non-null here, which Log.i needs for its message.
        Log.i("传过来的门店id", shopId);
    }


    private void initTab() {
        // Final so the anonymous adapter can read it; the three fragments are created once and
        // served by position.
        final List<Fragment> fragments = new ArrayList<>();

        fragments.add(new GoodsFragment());
        fragments.add(new InforFragment());
        fragments.add(new EvaluateFragment());
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the order the fragments were added; any other position gives an
                // empty title, though getCount caps positions at 2.
                String s = "";
                switch (position) {
                    case 0:
                        s = "商品";
                        break;
                    case 1:
                        s = "详情";
                        break;
                    case 2:
                        s = "评价";
                        break;
                }
                return s;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Tab labels come from getPageTitle once the tabs are linked to the pager.
        tablayout.setupWithViewPager(vp);
        vp.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive, so switching tabs never recreates
        // a fragment.
        vp.setOffscreenPageLimit(2);
    }


    private void initHeader() {
        // Discount mode keys the request by discount_pro_id with discount_id fixed at 1; otherwise
        // it is keyed by godsId. A null user ID is concatenated as the text "null".
        if ("1".equals(discount_id)) {
            uri = url.baseUrl + "ios/ios_detaills.php?m=discount&discount_id=1" + "&user_id=" + SPUtils.getUserID() + "&product_id=" + discount_pro_id;
        } else {
            uri = url.baseUrl + "ios/ios_detaills.php?m=lists&id=" + godsId + "&user_id=" + SPUtils.getUserID();
        }
        Log.i("商品收藏", uri);
        OkHttpUtils.get()
                .tag(this)
                .url(uri)
                .build()
                .execute(new GenericsCallback<GodsXqHeaderBena>(new JsonGenericsSerializator()) {
                    // Failures are ignored, leaving headerBean null, collect 0 and the variant
                    // list empty.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(GodsXqHeaderBena response, int id) {
                        // setHeaderBean runs first so GoodsFragment can read the new data; collect
                        // is assigned before ChangFavoritevStatus because that method reads the
                        // field.
                        headerBean = response.getData();
                        setHeaderBean(headerBean);
                        childrenBeanList = headerBean.getChildren();
                        collect = headerBean.getCollect();
                        ChangFavoritevStatus(collect);
                    }
                });


    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Looked up before branching so the button can be unchecked on every path.
        RadioButton rb = group.findViewById(checkedId);

        // Without a user ID the tapped action is skipped and only the login screen opens.
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(this, PALoginActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            switch (checkedId) {
                case R.id.rb_xq_shop:
                    Intent intent = new Intent(MyApp.context, GoodsXq2Activity.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);

                    break;
                case R.id.rb_xq_sc:
                    Sc();
                    break;
                case R.id.rb_to_gwc:
                    Intent intent2 = new Intent(MyApp.context, MainActivity.class);
                    intent2.putExtra("from", -100);
                    startActivity(intent2);
                    finish();
                    break;
                // Add-to-cart and buy both open the same popup; its callbacks decide between
                // ordering and adding to the cart.
                case R.id.rb_put_gouwuche:
                case R.id.rb_xq_dh:
                    popWindow();
                    break;
            }
        }
        // Clears the check so each footer button acts as a one-shot action rather than a lasting
        // selection.
        rb.setChecked(false);
    }


    private void popWindow() {
        final XqPooWindwow xpw = new XqPooWindwow(this, type, childrenBeanList);
        // On devices with a navigation bar the popup is lifted by its height so it sits above the
        // bar.
        int NavigationBarHeight = DeviceUtil.getNavigationBarHeight(MyApp.context);
        if (DeviceUtil.checkDeviceHasNavigationBar(MyApp.context)) {
            xpw.showAtLocation(parent, Gravity.BOTTOM, 0, NavigationBarHeight);
        } else {
            xpw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        xpw.setChoseOrder(new XqPooWindwow.ChoseOrder() {
            @Override
            public void Rushbuy(String chidId, String num) {
                // A type other than "0", "1" or "2" starts no screen, but the popup is still
                // dismissed.
                if ("1".equals(type)) {//兑换
                    Intent intent = new Intent(MyApp.context, DingDanActivity.class);
                    intent.putExtra("shopid", shopId);
                    intent.putExtra("car_id", "-1");
                    intent.putExtra("num", num);
                    intent.putExtra("pro_id", chidId);
                    intent.putExtra("iscar", "1");
                    startActivity(intent);
                } else if ("0".equals(type)) {//普通购买
                    // All order screens get shopid, car_id "-1", num, pro_id and iscar "1"; only
                    // the normal purchase also passes the discount and activity ids.
                    Intent intent = new Intent(MyApp.context, PtOrderActivity.class);
                    intent.putExtra("shopid", shopId);
                    intent.putExtra("car_id", "-1");
                    intent.putExtra("num", num);
                    intent.putExtra("pro_id", chidId);
                    intent.putExtra("iscar", "1");
                    intent.putExtra("discounts", discount_id);
                    intent.putExtra("activityId", activityId);
                    startActivity(intent);
                } else if ("2".equals(type)) {//余额购买
                    Intent intent = new Intent(MyApp.context, BalanceOrderActivity.class);
                    intent.putExtra("shopid", shopId);
                    intent.putExtra("car_id", "-1");
                    intent.putExtra("num", num);
                    intent.putExtra("pro_id", chidId);
                    intent.putExtra("iscar", "1");
                    intent.putExtra("num", "1");
                    startActivity(intent);
                }
                xpw.dismiss();

            }

            @Override
            public void putGwc(String childId, final String num) {//加入购物车
                Log.i("加入购物车", url.baseUrl + "orders/action_orders_shoppingcars.php?m=add" +
                        "&userid=" + SPUtils.getUserID() + "&num=" + num + "&type=" + type + "&shopid=" + shopId + "&childid=" + childId +
                        "&seck=" + seck + "&disc_id=" + activityId);
                // disc_id is built as "" + activityId, so a missing activity is sent as the text
                // "null". The popup closes without waiting, and a failed request shows nothing.
                OkHttpUtils.post()
                        .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                        .tag(this)
                        .addParams("userid", SPUtils.getUserID())
                        .addParams("num", String.valueOf(num))
                        .addParams("type", type)
                        .addParams("shopid", shopId)
                        .addParams("childid", childId)
                        .addParams("seck", seck)
                        .addParams("disc_id", "" + activityId)
                        .build()
                        .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(BaseStringBean response, int id) {
                                // The toast appears only after a successful response.
                                ToastUtils.showShortToast(MyApp.context, "已放入购物车");
                            }
                        });
                xpw.dismiss();
            }
        });
    }

    /**
     * Updates the toast, icon and collect flag locally without waiting for the server; both
     * directions send the same Favoritev request. For example, with collect 0 it shows the filled
     * sc2 icon, sends the request and sets collect to 1.
     */
    private void Sc() {
        Drawable drawable1 = getDrawable(R.drawable.tabbar_icon_sc1);
        Drawable drawable2 = getDrawable(R.drawable.tabbar_icon_sc2);

        if (collect == 0) {
            ToastUtils.showMomentToast(this, MyApp.context, "已收藏");
            rb_sc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable2, null, null);
            Favoritev();
            collect = 1;
        } else {
            ToastUtils.showMomentToast(this, MyApp.context, "已取消");
            rb_sc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable1, null, null);
            Favoritev();
            collect = 0;
        }

    }

    /**
     * The icon follows the collect field rather than the argument: 0 gives sc1 and anything else
     * gives sc2, the same icons Sc uses.
     */
    public void ChangFavoritevStatus(int c) {
        Drawable drawable1 = getDrawable(R.drawable.tabbar_icon_sc1);
        Drawable drawable2 = getDrawable(R.drawable.tabbar_icon_sc2);

        if (collect == 0) {
            rb_sc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable1, null, null);
        } else {
            rb_sc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable2, null, null);
        }
    }

    /**
     * Sends the user, product, type and shop as query parameters added to a URL that already
     * carries m=jrsc; the response is only logged and errors are ignored.
     */
    private void Favoritev() {
        Log.i("收藏", url.baseUrl + "ios/ios_sc.php?m=jrsc" + "&loging_in_id=" + SPUtils.getUserID() + "&cid=" + godsId + "&fid=" + type + "&shop_id=" + shopId + "&shop_name=");
        OkHttpUtils.get()
                .url(url.baseUrl + "ios/ios_sc.php?m=jrsc")
                .tag(this)
                .addParams("loging_in_id", SPUtils.getUserID())
                .addParams("cid", godsId)
                .addParams("fid", type)
                .addParams("shop_id", shopId)
                .addParams("shop_name", "示例门店")
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        Log.i("收藏", response.getMsg() + "______" + response.getStatus());
                    }
                });
    }

    /**
     * Lets the hosted fragments switch pages by index: 0 is goods, 1 is details and 2 is reviews.
     */
    public void ChoseVp(int idx) {
        vp.setCurrentItem(idx);
    }


    public String getGodsId() {
        return godsId;
    }

    public String getType() {
        return type;
    }


    public GodsXqHeaderBena.DataBean getHeaderBean() {
        return headerBean;
    }

    /**
     * Only GoodsFragment instances already in the fragment manager are told to refresh; the value
     * stays available through getHeaderBean.
     */
    public void setHeaderBean(GodsXqHeaderBena.DataBean headerBean) {
        this.headerBean = headerBean;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsFragment) {
                ((GoodsFragment) fragment).showHeader();
            }
        }
    }
}
