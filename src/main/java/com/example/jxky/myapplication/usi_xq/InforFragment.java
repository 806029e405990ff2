/*
 * Shows a vertical list of images whose URLs come from a detail request to the server.
 * onCreateView inflates the layout, binds recyclerView, builds the adapter over pathlist in
 * initUi, and then calls getData. getData sends the goods id held by the host activity and
 * flattens every child's image URLs into one list for the adapter. initUi must run before getData,
 * because the response callback uses adapter.
 */
package com.example.jxky.myapplication.usi_xq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.VerciaImaBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InforFragment extends Fragment {

    @BindView(R.id.recy_xq)
    RecyclerView recyclerView;

    /**
     * The backing list given to the adapter when it is built; it starts empty.
     */
    private List<String> pathlist = new ArrayList<>();

    private CommonAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infor, container, false);
        ButterKnife.bind(this, view);
        // The adapter is created first because onResponse calls adapter.add, which would fail if
        // the adapter were still null.
        initUi();
        getData();
            return view;
    }

    private void getData() {
        // The cast requires the host to be a GodsXqActivity. Any other host makes this throw
        // ClassCastException.
        GodsXqActivity activity = (GodsXqActivity) getActivity();
        String id = activity.getGodsId();


        OkHttpUtils
                .get()
                .url(url.baseUrl + "ios/ios_detaills.php?m=lists")
                .addParams("id",id)
                .build()
                .execute(new GenericsCallback<VerciaImaBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(VerciaImaBean response, int id) {
                        // Only status "1" updates the list. Any other status, and any network or
                        // parse error, leaves the list empty.
                        if ("1".equals(response.getStatus())) {
                            List<VerciaImaBean.DataBean.ChildrenBean> dtatList = response.getData().getChildren();
                            // An empty children list is skipped, so the adapter is never given an
                            // empty batch.
                            if (dtatList.size() != 0) {
                                // Flattening keeps the server's order. For example, children with
                                // 2 and 3 URLs yield 5 URLs: the first child's two, then the
                                // second child's three.
                                List<String> pathList = new ArrayList<String>();
                                for (int i = 0; i < dtatList.size(); i++) {
                                    List<String> path = dtatList.get(i).getContents_mobi();
                                    for (int j = 0; j < path.size(); j++) {
                                        String imgUrl = path.get(j);
                                        pathList.add(imgUrl);
                                    }
                                }
                                // All URLs go to the adapter in a single call, after the full list
                                // is built.
                                adapter.add(pathList, true);
                            }

                        }
                    }
                });
    }


    private  void  initUi(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each URL becomes one row using layout iv_item. The adapter holds the application context
        // rather than the fragment's context.
        adapter = new CommonAdapter<String>(MyApp.getInstance(), R.layout.iv_item, pathlist) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView iv = holder.getView(R.id.iv_item);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // An empty URL shows a placeholder drawable, because Picasso rejects an empty
                // path.
                if (s.isEmpty() == true) {
                    iv.setImageResource(R.drawable.bucket_no_picture);
                } else {
                    Picasso.with(MyApp.getInstance()).load(s).into(iv);
                }

            }
        };
        recyclerView.setAdapter(adapter);

    }

}
