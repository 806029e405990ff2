/*
 * A page that lists car options fetched from the server and reports the tapped option's id to its
 * subclass. Each subclass supplies the m query value, extra query parameters taken from the
 * activity, and the handling of a choice. A query runs when the view is created while the page is
 * visible, and again each time the page becomes visible. Each response replaces the whole list.
 * The host activity must be a Car2Activity.
 */
package com.example.jxky.myapplication.Car;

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
import com.example.mylibrary.HttpClient.builder.GetBuilder;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Car2Activity 的一页：查询一级车型选项(排量/年份/配置)并列出，页面显示时按前面的选择重新查询。
 */
public abstract class CarListFragment extends Fragment {
    protected RecyclerView recyclerview;
    private TextView tv_empty;
    private CommonAdapter<Carbean.ResultBean> adapter;
    private List<Carbean.ResultBean> beanlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car2_list, container, false);
        recyclerview = ButterKnife.findById(view, R.id.recy_car2);
        tv_empty = ButterKnife.findById(view, R.id.tv_empty_car2);
        initRecy();
        // setUserVisibleHint can arrive before the view exists, and it then skips the query
        // because adapter is still null, so a page created while visible queries here.
        if (getUserVisibleHint()) {
            Refresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is set only in initRecy, so this waits for the view; after that the page
        // re-queries every time it comes back into sight.
        if (isVisibleToUser && adapter != null) {
            Refresh();
        }
    }

    private void initRecy() {
        recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds the first list object of beanlist, and later responses are copied into
        // that list by add.
        adapter = new CommonAdapter<Carbean.ResultBean>(getActivity(), R.layout.tag_tv_itme, beanlist) {
            @Override
            protected void convert(ViewHolder holder, Carbean.ResultBean resultBean, int position) {
                TextView tv_tag = holder.getView(R.id.tv_tag_item);
                // Padding in pixels: 20 on the left, top and bottom, none on the right.
                tv_tag.setPadding(20, 20, 0, 20);
                tv_tag.setText(resultBean.getTitle());
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // No header wrapper is used, so the click position indexes the list directly;
                // beanlist holds the last response, in the same order that add copied into the
                // adapter.
                onChosen((Car2Activity) getActivity(), beanlist.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void Refresh() {
        Car2Activity activity = (Car2Activity) getActivity();
        // jmz and pl come from the cxId and plId extras of the activity's intent; tag(this) marks
        // the request with this fragment.
        GetBuilder builder = OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=" + action()).tag(this)
                .addParams("jmz", activity.getIntent().getStringExtra("cxId"))
                .addParams("pl", activity.getIntent().getStringExtra("plId"));
        addParams(builder, activity);
        builder.build().execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Carbean response, int id) {
                // The field now points at the response's list; add clears the adapter's own list,
                // copies this one into it and refreshes the view.
                beanlist = response.getResult();
                // The empty text shows when the server returns no options.
                tv_empty.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.add(beanlist, true);
            }
        });
    }

    /** 查询的 m：menulistsr / menulistsrs / menulistsrss */
    protected abstract String action();

    /** 品牌(jmz)和车系(pl)之外，这一页按前面的选择加的参数 */
    protected abstract void addParams(GetBuilder builder, Car2Activity activity);

    protected abstract void onChosen(Car2Activity activity, String id);
}
