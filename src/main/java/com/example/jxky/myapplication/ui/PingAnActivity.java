/*
 * Shows a two-tab screen whose radio buttons swap fragments into a single container, along with a
 * banner image and a row naming the user's car. The second tab and the add-car action both need a
 * stored user ID. Without one, they open PALoginActivity, and the tab choice is pushed back to the
 * first tab. The car name is fetched from the server on every resume, and the car picker's result
 * can also set it directly. The view fields are assigned by PingAnActivity_ViewBinding.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.TabFragments.Pa1ragment;
import com.example.jxky.myapplication.TabFragments.Pa2ragment;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import okhttp3.Call;

public class PingAnActivity extends MyBaseAcitivity implements RadioGroup
        .OnCheckedChangeListener
{
    @BindView(R.id.tv_actionbar_title)
    TextView      tv_title;
    @BindView(R.id.rg_pa)
    RadioGroup    rg;
    @BindView(R.id.rb_dh)
    RadioButton   rb1;
    @BindView(R.id.rb_tc)
    RadioButton   rb2;
    @BindView(R.id.tv_tc_car_name)
    TextView      tv_car_name;
    @BindView(R.id.tv_tc_car_add)
    TextView      tv_add;
    @BindView(R.id.iv_jf_bg)
    ImageView     iv_jf_bg;

    @Override
    public void initParms(Bundle parms)
    {

    }

    @Override
    public View bindView()
    {
        return null;
    }

    @Override
    public int bindLayout()
    {
        return R.layout.activity_ping_an;
    }

    @Override
    public void doBusiness(Context mContext)
    {
        tv_title.setText("积分兑换");
        // The listener is registered before rb1 is checked. If this check changes the group's
        // state, onCheckedChanged runs and fills the container with the first tab's fragment.
        rg.setOnCheckedChangeListener(this);
        rb1.setChecked(true);
        String imgUrl = "https://img.carshop.example/default/pingan_banner.png";
        // noFade makes the banner appear without Picasso's fade-in animation.
        Picasso.with(mContext).load(imgUrl).noFade().into(iv_jf_bg);
    }

    /**
     * Builds one transaction per check change and commits it only when a fragment has been chosen.
     * The login branch returns before the commit, so nothing is swapped in there.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
    {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // rb is the button that was just checked, and only the login branch uses it.
        RadioButton rb = group.findViewById(checkedId);
        switch (checkedId)
        {
            case R.id.rb_dh:
                // the submit bar that Pa2ragment shows belongs to its tab only
                findViewById(R.id.ll_pa_submit).setVisibility(View.GONE);
                transaction.replace(R.id.pa_frmlayout, new Pa1ragment());
                break;
            case R.id.rb_tc:
                // With no stored user ID, the login screen opens instead of the second tab.
                // Checking rb1 re-enters this method with rb_dh, which swaps the first tab's
                // fragment back in.
                if (SPUtils.getUserID() == null)
                {
                    startActivity(new Intent(this, PALoginActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(this)
                                    .toBundle());
                    rb1.setChecked(true);
                    rb.setChecked(false);
                    return;
                }
                transaction.replace(R.id.pa_frmlayout, new Pa2ragment());
                break;
        }
        // An id that matches neither case skips the switch, and an empty transaction is committed.
        transaction.commit();
    }

    @OnClick(R.id.tv_tc_car_add)
    public void add()
    {
        // Uses the same user-ID guard as the second tab: logged-out users get the login screen,
        // not the car manager.
        if (SPUtils.getUserID() == null)
        {
            startActivity(new Intent(this, PALoginActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this)
                            .toBundle());
        } else
        {
            Intent it = new Intent(MyApp.context, CarMangerActivity.class);
            // Request code 101 is matched in onActivityResult, which reads the chosen car from the
            // "bean" extra.
            startActivityForResult(it, 101);
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void paback()
    {
        onBackPressed();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.i("我的车型", url.baseUrl + "car/car_parts.php?m=car_list&userid=" + SPUtils
                .getUserID());
        // The car list is refetched on every resume, so a car changed on another screen shows up
        // when the user returns. The request is tagged with this activity.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_list").tag
                (this).addParams("userid", SPUtils.getUserID()).build().execute(new
                GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator())
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(BaseDataListBean response, int id)
            {

                // Shows the first car only when the status is not "1113" and the list is
                // non-empty. The && stops before size() when the status is "1113". For example,
                // getQ "A" and getR "B" display as "A-B".
                if (!"1113".equals(response.getStatus()) && response.getData().size
                        () != 0)
                {
                    BaseDataListBean.DataBean dataBean = response.getData().get(0);
                    tv_car_name.setText(dataBean.getQ()+"-"+dataBean.getR());
                } else
                {
                    tv_car_name.setText("暂无");
                }
            }
        });
    }

    /**
     * Resets the tabs to the first one, shakes the add-car view and shows a long Snackbar anchored
     * on that same view.
     */
    public void sharke()
    {
        rb1.setChecked(true);
        rb2.setChecked(false);
        Anmiation.Sharke(tv_add);
        Snackbar.make(tv_add, "您需要添加车型才能为您推荐合适的套餐", Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful result of the 101 request changes the name, and its "bean" extra must
        // be a BaseDataListBean.DataBean or the cast throws. Android calls onResume right after
        // this, so a fresh fetch starts and its reply rewrites this text when it arrives.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK)
        {
            BaseDataListBean.DataBean dataBean = (BaseDataListBean.DataBean) data
                    .getSerializableExtra("bean");
            tv_car_name.setText(dataBean.getQ()+"-"+dataBean.getR());
        }
    }

}
