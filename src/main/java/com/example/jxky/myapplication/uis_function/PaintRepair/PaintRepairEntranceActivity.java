/*
 * Lets the user pick body areas for paint repair and passes the selection on. doBusiness styles
 * the actionbar and requests the part list. The response replaces beanList, and initRecy builds a
 * two-column grid of checkable tags over it. Item clicks flip each bean's checked flag and show or
 * hide the matching marker in viewList. go_repair_list sums the coe values of the checked beans,
 * joins their ids and starts BaseMdActivity. beanList is the state shared by the callback, the
 * grid and the submit button.
 */
package com.example.jxky.myapplication.uis_function.PaintRepair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.TagItem;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PaintRepairEntranceActivity extends MyBaseAcitivity {

    @BindView(R.id.recy_paintRepair)
    RecyclerView recyclerView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.repair_entrance_actionbar)
    View actionbar;
    /**
     * The 21 marker views sit in this order. Grid positions 0 to 19 pair with the same index, grid
     * position 21 pairs with index 20 (che_ding), and grid position 20 has no marker of its own.
     */
    @BindViews({R.id.hou_bao_xian, R.id.qian_bao_xian, R.id.qian_yi_ban1, R.id.qian_yi_ban2, R.id.hou_yi_ban1, R.id.hou_yi_ban2,
            R.id.qian_che_men1, R.id.qian_che_men2, R.id.hou_che_men1, R.id.hou_che_men2, R.id.ho_che_gai, R.id.qian_che_gai,
            R.id.qun_bian1, R.id.qun_bian2, R.id.hou_shi_jing1, R.id.hou_shi_jing2,
            R.id.zuo_a_zhu1, R.id.zuo_a_zhu2, R.id.zuo_c_zhu1, R.id.zuo_c_zhu2, R.id.che_ding
    })
    List<View> viewList;

    private CommonAdapter<BaseDataBean.DataBean> adapter;

    /**
     * Starts empty and is replaced, not filled, by the response. The adapter built in initRecy
     * therefore wraps the response's list object.
     */
    private List<BaseDataBean.DataBean> beanList = new ArrayList<BaseDataBean.DataBean>();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_paint_repair_entrance;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("划痕补漆");
        tv_title.setTextColor(Color.WHITE);
        tv_back.setTextColor(Color.WHITE);
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorRead));

        tv_back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.tab_icon_left), null, null, null);
        getData();
    }

    private void getData() {
        Log.i("列表是", url.baseUrl + "car_repair/action_repair.php?m=car_list");
        // The request is tagged with this activity so OkHttpUtils can match it by tag. On failure
        // onError does nothing, so no grid is built.
        OkHttpUtils
                .get()
                .url(url.baseUrl + "car_repair/action_repair.php?m=car_list")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseDataBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseDataBean response, int id) {
                        beanList = response.getData();
                        // The grid and its click handler are created only here, so nothing is
                        // clickable until a response has arrived.
                        initRecy();
                    }
                });

    }

    private void initRecy() {
        // With nested scrolling off, the grid sends no nested-scroll events to a parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(MyApp.context, 2));

        adapter = new CommonAdapter<BaseDataBean.DataBean>(MyApp.context, R.layout.tag_tv_itme, beanList) {
            @Override
            protected void convert(ViewHolder holder, BaseDataBean.DataBean bean, int position) {
                TagItem tv = holder.getView(R.id.tv_tag_item);
                // Each bind builds new params with 10 pixel margins, so every tag fills its column
                // width less the margins and shows its text centered.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                tv.setLayoutParams(params);
                tv.setPadding(0, 10, 0, 10);
                tv.setText(bean.getName());
                tv.setGravity(Gravity.CENTER);
                // The checked look comes from the bean's flag, so after notifyDataSetChanged the
                // tags mirror the flags the click handler changed.
                tv.setChecked(bean.isCleck());
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // item 20 toggles every marker at once; item 21 maps to the last marker view
                BaseDataBean.DataBean allBean = beanList.get(20);
                BaseDataBean.DataBean bean = beanList.get(position);
                // Tapping position 20 flips the all flag, makes every marker follow it, then
                // unchecks every other bean, so selecting all replaces individual picks. Example:
                // with items 3 and 7 checked, tapping 20 checks all, shows all 21 markers and
                // unchecks 3 and 7.
                if (position == 20) {
                    if (allBean.isCleck()) {
                        allBean.setCleck(false);
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        allBean.setCleck(true);
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                    for (int i = 0; i < beanList.size(); i++) {
                        BaseDataBean.DataBean baseDataBean = beanList.get(i);
                        if (allBean != baseDataBean) {
                            baseDataBean.setCleck(false);
                        }
                    }
                } else {
                    // While the all item is checked, every other bean is unchecked. A single tap
                    // therefore first clears the all item and hides every marker, then toggles
                    // only the tapped bean. Example: tapping 5 while all is checked leaves only
                    // marker 5 visible.
                    if (allBean.isCleck()) {
                        allBean.setCleck(false);
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                    if (bean.isCleck()) {
                        bean.setCleck(false);
                        if (position == 21) {
                            viewList.get(20).setVisibility(View.INVISIBLE);
                        } else {
                            // Positions 0 to 19 index viewList directly.
                            viewList.get(position).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        bean.setCleck(true);
                        if (position == 21) {
                            viewList.get(20).setVisibility(View.VISIBLE);
                        } else {
                            viewList.get(position).setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Every cell is rebound, because the all case can change flags on many beans at
                // once.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_go_paint_repair_list)
    public void go_repair_list() {
        // Walks beanList in grid order, so ids appear in position order, each followed by a comma.
        // Example: checked beans with ids 4 and 9 and coe 1.5 and 2 give repair_id "4,9," and
        // total 3.5.
        double total = 0;
        StringBuilder sb;
        List<BaseDataBean.DataBean> isCheckList = new ArrayList();
        sb = new StringBuilder();
        for (int i = 0; i < beanList.size(); i++) {
            BaseDataBean.DataBean bean = beanList.get(i);
            if (bean.isCleck()) {
                isCheckList.add(bean);
                total = total + bean.getCoe();
                sb.append(bean.getId()).append(",");

            }
        }
        // The checked list only decides this test. With nothing checked, a short toast appears and
        // no screen is started.
        if (isCheckList.size() == 0) {
            ToastUtils.showShortToast(MyApp.context, "请选择补漆位置");
        } else {
            Intent intent = new Intent(MyApp.context, BaseMdActivity.class);
            // skill is sent as the string "16", total as a double extra and repair_id as the
            // joined id string.
            intent.putExtra("skill", "16");
            intent.putExtra("total", total);
            intent.putExtra("repair_id", sb.toString());
            startActivity(intent);
        }
    }
}
