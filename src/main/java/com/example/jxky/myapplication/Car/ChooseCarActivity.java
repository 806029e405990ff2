/*
 * Shows a brand list with a letter side bar and two rows of fixed brand buttons. Choosing a brand
 * opens a right-hand drawer that lists that brand's series, and choosing a series starts
 * Car2Activity and closes this screen. The brand list loads in onResume, from Constants.CarList
 * when it holds entries, otherwise from the server, which then fills that cache. List taps and
 * header buttons both set carname first and then call getCx, which fetches the series and rebuilds
 * the drawer list under a row showing carname. The side bar and the list's scroll listener keep
 * each other in step through the adapter's letter sections.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.RecycleCarAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Constants;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.WaveSideBar.WaveSideBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseCarActivity extends MyBaseAcitivity {

    @BindView(R.id.reclview_car)
    RecyclerView recyclerView;
    /**
     * Created in inilitRecy, which doBusiness calls after iniltiUi; the side-bar and scroll
     * listeners registered in iniltiUi read it when they fire.
     */
    private RecycleCarAdapter adapter;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recy_car)
    RecyclerView recy_right;
    /**
     * 品牌 选择
     */
    private List<Carbean.ResultBean> benalist = new ArrayList<>();
    /**
     * 所选品牌名称
     */
    private String carname;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_car;
    }

    @Override
    public void doBusiness(Context mContext) {
        //车品牌侧滑设置
        iniltiUi();

        //初始化车品牌recyview
        inilitRecy();

    }
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Locks the drawer closed so a swipe cannot open it; only openDrawer calls open it, and the
     * drawer listener below unlocks it while open so it can be swiped shut, then locks it again on
     * close.
     */
    private void iniltiUi() {
       drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A transparent scrim leaves the brand list undimmed beside the open drawer.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        tv_title.setText("请选择品牌");

 /////////////////////////////////////////////////////////////////////////////设置侧滑文字响应事件

        sb.setOnWordsChangeListener(new WaveSideBar.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                Log.i("点击的是", words);
                //这里利用LayoutManager的scrollToPositionWithOffset()方法；
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //如果点击的是#则滑动到顶部
                if ("#".equals(words)) {
                    manager.scrollToPosition(0);
                } else {
                    //有头部时位置加1
                    int position = adapter.getPositionForSection(words.charAt(0));

                    // The header takes adapter position 0, so every brand row sits one lower; a
                    // letter whose first brand is at index 4 of the brands scrolls to position 5.
                    if(adapter.getHeaderView()!=null)
                    {
                        position++;
                    }
                    // Offset 0 puts that row at the very top of the list, not just somewhere in
                    // view.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
/////////////////////////////////////////////////////////////////////////////设置recyview上下滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Until the brands are in, only the header is listed and no letter goes with it.
                if (benalist.isEmpty()) {
                    return;
                }
                //获取线性布局管理器
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //得到第一个可见的item下标
                int fisrt = manager.findFirstVisibleItemPosition();

                // Maps the top visible row back to its section value, and the cast turns that int
                // into its character, so 66 becomes 'B' and the side bar highlights the letter in
                // view.
                int idex = adapter.getSectionForPosition(fisrt);
                char c = (char) idex;
                sb.setTouchIndex(String.valueOf(c));
            }

        });
/////////////////////////////////////////////////////////////////////////////设置侧滑监听
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe the drawer shut.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locked again on close so only code can reopen it.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Sets up the brand list over benalist with a header holding the two button rows. The header
     * is added before setAdapter, and initHeader wires its buttons afterwards.
     */
    private void inilitRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new RecycleCarAdapter(MyApp.context, benalist);


        /*得到一个recyview的HeaderView用于多类型  Item*/
        View headerView = LayoutInflater.from(this).inflate(R.layout.car_header, recyclerView, false);
        adapter.addHeaderView(headerView);


        recyclerView.setAdapter(adapter);
        initHeader(headerView);

        /*item响应事件*/

        adapter.setOnItemClickListener(new RecycleCarAdapter.OnItemClickListetnr() {
            @Override
            public void OnItemClick(View itemView, int position) {
                // The drawer opens before the request, so it shows the previous series list until
                // the response replaces it.
                drawerLayout.openDrawer(Gravity.END);
                // The row's first letter and its id become the mz and jmz request parameters in
                // getCx.
                String mz = benalist.get(position).getLettter_first();
                String cxId = benalist.get(position).getId();
                carname = benalist.get(position).getTitle();
                getCx(String.valueOf(mz), cxId);

            }
        });
    }

    /**
     * Fetches one brand's series, sending the letter as mz and the brand id as jmz, and rebuilds
     * the drawer list on success. The click listener keeps mz and cxId and passes them to
     * Car2Activity along with the chosen series id.
     */
    private void getCx(final String mz, final String cxId) {
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=menulists").tag(this)
                .addParams("mz", String.valueOf(mz))
                .addParams("jmz", cxId)
                .build().execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {

            // On failure the drawer closes, so the previous brand's series are not picked under
            // this brand's name.
            @Override
            public void onError(Call call, Exception e, int id) {
                drawerLayout.closeDrawer(Gravity.END);
                ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
            }

            @Override
            public void onResponse(final Carbean response, int id) {
                Log.i("车系返回", "" + response.getResult().size());
                // A new layout manager and adapter are installed on each response, so the drawer
                // shows only the latest brand's series.
                recy_right.setLayoutManager(new LinearLayoutManager(MyApp.context));
                RecyclerView.ItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
                ((DividerItemDecoration) div).setDrawable(getDrawable(R.drawable.divider2_item));
                recy_right.addItemDecoration(div);
                CommonAdapter<Carbean.ResultBean> cxAdapter = new CommonAdapter<Carbean.ResultBean>(MyApp.context, R.layout.tag_tv_itme, response.getResult()) {
                    @Override
                    protected void convert(ViewHolder holder, Carbean.ResultBean resultBean, int position) {
                        TextView tv_tag = holder.getView(R.id.tv_tag_item);
                        tv_tag.setPadding(15, 15, 0, 15);
                        tv_tag.setText(resultBean.getTitle());
                    }
                };
                // The name row shows carname as it stands when the response arrives.
                TextView tv_1 = new TextView(MyApp.context);
                tv_1.setText(ChooseCarActivity.this.carname);
                tv_1.setTextColor(getResources().getColor(R.color.colorBlack));
                tv_1.setPadding(50, 20, 0, 20);

                // The wrapper puts the name row at position 0, ahead of the series rows.
                HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(cxAdapter);
                headerAndFooterWrapper.addHeaderView(tv_1);
                recy_right.setAdapter(headerAndFooterWrapper);

                cxAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The code treats the click position as counting the name row, so one is
                        // subtracted to index the response; a tap on the first series arrives as 1
                        // and reads index 0.
                        Carbean.ResultBean resultBean = response.getResult().get(position - 1);
                        Intent intent = new Intent(ChooseCarActivity.this, Car2Activity.class);
                        intent.putExtra("carName", ChooseCarActivity.this.carname);
                        intent.putExtra("mz", String.valueOf(mz));
                        intent.putExtra("cxId", cxId);
                        intent.putExtra("plId", resultBean.getId());
                        startActivity(intent);
                        // finish removes this screen, so going back from Car2Activity skips it.
                        finish();

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        });

    }

    /**
     * Runs on every onResume. If Constants.CarList has entries, they go straight to the adapter
     * with no request. Otherwise the full list is fetched with mz=all, stored in benalist and
     * cached in Constants.CarList, so later resumes skip the request.
     */
    private void refresh() {
        if (Constants.CarList != null && Constants.CarList.size() > 0) {
            adapter.add(Constants.CarList, true);
        } else {
            OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=menulist&mz=all").tag(this).build()
                    .execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {

                        // A failure leaves only the header in the list, and the next resume tries
                        // the request again.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(Carbean response, int id) {

                            // benalist now refers to the response list, which the click listener
                            // and the scroll check then read.
                            benalist = response.getResult();
                            adapter.add(benalist, true);
                            Constants.CarList = benalist;
                        }
                    });
        }


    }

    /**
     * The view binding calls this from the action bar back view; it behaves like the system back
     * key.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    /**
     * The letter side bar: touching it scrolls the brand list, and scrolling the list moves its
     * highlighted letter.
     */
    @BindView(R.id.side_bar)
    WaveSideBar sb;

    /**
     * 主页按钮组件初始化及其事件处理
     *
     * @param headerView
     */
    private void initHeader(View headerView) {
        // Both rows work the same way: each button has a fixed letter, brand id and display name,
        // then the drawer opens and getCx runs.
        RadioGroup rg_header1 = headerView.findViewById(R.id.rg_car_header1);
        RadioGroup rg_header2 = headerView.findViewById(R.id.rg_car_header2);


        rg_header1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Kept as listener fields, so a checked id that matches no case would send the
            // previous values, or nulls before any button has been tapped.
            private String mz;
            private String cxId;

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                drawerLayout.openDrawer(Gravity.END);
                switch (checkedId) {
                    case R.id.rb_bm:
                        mz = "B";
                        cxId = "115172";
                        ChooseCarActivity.this.carname = "宝马";
                        break;
                    case R.id.rb_dz:
                        mz = "D";
                        cxId = "133629";
                        ChooseCarActivity.this.carname = "大众";
                        break;
                    case R.id.rb_bieke:
                        mz = "B";
                        cxId = "125718";
                        ChooseCarActivity.this.carname = "别克";
                        break;
                    case R.id.rb_fute:
                        mz = "F";
                        cxId = "145154";
                        ChooseCarActivity.this.carname = "福特";
                        break;
                    case R.id.rb_bt:
                        mz = "B";
                        cxId = "121831";
                        ChooseCarActivity.this.carname = "本田";
                        break;
                }

                getCx(mz, cxId);
                // Unchecking lets the same button fire again on the next tap; the group reports it
                // to this listener again with the same id, so rb is found then too.
                rb.setChecked(false);
            }
        });

        // Same flow as the first row, for the second row's five buttons.
        rg_header2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private String mz;
            private String cxId;

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                drawerLayout.openDrawer(Gravity.END);
                switch (checkedId) {
                    case R.id.rb_xtl:
                        mz = "B";
                        cxId = "124377";
                        ChooseCarActivity.this.carname = "标志";
                        break;
                    case R.id.rb_ad:
                        mz = "A";
                        cxId = "112315";
                        ChooseCarActivity.this.carname = "奥迪";
                        break;
                    case R.id.rb_xd:
                        mz = "X";
                        cxId = "189609";
                        ChooseCarActivity.this.carname = "现代";
                        break;
                    case R.id.rb_bc:
                        mz = "B";
                        cxId = "119229";
                        ChooseCarActivity.this.carname = "奔弛";
                        break;
                    case R.id.rb_xfl:
                        mz = "X";
                        cxId = "191893";
                        ChooseCarActivity.this.carname = "雪弗兰";
                        break;
                }
                getCx(mz, cxId);
                // Unchecked, as in the first row, so each button can fire again on the next tap.
                rb.setChecked(false);
            }
        });
    }


    /**
     * Calls refresh each time the screen returns to the foreground; the cache in Constants.CarList
     * makes later calls local.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
}
