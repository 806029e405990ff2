/*
 * Shows the service packages returned for the from, id and aid extras of the launching intent as
 * an expandable list. initParms copies the three extras into fields, and doBusiness sets the title
 * and calls Refresh, which sends them as query parameters. Refresh reads those fields, so it
 * relies on initParms having run before it. On a successful reply, initUi builds the adapter from
 * data.sb.datas_child and installs a child-click listener that opens the goods detail screen. The
 * error callback does nothing, so a failed request leaves the list empty.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.Adapter.ExAdapter_TcData;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.TBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

/**
 * 首页套餐：每组是一个服务套餐，展开后是套餐里的商品，点商品看详情。
 */
public class TcActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.exlv_tc)
    ExpandableListView exlv;

    /**
     * Filled only by initParms; an extra missing from the intent leaves its field null, and that
     * null is what Refresh passes on.
     */
    private String from;
    private String id;
    private String aid;

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        id = intent.getStringExtra("id");
        aid = intent.getStringExtra("aid");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_tc;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("服务套餐");
        Refresh();
    }

    private void Refresh() {
        // The request is tagged with this activity, and its body is parsed into TBean by
        // JsonGenericsSerializator before onResponse runs.
        OkHttpUtils.get()
                .url(url.baseUrl + "goods/action_goods.php?m=getgoodstype_taocan")
                .tag(this)
                .addParams("from", from)
                .addParams("id", id)
                .addParams("aid", aid)
                .build()
                .execute(new GenericsCallback<TBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(TBean response, int id) {
                        // Only the datas_child list under data.sb is displayed; each of its
                        // entries becomes one group of the expandable list.
                        initUi(response.getData().getSb().getDatas_child());
                    }
                });
    }

    /**
     * beanList is final so that the click listener indexes the same list that the adapter
     * displays.
     */
    private void initUi(final List<TBean.DataBean.SbBean.DatasChildBean> beanList) {
        exlv.setAdapter(new ExAdapter_TcData(this, beanList));
        exlv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index straight into the list: groupPosition 1 with childPosition 2
                // picks the third goods item of the second package.
                TBean.DataBean.SbBean.DatasChildBean.ChildDataBeanX child = beanList.get(groupPosition).getChild_data().get(childPosition);
                // The intent is built on the application context and started from this activity.
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                intent.putExtra("godsId", child.getId());
                intent.putExtra("type", "0");
                startActivity(intent);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    /**
     * The action bar's back view behaves like the system back button.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
