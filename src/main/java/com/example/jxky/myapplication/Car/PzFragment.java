package com.example.jxky.myapplication.Car;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Car2Activity 第三页：选择配置信息，选定后为用户保存新车型并回到车库。
 */
public class PzFragment extends Fragment {
    private RecyclerView recyclerview;
    private TextView tv_empty;
    private CommonAdapter<Carbean.ResultBean> adapter;
    private List<Carbean.ResultBean> beanlist = new ArrayList<>();

    public PzFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car2_list, container, false);
        recyclerview = ButterKnife.findById(view, R.id.recy_car2);
        tv_empty = ButterKnife.findById(view, R.id.tv_empty_car2);
        initRecy();
        if (getUserVisibleHint()) {
            Refresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            Refresh();
        }
    }

    private void initRecy() {
        recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<Carbean.ResultBean>(getActivity(), R.layout.tag_tv_itme, beanlist) {
            @Override
            protected void convert(ViewHolder holder, Carbean.ResultBean resultBean, int position) {
                TextView tv_tag = holder.getView(R.id.tv_tag_item);
                tv_tag.setPadding(20, 20, 0, 20);
                tv_tag.setText(resultBean.getTitle());
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ((Car2Activity) getActivity()).setPzId(beanlist.get(position).getId());
                AddCar();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //获取配置信息
    private void Refresh() {
        Intent intent = getActivity().getIntent();
        Car2Activity activity = (Car2Activity) getActivity();
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=menulistsrss").tag(this)
                .addParams("jmz", intent.getStringExtra("cxId"))
                .addParams("pl", intent.getStringExtra("plId"))
                .addParams("nf", activity.getStrPl())
                .addParams("pz", activity.getNfId())
                .build().execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Carbean response, int id) {
                beanlist = response.getResult();
                tv_empty.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.add(beanlist, true);
            }
        });
    }

    //添加车型
    private void AddCar() {
        Intent intent = getActivity().getIntent();
        Car2Activity activity = (Car2Activity) getActivity();
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_add").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("car_pp", intent.getStringExtra("cxId"))
                .addParams("car_cx", intent.getStringExtra("plId"))
                .addParams("car_pl", activity.getStrPl())
                .addParams("car_nf", activity.getNfId())
                .addParams("car_pz", activity.getPzId())
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                if ("1".equals(response.getStatus())) {
                    //回到车库，车库在onResume时重新加载
                    getActivity().finish();
                } else {
                    Snackbar.make(recyclerview, response.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}
