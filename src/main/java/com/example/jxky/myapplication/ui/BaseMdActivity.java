/*
 * Shows a paged list of service shops loaded from the server, and lets the user narrow it with a
 * three-tab drop-down menu for region, service type and sort order. initParms copies the launch
 * extras into fields. doBusiness calls initDroup, which wires the three menu panels and the result
 * list. Refresh and the scroll listener in initRecy send the same query, built from shared fields
 * such as region, skill, the sort flags and mCurrentPageIndex. Tapping a shop's choose button does
 * one of three things: it returns the shop to the caller, opens a shop page, or, when skill is
 * "16", loads a price list and opens a paint-repair popup that needs a chosen car before it can
 * start an order. Each shop-list request is preceded by showDialogFragment, and its callback
 * dismisses that dialog.
 */
package com.example.jxky.myapplication.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.DistanceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.PopWindow.PaintRepairPopWindow;
import com.example.jxky.myapplication.uis_function.PaintRepair.PaintRepairOrderActivity;
import com.example.jxky.myapplication.uis_shop.MdActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.DropDownMenu;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.handmark.pulltorefresh.library.TagFlowLayout.FlowLayout;
import com.handmark.pulltorefresh.library.TagFlowLayout.TagAdapter;
import com.handmark.pulltorefresh.library.TagFlowLayout.TagFlowLayout;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * Activity whose layout comes from bindLayout and whose views are bound through the butterknife
 * annotations. Its fields are shared by the request code, the row binder and the popup handlers.
 */
public class BaseMdActivity extends MyBaseAcitivity {

    /**
     * Service-type code sent as the skill parameter. It starts from the launch extra, which may be
     * null, and is replaced by the service-type menu. When it equals "16", rows show a price
     * instead of tags, and the choose button opens the paint popup.
     */
    private String skill;
    /**
     * Launch extra, or -1 when the extra is absent. It is passed unchanged to the paint popup and
     * to the order screen.
     */
    private Double total;
    /**
     * Launch extra that is only forwarded to the order screen in Submit.
     */
    private String repair_id;
    /**
     * Sent unchanged as the rescue parameter. initParms turns a missing extra into "".
     */
    private String rescue;
    /**
     * Sent as the repair parameter. It is derived once from the launch skill in initParms.
     */
    private String repair;
    /**
     * When this is "1", the title text changes, each row shows the carnival background, and the
     * choose button opens the shop page instead of returning a result.
     */
    private String mark;

    /**
     * Missing string extras come back as null. Only rescue is normalised to "", so skill and mark
     * may stay null and are sent that way. repair is derived only here, from the launch value of
     * skill, so picking another service type later leaves repair unchanged. For example, a launch
     * with skill "16" gives repair "1", while a launch with skill "8" or with no skill gives "".
     */
    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        skill = intent.getStringExtra("skill");
        total = intent.getDoubleExtra("total", -1);
        repair_id = intent.getStringExtra("repair_id");
        rescue = intent.getStringExtra("rescue");
        mark = intent.getStringExtra("mark");
        if ("16".equals(skill))
            repair = "1";
        else
            repair = "";

        if (rescue == null)
            rescue = "";
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_base_md;
    }


    /**
     * The loading dialog currently on screen. showDialogFragment replaces it, and every list
     * callback dismisses it, so it must be set before any list request starts.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.paint_drop_menu)
    DropDownMenu mDropDownMenu;
    /**
     * Tab titles in menu order: region, service type, sort. The first title is read from SPUtils
     * once, when the activity object is constructed, so later region changes reach the tab only
     * through setTabText.
     */
    private String[] headers = {SPUtils.getCurrentCity(), "服务类型", "推荐排序"};
    @BindView(R.id.tv_empty_paint_repair)
    TextView tv_empty;
    /**
     * Panels for the three tabs. initDroup adds them in the same order as headers.
     */
    private List<View> popupViews = new ArrayList<>();


    @BindView(R.id.rl_paint_repair_parent)
    RelativeLayout parent;

    //数据
    private String region = SPUtils.getCurrentCity();
    /**
     * Sort flags. Each is null until the sort menu is first used; after that, exactly one of tj,
     * pf, jl and sales_sort is non-empty.
     */
    private String tj;
    private String pf;
    private String jl;
    private String sales_sort;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.repair_list_actionbar)
    View actionbar;

    /**
     * The loading dialog is shown before initDroup because initDroup ends with the first Refresh,
     * and that callback dismisses loadingDialog. The title depends on mark, and the action bar
     * colours and back icon are set in code rather than by the layout.
     */
    @Override
    public void doBusiness(Context mContext) {
        showDialogFragment();
        //初始化ActionBarView
        if ("1".equals(mark)) {
            tv_title.setText("购物狂欢节");
        } else {
            tv_title.setText("选择门店");
        }
        tv_title.setTextColor(Color.WHITE);
        tv_back.setTextColor(Color.WHITE);
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorRead));
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.tab_icon_left), null, null, null);
        initDroup();

    }

    /**
     * The action bar's back text behaves like the system back key.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();


    }

    /**
     * Builds the three menu panels and the result list, hands them to mDropDownMenu, and starts
     * the first load. The first panel walks from province to city to area inside a single
     * RecyclerView by swapping its adapter. The other two panels map a tapped row onto request
     * fields and reload from page 0.
     */
    private void initDroup() {
        // One divider decoration instance is shared by all three panels.
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        div.setDrawable(getResources().getDrawable(R.drawable.divider2_item));
        // Top-level list from CityListLoader. Each entry's getCityList supplies the next level
        // down, and the click handlers below rely on that at both levels.
        final List<CityInfoBean> ProvinceList = CityListLoader.getInstance().getProListData();
        // Declared final so the nested listeners can swap its adapter as the user moves down a
        // level.
        final RecyclerView recy1 = new RecyclerView(this);
        recy1.setBackgroundColor(Color.WHITE);

        recy1.setLayoutManager(new LinearLayoutManager(this));
        recy1.addItemDecoration(div);
        final CommonAdapter<CityInfoBean> ProvinceAdapter = new CommonAdapter<CityInfoBean>(MyApp.context, R.layout.tag_tv_itme, ProvinceList) {
            @Override
            protected void convert(ViewHolder holder, CityInfoBean bean, int position) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tv = holder.getView(R.id.tv_tag_item);
                tv.setLayoutParams(layoutParams);
                tv.setPadding(20, 20, 0, 20);
                tv.setText(bean.getName());
            }
        };
        recy1.setAdapter(ProvinceAdapter);
        // Tapping a province replaces the panel content with that province's cities. The menu
        // stays open throughout.
        ProvinceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


                // The position indexes the same list the adapter was built from, so the tapped row
                // and the entry read here match.
                CityInfoBean cityInfoBean = ProvinceList.get(position);
                final List<CityInfoBean> cityList = cityInfoBean.getCityList();

                CommonAdapter<CityInfoBean> CityAdapter = new CommonAdapter<CityInfoBean>(MyApp.context, R.layout.tag_tv_itme, cityList) {
                    @Override
                    protected void convert(ViewHolder holder, CityInfoBean cityInfoBean, int position) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        TextView tv = holder.getView(R.id.tv_tag_item);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(20, 20, 0, 20);
                        tv.setText(cityInfoBean.getName());
                    }
                };
                recy1.setAdapter(CityAdapter);


                CityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // getCityList is read again one level down, giving the areas of the tapped
                        // city.
                        CityInfoBean AreaInfoBean = cityList.get(position);
                        final List<CityInfoBean> AreaList = AreaInfoBean.getCityList();
                        // The city name is stored in region before the areas are shown. The
                        // request later uses this city name, not the area name.
                        region = AreaInfoBean.getName();
                        CommonAdapter<CityInfoBean> AreaAdapter = new CommonAdapter<CityInfoBean>(MyApp.context, R.layout.tag_tv_itme, AreaList) {
                            @Override
                            protected void convert(ViewHolder holder, CityInfoBean cityInfoBean, int position) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                TextView tv = holder.getView(R.id.tv_tag_item);
                                tv.setLayoutParams(layoutParams);
                                tv.setPadding(20, 20, 0, 20);
                                tv.setText(cityInfoBean.getName());
                            }
                        };
                        recy1.setAdapter(AreaAdapter);
                        AreaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // The area name only relabels the first tab.
                                String area = AreaList.get(position).getName();
                                mDropDownMenu.setTabText(area);
                                mDropDownMenu.closeMenu();
                                // Saves region under "city" in MyApp.sp. commit writes
                                // synchronously before the reload starts.
                                SharedPreferences.Editor editor = MyApp.sp.edit();
                                editor.putString("city", region);
                                editor.commit();
                                // Puts the top-level list back so that the panel opens at the
                                // province level next time.
                                recy1.setAdapter(ProvinceAdapter);
                                // The page index is reset so Refresh asks for the first page. The
                                // Refresh callback sets it to 1 when that page is non-empty.
                                mCurrentPageIndex = 0;
                                showDialogFragment();
                                Refresh(region);


                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });


                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Service-type labels. Their positions map to skill codes in the switch below, so adding
        // or reordering a label needs a matching case.
        String[] data2 = new String[]{"不限", "车辆救援", "汽车养护", "清洗美容", "划痕补漆", "代客审车"};
        List<String> list2 = Arrays.asList(data2);
        RecyclerView recy2 = new RecyclerView(MyApp.context);
        recy2.addItemDecoration(div);
        recy2.setBackgroundColor(Color.WHITE);
        recy2.setLayoutManager(new LinearLayoutManager(MyApp.context));
        final String[] finalData = data2;
        CommonAdapter<String> adapter2 = new CommonAdapter<String>(MyApp.context, R.layout.tag_tv_itme, list2) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tv = holder.getView(R.id.tv_tag_item);
                tv.setLayoutParams(layoutParams);
                tv.setPadding(20, 20, 0, 20);
                tv.setText(s);
            }
        };
        recy2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The dialog is shown before the menu closes because Refresh's callback will
                // dismiss it.
                showDialogFragment();
                mDropDownMenu.setTabText(finalData[position]);
                mDropDownMenu.closeMenu();
                mCurrentPageIndex = 0;
                // Position 0 clears skill, so an empty code is sent. Position 4 sets "16", which
                // also switches rows to the price display and the choose button to the paint
                // popup. A position with no case leaves skill unchanged.
                switch (position) {
                    case 0:
                        skill = "";
                        break;
                    case 1:
                        skill = "8";
                        break;
                    case 2:
                        skill = "9";
                        break;
                    case 3:
                        skill = "15";
                        break;
                    case 4:
                        skill = "16";
                        break;
                    case 5:
                        skill = "20";
                        break;
                }
                Refresh(region);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // Sort labels. Their positions map onto the four sort fields in the switch below.
        String[] data3 = new String[]{"推荐排序", "评分排序", "销量排序", "距离排序"};
        List<String> list3 = Arrays.asList(data3);

        RecyclerView recy3 = new RecyclerView(MyApp.context);
        recy3.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recy3.addItemDecoration(div);
        recy3.setBackgroundColor(Color.WHITE);
        final String[] finalData1 = data3;
        CommonAdapter<String> adapter3 = new CommonAdapter<String>(MyApp.context, R.layout.tag_tv_itme, list3) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tv = holder.getView(R.id.tv_tag_item);
                tv.setLayoutParams(layoutParams);
                tv.setPadding(20, 20, 0, 20);
                tv.setText(s);


            }
        };
        recy3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                mDropDownMenu.setTabText(finalData1[position]);
                mDropDownMenu.closeMenu();
                mCurrentPageIndex = 0;

                showDialogFragment();


                // Each case sets one field and clears the other three, so only one sort is sent
                // with a value. For example, tapping the third row sets sales_sort to "desc" and
                // tj, pf and jl to "".
                switch (position) {
                    case 0:
                        tj = "desc";
                        pf = "";
                        sales_sort = "";
                        jl = "";
                        break;
                    case 1:
                        pf = "desc";
                        sales_sort = "";
                        jl = "";
                        tj = "";
                        break;
                    case 2:
                        sales_sort = "desc";
                        pf = "";
                        jl = "";
                        tj = "";
                        break;
                    // The nearby parameter gets this value as it stands. The other three sort
                    // fields are cleared.
                    case 3:
                        jl = "10000";
                        pf = "";
                        tj = "";
                        sales_sort = "";
                        break;
                }
                Refresh(region);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The panels are added in the same order as headers: region, service type, sort.
        popupViews.add(recy1);
        popupViews.add(recy2);
        popupViews.add(recy3);
        // The result list gets the fall-down layout animation, fills the content area, and becomes
        // the menu's content view. Its adapter and scroll listener are attached later, in
        // initRecy.
        RecyclerView recylceriview = new RecyclerView(MyApp.context);
        recylceriview.setLayoutManager(new LinearLayoutManager(MyApp.context));
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(MyApp.context, R.anim.layout_animation_fall_down);
        recylceriview.setLayoutAnimation(animation);
        recylceriview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, recylceriview);
        // The first load starts before initRecy creates adapter and beanlist. The callback writes
        // to both, so this order relies on the response arriving after initDroup has returned.
        Refresh(region);
        initRecy(recylceriview);

    }


    /**
     * Loads the first page for the given region using the current filter fields. The response
     * replaces the list content and toggles the empty-state text. The parameter shadows the field;
     * every caller here passes the field itself.
     */
    private void Refresh(String region) {

        Log.i("通用门店", url.baseUrl + "mindex/action_index.php?m=quick&address=" + region + "&skill=" + skill + "&current=" + SPUtils.getLocation() + "&repair=" + repair + "&rescue=" + rescue + "&page=" + mCurrentPageIndex + "&pagesize=" + 10 + "&user_id=" + SPUtils.getUserID() + "&sales_sort=" + sales_sort + "&tj=" + tj + "&nearby=" + jl + "&pf=" + pf + "&mark=" +mark);
        // The parameter set matches the load-more request in initRecy, apart from order. The page
        // is taken from mCurrentPageIndex, which callers reset to 0 beforehand, or which is still
        // 0 by default on the first load.
        OkHttpUtils
                .get()
                .url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("skill", skill)
                .addParams("repair", repair)
                .addParams("rescue", rescue)
                .addParams("current", SPUtils.getLocation())
                .addParams("user_id", SPUtils.getUserID())
                .addParams("sales_sort", sales_sort)
                .addParams("tj", tj)
                .addParams("nearby", jl)
                .addParams("mark", mark)
                .addParams("pf", pf)
                .addParams("page", String.valueOf(mCurrentPageIndex))
                .addParams("pagesize", String.valueOf(10))
                .build()
                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
                    // On failure the list keeps its previous content and mCurrentPageIndex is left
                    // untouched.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(final BaseDataListBean response, int id) {
                        loadingDialog.dismiss();
                        // beanlist now points to the response's list. From here on, load-more
                        // appends to this list, not to the one created in initRecy.
                        beanlist = response.getData();
                        adapter.add(beanlist, true);
                        // An empty result shows the empty text and leaves the index at 0, so a
                        // later scroll load asks for page 0 again. A non-empty result sets the
                        // index to 1: page 0 is shown, and the next load-more asks for page 1.
                        if (beanlist.size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            mCurrentPageIndex = 1;
                        }

                    }


                });

    }


    /**
     * Index of the next page to request. It is 0 before any load and after each menu change;
     * Refresh sets it to 1 on a non-empty result, and each non-empty load-more adds 1. For
     * example, the first load sends page 0 and sets 1, and two load-mores then send pages 1 and 2,
     * leaving 3.
     */
    private int mCurrentPageIndex;

    /**
     * Row adapter for the shop list, created in initRecy.
     */
    private CommonAdapter<BaseDataListBean.DataBean> adapter;
    /**
     * Shop rows. The choose handler reads from this list, and load-more appends to it.
     */
    private List<BaseDataListBean.DataBean> beanlist;

    /**
     * Attaches the shop adapter and a scroll listener that requests the next page when scrolling
     * stops at the last row.
     */
    private void initRecy(final RecyclerView recyclerView) {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        beanlist = new ArrayList<>();

        // Background colours for tag labels. One is picked at random for each tag view.
        final int[] colArry = new int[]{0xffffa101, 0xff6dc6ff, 0xff9ac401};
        adapter = new CommonAdapter<BaseDataListBean.DataBean>(MyApp.context, R.layout.md_item, beanlist) {
            @Override
            protected void convert(final ViewHolder holder, final BaseDataListBean.DataBean dataBean, final int position) {

                // The image is loaded only for a non-empty URL, scaled down to fit 280 by 240 and
                // never scaled up. With an empty URL, the view keeps whatever it showed before.
                if (!"".equals(dataBean.getImg())) {
                    Picasso.with(MyApp.context).load(dataBean.getImg())
                            .resize(280, 240)
                            .onlyScaleDown()
                            .into((ImageView) holder.getView(R.id.iv_md));
                }


                TextView tv_type = holder.getView(R.id.tv_md_type);

                tv_type.setText(dataBean.getShop_type());

                // The four known shop types each get a fixed background colour. Any other type
                // keeps the view's current background.
                if ("一般合作店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#90c30f"));
                } else if ("社区中心店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#ffa322"));
                } else if ("城市中心店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#fa3314"));
                } else if ("线下服务店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#5eb9f3"));
                }



                holder.setText(R.id.tv_md_name, dataBean.getShop_name());
                holder.setText(R.id.tv_md_pf, dataBean.getShop_pf() + "分");
                ImageView iv_pf = holder.getView(R.id.iv_md_pf);
                // The rating string must parse as a number, or Double.parseDouble throws while
                // binding. This local pf shadows the sort field of the same name.
                double pf = Double.parseDouble(dataBean.getShop_pf());
                // Each one-point range maps to one drawable. For example, "3.6" shows "3.6分" with
                // the pf4 icon, and exactly 5 gives pf6. Values below 1 or above 5 set no icon, so
                // the view keeps its current image.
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


                TextView tv_order_number = holder.getView(R.id.tv_md_order_number);
                // The sales count is wrapped in an HTML font tag, so only the number is drawn in
                // red.
                tv_order_number.setText(Html.fromHtml("订单数 " + "<font color='" + "#E22018" + "'>" + dataBean.getSales_count() + "</font>"));

                holder.setText(R.id.tv_md_address, dataBean.getShop_address());

                ImageView iv_wc_carnival = holder.getView(R.id.iv_wc_carnival_bg);
                // The carnival background is only ever made visible here, never hidden.
                if ("1".equals(mark))
                    iv_wc_carnival.setVisibility(View.VISIBLE);

                TextView tv_pice = holder.getView(R.id.tv_reparir_pice);
                final TagFlowLayout tg = holder.getView(R.id.tag_md);
                // With skill "16", the tag area is hidden but keeps its space, and the price is
                // shown as a large number after the currency sign. Otherwise the price view is
                // hidden and the tags are shown.
                if ("16".equals(skill)) {//划痕补漆
                    tg.setVisibility(View.INVISIBLE);
                    tv_pice.setVisibility(View.VISIBLE);
                    tv_pice.setText(Html.fromHtml("￥<big>" + dataBean.getSeal_price() + "</big>"));
                } else {
                    tv_pice.setVisibility(View.INVISIBLE);
                    tg.setVisibility(View.VISIBLE);
                    String tag = dataBean.getTag();
                    // Tags are a comma-separated string. For example "a,b" yields two tag views.
                    // getTag() must not be null. A recycled row drops the tags of its last shop.
                    tg.removeAllViews();
                    if (!tag.isEmpty()) {
                        final String[] tagStr = tag.split(",");

                        tg.setAdapter(new TagAdapter<String>(tagStr) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = new TextView(MyApp.context);
                                // A new Random is created for each tag view, so a tag's colour can
                                // change every time its view is rebuilt.
                                int randoum = new Random().nextInt(colArry.length);
                                tv.setText(o);
                                tv.setTextSize(12);
                                tv.setPadding(3, 0, 3, 0);
                                tv.setTextColor(Color.WHITE);

                                tv.setBackgroundColor(colArry[randoum]);
                                return tv;
                            }
                        });
                    }
                }


                // The distance is shown only when DistanceUtil.rounding returns non-null.
                // Otherwise the text view keeps its earlier text.
                String distance1 = DistanceUtil.rounding(dataBean.getDistance());
                if (distance1 != null)
                    holder.setText(R.id.tv_md_distance, distance1 + "Km");


                // The choose button is made visible in every row, and its handler picks one of
                // three actions. The skill check comes first, so with skill "16" and mark "1"
                // together, the paint popup wins.
                TextView tv_chose = holder.getView(R.id.tv_chose_md);
                tv_chose.setVisibility(View.VISIBLE);
                tv_chose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name and id are read from beanlist at the bound position. The paint
                        // branch instead uses dataBean, captured when the row was bound.
                        BaseDataListBean.DataBean bean = beanlist.get(position);
                        String name = bean.getShop_name();
                        String id = bean.getID();

                        if ("16".equals(skill)) {//划痕补漆
                            // xBean keeps this shop so that Submit can pass it to the order screen
                            // after the popup and car-picker round trip.
                            xBean = dataBean;
                            showPopWindow(dataBean);
                        } else if ("1".equals(mark)) {

                            // Carnival mode opens the shop page with the shop's id and name, and
                            // this screen stays open underneath.
                            Intent intent = new Intent(MyApp.context, MdActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("name", name);
                            startActivity(intent);
                        } else {//选择门店
                            // The default branch returns the shop id under "mdID" and its name,
                            // with RESULT_OK, then closes. This serves a caller that started this
                            // screen for a result.
                            Intent intent = new Intent();
                            intent.putExtra("mdID", id);
                            intent.putExtra("name", name);
                            setResult(RESULT_OK, intent);
                            finish();
                        }


                    }
                });


            }


        };

        recyclerView.setAdapter(adapter);
        // Load-more runs only when scrolling comes to rest, not on every scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // This fires when the last row is at least partly visible. For example, with
                    // 10 rows loaded, a last visible index of 9 is at least 9, so it triggers. On
                    // an empty list both sides are -1, so it fires as well.
                    if (lastVisiblePosition >= manager.getItemCount() - 1) {
                        showDialogFragment();
                        Log.i("统一通用门店加载更多", url.baseUrl + "mindex/action_index.php?m=quick&address=" + region + "&skill=" + skill + "&current=" + SPUtils.getLocation() + "&repair=" + repair + "&rescue=" + rescue + "&page=" + mCurrentPageIndex + "&pagesize=" + 10 + "&user_id=" + SPUtils.getUserID() + "&sales_sort=" + sales_sort + "&tj=" + tj + "&nearby=" + jl + "&pf=" + pf + "&mark=" + mark);
                        // Same query as Refresh, but the results are appended. Here `this` is the
                        // anonymous scroll listener, so that object, not the activity, is used as
                        // the request tag.
                        OkHttpUtils
                                .get()
                                .url(url.baseUrl + "mindex/action_index.php?m=quick")
                                .tag(this)
                                .addParams("address", region)
                                .addParams("repair", repair)
                                .addParams("skill", skill)
                                .addParams("rescue", rescue)
                                .addParams("current", SPUtils.getLocation())
                                .addParams("user_id", SPUtils.getUserID())
                                .addParams("sales_sort", sales_sort)
                                .addParams("tj", tj)
                                .addParams("mark", mark)
                                .addParams("nearby", jl)
                                .addParams("pf", pf)
                                .addParams("page", String.valueOf(mCurrentPageIndex))
                                .addParams("pagesize", String.valueOf(10))
                                .build()
                                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // On failure the index is unchanged, so the next scroll to
                                        // the end asks for the same page again.
                                        loadingDialog.dismiss();
                                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                    }

                                    @Override
                                    public void onResponse(BaseDataListBean response, int id) {
                                        loadingDialog.dismiss();

                                        // A non-empty page is appended to beanlist, the adapter is
                                        // updated with that list, and the index moves on. An empty
                                        // page leaves the index unchanged, so each further scroll
                                        // to the end repeats the same request and shows the
                                        // Snackbar again.
                                        List<BaseDataListBean.DataBean> lists = response.getData();
                                        if (lists.size() > 0) {
                                            beanlist.addAll(lists);
                                            adapter.add(beanlist, true);
                                            ++mCurrentPageIndex;
                                        } else {
                                            Snackbar.make(tv_back, "已经全部为您加载完毕", Snackbar.LENGTH_SHORT).show();
                                        }
                                    }

                                });
                    }
                }
            }


        });

    }


    //划痕补漆弹出窗口
    private List<BaseDataBean.DataBean> priceList;
    /**
     * The shop chosen for paint repair, set by the choose button. Submit hands it to the order
     * screen.
     */
    BaseDataListBean.DataBean xBean;


    /**
     * Fetches the shop's paint price list by id, stores it in priceList, then opens the popup with
     * the current car name. That name is null until a car has been picked. No loading dialog is
     * shown for this request.
     */
    private void showPopWindow(final BaseDataListBean.DataBean dataBean) {

        Log.i("获取油漆价格", url.baseUrl + "car_repair/action_repair.php?m=shop_price&id=" + dataBean.getID());
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "car_repair/action_repair.php?m=shop_price")
                .addParams("id", dataBean.getID())
                .build()
                .execute(new GenericsCallback<BaseDataBean>(new JsonGenericsSerializator()) {
                    // A failed price request ends silently, and no popup opens.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseDataBean response, int id) {

                        // priceList keeps this shop's prices, so reopening the popup after the car
                        // picker reuses them without a new request.
                        priceList = response.getData();
                        PopWindow(carName);
                    }
                });


    }

    /**
     * Set only in onActivityResult from the picked car. It stays in place across popup reopenings,
     * so later shops reuse the same car.
     */
    private String carName;

    /**
     * Only a RESULT_OK reply to request code 101 is handled. That code pairs with
     * startActivityForResult in ChoseCar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                BaseDataListBean.DataBean bean = (BaseDataListBean.DataBean) data.getSerializableExtra("bean");
                // The car arrives under "bean", and its display name is getQ followed directly by
                // getW, with no separator. The popup then reopens with that name and the stored
                // priceList.
                carName = bean.getQ() + bean.getW();
                PopWindow(carName);
            }
        }

    }

    /**
     * Each call builds a new popup from total, the given car name and priceList, anchored to
     * parent, and attaches fresh listeners.
     */
    public void PopWindow(final String carName) {

        final PaintRepairPopWindow prp = new PaintRepairPopWindow(MyApp.context, total, carName, priceList);
        prp.show(parent);
        prp.setListener(new PaintRepairPopWindow.onClickListener() {
            @Override
            public void ChoseCar(TextView tv) {

                if (SPUtils.getUserID() == null) {
                    // A null user id counts as logged out, so the login screen opens and this
                    // popup stays up.
                    startActivity(new Intent(MyApp.context, PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(BaseMdActivity.this).toBundle());
                } else {
                    // The popup is dismissed here because onActivityResult opens a new one once a
                    // car is picked.
                    startActivityForResult(new Intent(MyApp.context, CarMangerActivity.class), 101);
                    prp.dismiss();
                }

            }

            @Override
            public void Submit(final TextView tv, double price, String pro_id, double offset) {
                // Submit applies the same login check as ChoseCar before it looks at the car.
                if (SPUtils.getUserID() == null) {
                    startActivity(new Intent(MyApp.context, PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(BaseMdActivity.this).toBundle());
                } else {
                    // This is PopWindow's parameter, captured when the popup was built, not the
                    // field. A popup opened before any car was picked keeps refusing to submit
                    // until the user picks a car, which reopens the popup.
                    if (carName == null) {
                        ToastUtils.showShortToast(MyApp.context, "您还没有选择车型");
                        Anmiation.Sharke(tv);
                    } else {
                        // The order screen receives the shop from xBean, plus the price, offset
                        // and product id chosen in the popup, together with total and repair_id
                        // from the launch extras.
                        Intent intent = new Intent(MyApp.context, PaintRepairOrderActivity.class);
                        intent.putExtra("bean", xBean);
                        intent.putExtra("offset", offset);
                        intent.putExtra("price", price);
                        intent.putExtra("total", total);
                        intent.putExtra("pro_id", pro_id);
                        intent.putExtra("repair_id", repair_id);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(BaseMdActivity.this).toBundle());
                    }
                }
            }
        });
    }


    /**
     * Each call creates a new dialog and overwrites the field, so an earlier one still showing is
     * dismissed first.
     */
    public void showDialogFragment() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
    }


}
