/*
 * Lists one step of car options and returns the chosen row's id and title to the caller as the
 * activity result. The intent's idx picks the step: 1 for displacement, 2 for year and 3 for model
 * year, each with its own title and request. Any other value leaves the title and the list unset.
 * The request runs in onResume and is built from the fields of the passed bean, with each later
 * step sending one more field. An empty result replaces the list with the empty-state text.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.BaseDataClass;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ComInfor2Activity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_cominfor2)
    RecyclerView recyclerview;

    @Override
    public void initParms(Bundle parms) {
        // Defaults to -1 when absent, which matches no step.
        idx = getIntent().getIntExtra("idx", -1);
        // Required for idx 1 to 3, because every request reads its fields.
        bean = (BaseDataClass.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_com_infor2;
    }

    private int idx;

    @Override
    public void doBusiness(Context mContext) {
        if (idx == 1) {
            tv_title.setText("请选择排量");
        } else if (idx == 2) {
            tv_title.setText("请选择年份");
        } else if (idx == 3) {
            tv_title.setText("选择年款");
        }

        initRecy();
    }

    private CommonAdapter<Carbean.ResultBean> adapter;
    private List<Carbean.ResultBean> beanlist;
    private BaseDataClass.DataBean bean;
    @BindView(R.id.tv_empty_comifor2)
    TextView tv_emtpy;

    /**
     * The adapter starts over an empty list, and responses fill it through adapter.add.
     */
    private void initRecy() {
        beanlist=new ArrayList<>();
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<Carbean.ResultBean>(this, R.layout.tag_tv_itme,beanlist) {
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
                // beanlist refers to the latest response list, the same list handed to
                // adapter.add.
                Carbean.ResultBean bean = beanlist.get(position);
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getTitle());
                // The caller receives id and title in the result intent; going back instead leaves
                // the result as RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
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


    /**
     * Runs the step's request on every resume, so returning to this screen fetches again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (idx == 1) {
            //排量
            getPl();

        } else if (idx == 2) {
            //年份
            getNf();
        } else if (idx == 3) {
            //年款
            getNk();
        }
    }

    /**
     * 获取年款
     */
    private void getNk() {

        // Sends four fields of bean: car_pp as jmz, car_cx as pl, car_pl as nf and car_nf as pz.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=menulistsrss")
                .tag(this)
                .addParams("jmz", bean.getCar_pp())
                .addParams("pl", bean.getCar_cx())
                .addParams("nf", bean.getCar_pl())
                .addParams("pz", bean.getCar_nf())
                .build()
                .execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
                    // A failure shows nothing, and the list stays as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Carbean response, int id) {
                        beanlist = response.getResult();
                        // An empty result hides the list and shows tv_emtpy in its place.
                        if (beanlist.size() == 0) {
                            tv_emtpy.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);

                        } else {
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }

    /**
     * 获取年份
     */
    private void getNf() {
        // Sends the first three of those fields: car_pp as jmz, car_cx as pl and car_pl as nf.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=menulistsrs")
                .tag(this)
                .addParams("jmz", bean.getCar_pp())
                .addParams("pl", bean.getCar_cx())
                .addParams("nf", bean.getCar_pl())
                .build().execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Carbean response, int id) {
                beanlist = response.getResult();
                if (beanlist.size() == 0) {
                    tv_emtpy.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    adapter.add(beanlist, true);
                }
            }
        });
    }

    private void getPl() {
        // Sends only car_pp as jmz and car_cx as pl; the response handling is the same as in getNf
        // and getNk.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=menulistsr").tag(this).addParams("jmz", bean.getCar_pp()).addParams("pl", bean.getCar_cx()).build()
                .execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Carbean response, int id) {
                        beanlist = response.getResult();
                        if (beanlist.size() == 0) {
                            tv_emtpy.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }
}
