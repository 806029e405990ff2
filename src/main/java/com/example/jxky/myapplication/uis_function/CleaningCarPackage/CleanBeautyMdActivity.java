/*
 * Lists the shops that offer a chosen wash or beauty service and lets the user pick one service
 * and go on to order it. The category bean and network id come from the intent, getData requests
 * the shop list, and initRecy builds a header for the first shop plus one row per shop with its
 * own service list. A tapped service is marked checked on its bean, and the charderBeanList field
 * is pointed at that row's list. settle later reads the checked bean from that field to open the
 * order or login screen. dataBean must be set by initParms before doBusiness runs, because
 * getData, the scroll listener and settle all read it.
 */
package com.example.jxky.myapplication.uis_function.CleaningCarPackage;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.LoopAdapter2;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.RollViewPager.PageTransform.ZoomInTransform;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.hintview.ColorPointHintView;
import com.example.jxky.myapplication.map.MapActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleanBeautyBean.CleanBeautyMdBean;
import com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleanBeautyBean.CleaningBeautyListBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CleanBeautyMdActivity extends MyBaseAcitivity{

    @BindView(R.id.recy_clean_beauty_md)
    RecyclerView recyclerView;

    @BindView(R.id.clean_beauty_md_toobar)
    Toolbar toolbar;

    @BindView(R.id.clean_beauty_toobar_title)
    TextView tv_title;

    @BindView(R.id.tv_cleang_beauty_total)
    TextView tv_total;

    /**
     * Running sum of every vertical scroll delta reported to the listener, used as the list's
     * distance from the top when fading the toolbar.
     */
    private int mDistanceY;

    /**
     * Category passed in the "bean" extra; its aid, bid and category_id feed the request, its shop
     * name becomes the scrolled toolbar title, and its aid is sent as the order's shopid.
     */
    private CleaningBeautyListBean.DataBean dataBean;

    /**
     * Sent as the network_id query parameter; null if the intent has no such extra.
     */
    private String network_id;

    /**
     * Service list of the shop row where a service was last tapped; it stays null until the first
     * tap, which is why settle checks it.
     */
    private List<CleanBeautyMdBean.DataBean.CharderBean> charderBeanList;

    @Override
    public void initParms(Bundle parms) {
        // Requires a "bean" extra, since getData dereferences dataBean straight away.
        dataBean = (CleaningBeautyListBean.DataBean) getIntent().getSerializableExtra("bean");
        network_id = getIntent().getStringExtra("network_id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_clean_beauty_md;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The toolbar and scroll listener are ready before any data exists; the list is filled
        // only when the response arrives in getData's callback.
        initToolbar();
        getData();
    }



    private void getData() {
        // Builds the same address as the request below, but by hand and only for the log.
        Log.i("清洗美容门店",url.baseUrl+"Wash/Wash_car.php?m=shop_list&aid="+dataBean.getAid()+"&bid="+
                dataBean.getBid() + "&category_id=" +dataBean.getCategory_id()+"&network_id="+network_id);

        // The base address already carries m=shop_list, and the four values are appended as query
        // parameters.
        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl+"Wash/Wash_car.php?m=shop_list")
                .addParams("aid",dataBean.getAid())
                .addParams("bid",dataBean.getBid())
                .addParams("network_id",network_id)
                .addParams("category_id",dataBean.getCategory_id())
                .build()
                .execute(new GenericsCallback<CleanBeautyMdBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast is shown and the list stays without an adapter.
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(CleanBeautyMdBean response, int id) {
                        // A successful response is parsed into CleanBeautyMdBean before it reaches
                        // initRecy, which builds the whole screen from it.
                        initRecy(response);
                    }
                });
    }

    private void initRecy(final CleanBeautyMdBean response) {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));

        List<CleanBeautyMdBean.DataBean> lists = response.getData();

        // One divider instance is made here and added to every shop row's inner list in convert.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MyApp.context,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider2_item));

        // One row per shop in response.getData(); inside convert the parameter dataBean is the
        // row's shop, not the field of the same name.
        CommonAdapter<CleanBeautyMdBean.DataBean> adapter = new CommonAdapter<CleanBeautyMdBean.DataBean>(MyApp.context,R.layout.md_body_item,lists) {
            @Override
            protected void convert(ViewHolder holder, final CleanBeautyMdBean.DataBean dataBean, int position) {

                holder.setText(R.id.tv_service_title,"洗车服务");

                final TextView tv_more = holder.getView(R.id.tv_more_service);
                final RecyclerView InnerRecy = holder.getView(R.id.recy_inner_service);

                // This row's own services; the field keeps the list of the row last tapped.
                final List<CleanBeautyMdBean.DataBean.CharderBean> charderBeanList = dataBean.getCharder();
                // Holds the services the inner list shows first; for eight services it gets
                // indexes 0 to 4, so its index i is still charderBeanList's index i.
                List<CleanBeautyMdBean.DataBean.CharderBean> TempList = new ArrayList<>();

                // Shows at most five services at first; with exactly five or fewer the "more" link
                // is hidden because nothing is left to reveal. A recycled row may come with it
                // hidden, so a longer list shows it again.
                if(charderBeanList.size() > 5){
                    tv_more.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 5; i++) {
                        CleanBeautyMdBean.DataBean.CharderBean tempBean = charderBeanList.get(i);
                        TempList.add(tempBean);
                    }
                }else if(charderBeanList.size() <= 5){
                    // Here the inner adapter uses the row's own list, so a tap's position maps
                    // straight onto charderBeanList.
                    TempList = charderBeanList;
                    tv_more.setVisibility(View.GONE);
                }

                InnerRecy.addItemDecoration(dividerItemDecoration);
                InnerRecy.setLayoutManager(new LinearLayoutManager(MyApp.context));

                // Each service row is drawn from its bean, so the checkbox follows isCheck and any
                // notify call redraws the current selection.
                final CommonAdapter<CleanBeautyMdBean.DataBean.CharderBean> InnderAdapter = new CommonAdapter<CleanBeautyMdBean.DataBean.CharderBean>(MyApp.context,R.layout.md_service_item,TempList) {
                    @Override
                    protected void convert(ViewHolder holder, CleanBeautyMdBean.DataBean.CharderBean charderBean, int index) {
                        CheckBox cb = holder.getView(R.id.ch_clean_beauty_service);
                        cb.setVisibility(View.VISIBLE);
                        cb.setChecked(charderBean.isCheck());
                        holder.setText(R.id.tv_service_name,charderBean.getTitle());
                        holder.setText(R.id.tv_service_ms,charderBean.getMiaoshu());
                        // INVISIBLE keeps the view's space in the row while hiding it.
                        holder.getView(R.id.tv_qg_servcice).setVisibility(View.INVISIBLE);
                        TextView tv_price = holder.getView(R.id.tv_service_pice);
                        tv_price.setPadding(0,50,0,0);
                        // Html.fromHtml renders the price inside the big tag larger than the
                        // currency sign before it.
                        tv_price.setText(Html.fromHtml("￥<big>"+charderBean.getSeal_price()+"</big>"));

                    }
                };
                InnerRecy.setAdapter(InnderAdapter);

                // position is the index in the inner list, which is a prefix of charderBeanList
                // (or the whole list after "more"); for example, tapping the third service gives
                // 2, and charderBeanList.get(2) is checked.
                InnderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Single choice: only the tapped index is checked and the total shows that
                        // service's price. A choice in another shop's row is cleared.
                        List<CleanBeautyMdBean.DataBean.CharderBean> last = CleanBeautyMdActivity.this.charderBeanList;
                        if (last != null && last != charderBeanList) {
                            for (CleanBeautyMdBean.DataBean.CharderBean bean : last) {
                                bean.setCheck(false);
                            }
                            // Rebinding every shop row redraws the other shop's checkboxes from
                            // their now-cleared beans.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        CleanBeautyMdActivity.this.charderBeanList = charderBeanList;
                        for (int i = 0; i < charderBeanList.size(); i++) {
                            CleanBeautyMdBean.DataBean.CharderBean charderBean = charderBeanList.get(i);
                            if(i == position){
                                charderBean.setCheck(true);
                                // The total shows only the chosen service's price, since one
                                // service is checked at a time.
                                tv_total.setText(Html.fromHtml("合计: <big>￥" +charderBean.getSeal_price()+"</big>"));

                            }else{
                                charderBean.setCheck(false);
                            }
                        }
                        // Redraws this row's checkboxes from the beans just updated.
                        InnderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });

                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the first five with the full list, so for seven services the
                        // adapter ends with 7 items whose indexes match charderBeanList.
                        InnderAdapter.add(charderBeanList,true);
                        tv_more.setVisibility(View.GONE);
                    }
                });
            }
        };

        // The wrapper puts the header at position 0, with the shop rows after it.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        View header = LayoutInflater.from(MyApp.context).inflate(R.layout.md_header,null);
        headerAndFooterWrapper.addHeaderView(header);

        recyclerView.setAdapter(headerAndFooterWrapper);

        // The header is filled after it has been attached; its content is taken from the first
        // shop in the response.
        initHeader(header,response);
    }

    private void initHeader(View header, CleanBeautyMdBean response) {
        // With no shop the header keeps what its layout shows.
        if (response.getData().isEmpty()) {
            return;
        }
        final CleanBeautyMdBean.DataBean dataBean = response.getData().get(0);
        // Views are looked up inside the inflated header, not in the activity layout, because the
        // header is not bound by @BindView.
        RollPagerView rpv = (RollPagerView) ButterKnife.findById(header,R.id.rvp_shop);
        TextView tv_md_name = (TextView) ButterKnife.findById(header,R.id.tv_md_name);
        TextView tv_md_address = (TextView) ButterKnife.findById(header,R.id.tv_md_address);
        TextView tv_pf = (TextView) ButterKnife.findById(header,R.id.tv_md_header_pf);
        ImageView iv_pf = (ImageView) ButterKnife.findById(header,R.id.iv_md_header_pf);
        ImageView iv_phone = (ImageView) ButterKnife.findById(header,R.id.iv_md_phone);

        List<String> imgList= dataBean.getShop_img();
        LoopAdapter2 loopAdapter = new LoopAdapter2(rpv,imgList);

        rpv.setTransformer(new ZoomInTransform());
        rpv.setAdapter(loopAdapter);
        rpv.setAdapter(loopAdapter);
        // The carousel's play delay and animation duration.
        rpv.setPlayDelay(3000);
        rpv.setAnimationDurtion(1500);
        rpv.setHintView(new ColorPointHintView(MyApp.context, Color.RED,Color.WHITE));
        tv_md_name.setText(dataBean.getShop_name());
        tv_md_address.setText(dataBean.getShop_address());
        tv_pf.setText(dataBean.getShop_pf()+"分");

        // The rating picks an icon by range: [1,2) gives pf2 and so on up to [4,5) giving pf5, and
        // exactly 5 gives pf6. For example, 3.5 shows pf4, and a value below 1 or above 5 leaves
        // the layout's default image.
        double pf = dataBean.getShop_pf();

        if(pf >= 1 && pf < 2){
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf2);
        }else if(pf >= 2 && pf < 3){
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf3);
        }else if(pf >= 3 && pf < 4){
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf4);
        }else if(pf >=4 && pf < 5){
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf5);
        }else if(pf == 5){
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf6);
        }

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the shop's number filled in; the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+dataBean.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        tv_md_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen gets the shop's coordinates and address, with "from" set to "Md"
                // to mark where it was opened from.
                Intent intent = new Intent(MyApp.context, MapActivity.class);
                intent.putExtra("from","Md");
                intent.putExtra("lat",dataBean.getCoordinate_Latitude());
                intent.putExtra("lon",dataBean.getCoordinate_Longitude());
                intent.putExtra("shopAddress",dataBean.getShop_address());
                startActivity(intent);
            }
        });

    }

    private void initToolbar() {

        // The menu is inflated once and kept so the scroll listener can show or hide the menu_sc
        // item.
        toolbar.inflateMenu(R.menu.md_menu);
        final Menu menu = toolbar.getMenu();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDistanceY = mDistanceY + dy;

                // The toolbar's bottom edge serves as the scroll distance at which it becomes
                // fully solid.
                int toolbarHeight = toolbar.getBottom();

                // Past that distance the toolbar is solid blue, shows the intent bean's shop name
                // and hides menu_sc.
                if(mDistanceY > toolbarHeight && mDistanceY >= 0){
                    toolbar.setBackgroundResource(R.color.colorBlue);
                    toolbar.setNavigationIcon(R.mipmap.tab_icon_left);
                    menu.findItem(R.id.menu_sc).setVisible(false);
                    tv_title.setText(dataBean.getShop_name());

                }else{
                    // The opacity grows with the scroll; with a bottom edge of 200 and a distance
                    // of 100, alpha is 127.5, cast to 127, which gives a half-transparent dark
                    // red. At a distance of 0 the toolbar is fully transparent.
                    float alpha = ((float)mDistanceY / toolbarHeight) * 255;
                    toolbar.setBackgroundColor(Color.argb((int)alpha,128,0,0));
                    toolbar.setNavigationIcon(R.drawable.store_icon_return);
                    tv_title.setText("");
                    menu.findItem(R.id.menu_sc).setVisible(true);

                }
            }
        });
    }

    @OnClick(R.id.tv_cleang_beauty_settle) public void settle(){
        // Collects the checked services; the single-choice tap handler leaves at most one checked,
        // so the first one found is the selection.
        List<CleanBeautyMdBean.DataBean.CharderBean> isCheckList = new ArrayList<>();

        // the service list is only set once a service has been tapped
        if(charderBeanList != null){
            for (int i = 0; i < charderBeanList.size(); i++) {
                CleanBeautyMdBean.DataBean.CharderBean bean = charderBeanList.get(i);
                if(bean.isCheck()){
                    isCheckList.add(bean);
                }
            }
        }

        if(isCheckList.size() == 0){
            Snackbar.make(tv_title,"您还没有选择洗车类型...",Snackbar.LENGTH_SHORT).show();
        }else if(SPUtils.getUserID() == null){
            // With no stored user id, the login screen opens instead of the order.
            startActivity(new Intent(this,PALoginActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }else{
            // The order screen gets the chosen service's id as pro_id, the intent bean's aid as
            // shopid, and a fixed quantity of "1".
            CleanBeautyMdBean.DataBean.CharderBean charderBean = isCheckList.get(0);
            Intent intent = new Intent(MyApp.context,PtOrderActivity.class);
            intent.putExtra("car_id","-1");
            intent.putExtra("shopid",dataBean.getAid());
            intent.putExtra("num","1");
            intent.putExtra("iscar","1");
            intent.putExtra("is_match","");
            intent.putExtra("match_id","");
            intent.putExtra("pro_id",charderBean.getId());
            startActivity(intent);
        }

    }
}
