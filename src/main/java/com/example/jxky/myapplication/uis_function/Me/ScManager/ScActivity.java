/*
 * Lists the signed-in user's saved favorites and lets the user remove one or open its product
 * page. doBusiness sets the title and builds the adapter over a fresh beanList. Refresh fetches
 * the list for the SPUtils user id and runs on every onResume and again after a successful
 * removal. In each row, the cancel view sends a delete for that favorite's id, and the row's other
 * click view opens GodsXqActivity with the goods id and type. Refresh's reply handler calls
 * adapter, so intiRecy must run first.
 */
package com.example.jxky.myapplication.uis_function.Me.ScManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ScActivity extends MyBaseAcitivity {

    @BindView(R.id.recy_sc)
    RecyclerView recyclerView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_empty_sc)
    TextView tv_empty_sc;
    private CommonAdapter<BaseDataBean.DataBean> adapter;
    /**
     * Set to an empty list in intiRecy and passed to the adapter when it is built; each non-zero
     * Refresh reply points the field at the response's list.
     */
    private List<BaseDataBean.DataBean> beanList;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sc;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("我的收藏");
        intiRecy();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on other screens show when the user comes
        // back.
        Refresh();
    }

    private void Refresh() {
        //加载从网络获取的数据
        Log.i("我的收藏", url.baseUrl + "ios/ios_sc.php?m=sclist&loging_in_id=" + SPUtils.getUserID());
        OkHttpUtils
                .get()
                .url(url.baseUrl + "ios/ios_sc.php?m=sclist")
                .addParams("loging_in_id", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<BaseDataBean>(new JsonGenericsSerializator()) {
                    // Failed requests are dropped without any message, and the screen keeps its
                    // last state.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseDataBean response, int id) {
                        // Status "0" is treated as an empty list, so the data is not read; the
                        // list view is hidden until a load brings favorites again.
                        if("0".equals(response.getStatus())){
                            tv_empty_sc.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else{
                            tv_empty_sc.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The field must be replaced here because row clicks read
                            // beanList.get(position) at click time.
                            beanList = response.getData();
                            adapter.add(beanList, true);
                        }

                    }
                });
    }

    private void intiRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        beanList = new ArrayList<>();

        adapter = new CommonAdapter<BaseDataBean.DataBean>(this, R.layout.sc_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, final BaseDataBean.DataBean msgBean, final int position) {
                ImageView iv = holder.getView(R.id.iv_sc);
                // Loaded straight from the favorite's image URL, with no placeholder and no
                // resize.
                Picasso.with(MyApp.context).load(msgBean.getImg_url()).into(iv);
                holder.setText(R.id.tv_sc_name, msgBean.getTitle());
                holder.setText(R.id.tv_sc_pice, "￥" + msgBean.getSeal_price());
                //取消收藏
                TextView tv_cancle = holder.getView(R.id.tv_cancle_sc);
                // The listener captures this row's bean, so it deletes the favorite bound here,
                // using the favorite's own id rather than its goods id.
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deletFav(msgBean.getId());
                    }
                });


                //进入产品详情页
                View view = holder.getView(R.id.epty_view);
                // Unlike the cancel listener, this one looks up the bean in the current beanList
                // by the bound position when clicked, so it reads whatever list the field holds at
                // that moment.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseDataBean.DataBean bean = beanList.get(position);
                        Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                        // The detail screen reads these values from the extras named godsId and
                        // type.
                        intent.putExtra("godsId", bean.getGoods_id());
                        intent.putExtra("type", bean.getType());
                        startActivity(intent);
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);

    }

    //删除取消收藏
    private void deletFav(String id) {
        // The favorite id goes in the ids parameter. On status 1 the list is rebuilt from a fresh
        // Refresh rather than by removing the row locally.
        OkHttpUtils.get().url(url.baseUrl + "ios/ios_sc.php?m=sclist_z")
                .addParams("ids", id)//收藏id
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if ("1".equals(response.getStatus())) {
                            Refresh();//重新刷新;
                        } else {
                            // Any other status shows a short network-error Snackbar anchored on
                            // the title view; onError shows nothing.
                            Snackbar.make(tv_title, "网络异常", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Wired to the action bar back view by the binding class and acts like the system back key.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        super.onBackPressed();
    }
}
