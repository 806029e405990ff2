/*
 * Shows the signed-in user's reviews as a scrolling list. doBusiness sets the title and builds the
 * row adapter over beanlist. Each onResume sends a GET for the user id stored in SPUtils, points
 * beanlist at the returned list, hands that list to the adapter, and reveals the empty panel when
 * the list is empty. Each row shows the reviewer, date, text, product spec, product picture,
 * price, star image and a grid built by an inner adapter. The response handler calls adapter, so
 * initRecy must already have run when a reply arrives.
 */
package com.example.jxky.myapplication.uis_function.Me.PJManager;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.GrildInnerAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PjActivity extends MyBaseAcitivity {
    @BindView(R.id.recy_pj)
    RecyclerView recyview;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.rl_empty_pj)
    RelativeLayout empty;
    /**
     * Given to the adapter when it is built; onResume later points this field at each response's
     * list, so the field and the list passed to the adapter's constructor are then different
     * objects.
     */
    private List<BaseDataBean.DataBean> beanlist = new ArrayList<>();
    private CommonAdapter<BaseDataBean.DataBean> adapter;
    /**
     * Star images by rating: ratings 0 and 1 share index 0, each rating above that takes the next.
     */
    private int[] start = {R.drawable.stor_list_icon_pf2, R.drawable.stor_list_icon_pf3, R.drawable.stor_list_icon_pf4, R.drawable.stor_list_icon_pf5, R.drawable.stor_list_icon_pf6};

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pj;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("我的评价");
        // Must run before any reply is handled, because onResponse calls adapter.add and adapter
        // is only created here.
        initRecy();

    }

    private void initRecy() {
        recyview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<BaseDataBean.DataBean>(this, R.layout.mypj_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, BaseDataBean.DataBean dataBean, int position) {
                ImageView iv_art = holder.getView(R.id.iv_user_art);

                String headerImg = dataBean.getHead_img();
                // With no header URL no load is started, so a recycled row keeps whatever image
                // its view already showed.
                if (headerImg != null && !"".equals(headerImg)) {
                    // resize(80, 80) scales the decoded bitmap to 80 by 80 pixels before it is set
                    // on the view.
                    Picasso.with(MyApp.context).load(headerImg).resize(80, 80).into(iv_art);
                }
                holder.setText(R.id.tv_user_nick, dataBean.getUser_name());
                holder.setText(R.id.tv_pj_date, dataBean.getAdd_time());
                String content = dataBean.getRemark();
                // A null or empty remark gets a fixed placeholder sentence instead of a blank text
                // line.
                if (content == null || content.isEmpty()) {
                    holder.setText(R.id.tv_pj_content, "此用户没有写任何评价");
                } else {
                    holder.setText(R.id.tv_pj_content, dataBean.getRemark());
                }

                TextView tv_gg = holder.getView(R.id.tv_my_pj_gg);
                String title = dataBean.getShop_name();
                // The spec is the tail from the last 【 to the end, so 机油【5L】 gives 规格: 【5L】.
                // Without both brackets the whole name is wrapped, so 机油 gives 规格: 【机油】. The check
                // looks only at whether each bracket is present, not at their order.
                if (title.lastIndexOf("【") != -1 && title.lastIndexOf("】") != -1) {
                    String str = title.substring(title.lastIndexOf("【"), title.length());
                    tv_gg.setText("规格: " + str);
                } else {
                    tv_gg.setText("规格: 【" + title + "】");
                }


                String shopPic = dataBean.getShop_pic();
                ImageView iv = holder.getView(R.id.iv_pj);
                // An empty picture URL sets the fallback drawable directly; otherwise Picasso
                // shows that same drawable as the placeholder while loading.
                if (shopPic.isEmpty()) {
                    iv.setImageResource(R.drawable.bucket_no_picture);
                } else {
                    Picasso.with(MyApp.context).load(dataBean.getShop_pic())
                            .placeholder(R.drawable.bucket_no_picture)
                            .into(iv);
                }
                holder.setText(R.id.tv_pj_goods_name, dataBean.getShop_name());
                holder.setText(R.id.tv_pj_goods_pice, "￥" + dataBean.getSale_price());

                ImageView iv_start = holder.getView(R.id.iv_pj_pf);
                // getGradsum must be a decimal integer string; anything else throws
                // NumberFormatException while binding. Ratings 0 and 1 share one image, and values
                // outside 0 to 5 set no image, so a recycled view keeps its previous stars.
                int pf = Integer.parseInt(dataBean.getGradsum());
                if (pf == 0 || pf == 1) {
                    iv_start.setImageResource(start[0]);
                } else if (pf == 2) {
                    iv_start.setImageResource(start[1]);
                } else if (pf == 3) {
                    iv_start.setImageResource(start[2]);
                } else if (pf == 4) {
                    iv_start.setImageResource(start[3]);
                } else if (pf == 5) {
                    iv_start.setImageResource(start[4]);
                }

                //解析上传的图片
                GridView gv = holder.getView(R.id.gv_inner);
                // A new inner adapter is made on every bind, from the whole current beanlist plus
                // this row's position rather than from dataBean alone.
                GrildInnerAdapter InnerAdapre = new GrildInnerAdapter(beanlist, position);
                gv.setAdapter(InnerAdapre);
            }
        };

        recyview.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The logged URL appends the id by hand for reading in logcat; the real request passes it
        // through addParams.
        Log.i("我的评价", url.baseUrl + "ios/ios_sc.php?m=wdpl&loging_in_id=" + SPUtils.getUserID());

        // Sent on every resume, so coming back to this screen reloads the reviews.
        OkHttpUtils.get()
                .url(url.baseUrl + "ios/ios_sc.php?m=wdpl")
                .addParams("loging_in_id", SPUtils.getUserID())
                .build().execute(new GenericsCallback<BaseDataBean>(new JsonGenericsSerializator()) {
            // A failed request is ignored, leaving the list and the empty panel as they were.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseDataBean response, int id) {
                beanlist = response.getData();
                // The new list goes to the adapter together with the flag true.
                adapter.add(beanlist, true);
                // Only an empty result changes the empty panel's visibility.
                if (beanlist.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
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
