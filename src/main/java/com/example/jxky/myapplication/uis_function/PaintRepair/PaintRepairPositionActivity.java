/*
 * Shows the repair positions picked earlier. It takes comma-separated ids from the "repair_id"
 * extra and fetches the full position list. It keeps only the entries whose id is in that set and
 * lists each one's name and coe count. The network reply builds the adapter, so the list stays
 * empty until a response arrives.
 */
package com.example.jxky.myapplication.uis_function.PaintRepair;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 补漆位置: 列出 "repair_id"("id,id,") 中选中的部位
 */
public class PaintRepairPositionActivity extends MyBaseAcitivity {

    private String repair_id;
    private RecyclerView recyclerView;

    @Override
    public void initParms(Bundle parms) {
        // For example "3,7,", as in the class comment. split below drops the trailing empty piece
        // and gives ["3","7"].
        repair_id = getIntent().getStringExtra("repair_id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_paint_repair_position;
    }

    @Override
    public void doBusiness(Context mContext) {
        ((TextView) findViewById(R.id.tv_actionbar_title)).setText("补漆位置");
        // The back button is wired by hand here rather than through ButterKnife.
        findViewById(R.id.tv_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recy_paint_repair_position);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A vertical divider goes between rows; the layout manager is set before the adapter
        // arrives.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        getData();
    }

    /**
     * Fetches all positions with no filter parameter; filtering happens on the client in
     * onResponse.
     */
    private void getData() {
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
                        // repair_id must be non-null here, since split is called on it. Matching
                        // is exact string equality, so "07" does not match "7".
                        List<String> ids = Arrays.asList(repair_id.split(","));
                        List<BaseDataBean.DataBean> beanList = new ArrayList<>();
                        // Rows follow the server's order, not the order in repair_id. A repeated
                        // id in repair_id still yields one row.
                        for (BaseDataBean.DataBean bean : response.getData()) {
                            if (ids.contains(bean.getId())) {
                                beanList.add(bean);
                            }
                        }
                        // A new adapter is built on each response and replaces any earlier one.
                        recyclerView.setAdapter(new CommonAdapter<BaseDataBean.DataBean>(MyApp.context, R.layout.item_paint_repair_position, beanList) {
                            @Override
                            protected void convert(ViewHolder holder, BaseDataBean.DataBean bean, int position) {
                                holder.setText(R.id.tv_position_name, bean.getName());
                                // coe is joined to a fixed unit label, so a coe of 2 shows as 2
                                // followed by that label.
                                holder.setText(R.id.tv_position_coe, bean.getCoe() + "个标准面");
                            }
                        });
                    }
                });
    }
}
