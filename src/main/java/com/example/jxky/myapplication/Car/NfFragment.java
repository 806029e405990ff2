package com.example.jxky.myapplication.Car;

import android.content.Intent;
import android.os.Bundle;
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
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Car2Activity 第二页：选择年份，页面显示时按所选排量查询。
 */
public class NfFragment extends Fragment {
    private RecyclerView recyclerview;
    private TextView tv_empty;
    private CommonAdapter<Carbean.ResultBean> adapter;
    private List<Carbean.ResultBean> beanlist = new ArrayList<>();

    public NfFragment() {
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
                Car2Activity activity = (Car2Activity) getActivity();
                activity.setNfId(beanlist.get(position).getId());
                activity.ChoseVp(2);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //获取年份
    private void Refresh() {
        Intent intent = getActivity().getIntent();
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=menulistsrs").tag(this)
                .addParams("jmz", intent.getStringExtra("cxId"))
                .addParams("pl", intent.getStringExtra("plId"))
                .addParams("nf", ((Car2Activity) getActivity()).getStrPl())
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
}
