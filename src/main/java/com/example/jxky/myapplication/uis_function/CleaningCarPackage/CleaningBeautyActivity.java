/*
 * Shows the stores offering one car cleaning or beauty service. Above a row of service tags and
 * the store list sits a three-tab drop-down menu for region, sort order and store type. doBusiness
 * builds the menu once. The tag row is filled from a network request, and checking its first
 * button makes the first store request. Each confirmed change of region, sort, store type or tag
 * resets mCurrentPageIndex to 0, shows a loading dialog and calls getData, which replaces the
 * list; scrolling to the bottom requests the next page and appends it. All handlers share the
 * query state held in region, sort_, type, skill and network_id.
 */
package com.example.jxky.myapplication.uis_function.CleaningCarPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.jxky.myapplication.Util.DistanceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleanBeautyBean.CleaningBeautyListBean;
import com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleanBeautyBean.CleaningBeautyTableBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.DropDownMenu;
import com.handmark.pulltorefresh.library.CustomView.TagItem;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/*************
 * 作用: 清洗美容点击之后的那个界面
 ***********/
public class CleaningBeautyActivity extends MyBaseAcitivity {
    /**
     * Its tabs, popups and content view are all supplied in initDropMenu, and each popup's
     * selection handler rewrites the text of its tab.
     */
    @BindView(R.id.clean_beauty_drop_menu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.clean_beatuty_actionbar)
    View actionbar;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    /**
     * The loading dialog of the latest request. Every network callback calls dismiss on it without
     * a null check, so showDialogFragment must run before each getData or load-more request.
     */
    private LoadingDialog dialog;
    /**
     * Network id of the checked service tag, copied from tableList. It stays null until the first
     * tag is checked, and it is sent with every store request and passed on to the store page.
     */
    private String network_id;
    /**
     * Store-type filter sent as class_name. Null means no filter; otherwise it holds the chosen
     * type wrapped in double quotes.
     */
    private String type;
    /**
     * Sort code sent as sort_. The second tab sets it to zh, xl, pf or distance; it stays null
     * until a sort is picked.
     */
    private String sort_;  //排序方式
    /**
     * Page sent by the next request. A new query sends 0, a non-empty first page sets it to 1, and
     * each non-empty load-more adds one. So once pages 0 and 1 have arrived, the next scroll asks
     * for page 2.
     */
    private int mCurrentPageIndex = 0;  //请求数据的改变量

    /**
     * Popup views of the three tabs, added in the same order as headers.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Tab titles; the first shows the current city as read when the activity is constructed.
     */
    private String[] headers = {SPUtils.getCurrentCity(), "综合排序", "筛选"};

    /**
     * Service id sent as service_id. It starts as "25" and is replaced by the id of each tag that
     * gets checked.
     */
    private String skill = "25";  //标签传过来的一个标记
    /**
     * Adapter of the store list, created in initRecy. getData and load-more hand it the current
     * beanList.
     */
    private CommonAdapter<CleaningBeautyListBean.DataBean> beautyadapter;
    @BindView(R.id.tv_empty_clean_beauty)
    TextView tv_empty_beauty;
    /**
     * Stores currently listed. getData replaces this reference with the response list, load-more
     * appends to it, and item clicks read from it by position, so it must stay in step with the
     * adapter.
     */
    private List<CleaningBeautyListBean.DataBean> beanList = new ArrayList<>();
    /**
     * Service tags from the table request. Each tag's radio button has the tag's index here as its
     * view id.
     */
    private List<CleaningBeautyTableBean.DataBean> tableList;
    /**
     * Region sent with each store request. It starts as the current city and is replaced by the
     * second-level choice in the region tab.
     */
    private String region=SPUtils.getCurrentCity();

    @Override
    public int bindLayout() {
        return R.layout.activity_cleaning_beauty;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    /**
     * Styles the action bar, then builds the whole screen. The first store request is not made
     * here; it waits until the tag request returns and checks its first button.
     */
    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("选择门店");
        tv_title.setTextColor(Color.WHITE);
        tv_back.setTextColor(Color.WHITE);
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorRead));
        Drawable drawable = getResources().getDrawable(R.mipmap.tab_icon_left);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        initDropMenu();  //初始化下拉筛选控件
    }

    /**
     * 初始化下拉筛选控件
     */
    private void initDropMenu() {
        // One divider decoration is shared by the region and sort lists.
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        div.setDrawable(getDrawable(R.drawable.divider2_item));
        //1.创建第一个筛选的RecyclerView
        List<CityInfoBean> ProvinceList = CityListLoader.getInstance().getProListData();
        // A single list serves all three region levels. Each click swaps its adapter one level
        // down, and the last click swaps the province adapter back in.
        final RecyclerView recy1 = new RecyclerView(MyApp.context);
        recy1.setBackgroundColor(Color.WHITE);
        recy1.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recy1.addItemDecoration(div);
        CommonAdapter<CityInfoBean> ProvinceAdapter = new CommonAdapter<CityInfoBean>(MyApp.context, R.layout.tag_tv_itme, ProvinceList) {
            @Override
            protected void convert(ViewHolder holder, CityInfoBean bean, int position) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tv = holder.getView(R.id.tv_tag_item);
                tv.setLayoutParams(layoutParams);
                tv.setPadding(20, 20, 0, 20);
                tv.setText(bean.getName());
            }
        };
        recy1.setAdapter(ProvinceAdapter);
        ProvinceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Province level: the tapped province's cities become the next adapter's data.
                CityInfoBean cityInfoBean = ProvinceList.get(position);
                final List<CityInfoBean> cityList = cityInfoBean.getCityList();
                CommonAdapter<CityInfoBean> CityAdapter = new CommonAdapter<CityInfoBean>(MyApp.context, R.layout.tag_tv_itme, cityList) {
                    @Override
                    protected void convert(ViewHolder holder, CityInfoBean cityInfoBean, int position) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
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
                        // Second level. The name picked here becomes region, which the request and
                        // the saved city use. The third-level name below is only shown on the tab.
                        final CityInfoBean AreaInfoBean = cityList.get(position);
                        final List<CityInfoBean> AreaList = AreaInfoBean.getCityList();
                        region=AreaInfoBean.getName();  //当地地区的名称
                        CommonAdapter<CityInfoBean> AreaAdapter = new CommonAdapter<CityInfoBean>(MyApp.context, R.layout.tag_tv_itme, AreaList) {
                            @Override
                            protected void convert(ViewHolder holder, CityInfoBean cityInfoBean, int position) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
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
                                // Third level: the area name only labels the tab before the menu
                                // closes.
                                String area = AreaList.get(position).getName();
                                mDropDownMenu.setTabText(area);
                                mDropDownMenu.closeMenu();
                                //保存当前城市
                                SharedPreferences.Editor editor = MyApp.sp.edit();
                                editor.putString("city", region);
                                editor.commit();

                                // Restores the province level, so the tab opens at the top the
                                // next time.
                                recy1.setAdapter(ProvinceAdapter);
                                showDialogFragment();
                                mCurrentPageIndex=0;
                                //从网络请求数据
                                getData(region);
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


        //2.综合排序的recyclerview加载
        final String[] data2 = {"综合排序", "销量最高", "评分最高", "离我最近"};
        // Rows are shown in data2's order, and the click handler maps that same position to a sort
        // code.
        List<String> list2 = Arrays.asList(data2);
        RecyclerView recy2 = new RecyclerView(MyApp.context);
        recy2.addItemDecoration(div);
        recy2.setBackgroundColor(Color.WHITE);
        recy2.setLayoutManager(new LinearLayoutManager(MyApp.context));
        CommonAdapter<String> adapter2 = new CommonAdapter<String>(MyApp.context, R.layout.tag_tv_itme, list2) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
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
                mDropDownMenu.setTabText(data2[position]);
                mDropDownMenu.closeMenu();
                // Maps the tapped row to the server's sort code. For example, 评分最高 at position 2
                // sends sort_=pf. Reordering data2 means changing this switch too.
                switch (position) {
                    case 0:
                        sort_ = "zh";
                        break;
                    case 1:
                        sort_ = "xl";
                        break;
                    case 2:
                        sort_ = "pf";
                        break;
                    case 3:
                        sort_ = "distance";
                        break;
                }
                mCurrentPageIndex = 0;
                showDialogFragment();
                //从网络请求数据
                getData(region);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        //3.初始化第三个tab的筛选页面
        View view3 = LayoutInflater.from(MyApp.context).inflate(R.layout.cleaing_beauty_sort_item, null);
        RecyclerView recy_sort = view3.findViewById(R.id.recy_clean_beauty_sort);
        final TextView tv_reset = view3.findViewById(R.id.tv_reset_sort);
        final TextView tv_sure = view3.findViewById(R.id.tv_sure_sort);
        recy_sort.setLayoutManager(new GridLayoutManager(MyApp.context, 3));
        final List<BaseStringBean> Sortlist = new ArrayList<>();
        String[] sort = {"不限", "一般合作店", "城市中心店", "社区中心店", "线下加盟店", "普通加盟店"};
        // Every type starts unchecked, so confirming before any tap only shows a prompt.
        for (int i = 0; i < sort.length; i++) {
            BaseStringBean bean = new BaseStringBean(sort[i], false);
            Sortlist.add(bean);
        }
        final CommonAdapter<BaseStringBean> SortAdapter = new CommonAdapter<BaseStringBean>(MyApp.context, R.layout.tag_tv_itme, Sortlist) {
            @Override
            protected void convert(ViewHolder holder, BaseStringBean bean, int position) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                TagItem tv = holder.getView(R.id.tv_tag_item);
                tv.setGravity(Gravity.CENTER);
                tv.setText(bean.getTitle());
                tv.setLayoutParams(params);
                tv.setPadding(0, 10, 0, 10);
                tv.setGravity(Gravity.CENTER);
                // Check state lives in the beans, so each redraw after notifyDataSetChanged shows
                // the current selection.
                tv.setChecked(bean.isCheck());
            }
        };
        recy_sort.setAdapter(SortAdapter);
        SortAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single choice: checks the tapped type and clears all others, so at most one bean
                // is checked at confirm time. Tapping the checked one again keeps it checked.
                for (int i = 0; i < Sortlist.size(); i++) {
                    if (i == position) {
                        Sortlist.get(i).setCheck(true);
                    } else {
                        Sortlist.get(i).setCheck(false);
                    }
                }
                SortAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //对重置按钮的监听
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the checks and type, but it neither changes the tab text nor
                // reloads. The shown list keeps its old filter until another request is made, and
                // that request is built with type null.
                for (int i = 0; i < Sortlist.size(); i++) {
                    Sortlist.get(i).setCheck(false);
                }
                type = null;  //重置的时候把type的值赋值为空，这样在网络请求中的class_name也为空，
                SortAdapter.notifyDataSetChanged();
            }
        });
        //对确定的监听
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> isCheckList = new ArrayList<>();
                for (int i = 0; i < Sortlist.size(); i++) {
                    BaseStringBean bean = Sortlist.get(i);
                    if (bean.isCheck()) {
                        String title = bean.getTitle();
                        isCheckList.add(title);
                    }
                }
                // With nothing checked, the menu stays open and only a snackbar appears.
                if (isCheckList.size()==0){
                    Snackbar.make(tv_title,"请选择门店类型",Snackbar.LENGTH_SHORT).show();
                }else {
                    // Only the first checked title is used, and the single-choice handler makes it
                    // the only one. For example, 城市中心店 sets type to "城市中心店" with the quotes
                    // included, while 不限 sets type to null.
                    String str = isCheckList.get(0);
                    if (str.equals("不限")){
                        type=null;
                    }else {
                        type="\""+str+"\"";
                    }
                    mDropDownMenu.setTabText(str);
                    mDropDownMenu.closeMenu();
                    showDialogFragment();
                    mCurrentPageIndex = 0;
                    //从网络请求数据
                    getData(region);

                }

            }
        });


        //把三个tab放入popViews里面
        popupViews.add(recy1);
        popupViews.add(recy2);
        popupViews.add(view3);

        RelativeLayout layout = new RelativeLayout(MyApp.context);  //RecyclerView的外层容器
        //1.一个radiogroup放上面
        RadioGroup rg = new RadioGroup(MyApp.context);
        rg.setOrientation(RadioGroup.HORIZONTAL);
        rg.setBackgroundColor(Color.WHITE);
        rg.setPadding(6, 6, 6, 6);
        rg.setGravity(Gravity.CENTER);
        rg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90));
        //联网获取标签
        initRadioGroup(rg);

        //2.recyclerview放下面
        RecyclerView recylceriview = new RecyclerView(MyApp.context);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(MyApp.context, R.anim.layout_animation_fall_down);
        recylceriview.setLayoutAnimation(animation);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 90, 0, 0);
        recylceriview.setLayoutParams(params);
        //recyclerview控件的初始化，对recyclerView进行设置
        initRecy(recylceriview);
        //把rg和recyview绑定在一起
        layout.addView(rg);  //先加radioGroup，后加recylcerview，递进
        layout.addView(recylceriview);
        //初始化dropmenu
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, layout);
    }

    /**
     * 获取清洗美容的网络数据
     *
     * @param region 地区
     */
    private void getData(String region) {
        // Logs the full query as one URL, then sends the same values as separate parameters.
        Log.i("清洗美容通用", url.baseUrl+"Wash/Wash_car.php?m=car_service&service_id="+skill+"&region="+region+
                "&sort="+SPUtils.getLocation()+"&sort_="+sort_+"&class_name="+type+"&page="+mCurrentPageIndex+"&pagesize=20&network_id="+network_id);
        // Loads the first page of a new query from the current filter fields. Every caller sets
        // mCurrentPageIndex to 0 and shows the dialog first, and pagesize is fixed at 20.
        OkHttpUtils
                .get()
                .url(url.baseUrl+"Wash/Wash_car.php?m=car_service")
                .tag(this)
                .addParams("service_id",skill)
                .addParams("sort_",sort_)  //排序
                .addParams("network_id",network_id)  //网点id,空
                .addParams("pagesize","20")  //每页分多少行
                .addParams("page",mCurrentPageIndex+"")  //页数
                .addParams("class_name",type)  //筛选分类开始值为空
                .addParams("sort",SPUtils.getLocation())  //当前位置
                .addParams("region",region) //地区
                .build()
                .execute(new GenericsCallback<CleaningBeautyListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks dismiss the dialog that the caller showed before the
                        // request.
                        dialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(CleaningBeautyListBean response, int id) {
                        dialog.dismiss();
                        // Replaces the reference that item clicks and load-more use, so both work
                        // on the new results.
                        beanList = response.getData();
                        beautyadapter.add(beanList,true);  //添加数据
                        // An empty result shows the empty view and leaves the page at 0. A
                        // non-empty one hides the view and makes the next page 1.
                        if (beanList.size()==0){  //如果为0显示空界面
                            tv_empty_beauty.setVisibility(View.VISIBLE);
                        }else {
                            tv_empty_beauty.setVisibility(View.GONE);
                            mCurrentPageIndex = 1;  //初始化时，page=1
                        }

                    }
                });
    }

    /**
     * 选择清洗美容类型
     *
     * @param rg 标签容器
     */
    private void initRadioGroup(final RadioGroup rg) {
        // Fetches the service tags and builds one radio button per tag in the given group.
        Log.i("清洗美容标签", url.baseUrl+"Wash/Wash_car.php?m=table");
        OkHttpUtils.get().url(url.baseUrl+"Wash/Wash_car.php?m=table").tag(this).build()
                .execute(new GenericsCallback<CleaningBeautyTableBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(CleaningBeautyTableBean response, int id) {
                        tableList = response.getData();
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(130, 60); // 按钮的宽和高
                        // The listener is set before the buttons are added and checked. Checking
                        // the first button below therefore fires it and makes the first store
                        // request.
                        rg.setOnCheckedChangeListener(new MyCheckChangedListener());
                        params.setMargins(0, 0, 10, 0);
                        for (int i = 0; i < tableList.size(); i++) {
                            CleaningBeautyTableBean.DataBean dataBean = tableList.get(i);
                            RadioButton rb = new RadioButton(MyApp.context);
                            rb.setText(dataBean.getShop_skill());
                            rb.setGravity(Gravity.CENTER);
                            // The button id equals its index in tableList; for example, the third
                            // tag gets id 2, which the listener uses to find the tag again.
                            rb.setId(i);
                            rb.setPadding(2, 0, 2, 0);
                            rb.setButtonDrawable(null);
                            rb.setLayoutParams(params);
                            rb.setBackground(getResources().getDrawable(R.drawable.cleaning_car_select));
                            rb.setTextColor(getResources().getColorStateList(R.color.cleaning_car_selector2));
                            rg.addView(rb);
                        }
                        // Checks the button with id 0, the first tag, which starts the first load
                        // through the listener.
                        RadioButton button = rg.findViewById(0);
                        button.setChecked(true);
                    }
                });

    }

    /**
     * 初始化recylcerView
     */
    private void initRecy(final RecyclerView recylceriview) {
        final LinearLayoutManager manager = new LinearLayoutManager(MyApp.context);
        recylceriview.setLayoutManager(manager);
        // The adapter starts on the beanList object that exists at this moment. Later lists reach
        // it only through add.
        beautyadapter = new CommonAdapter<CleaningBeautyListBean.DataBean>(MyApp.context, R.layout.cleaning_beauty_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, CleaningBeautyListBean.DataBean dataBean, int position) {
                // Only a non-empty image URL is loaded; with an empty one, the image view is left
                // as it is.
                if (!"".equals(dataBean.getImg())) {
                    Picasso.with(MyApp.context).load(dataBean.getImg()).into((ImageView) holder.getView(R.id.iv_cleanign_beauty));
                }
                holder.setText(R.id.tv_cleaning_beauty_title, dataBean.getTitle());
                holder.setText(R.id.tv_cleaning_beauty_address, dataBean.getShop_address());
                TextView tv_price = holder.getView(R.id.tv_cleanging_beauty_price);
                // Shows ￥ followed by the sale price in a larger font through Html markup.
                tv_price.setText(Html.fromHtml("￥ <big>" + dataBean.getSeal_price() + "</big>"));
                holder.setText(R.id.tv_cleaing_beauty_pf, dataBean.getShop_pf() + "分");
                ImageView iv_pf = holder.getView(R.id.iv_cleanging_beauty_pf);
                // The rating is parsed as a double, so a non-numeric value throws
                // NumberFormatException. The star image is picked by whole-number band: 3.5 falls
                // in [3,4) and shows pf4, exactly 5 shows pf6, and a rating below 1 or above 5
                // leaves the image unchanged.
                double pf = Double.parseDouble(dataBean.getShop_pf());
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
                holder.setText(R.id.tv_cleaning_beauty_order, "订单数" + dataBean.getSales_count());
                // The distance line is set only when the rounding helper returns non-null.
                String distance = DistanceUtil.rounding(dataBean.getDistance());
                if (distance != null) {
                    holder.setText(R.id.tv_cleaning_beauty_distance, "距您" + distance + "Km");
                }


            }
        };
        recylceriview.setAdapter(beautyadapter);
        beautyadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Takes the bean from the field by the clicked position and opens the store page
                // with it and the current tag's network id.
                CleaningBeautyListBean.DataBean dataBean = beanList.get(position);
                Intent intent = new Intent(MyApp.context, CleanBeautyMdActivity.class);
                intent.putExtra("network_id",network_id);
                intent.putExtra("bean", dataBean);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //滑动到底部时加载更多
        recylceriview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling stops. If the last visible row is the last item, the
                // next page is requested. With no items, findLastVisibleItemPosition returns -1
                // and getItemCount() - 1 is also -1, so the check passes too.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    if (lastVisiblePosition >= manager.getItemCount() - 1) {
                        // 在这里进行加载更多网络请求
                        Log.i("清洗美容加载更多", url.baseUrl+"Wash/Wash_car.php?m=car_service&service_id="+skill+"&region="+region+
                                "&sort="+SPUtils.getLocation()+"&sort_="+sort_+"&class_name="+type+"&page="+mCurrentPageIndex+"&pagesize=20&network_id="+network_id);
                        showDialogFragment();
                        // Same parameters as getData, but with the current page. tag(this) here is
                        // the scroll listener, not the activity.
                        OkHttpUtils.get().url(url.baseUrl+"Wash/Wash_car.php?m=car_service")
                                .tag(this)
                                .addParams("service_id",skill)
                                .addParams("sort_",sort_)  //排序
                                .addParams("network_id",network_id)  //网点id
                                .addParams("pagesize","20")  //每页分多少行
                                .addParams("page",mCurrentPageIndex+"")  //页数
                                .addParams("class_name",type)  //筛选分类开始值为空
                                .addParams("sort",SPUtils.getLocation())  //当前位置
                                .addParams("region",region) //地区
                                .build()
                                .execute(new GenericsCallback<CleaningBeautyListBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        dialog.dismiss();
                                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                    }

                                    @Override
                                    public void onResponse(CleaningBeautyListBean response, int id) {
                                        dialog.dismiss();
                                        List<CleaningBeautyListBean.DataBean> tempList = response.getData();
                                        // A non-empty page is appended to beanList, the whole list
                                        // goes to the adapter, and the index moves on. An empty
                                        // page means everything is loaded, and the index stays the
                                        // same.
                                        if (tempList.size() > 0) {
                                            beanList.addAll(tempList);
                                            beautyadapter.add(beanList,true);
                                            mCurrentPageIndex++;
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


    /**
     * 对radiogroup添加一个事件监听器
     */
    private class MyCheckChangedListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Reloads the list for the checked service tag, taking the tag's id as skill and its
         * network id as network_id.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            showDialogFragment();
            // Choosing a tag sends page 0, as the drop-down choices do. Both are the
            // first request of a new query.
            mCurrentPageIndex = 0;
            // The view found has checkedId as its id, and that id is the tag's index in tableList.
            int position = group.findViewById(checkedId).getId();  //获取对应的位置
            CleaningBeautyTableBean.DataBean dataBean = tableList.get(position);
            skill = dataBean.getId();

            network_id = dataBean.getNetwork_id();  //网点id

            getData(region);
        }
    }


    /**
     * The action bar back arrow behaves like the system back key.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        this.onBackPressed();
    }

    public void showDialogFragment() {
        // A new dialog is created on every call, and the field keeps only the newest one, so an
        // earlier one still showing is dismissed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog();
        dialog.show(getSupportFragmentManager(), "Cleaning");
    }
}
