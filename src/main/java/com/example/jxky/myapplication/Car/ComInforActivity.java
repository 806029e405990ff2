/*
 * Edits a saved car's displacement, year and model-year choices. Each row opens ComInfor2Activity
 * with the current choices and a request code equal to its step (1, 2 or 3). The result sets that
 * step's id and text and clears the steps after it. Save needs a year, sends all ids to the
 * server, and closes the screen once the status is "1".
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.BaseDataClass;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Call;

/**
 * 修改车型：排量、年份、年款各由ComInfor2Activity选出，保存后回到车库。
 */
public class ComInforActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_cominfor_pp)
    TextView tv_pp;
    @BindView(R.id.tv_cominfor_cx)
    TextView tv_cx;
    @BindView(R.id.tv_cominfor_pl)
    TextView tv_pl;
    @BindView(R.id.tv_cominfor_nf)
    TextView tv_nf;
    @BindView(R.id.tv_cominfor_nk)
    TextView tv_nk;

    /**
     * The car being edited, from the "bean" extra; initParms reads from it at once, so the extra
     * is required.
     */
    private BaseDataListBean.DataBean bean;
    private String plId;
    private String nfId;
    /**
     * Starts unset and stays so until step 3 returns, while plId and nfId start from the car's
     * saved values.
     */
    private String pzId;

    @Override
    public void initParms(Bundle parms) {
        bean = (BaseDataListBean.DataBean) getIntent().getSerializableExtra("bean");
        plId = bean.getCar_pl();
        nfId = bean.getCar_nf();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_com_infor;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("修改车型");
        // Shows the car's stored texts; the model-year row keeps its layout text until step 3
        // returns.
        tv_pp.setText(bean.getQ());
        tv_cx.setText(bean.getW());
        tv_pl.setText(bean.getE());
        tv_nf.setText(bean.getR());
    }

    @OnClick(R.id.rl_cominfor_pl)
    public void ChosePl() {
        Chose(1);
    }

    @OnClick(R.id.rl_cominfor_nf)
    public void ChoseNf() {
        Chose(2);
    }

    @OnClick(R.id.rl_cominfor_nk)
    public void ChoseNk() {
        Chose(3);
    }

    //ComInfor2Activity 按 idx 查询，读取 BaseDataClass.DataBean 的品牌、车系、排量、年份
    private void Chose(int idx) {
        // Passes the car's brand and series with the current displacement and year, so each step
        // queries options for what was chosen before it; Gson turns the JSON into the DataBean
        // that ComInfor2Activity receives.
        JsonObject json = new JsonObject();
        json.addProperty("car_pp", bean.getCar_pp());
        json.addProperty("car_cx", bean.getCar_cx());
        json.addProperty("car_pl", plId);
        json.addProperty("car_nf", nfId);
        Intent intent = new Intent(this, ComInfor2Activity.class);
        intent.putExtra("idx", idx);
        intent.putExtra("bean", new Gson().fromJson(json, BaseDataClass.DataBean.class));
        // The step number doubles as the request code, which onActivityResult uses to tell the
        // steps apart.
        startActivityForResult(intent, idx);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing, and data is read only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        String id = data.getStringExtra("id");
        String title = data.getStringExtra("title");
        //换了排量或年份，后面的选择要重选
        if (requestCode == 1) {
            // Choosing a new displacement clears both year and model year, so Save asks for a year
            // again.
            plId = id;
            tv_pl.setText(title);
            nfId = null;
            tv_nf.setText("请选择");
            pzId = null;
            tv_nk.setText("请选择");
        } else if (requestCode == 2) {
            nfId = id;
            tv_nf.setText(title);
            pzId = null;
            tv_nk.setText("请选择");
        } else if (requestCode == 3) {
            pzId = id;
            tv_nk.setText(title);
        }
    }

    //保存
    @OnClick(R.id.btn_cominfor_save)
    public void Save() {
        // A year is required; the model year may be left unset.
        if (nfId == null) {
            Snackbar.make(tv_title, "请选择年份", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(tv_nf);
            return;
        }
        // Sends the user id from SPUtils, the car's id and the three choices, where pzId may still
        // be unset.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_upload").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("id", bean.getId())
                .addParams("car_pl", plId)
                .addParams("car_nf", nfId)
                .addParams("car_pz", pzId)
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                // Any other status leaves the screen open and shows the server's message.
                if ("1".equals(response.getStatus())) {
                    //车库在onResume时重新加载
                    finish();
                } else {
                    Snackbar.make(tv_title, response.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
