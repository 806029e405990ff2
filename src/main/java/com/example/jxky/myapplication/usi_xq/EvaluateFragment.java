/*
 * Shows the reviews of one product in a list. onCreateView binds the views, then reads the product
 * id from the hosting GodsXqActivity and requests that product's reviews over HTTP. An empty
 * result makes the empty-state text visible. Otherwise initUi sets up a RecyclerView with a
 * divider and an adapter that fills each row with name, date, text, avatar, rating image, image
 * grid and specification. The fragment only works inside GodsXqActivity, because it casts
 * getActivity() to that type.
 */
package com.example.jxky.myapplication.usi_xq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.GrildInnerBaseAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.EvalutBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 评论
 */
public class EvaluateFragment extends Fragment  {
    /**
     * Both views are set by ButterKnife.bind in onCreateView and must not be used before that
     * call.
     */
    @BindView(R.id.recy_ev)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty_ev)
    TextView tv_ev;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        ButterKnife.bind(this, view);
        // The request starts only after binding, so the response callback can already use tv_ev
        // and recyclerview.
        getEvData();
        return view;
    }

    private void getEvData() {
        // The cast throws ClassCastException if the fragment is added to any other activity.
        GodsXqActivity activity = (GodsXqActivity) getActivity();
        String id = activity.getGodsId();
        Log.i("评论的是cccc",url.baseUrl+"ios/ios_test.php?m=relist&"+"spid="+id);
        // spid is added as a query parameter, which gives the same URL that the log line above
        // prints.
        OkHttpUtils.get()
                .url(url.baseUrl+"ios/ios_test.php?m=relist")
                .addParams("spid",id)
                .build()
                .execute(new GenericsCallback<EvalutBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(EvalutBean response, int id) {
                        List<EvalutBean.DataBean.EvaluteBean> beanlist = response.getData().getEvalute();
                        // With no reviews, only tv_ev is made visible and the RecyclerView gets no
                        // adapter.
                        if (beanlist.size()==0){
                            tv_ev.setVisibility(View.VISIBLE);
                        }else{
                            initUi(beanlist);
                        }
                    }
                });
    }

    private void initUi(final List<EvalutBean.DataBean.EvaluteBean> beanList) {
        // The layout manager, divider and adapter use the application context instead of the
        // fragment's context.
        recyclerview.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        DividerItemDecoration divider = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(MyApp.getInstance(),R.drawable.divider_item));
        recyclerview.addItemDecoration(divider);
        CommonAdapter<EvalutBean.DataBean.EvaluteBean> adapter=new CommonAdapter<EvalutBean.DataBean.EvaluteBean>(MyApp.getInstance(),
                R.layout.custmenr_item,beanList) {
            @Override
            protected void convert(ViewHolder holder, EvalutBean.DataBean.EvaluteBean evaluteBean, final int position) {
                holder.setText(R.id.tv_custmenr_name,evaluteBean.getUser_name());
                holder.setText(R.id.tv_custment_date,evaluteBean.getAdd_time());
                //内容
                String content = evaluteBean.getRemark();
                TextView tv_content = holder.getView(R.id.tv_custmenr_content);
                // A null or empty remark shows a fixed placeholder text in its place.
                if (content==null||content.isEmpty()){
                    tv_content.setText("暂未发表任何评论!");
                }else{
                    holder.setText(R.id.tv_custmenr_content,evaluteBean.getRemark());
                }

                //头像
                String imgurl = evaluteBean.getHead_img();
                ImageView iv= holder.getView(R.id.iv_custmenr_art);
                // A missing avatar URL uses cir_img; a URL that fails to load falls back to
                // bucket_no_picture.
                if(imgurl==null||imgurl.isEmpty()){
                    iv.setImageResource(R.drawable.cir_img);
                }else{
                    Picasso.with(MyApp.getInstance()).load(evaluteBean.getHead_img())
                            .error(R.drawable.bucket_no_picture)
                            .into(iv);
                }
                //评分
                int pf = evaluteBean.getGradsum();
                ImageView iv_pf = holder.getView(R.id.iv_godx_xq_pf);
                  // Ratings 0 and 1 both show pf2, and ratings 2 to 5 show the drawable one step
                  // higher (3 shows pf4); any other value sets no image here.
                  if (pf==0||pf==1){
                      iv_pf.setImageResource(R.drawable.stor_list_icon_pf2);
                  }else if (pf==2){
                      iv_pf.setImageResource(R.drawable.stor_list_icon_pf3);

                  }else if (pf==3){
                      iv_pf.setImageResource(R.drawable.stor_list_icon_pf4);

                  }else if (pf==4){
                      iv_pf.setImageResource(R.drawable.stor_list_icon_pf5);

                  }else if (pf==5){
                      iv_pf.setImageResource(R.drawable.stor_list_icon_pf6);

                  }

                  //每条评论的图片列表
                  List<List<String>> pathList = new ArrayList<>();
                 for (int i = 0; i <beanList.size() ; i++) {
                     List<String> imgList = beanList.get(i).getImg_urls();
                     pathList.add(imgList);
                 }
                 //图片
                GridView gv = holder.getView(R.id.recy_inner_cusument);
                 // The adapter gets the full per-review image list together with this row's
                 // position.
                 GrildInnerBaseAdapter gba=new GrildInnerBaseAdapter(EvaluateFragment.this.getContext(),
                        position,pathList);
                gv.setAdapter(gba);

                //评论的规格
                TextView tv_gg = holder.getView(R.id.tv_ev_specification);
                String title = evaluteBean.getShop_name();
                // If the title contains both 【 and 】, the text from the last 【 to the end is
                // shown, so "Oil【4L】" gives "规格: 【4L】"; otherwise "Oil" gives "规格: 【Oil】".
                if (title.lastIndexOf("【")!=-1&&title.lastIndexOf("】")!=-1){
                    String str1 = title.substring(title.lastIndexOf("【"), title.length());
                    tv_gg.setText("规格: "+str1);
                }else{
                    tv_gg.setText("规格: "+"【"+title+"】");
                }

            }
        };

        // The adapter is attached only when the list has at least one review.
        recyclerview.setAdapter(adapter);
    }
}
