/*
 * Checks whether a product is authentic. The id passed in the Intent is sent to the list_verify
 * endpoint under qualityUrl. The request runs in onResume, so it repeats each time the page comes
 * back to the foreground. A status of "1" reveals the rl_true panel; any other status, including a
 * missing one, reveals rl_flase. The panels are only ever made visible here, never hidden again.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.BaseDataClass;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * 商品验真
 */
public class QualityActivity extends MyBaseAcitivity {
    @BindView(R.id.rl_flae)
    RelativeLayout rl_flase;
    @BindView(R.id.rl_true)
    RelativeLayout rl_true;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Read from the Intent extra "id" in initParms and sent unchanged as the id query parameter.
     */
    private String id;

    @Override
    public void initParms(Bundle parms) {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_quality;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("优途车服");

    }
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running the request in onResume rather than doBusiness re-checks the product on every
        // return to this page.
        OkHttpUtils.get()
                .url(url.qualityUrl + "cwcode/cwcode_Security.php?m=list_verify")
                .tag(this)
                .addParams("id", id)
                .build()
                .execute(new GenericsCallback<BaseDataClass>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseDataClass response, int id) {
                        String status = response.getStatus();
                        // "1".equals(status) treats a null status as a failed check instead of
                        // throwing.
                        if ("1".equals(status)) {
                            rl_true.setVisibility(View.VISIBLE);
                        } else {
                            rl_flase.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
