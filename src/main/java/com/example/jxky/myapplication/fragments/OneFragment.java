/*
 * Builds the app's home screen. The chain starts with a request for a short goods list. When it
 * returns, a two-column grid is built with two header views in front of it, and further requests
 * then fill those headers: a banner and ad slots, a horizontal list of featured shops, icon
 * shortcuts, and the user's saved car. Scrolling fades the toolbar background in and animates the
 * floating drag view. Taps on the headers, grid items and shortcuts open other activities. Results
 * from the city picker (request 50) and the car manager (request 103) update the header text. A
 * broadcast receiver is registered in onResume and removed in onPause, and onDestroy cancels all
 * requests tagged with this fragment.
 */
package com.example.jxky.myapplication.fragments;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.SpaceItemDecoration;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.LoopAdapter;
import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.DistanceUtil;
import com.example.jxky.myapplication.Util.MyReceiver;
import com.example.jxky.myapplication.Util.Constants;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.Util;
import com.example.jxky.myapplication.View.RollViewPager.hintview.ColorPointHintView;
import com.example.jxky.myapplication.ui.BaseWebViewActivity;
import com.example.jxky.myapplication.ui.CommonActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PingAnActivity;
import com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleaningBeautyActivity;
import com.example.jxky.myapplication.uis_function.HotTopActivity;
import com.example.jxky.myapplication.uis_function.Insurance.InsuranceActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceShoppingMallActivity;
import com.example.jxky.myapplication.uis_function.OilActivity;
import com.example.jxky.myapplication.uis_function.PaintRepair.PaintRepairEntranceActivity;
import com.example.jxky.myapplication.uis_function.RecommendActivity;
import com.example.jxky.myapplication.uis_function.SeachGods.SechActivity;
import com.example.jxky.myapplication.uis_function.SoSPackage.SoSEntranceActivity;
import com.example.jxky.myapplication.uis_function.SpecialSaleActivity;
import com.example.jxky.myapplication.uis_function.TcActivity;
import com.example.jxky.myapplication.uis_function.WorldCupCarnivalActivity;
import com.example.jxky.myapplication.uis_shop.MdActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.Bean.HomePagerBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.DragView;
import com.handmark.pulltorefresh.library.CustomView.RushBuyCountDownTimerView;
import com.handmark.pulltorefresh.library.animUtils.DateUtil;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页Fragment
 */
public class OneFragment extends Fragment implements View.OnClickListener, DragView.onClickDrawView {
    /**
     * Main grid. Its adapter is a header wrapper holding two header views, so adapter positions
     * run two ahead of the goods list indexes.
     */
    @BindView(R.id.recy_one)
    RecyclerView recyclerView;
    @BindView(R.id.tv_city)
    TextView tv_city;
    /**
     * Toolbar whose background alpha is driven by mDistanceY in the scroll listener.
     */
    @BindView(R.id.toobar_one_fragment)
    LinearLayout mToobar;// 透明度
    /**
     * Car header views. initCar assigns them only after the banner response arrives, so they stay
     * null until then; onActivityResult writes to them later.
     */
    private TextView tv_car_name;
    private TextView tv_car_pl;
    private TextView tv_add_car;
    private ImageView iv_add_car;
    /**
     * Running total of vertical scroll in pixels. It is clamped at zero only while it is within
     * the toolbar height; past that it keeps growing unclamped.
     */
    private int mDistanceY;
    /**
     * Editor taken from the shared preferences when the fragment object is created.
     * onActivityResult uses it to persist the chosen city.
     */
    SharedPreferences.Editor edit = MyApp.sp.edit();
    /**
     * Floating button. Its tap comes back through ClickView, and the scroll listener animates it.
     */
    @BindView(R.id.iv_balance_quick)
    DragView dragView;
    /**
     * A new receiver is created on every resume and removed on the matching pause.
     */
    private MyReceiver receiver;


    /**
     * Views must be bound before LazyData runs, because its asynchronous response writes to
     * recyclerView. This fragment is also set as the drag view's click handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        ButterKnife.bind(this, view);
        // Starts the whole load chain: goods response, then initGrild, then initHeaer, then the
        // header requests. Every step after this runs asynchronously.
        LazyData();
        dragView.setOnClickDrawView(this);
        return view;
    }

    /**
     * 热点
     */
    private void LazyData() {
        // GET request with all its filters inline in the query string. It is tagged with this
        // fragment so onDestroy can cancel it.
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=category&sales=desc&tyre=3&resetcate=1,4,206,3&minsales=1&pagesize=3")
                .tag(this).build()
                .execute(new GenericsCallback<BaseDataBean>(new JsonGenericsSerializator()) {
                    // Errors are ignored. Because everything else is chained from onResponse, a
                    // failure here leaves the grid, both headers and the car section unbuilt.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseDataBean response, int id) {
                        // The data list is passed on without a status check.
                        List<BaseDataBean.DataBean> beanList = response.getData();
                        initGrild(beanList);
                    }
                });
    }

    /**
     * 热点数据
     * @param beanList
     */
    private void initGrild(final List<BaseDataBean.DataBean> beanList) {
        //设置为两列
        recyclerView.setLayoutManager(new GridLayoutManager(MyApp.context, 2));
        // Adds 10-unit spacing for a two-column layout. It runs once per goods response, since
        // initGrild is only called from there.
        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 2));
        // Each cell loads the goods image with Picasso, then sets the name, the price, and the
        // sales count as HTML.
        CommonAdapter<BaseDataBean.DataBean> adapter = new CommonAdapter<BaseDataBean.DataBean>(MyApp.context, R.layout.gridview_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, BaseDataBean.DataBean dataBean, int position) {
                Picasso.with(MyApp.context).load(dataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_history_goods));
                holder.setText(R.id.tv_history_goods_name, dataBean.getGoods_name());
                TextView tv_price = holder.getView(R.id.tv_history_goods_pice);
                // The value is concatenated into markup, so Html.fromHtml renders it after a ￥
                // sign, enlarged.
                tv_price.setText(Html.fromHtml("￥<big>" + dataBean.getSeal_price() + "</big>"));
                TextView tv_sales = holder.getView(R.id.tv_history_goods_sales);
                tv_sales.setText(Html.fromHtml("销量:  <font color='#ff0000'><big>" + dataBean.getSales() + "</big>"));
            }
        };
        // Both headers are inflated with no parent, so they get no layout params from a container
        // at this point.
        View header1 = LayoutInflater.from(getContext()).inflate(R.layout.first_fragment_inclue1, null);
        View header2 = LayoutInflater.from(getContext()).inflate(R.layout.first_fragment_inclue2, null);
        // The wrapper shows header1, then header2, then the goods cells, which puts the headers at
        // adapter positions 0 and 1.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(header1);
        headerAndFooterWrapper.addHeaderView(header2);
        recyclerView.setAdapter(headerAndFooterWrapper);
        // Called after the adapter is attached, so the header views already exist when their
        // asynchronous content arrives.
        initHeaer(header1, header2);

        //滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Idle state passes 1 and dragging passes 2 to the animation helper. The settling
            // state changes nothing.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止停留
                    Anmiation.FABAnimation(dragView, 1);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖拽
                    Anmiation.FABAnimation(dragView, 2);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//纵向滚动的位移
                // dy is positive when scrolling down and negative when scrolling up, so the total
                // follows the list's offset from the top.
                mDistanceY = mDistanceY + dy;
                // The toolbar's bottom edge within its parent serves as the fade distance.
                int toolbarHeight = mToobar.getBottom();
                // Example: with a toolbarHeight of 200 and mDistanceY of 50, scale is 0.25 and
                // alpha is 63.75, cast to 63, giving argb(63,128,0,0). At 200 the alpha reaches
                // 255.
                if (mDistanceY <= toolbarHeight) {
                    // Clamping keeps scale from going negative after an overscroll upward.
                    if (mDistanceY < 0) {
                        mDistanceY = 0;
                    }
                    // If toolbarHeight and mDistanceY are both 0, the float division gives NaN,
                    // and casting NaN to int gives alpha 0.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = (255 * scale);
                    mToobar.setBackgroundColor(Color.argb((int) alpha, 128, 0, 0));
                } else {
                    // Past the toolbar height the background switches to the solid red color
                    // resource instead of the computed alpha.
                    mToobar.setBackgroundResource(R.color.red);
                }
            }
        });

        //热点点击跳转
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracting 2 skips the two header views. For example, the first goods cell at
                // position 2 maps to beanList index 0.
                BaseDataBean.DataBean dataBean = beanList.get(position - 2);
                Intent intent = new Intent(getActivity(), GodsXqActivity.class);
                // The goods detail screen gets the item id plus the fixed type "0".
                intent.putExtra("godsId", dataBean.getId());
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Sends two independent requests whose completion order is unspecified. The banner/ad response
     * fills header1 and header2, and the featured-shop response fills the horizontal list inside
     * header2.
     */
    private void initHeaer(View header1, View header2) {
        /***********************轮播图+广告位************************/
        Log.i("首页图片", url.baseUrl + "ios/ios_sypic.php?m=list");
        // Tagged with this fragment so that onDestroy cancels it along with the others.
        OkHttpUtils.get().url(url.baseUrl + "ios/ios_sypic.php?m=list")
                .tag(this)
                .build()
                .execute(new GenericsCallback<HomePagerBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(HomePagerBean response, int id) {
                        // One content object feeds both headers: initBaner uses header1 and
                        // initImager uses header2.
                        final HomePagerBean.ContentBean contentBean = response.getContent();
                        initBaner(MyApp.context, contentBean, header1);
                        initImager(MyApp.context, contentBean, header2);
                    }
                });

        /*****************************精选门店*****************/
        Log.i("首次进去优选门店",url.baseUrl + "mindex/action_index.php?m=quick&tj=desc&address="+SPUtils.getCurrentCity()+"&current="+SPUtils.getLocation() + "&pagesize=10");
        // City and location come from SPUtils and are sent as query params together with a page
        // size of 10. The log line above builds the same URL only for logging.
        OkHttpUtils.get().tag(this)
                .url(url.baseUrl + "mindex/action_index.php?m=quick&tj=desc")
                .addParams("address", SPUtils.getCurrentCity())
                .addParams("pagesize", "10")
                .addParams("current",SPUtils.getLocation())
                .build()
                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseDataListBean response, int id) {
                        //1代表正常
                        if ("1".equals(response.getStatus())) {
                            List<BaseDataListBean.DataBean> beanList = response.getData();
                            initJx(header2, beanList);

                        }
                    }
                });
    }

    /**
     * 精选门店
     *
     * @param header2
     * @param yxBeanList
     */
    private void initJx(View header2, final List<BaseDataListBean.DataBean> yxBeanList) {
        // The featured-shop list lives inside header2, so it is looked up there rather than bound
        // by ButterKnife.
        RecyclerView recy = ButterKnife.findById(header2, R.id.recy_yx);
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        CommonAdapter<BaseDataListBean.DataBean> adapter = new CommonAdapter<BaseDataListBean.DataBean>(MyApp.context,
                R.layout.yx_md_item, yxBeanList) {
            @Override
            protected void convert(ViewHolder holder, BaseDataListBean.DataBean dataBean, int position) {
                // Each shop image is resized to 230 by 150 pixels and then center-cropped to fill
                // that box.
                Picasso.with(MyApp.context).load(dataBean.getImg())
                        .resize(230, 150)
                        .centerCrop()
                        .into((ImageView) holder.getView(R.id.iv_md_yx));
                holder.setText(R.id.tv_md_yx_name, dataBean.getShop_name());
                TextView tv_pf = holder.getView(R.id.tv_md_yx_pf);
                // The score is shown enlarged in red, followed by the unit 分.
                tv_pf.setText(Html.fromHtml("<font color='#E22018'><big>" + dataBean.getShop_pf() + "</big></font>" + "分"));
                // DistanceUtil.rounding can return null, and the distance text is set only when it
                // does not.
                String distance = DistanceUtil.rounding(dataBean.getDistance());
                if(distance != null){
                    holder.setText(R.id.tv_md_yx_distance, "距离" + distance + "Km");
                }
            }
        };
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This list has no header wrapper, so position indexes yxBeanList directly.
                BaseDataListBean.DataBean bean = yxBeanList.get(position);
                Intent intent = new Intent(getActivity(), MdActivity.class);
                // The shop screen receives the shop id and name as extras.
                intent.putExtra("id",bean.getID());
                intent.putExtra("name",bean.getShop_name());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 广告位
     *
     * @param context
     * @param bean
     * @param header2
     */
    private void initImager(Context context, HomePagerBean.ContentBean bean, View header2) {
        // Every ad and category view is looked up inside header2.
        ImageView iv_rhleft = ButterKnife.findById(header2, R.id.iv_rh_left);
        ImageView iv_rhright = ButterKnife.findById(header2, R.id.iv_rh_right);
        ImageView iv_lqleft = ButterKnife.findById(header2, R.id.iv_lq_left);
        ImageView iv_lqright = ButterKnife.findById(header2, R.id.iv_lq_right);
        ImageView iv_diyleft = ButterKnife.findById(header2, R.id.iv_diy_left);
        ImageView iv_diyright = ButterKnife.findById(header2, R.id.iv_diy_right);
        ImageView iv_scright = ButterKnife.findById(header2, R.id.iv_sc_right);
        ImageView iv_broad1 = ButterKnife.findById(header2, R.id.iv_broad);
        ImageView iv_broad2 = ButterKnife.findById(header2, R.id.iv_broad2);
        ImageView iv_broad3 = ButterKnife.findById(header2, R.id.iv_broad3);

        LinearLayout ll_categ1 = ButterKnife.findById(header2, R.id.ll_category1);
        LinearLayout ll_categ2 = ButterKnife.findById(header2, R.id.ll_category2);
        LinearLayout ll_categ3 = ButterKnife.findById(header2, R.id.ll_category3);
        LinearLayout ll_categ4 = ButterKnife.findById(header2, R.id.ll_category4);

        //人户特惠
        List<HomePagerBean.ContentBean.RhxtBean> rxphBeanList = bean.getRhxt();
        // Indexes 0 and 1 are read directly, so rhxt and lqxt must each hold at least two entries.
        // Further down, scxt, jxjx, rhtp and pzhh each need at least one.
        Picasso.with(context).load(rxphBeanList.get(0).getImg_url()).into(iv_rhleft);
        Picasso.with(context).load(rxphBeanList.get(1).getImg_url()).into(iv_rhright);
        //轮胎
        List<HomePagerBean.ContentBean.LqxtBean> lqxtBeanList = bean.getLqxt();
        Picasso.with(context).load(lqxtBeanList.get(0).getImg_url()).into(iv_lqleft);
        Picasso.with(context).load(lqxtBeanList.get(1).getImg_url()).into(iv_lqright);
        //自己DIY
        List<HomePagerBean.ContentBean.DiyBean> diyBeanList = bean.getDiy();
        // The diy list may be empty or hold one entry; each slot is filled only when its entry
        // exists.
        if (diyBeanList.size() > 0) {
            Picasso.with(context).load(diyBeanList.get(0).getImg_url()).into(iv_diyleft);
        }
        if (diyBeanList.size() > 1) {
            Picasso.with(context).load(diyBeanList.get(1).getImg_url()).into(iv_diyright);
        }
        //限时省去
        List<HomePagerBean.ContentBean.ScxtBean> scxtBeanList = bean.getScxt();
        // Only the right slot of this block is filled, from the first entry.
        Picasso.with(context).load(scxtBeanList.get(0).getImg_url()).into(iv_scright);

        List<HomePagerBean.ContentBean.JxjxBean> jxjxBeanList = bean.getJxjx();
        //精选技巧
        Picasso.with(context).load(jxjxBeanList.get(0).getImg_url()).into(iv_broad1);
        //热点推荐
        List<HomePagerBean.ContentBean.RhtpBean> rhtpBeanList = bean.getRhtp();
        Picasso.with(context).load(rhtpBeanList.get(0).getImg_url()).into(iv_broad2);
        //品质好货
        List<HomePagerBean.ContentBean.PzhhBean> pzhhBeanList = bean.getPzhh();
        Picasso.with(context).load(pzhhBeanList.get(0).getImg_url()).into(iv_broad3);

        //设置点击
        ll_categ1.setOnClickListener(this);
        ll_categ2.setOnClickListener(this);
        ll_categ3.setOnClickListener(this);
        ll_categ4.setOnClickListener(this);
        // These seven views all share this fragment's onClick, which chooses a target by view id.
        iv_broad1.setOnClickListener(this);
        iv_broad2.setOnClickListener(this);
        iv_broad3.setOnClickListener(this);
    }

    /**
     * 轮播
     *
     * @param context
     * @param contentBean
     * @param header
     */
    private void initBaner(Context context, final HomePagerBean.ContentBean contentBean, View header) {
        // Fills header1: the banner carousel, five ad images, the car section and the shortcut
        // grid.
        RollPagerView vp = ButterKnife.findById(header, R.id.rollvp);
        ImageView iv_jf = ButterKnife.findById(header, R.id.iv_jf);
        ImageView iv_rushbuy = ButterKnife.findById(header, R.id.iv_rushbuy);
        ImageView iv_recomend = ButterKnife.findById(header, R.id.iv_recommend);
        ImageView iv_hot = ButterKnife.findById(header, R.id.iv_hottop);
        ImageView iv_seplec = ButterKnife.findById(header, R.id.iv_speclsale);
        RecyclerView recy_track = ButterKnife.findById(header, R.id.recy_track);
        RushBuyCountDownTimerView smallBuy = ButterKnife.findById(header, R.id.small_time);
        final List<HomePagerBean.ContentBean.BtlbBean> lbList = contentBean.getBtlb();

        //加载首页轮播数据
        List<String> imgList = new ArrayList<>();
        // Collects the banner image URLs in server order. The entry whose id is "103" also stores
        // its android URL in Constants.RefuellingUrl, and if more than one entry matches, the last
        // one wins.
        for (int i = 0; i < lbList.size(); i++) {
            HomePagerBean.ContentBean.BtlbBean btlbBean = contentBean.getBtlb().get(i);
            imgList.add(btlbBean.getImg_url());
            if ("103".equals(btlbBean.getId())) {
                Constants.RefuellingUrl = btlbBean.getAndroid_url();
            }
        }
        // The carousel's pages follow imgList, so page positions match btlb indexes.
        vp.setAdapter(new LoopAdapter(vp, imgList));
        // Pages advance every 3000 ms, and each transition lasts 1500 ms.
        vp.setPlayDelay(3000);//轮播时间
        vp.setAnimationDurtion(1500);//切换时间
        // The selected dot is red, the rest white.
        vp.setHintView(new ColorPointHintView(MyApp.context, Color.RED, Color.WHITE));
        //设置点击响应
        vp.setOnItemClickListener(new com.example.jxky.myapplication.View.RollViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes the same btlb list that built imgList, which maps a tap back to
                // its entry.
                HomePagerBean.ContentBean.BtlbBean btlbBean = contentBean.getBtlb().get(position);
                String id = btlbBean.getId();
                String AndroidUrl = btlbBean.getAndroid_url();
                String imgUrl = btlbBean.getImg_url();
                // Chooses the action by the entry's id string. Ids not listed here do nothing on
                // tap.
                if ("82".equals(id)) {//平安惠生活
                    Intent intent = new Intent(getActivity(), PingAnActivity.class);
                    startActivity(intent);

                } else if ("96".equals(id)) {//车险车生活
                    Intent intent = new Intent(getActivity(), InsuranceActivity.class);
                    intent.putExtra("imgUrl", imgUrl);
                    startActivity(intent);

                } else if ("103".equals(id)) {//油气特惠
                    // A null user id sends the user to login with a scene transition. Otherwise
                    // the stored URL, with the user's mobile appended, goes to OilActivity.
                    if (SPUtils.getUserID() == null) {
                        Intent intent = new Intent(getActivity(), PALoginActivity.class);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                    } else {
                        Intent intent = new Intent(getActivity(), OilActivity.class);
                        String newUrl = AndroidUrl + SPUtils.getMobile();
                        intent.putExtra("params", newUrl);
                        startActivity(intent);
                    }

                } else if ("43".equals(id)) {//打开网页
                    Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                    // String concatenation turns a null user id into the text "null" inside the
                    // query.
                    intent.putExtra("params", AndroidUrl + "?id=" + SPUtils.getUserID() + "&from=Android");
                    intent.putExtra("from", "word_cup");
                    startActivity(intent);

                } else if ("105".equals(id)) {//无忧嘉年华
                    Intent intent = new Intent(getActivity(), WorldCupCarnivalActivity.class);
                    startActivity(intent);

                }

            }
        });

        //加载广告位
        Picasso.with(context).load(contentBean.getJflb().get(0).getImg_url()).into(iv_jf);
        // Each ad slot reads index 0 of its list, so every one of these lists must be non-empty.
        Picasso.with(context).load(contentBean.getMysy().get(0).getImg_url()).into(iv_rushbuy);
        Picasso.with(context).load(contentBean.getSjtj().get(0).getImg_url()).into(iv_recomend);
        Picasso.with(context).load(contentBean.getRxph().get(0).getImg_url()).into(iv_hot);
        Picasso.with(context).load(contentBean.getMrtm().get(0).getImg_url()).into(iv_seplec);
        // The first mysy entry's content is used as the countdown end time. DateUtil.initTime
        // parses it and drives the timer view.
        String endTime = contentBean.getMysy().get(0).getContent();
        DateUtil dateUtil = new DateUtil();//每日特卖结束时间
        dateUtil.initTime(smallBuy, endTime);

        //车辆
        initCar(header);
        //设置点击
        iv_jf.setOnClickListener(this);
        iv_rushbuy.setOnClickListener(this);
        iv_recomend.setOnClickListener(this);
        iv_hot.setOnClickListener(this);
        iv_seplec.setOnClickListener(this);

        //人生百态
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_bottom);
        // The layout animation plays on the shortcut cells when they are laid out.
        recy_track.setLayoutAnimation(animation);
        // Shortcuts are laid out four per row.
        recy_track.setLayoutManager(new GridLayoutManager(context, 4));
        // 60 dp is converted to pixels for the icon size; at density 2.0 that gives 120 px.
        final int width = Util.dip2px(MyApp.context, 60);
        final int height = Util.dip2px(MyApp.context, 60);
        final List<HomePagerBean.ContentBean.BtbBean> btnList = contentBean.getBtb();
        // Each shortcut shows its icon, with a placeholder while loading, and a label that is made
        // visible on every bind.
        CommonAdapter<HomePagerBean.ContentBean.BtbBean> adapter = new CommonAdapter<HomePagerBean.ContentBean.BtbBean>(MyApp.getInstance(), R.layout.iv_item, btnList) {
            @Override
            protected void convert(ViewHolder holder, HomePagerBean.ContentBean.BtbBean btbBean, int position) {
                ImageView iv = holder.getView(R.id.iv_item);
                Picasso.with(MyApp.getInstance()).load(btbBean.getImg_url())
                        .placeholder(R.mipmap.bucket_no_picture)
                        .resize(width, height).into(iv);
                TextView tv_track = holder.getView(R.id.tv_track);
                tv_track.setVisibility(View.VISIBLE);
                tv_track.setText(btbBean.getContent());
            }
        };
        recy_track.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The target is chosen by fixed grid position, not by the item's data. Positions 0
                // to 4 open TcActivity with from values 1 to 5 and their own aid lists. Positions
                // 5 to 7 open dedicated screens. Any other position starts the intent with no
                // target class set.
                Intent intent = new Intent();
                switch (position) {
                    case 0://手机养护
                        intent.setClass(getActivity(), TcActivity.class);
                        intent.putExtra("from", "1");
                        intent.putExtra("aid", "26,27,28");
                        break;
                    case 1://静脑度假
                        intent.setClass(getActivity(), TcActivity.class);
                        intent.putExtra("from", "2");
                        intent.putExtra("id", "102");
                        intent.putExtra("aid", "30,31,28");
                        break;
                    case 2://动感节奏
                        intent.setClass(getActivity(), TcActivity.class);
                        intent.putExtra("from", "3");
                        intent.putExtra("id", "103");
                        intent.putExtra("aid", "32,33,28");
                        break;
                    case 3://疾驰闪耀
                        intent.putExtra("from", "4");
                        intent.setClass(getActivity(), TcActivity.class);
                        intent.putExtra("id", "104");
                        intent.putExtra("aid", "34,35,28");
                        break;
                    case 4://世界杯
                        intent.putExtra("from", "5");
                        intent.setClass(getActivity(), TcActivity.class);
                        intent.putExtra("id", "105");
                        intent.putExtra("aid", "42,43,28");
                        break;

                    case 5://汽车美容
                        intent.setClass(getActivity(), CleaningBeautyActivity.class);
                        break;

                    case 6://汽车救援
                        intent.setClass(getActivity(), SoSEntranceActivity.class);
                        break;

                    case 7://钣金喷漆
                        intent.setClass(getActivity(), PaintRepairEntranceActivity.class);
                        break;

                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * 我的车型
     *
     * @param header
     */
    private void initCar(View header) {
        // Stores the car views in fields so that onActivityResult can update them after the car
        // manager returns.
        tv_car_name = ButterKnife.findById(header, R.id.tv_add_car_name);
        tv_add_car = ButterKnife.findById(header, R.id.tv_add_car);
        tv_car_pl = ButterKnife.findById(header, R.id.tv_add_car_pl);
        iv_add_car = ButterKnife.findById(header, R.id.iv_add_car);
        //添加车型
        tv_add_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user id means no login, so the login screen opens instead of the car
                // manager.
                if (SPUtils.getUserID() == null) {
                    startActivity(new Intent(MyApp.context, PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else {
                    Intent intent = new Intent(MyApp.context, CarMangerActivity.class);
                    // Request code 103 is handled in onActivityResult, which reads the chosen car
                    // back.
                    startActivityForResult(intent, 103);
                }
            }
        });
        Log.i("我的车型", url.baseUrl + "car/car_parts.php?m=car_list&userid=" + SPUtils.getUserID());
        // Fetches the user's cars by user id, using the same null-means-logged-out id as the click
        // handler above.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_list")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseDataListBean response, int id) {
                        // Status "1113" or an empty list shows the add-car prompt and its icon.
                        // Otherwise the first car in the list is shown.
                        if ("1113".equals(response.getStatus())
                                || response.getData().size() == 0) {
                            tv_add_car.setText("选择车型 >>");
                            tv_car_name.setText("添加爱车更便捷");
                            tv_car_pl.setText("可根据车型自动匹配商品");
                            iv_add_car.setImageResource(R.drawable.home_nav_tj);
                        } else {
                            final BaseDataListBean.DataBean bean = response.getData().get(0);
                            tv_add_car.setText("点击更换 >>");
                            tv_car_name.setText("" + bean.getQ());
                            Picasso.with(MyApp.context).load(bean.getS()).into(iv_add_car);
                            // The subtitle joins three fields with dashes, for example "a-b-c".
                            // The car-manager result path in onActivityResult shows only W and R.
                            String pl = bean.getW() + "-" + bean.getE() + "-" + bean.getR();
                            tv_car_pl.setText(pl);
                        }
                    }
                });

    }

    /**
     * 选择城市
     */
    @OnClick(R.id.tv_city)
    public void city() {
        // Request code 50 is handled in onActivityResult.
        Intent intent = new Intent(getActivity(), CityListSelectActivity.class);
        startActivityForResult(intent, 50, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    // 搜索框
    @OnClick(R.id.edt_layout_main)
    public void seach() {
        // Opens search with a scene transition animation.
        Intent intent = new Intent(getActivity(), SechActivity.class);
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    /**
     * Handles the category, ad and banner-side views registered in initImager and initBaner. An id
     * not listed here leaves the intent without a target.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_jf://点击机积分
                intent.setClass(getActivity(), PingAnActivity.class);
                break;
            case R.id.iv_rushbuy://每日特卖
                intent.setClass(getActivity(), BaseWebViewActivity.class);
                // The web page receives the user id and from=Android in its query.
                String AndroidUrl = "https://wx.shop.example/appHtml/mint/index.html" + "?id=" + SPUtils.getUserID() + "&from=Android";
                intent.putExtra("from", "word_cup");
                intent.putExtra("params", AndroidUrl);
                break;
            case R.id.iv_recommend://热点推荐
                intent.setClass(getActivity(), RecommendActivity.class);
                break;
            case R.id.iv_hottop://热点商品
                intent.setClass(getActivity(), HotTopActivity.class);

                break;
            case R.id.iv_speclsale://每日特卖商品
                intent.setClass(getActivity(), SpecialSaleActivity.class);

                break;
            case R.id.iv_broad:
                intent.setClass(getActivity(), GodsXqActivity.class);
                // This slot always opens the same fixed goods id with type "0".
                intent.putExtra("godsId", "1242");
                intent.putExtra("type", "0");

                break;
            // Each category tile passes a category id string to CommonActivity.
            case R.id.ll_category1:
                intent.setClass(getActivity(), CommonActivity.class);
                intent.putExtra("category", "1");//车蜡
                break;
            case R.id.ll_category2:
                intent.setClass(getActivity(), CommonActivity.class);
                intent.putExtra("category", "206");//汽车保养
                break;
            case R.id.ll_category3:
                intent.setClass(getActivity(), CommonActivity.class);
                intent.putExtra("category", "4");//汽车美容
                break;
            case R.id.ll_category4:
                intent.setClass(getActivity(), CommonActivity.class);
                intent.putExtra("category", "4");//汽车修理
                break;
            case R.id.iv_broad2:
                intent.setClass(getActivity(), GodsXqActivity.class);
                intent.putExtra("godsId", "1238");//热点推荐
                intent.putExtra("type", "0");
                break;
            case R.id.iv_broad3:
                intent.setClass(getActivity(), CommonActivity.class);
                intent.putExtra("category", "3");//品质好货
                break;
        }
        // One startActivity call serves every case, so each branch only fills in the intent.
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The city name is shown and saved under "city". commit writes it synchronously before
        // returning.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                CityInfoBean cityInfoBean = bundle.getParcelable("cityinfo");
                if (cityInfoBean != null) {
                    String city = cityInfoBean.getName();
                    tv_city.setText(city);
                    edit.putString("city",city);
                    edit.commit();
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 103) {//车型回来
            // The car manager returns the chosen car as the Serializable extra "bean".
            BaseDataListBean.DataBean dataBean = (BaseDataListBean.DataBean) data.getSerializableExtra("bean");
            tv_car_name.setText(dataBean.getQ());
            tv_car_pl.setText(dataBean.getW() + "-" + dataBean.getR());
            Picasso.with(MyApp.context).load(dataBean.getS()).into(iv_add_car);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The city label is refreshed from SPUtils on every resume.
        tv_city.setText(SPUtils.getCurrentCity());
        registerBro();
    }

    /**
     * 注册广播
     */
    private void registerBro() {
        // The receiver listens only for the "show.pop" action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("show.pop");
        // Registered on each resume and unregistered on each pause, so one receiver at a time.
        receiver = new MyReceiver();
        getActivity().registerReceiver(receiver,filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which creates a fresh receiver each time.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request still in flight that was tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void ClickView() {
        Intent intent =new Intent(getActivity(),BalanceShoppingMallActivity.class);
        startActivity(intent);
    }


}
