/*
 * Shows a paged list of shops for the chosen city in a RecyclerView, loaded from the quick-index
 * endpoint. onCreateView binds views, shows a loading dialog, starts the first request and
 * attaches the adapter. getData loads from page mCurrentPageIndex and replaces the list, while
 * onDealLoadmore appends the next page when SpringView's footer is pulled. The city picker,
 * service filter, sort popup and search button each change the shared query fields (cityName,
 * skill, sales_sort, tj, jl, pf, content), reset the page counter to 0 and call getData. Both
 * requests are tagged with the fragment, so onDestroy cancels them.
 */
package com.example.jxky.myapplication.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.SpringView.DefaultFooter;
import com.example.baserecyclerview.SpringView.SpringView;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.DeviceUtil;
import com.example.jxky.myapplication.Util.DistanceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.PopWindow.Md_PopWindow;
import com.example.jxky.myapplication.uis_shop.MdActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.handmark.pulltorefresh.library.TagFlowLayout.FlowLayout;
import com.handmark.pulltorefresh.library.TagFlowLayout.TagAdapter;
import com.handmark.pulltorefresh.library.TagFlowLayout.TagFlowLayout;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lljjcoder.utils.CityPickerConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

public class SecondFragment extends Fragment {

    @BindView(R.id.tv_cityname)
    TextView tv_cityName;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.recy_md2)
    RecyclerView recyclerView;
    @BindView(R.id.spv_shopbussiness)
    SpringView spv;//刷新
    @BindView(R.id.second_fragment_actionabr)
    View actionbar;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.rl_md2_parent)
    RelativeLayout parent;
    @BindView(R.id.tv_empty_md)
    TextView tv_empty_md;
    @BindView(R.id.et_second_fragment_seach)
    EditText et_seach;
    /**
     * The four sort keys are sent as sales_sort, tj, nearby and pf. Once a sort is chosen, only
     * one of them is non-empty; until then all four are null.
     */
    private String sales_sort;//销量排序
    private String tj;//推荐排序
    private String jl;//距离
    private String pf;//评分
    /**
     * Service filter sent as the skill parameter. It is empty for 不限 and otherwise holds the code
     * chosen in popSerWindow; it stays null until a filter or a search sets it.
     */
    private String skill;
    private LoadingDialog loadingDialog;
    /**
     * Next page to request. It starts at 0, each non-empty response advances it by one, and every
     * new query resets it to 0 before calling getData.
     */
    private int mCurrentPageIndex;
    /**
     * Backs the adapter and the item clicks. getData replaces it with the response's list, and
     * onDealLoadmore appends to that list.
     */
    private List<BaseDataListBean.DataBean> beanList = new ArrayList<>();
    /**
     * Read once when the fragment object is created. The city picker overwrites it and persists
     * the new value.
     */
    private String cityName = SPUtils.getCurrentCity();//城市名字
    /**
     * Text taken by seach(), sent as the search parameter on every request until the next search
     * replaces it.
     */
    private String content;
    private CommonAdapter<BaseDataListBean.DataBean> adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        ButterKnife.bind(this, view);
        // initUi shows the loading dialog that getData's callbacks dismiss, so it has to run
        // before getData.
        initUi();
        getData(cityName);//初始化recyclerview数据
        initRecy();
        return view;
    }

    private void initUi() {
        tv_back.setVisibility(View.INVISIBLE);
        tv_cityName.setText(cityName);
        tv_title.setText("门店");
        GradientDrawable gd2 = new GradientDrawable();//创建drawable
        // Gives the search box a rounded grey background; setCornerRadius takes pixels.
        gd2.setCornerRadius(80);
        gd2.setColor(Color.parseColor("#F5F5F5"));
        et_seach.setBackground(gd2);
        // Every showDialogFragment call replaces loadingDialog; getData dismisses it on success
        // and on failure.
        showDialogFragment();
        spv.setFooter(new DefaultFooter(MyApp.getInstance()));
        // Only load-more does anything. Pull-to-refresh is empty, so the list reloads only through
        // the city, filter, sort and search actions.
        spv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                onDealLoadmore();
            }
        });
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds each DataBean into an md_item row. The adapter starts from beanList, and later
        // data reaches it through adapter.add.
        adapter = new CommonAdapter<BaseDataListBean.DataBean>(MyApp.getInstance(), R.layout.md_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, BaseDataListBean.DataBean dataBean, int position) {
                String img = dataBean.getImg();

                // The image is loaded only for a non-null, non-empty URL; onlyScaleDown keeps
                // images smaller than 280x240 from being enlarged.
                if (!"".equals(dataBean.getImg()) && img != null) {//图片加载
                    Picasso.with(MyApp.context).load(img).resize(280, 240).onlyScaleDown().into((ImageView) holder.getView(R.id.iv_md));
                }
                holder.setText(R.id.tv_md_name, dataBean.getShop_name());
                TextView tv_type = holder.getView(R.id.tv_md_type);
                tv_type.setText(dataBean.getShop_type());//设置门店类型，根据门店类型进行背景换色
                // The four known shop types each get their own background colour; no colour is set
                // here for any other type.
                if ("一般合作店".equals(dataBean.getShop_type()))
                    tv_type.setBackgroundColor(Color.parseColor("#90c30f"));
                else if ("社区中心店".equals(dataBean.getShop_type()))
                    tv_type.setBackgroundColor(Color.parseColor("#ffa322"));
                else if ("城市中心店".equals(dataBean.getShop_type()))
                    tv_type.setBackgroundColor(Color.parseColor("#fa3314"));
                else if ("线下服务店".equals(dataBean.getShop_type()))
                    tv_type.setBackgroundColor(Color.parseColor("#5eb9f3"));
                holder.setText(R.id.tv_md_address, dataBean.getShop_address());
                TextView tv_order_number = holder.getView(R.id.tv_md_order_number);
                // fromHtml renders the order count in red after the label.
                tv_order_number.setText(Html.fromHtml("订单数 <font color='#E22018'>" + dataBean.getSales_count() + "</font>"));//设置门店订单总数
                holder.setText(R.id.tv_md_pf, dataBean.getShop_pf() + "分");//店铺评分
                ImageView iv_pf = holder.getView(R.id.iv_md_pf);
                // The score picks a star image by whole-number range: 3.5 falls in [3,4) and shows
                // stor_list_icon_pf4, only exactly 5 shows pf6, and a score below 1 sets no image.
                double pf = Double.parseDouble(dataBean.getShop_pf());//设置店铺星级
                if (pf >= 1 && pf < 2)
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf2);
                else if (pf >= 2 && pf < 3)
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf3);
                else if (pf >= 3 && pf < 4)
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf4);
                else if (pf >= 4 && pf < 5)
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf5);
                else if (pf == 5)
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf6);
                TagFlowLayout tg = holder.getView(R.id.tag_md);//设置标签tag
                final String tag = dataBean.getTag();
                // getTag() must not be null here, or isEmpty throws. A recycled row drops the tags
                // of its last shop.
                tg.removeAllViews();
                if (!tag.isEmpty()) {
                    // Tags arrive comma-separated, so "a,b" becomes two chips.
                    String[] tagStr = tag.split(",");
                    tg.setAdapter(new TagAdapter<String>(tagStr) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            TextView tv = new TextView(getContext());
                            // Each chip gets one of three colours chosen at random on every
                            // getView call, so a chip's colour can change when its row is bound
                            // again.
                            final int colArry[] = {0xFFFFA101, 0xFF6DC6FF, 0xFF9AC401};
                            int randoum = new Random().nextInt(colArry.length);
                            tv.setText(o);
                            tv.setTextSize(12);
                            tv.setPadding(3, 0, 3, 0);
                            tv.setTextColor(0xFFFFFFFF);
                            tv.setBackgroundColor(colArry[randoum]);
                            return tv;
                        }
                    });
                }
                // The distance line is written only when rounding returns a non-null string.
                String distance = DistanceUtil.rounding(dataBean.getDistance());//距离设置
                if (distance != null)
                    holder.setText(R.id.tv_md_distance, "距您" + distance + "Km");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes beanList, which is the list most recently passed to
                // adapter.add.
                BaseDataListBean.DataBean bean = beanList.get(position);
                Intent intent = new Intent(MyApp.context, MdActivity.class);
                // MdActivity receives the shop's id and name as intent extras.
                intent.putExtra("id", bean.getID());
                intent.putExtra("name", bean.getShop_name());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Fetches the page at mCurrentPageIndex with the current filters and search text. The counter
     * only advances on a non-empty page.
     */
    private void onDealLoadmore() {
        // Logs the same query as a URL string; the request below builds its own parameters.
        Log.i("首页门店加载更多",
                url.baseUrl + "mindex/action_index.php?m=quick" + "&address=" + cityName + "&page=" + mCurrentPageIndex + "&skill=" + skill + "&pagesize=10" + "&user_id=" + SPUtils.getUserID() + "&current=" + SPUtils.getLocation() + "&sales_sort=" + sales_sort + "&tj=" + tj + "&nearby=" + jl + "&pf=" + pf + "&search=" + content);
        // Sends the same filter, sort, search and city parameters as getData, so paging continues
        // the current query.
        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(SecondFragment.this)
                .addParams("current", SPUtils.getLocation())
                .addParams("pagesize", "10")
                .addParams("address", cityName)
                .addParams("user_id", SPUtils.getUserID())
                .addParams("skill", skill)
                .addParams("sales_sort", sales_sort)
                .addParams("tj", tj)
                .addParams("nearby", jl)
                .addParams("pf", pf)
                .addParams("search", content)
                .addParams("page", String.valueOf(mCurrentPageIndex))
                .build()
                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        spv.onFinishFreshAndLoad();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseDataListBean response, int id) {
                        List<BaseDataListBean.DataBean> lists = response.getData();
                        if (lists.size() > 0) {
                            // The page is appended to beanList, and the whole list is then passed
                            // to adapter.add with true. For example, with the counter at 1, page=1
                            // is requested; ten rows arriving make beanList 20 long and move the
                            // counter to 2.
                            beanList.addAll(lists);
                            adapter.add(beanList, true);
                            mCurrentPageIndex++;
                            // The footer is finished on both branches and on error.
                            spv.onFinishFreshAndLoad();
                        } else {
                            // An empty page leaves the counter unchanged, so the next pull asks
                            // for the same page again.
                            ToastUtils.showShortToast(MyApp.context, "已经全部为您加载完毕");
                            spv.onFinishFreshAndLoad();
                        }
                    }
                });
    }

    /**
     * Loads the page at mCurrentPageIndex for region and replaces the list. Every caller resets
     * the counter to 0 first, and onCreateView relies on its initial 0, so a non-empty result
     * moves it to 1, which is where onDealLoadmore continues.
     */
    private void getData(String region) {
        Log.i("首页门店", url.baseUrl + "mindex/action_index.php?m=quick" + "&address=" + region + "&page=" + mCurrentPageIndex + "&skill=" + skill + "&pagesize=10" + "&user_id=" + SPUtils.getUserID() + "&current=" + SPUtils.getLocation() + "&sales_sort=" + sales_sort + "&tj=" + tj + "&nearby=" + jl + "&pf=" + pf + "&search=" + content);
        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(SecondFragment.this)
                .addParams("current", SPUtils.getLocation())
                .addParams("address", region)
                .addParams("page", String.valueOf(mCurrentPageIndex))
                .addParams("skill", skill)
                .addParams("sales_sort", sales_sort)
                .addParams("tj", tj)
                .addParams("nearby", jl)
                .addParams("pf", pf)
                .addParams("search", content)
                .addParams("pagesize", "10")
                .addParams("user_id", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed on failure as well as on success, so a failed
                        // load never leaves it on screen.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseDataListBean response, int id) {
                        loadingDialog.dismiss();
                        // From here on, beanList is the response's own list object, and later
                        // load-more appends go into that list.
                        beanList = response.getData();
                        adapter.add(beanList, true);
                        // An empty result shows tv_empty_md and keeps the counter, so a load-more
                        // after it asks for the same page again.
                        if (beanList.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            mCurrentPageIndex++;
                        }
                    }
                });
    }

    //    城市选择
    @OnClick(R.id.tv_cityname)
    public void popCityPicker() {
        CityConfig config = new CityPickerConfig()
                .getCityPickerConfig(getContext());
        CityPickerView.getInstance().setConfig(config);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {//点击城市回调函数
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Province P with city 不限 makes cityName P. City C with district 不限 makes it C.
                // City C with district D queries by C but shows D on the label.
                if ("不限".equals(city.getName())) {
                    cityName = province.getName();
                    tv_cityName.setText(cityName);
                } else {
                    if (!"不限".equals(city.getName()) && "不限".equals(district.getName())) {
                        cityName = city.getName();
                        tv_cityName.setText(cityName);
                    } else {
                        cityName = city.getName();
                        String districtName = district.getName();
                        tv_cityName.setText(districtName);
                    }
                }
                // commit writes synchronously and stores the chosen city under "city" in MyApp.sp.
                SharedPreferences.Editor edti = MyApp.sp.edit();
                edti.putString("city", cityName);
                edti.commit();
                showDialogFragment();//显示加载对话框
                mCurrentPageIndex = 0;//网络请求，页数为0
                getData(cityName);
            }

            @Override
            public void onCancel() {

            }
        });
        CityPickerView.getInstance().showCityPicker(getContext());
    }

    //    筛选
    @OnClick(R.id.tv_service)
    public void popSerWindow() {
        final String[] data = {"不限", "车辆救援", "汽车养护", "清洗美容", "划痕补漆", "代客审车"};
        Md_PopWindow mp = new Md_PopWindow(MyApp.context, data);
        // On devices with a navigation bar, the popup is raised by that bar's height so it sits
        // above the bar.
        int navigationBarHeight = DeviceUtil.getNavigationBarHeight(MyApp.context);//获取虚拟按键的高度
        if (DeviceUtil.checkDeviceHasNavigationBar(MyApp.context)) {
            mp.showAtLocation(parent, Gravity.BOTTOM, 0, navigationBarHeight);
        } else {
            mp.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        mp.setListener(new Md_PopWindow.OnWheelListener() {
            @Override
            public void onWheelPosition(int position) {
                tv_service.setText(data[position]);
                showDialogFragment();
                mCurrentPageIndex = 0;//网络请求页数为0，表示重新加载页面
                // position indexes data. Position 0 (不限) clears the filter, and the other
                // positions send the code set for them.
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
                getData(cityName);
            }
        });

    }

    //    排序
    @OnClick(R.id.tv_sort)
    public void popSortWindow() {
        final String[] data = {"推荐排序", "评分排序", "销量排序", "距离排序"};
        Md_PopWindow mp = new Md_PopWindow(MyApp.context, data);
        int navigationBarHeight = DeviceUtil.getNavigationBarHeight(MyApp.context);//获取虚拟按键的高度
        if (DeviceUtil.checkDeviceHasNavigationBar(MyApp.context)) {
            mp.showAtLocation(parent, Gravity.BOTTOM, 0, navigationBarHeight);
        } else {
            mp.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        mp.setListener(new Md_PopWindow.OnWheelListener() {
            @Override
            public void onWheelPosition(int position) {
                tv_sort.setText(data[position]);
                showDialogFragment();
                mCurrentPageIndex = 0;//网络请求，页数为0表示从头开始请求
                // Each choice sets one sort key and clears the other three, so only one sort
                // parameter is non-empty. For example, 评分排序 sends pf=desc with tj, sales_sort and
                // nearby empty.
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
                    case 3:
                        // Distance sort is sent as nearby=10000 instead of desc.
                        jl = "10000";
                        pf = "";
                        tj = "";
                        sales_sort = "";
                        break;
                }
                getData(cityName);
            }
        });
    }

    /**
     * Called before getData by initUi and by the city, filter and sort handlers; search calls
     * getData without it.
     */
    public void showDialogFragment() {//显示加载动画
        // An earlier dialog still showing is dismissed first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getFragmentManager(), "LoadingDialog");

    }

    //    搜索
    @OnClick(R.id.tv_seach_md)
    public void seach() {
        content = et_seach.getText().toString();
        // Empty input shakes the field and shows a Snackbar, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            Anmiation.Sharke(et_seach);
            Snackbar.make(tv_title, "搜索内容不能为空", Snackbar.LENGTH_SHORT).show();
        } else {
            // A search clears the service filter and all sort keys, so its results depend only on
            // the city and the text.
            skill = "";
            sales_sort = "";
            tj = "";
            jl = "";
            pf = "";
            mCurrentPageIndex = 0;//网络请求，页数为0
            getData(cityName);
            //收起软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests from getData and onDealLoadmore, both of which tag themselves
        // with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
