/*
 * Shows the user's garage of cars, loaded from the server, in a RecyclerView where each row can be
 * deleted, edited or made the default car. onResume calls Refresh, which fetches the list and
 * hands it to the adapter. Deleting a car or setting a default one sends a request and calls
 * Refresh again on success. Whether the "from" extra is present decides the mode. Without it,
 * tapping a row sets that car as default and returns it to the caller as the result. With it, the
 * default checkboxes of rows after the first are enabled.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarMangerActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_manager)
    RecyclerView recyclerView;
    @BindView(R.id.btn_car_manager_add) Button btn_add;
    private CommonAdapter<BaseDataListBean.DataBean> adapter;
    private List<BaseDataListBean.DataBean> beanlist;
    private String from = null;

    @Override
    public void initParms(Bundle parms) {
        // Stays null when the intent lacks the "from" extra; initRecy and the row checkboxes check
        // it for null to pick the mode.
        from = getIntent().getStringExtra("from");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car_manger;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("车库管理");
        initRecy();


    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        beanlist = new ArrayList<>();
        // Rows are bound from beanlist through convert. Each row's click handlers capture that
        // row's dataBean, so they act on the car shown in the row.
        adapter = new CommonAdapter<BaseDataListBean.DataBean>(CarMangerActivity.this, R.layout.car_manager_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, final BaseDataListBean.DataBean dataBean, final int position) {

                Picasso.with(MyApp.context).load(dataBean.getS()).into((ImageView) holder.getView(R.id.iv_ck_manager));
                holder.setText(R.id.tv_ck_manager_title, dataBean.getQ());
                holder.setText(R.id.tv_ck_manager_date, dataBean.getR() + "年产");
                holder.setText(R.id.tv_ck_manager_pl, dataBean.getE());
                holder.getView(R.id.tv_ck_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCar(dataBean.getId());
                    }
                });
                //默认
                CheckBox cb = holder.getView(R.id.cb_ck_manager);
                cb.setId(position);
                if (from==null){
                    cb.setEnabled(false);
                }
                // Row 0 is always shown checked and disabled as the default car, whatever the data
                // says. For other rows, a null from gives a disabled box and a non-null from gives
                // an enabled one; for example position 3 with from "x" is unchecked and enabled.
                if (position == 0) {
                    cb.setChecked(true);
                    cb.setEnabled(false);
                }else {
                    cb.setChecked(false);
                    cb.setEnabled(from != null);
                }
                // A click asks the server to make this car the default; on success the list is
                // reloaded and rebinding resets the boxes.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DefultCar(dataBean.getId());
                    }
                });
                holder.getView(R.id.tv_ck_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(MyApp.context,ComInforActivity.class);
                        // putExtra accepts the bean only as a Serializable or Parcelable, so
                        // DataBean must be one of these for the edit screen to receive it.
                        intent.putExtra("bean",dataBean);
                        startActivity(intent);
                    }
                });


            }
        };

        recyclerView.setAdapter(adapter);


        // Picker mode is active only when no "from" extra was given.
        if (from == null) {
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    //点Item选择默认车辆
                    final BaseDataListBean.DataBean bean = beanlist.get(position);
                    // The set-default request is asynchronous and finish() follows at once, so its
                    // response arrives while the activity is finishing.
                    DefultCar(bean.getId());
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    // The caller gets the chosen bean under "bean" in the result intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @OnClick(R.id.btn_car_manager_add)
    public void addCar() {
        startActivity(ChooseCarActivity.class);
    }

    //默认某车
    private void DefultCar(String id) {
        // GET with the stored user id and the car id. Status "1" means success and triggers a
        // reload; any other status shows the server's msg in a Snackbar anchored on tv_title.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=upload_type").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("id", id)
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                if ("1".equals(response.getStatus())) {
                    Refresh();
                } else {
                    Snackbar.make(tv_title, response.getMsg(), Snackbar.LENGTH_SHORT).show();

                }
            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    //删除
    private void deleteCar(String id) {
        // Same request shape as DefultCar. A transport error shows nothing, while a status other
        // than "1" shows the network-error toast.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_del").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("id", id)
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                if ("1".equals(response.getStatus())) {
                    ToastUtils.showShortToast(MyApp.context, "已删除");
                    Refresh();
                } else {
                    ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which covers both the first load and returning from the add or
        // edit screens.
        Refresh();
    }

    //加载车库
    private void Refresh() {
        Log.i("查询车型", url.baseUrl + "car/car_parts.php?m=car_list" + "&userid=" + SPUtils.getUserID());
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_list").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build().execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
            }

            @Override
            public void onResponse(BaseDataListBean response, int id) {
                // The item click listener reads beanlist by position, so this field is replaced
                // with the fetched list to match what the adapter is given.
                beanlist = response.getData();
                adapter.add(beanlist, true);

            }
        });
    }
}
