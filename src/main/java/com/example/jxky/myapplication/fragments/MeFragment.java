/*
 * Builds the account screen and keeps it current with the server. On every resume it requests the
 * user's profile and fills in the name, avatar and four account counts, or shows login prompts
 * when the server reports no user. Taps are routed by whether a stored user ID exists: without
 * one, every handled tap opens the login screen, and with one, each button opens its own screen.
 * The companion binding class wires the status label, settings icon and count buttons, while the
 * three radio groups report to onCheckedChanged. Requests are tagged with the fragment so that
 * onDestroy can cancel them.
 */
package com.example.jxky.myapplication.fragments;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Setting.SettingActivity;
import com.example.jxky.myapplication.Util.Constants;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.QueryBalanceActivity;
import com.example.jxky.myapplication.uis_function.Me.LookHistory.LookHistoryActivity;
import com.example.jxky.myapplication.uis_function.Me.PJManager.PjActivity;
import com.example.jxky.myapplication.uis_function.Me.ScManager.ScActivity;
import com.example.jxky.myapplication.uis_function.Me.TjManager.TjActivity;
import com.example.jxky.myapplication.uis_function.OilActivity;
import com.example.jxky.myapplication.yhq.YhqActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataClass;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import okhttp3.Call;

public class MeFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Shows the username, or a login prompt when the profile request fails or reports no user.
     */
    @BindView(R.id.tv_login_staues)
    TextView tv_staues;
    @BindView(R.id.iv_arrt)
    ImageView iv_arrt;
    @BindView(R.id.me_tool_rg_up)
    RadioGroup rg_up;
    @BindView(R.id.me_tool_rg_down)
    RadioGroup rg_down;
    @BindView(R.id.rg_order_status)
    RadioGroup rg_status;
    @BindView(R.id.rg_coffers)
    RadioGroup rg_coffers;
    /**
     * Each count button's text is the value or a login prompt, a newline, then a fixed label.
     */
    @BindView(R.id.rb_balance_number)
    RadioButton rb_balance_number;
    @BindView(R.id.rb_yhq_number)
    RadioButton rb_yhq_number;
    @BindView(R.id.rb_jf_number)
    RadioButton rb_jf_number;
    @BindView(R.id.rb_redpackager_number)
    RadioButton rb_redpackager_number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // The container is passed only for layout params; the fragment manager attaches the view
        // itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initUi, because the view fields stay null until it runs.
        ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    private void initUi() {
        // rg_coffers is not registered here; its buttons are handled one by one through @OnClick
        // methods.
        rg_up.setOnCheckedChangeListener(this);
        rg_down.setOnCheckedChangeListener(this);
        rg_status.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.tv_login_staues, R.id.iv_shezhi})
    public void shezhi() {
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(MyApp.context, PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(new Intent(MyApp.context, SettingActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume makes the screen show fresh data after returning from login
        // or settings.
        getArt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any profile request still in flight that was tagged with this fragment, so its
        // callback does not touch released views.
        OkHttpUtils.getInstance().cancelTag(this);//清空
    }

    private void getArt() {
        Log.i("我的个人信息", url.baseUrl + "mindex/action_my.php?m=getmy&user_id=" + SPUtils.getUserID());
        // GET to the getmy action with the stored user ID as user_id; tag(this) ties the call to
        // the cancel in onDestroy.
        OkHttpUtils.get().tag(this).url(url.baseUrl + "mindex/action_my.php?m=getmy").addParams("user_id", SPUtils.getUserID()).build().execute(new GenericsCallback<BaseDataClass>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or parsing failure, only the avatar and status label are reset; the
                // count buttons keep their previous text.
                iv_arrt.setImageResource(R.drawable.cir_img);
                tv_staues.setText("未登录");
            }

            @Override
            public void onResponse(BaseDataClass response, int id) {
                // A status of "0" or an empty status means there is no user, so every count button
                // shows the login prompt above its label.
                if ("0".equals(response.getStatus()) || "".equals(response.getStatus())) {
                    iv_arrt.setImageResource(R.drawable.cir_img);
                    tv_staues.setText("请登录");
                    rb_redpackager_number.setText("请登录" + "\n红包");
                    rb_jf_number.setText("请登录" + "\n积分");
                    rb_yhq_number.setText("请登录" + "\n优惠券");
                    rb_balance_number.setText("请登录" + "\n余额");
                } else {
                    BaseDataClass.DataBean bean = response.getData();
                    tv_staues.setText(bean.getUsername());
                    // For example, a hongbao value of 5 displays as "5" on one line and the
                    // red-packet label on the next.
                    rb_redpackager_number.setText(bean.getHongbao() + "\n红包");
                    rb_jf_number.setText(bean.getPoint() + "\n积分");
                    rb_yhq_number.setText(bean.getUseract() + "\n优惠券");
                    rb_balance_number.setText(bean.getBalance() + "\n余额");
                    String headerImag = bean.getHead_img_a();
                    // An empty or null avatar URL leaves the current image in place, which may be
                    // an earlier user's image or the default.
                    if (!"".equals(headerImag) && headerImag != null) {
                        // onlyScaleDown limits 200x200 to shrinking, so smaller images are not
                        // enlarged; a failed load shows bucket_no_picture.
                        Picasso.with(MyApp.context).load(headerImag).resize(200, 200).onlyScaleDown().error(R.drawable.bucket_no_picture).into(iv_arrt);
                    }
                }
            }
        });
    }

    @OnClick({R.id.rb_redpackager_number, R.id.rb_jf_number})
    public void number() {
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(getActivity(), PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        }
    }

    @OnClick(R.id.rb_balance_number)
    public void balance() {
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(getActivity(), PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(new Intent(getActivity(), QueryBalanceActivity.class));
        }
    }

    @OnClick(R.id.rb_yhq_number)
    public void redpackage() {
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(getActivity(), PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(new Intent(getActivity(), YhqActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The tapped button is looked up before branching so both paths can uncheck it at the end.
        RadioButton rb = group.findViewById(checkedId);
        Intent intent = new Intent();
        // Without a stored user ID, any button in the three groups leads to login.
        if (SPUtils.getUserID() == null) {
            intent.setClass(getActivity(), PALoginActivity.class);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            switch (checkedId) {
                // The five order buttons all open MyOrderActivity; the "id" extra, from 0 to 4,
                // picks the tab. For example, rb_dpj passes 3.
                case R.id.rb_all:
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    intent.putExtra("id", 0);
                    break;
                case R.id.rb_dfk:
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    intent.putExtra("id", 1);
                    break;
                case R.id.rb_dfu:
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    intent.putExtra("id", 2);
                    break;
                case R.id.rb_dpj:
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    intent.putExtra("id", 3);
                    break;
                case R.id.rb_tk:
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    intent.putExtra("id", 4);
                    break;
                case R.id.rb_address:
                    // The refuelling page gets Constants.RefuellingUrl with the user's mobile
                    // number appended, passed as "params".
                    intent.putExtra("params", Constants.RefuellingUrl + SPUtils.getMobile());
                    intent.setClass(getActivity(), OilActivity.class);
                    break;
                case R.id.rb_me_sc:
                    intent.setClass(getActivity(), ScActivity.class);
                    break;
                case R.id.rb_ck:
                    // The "from" extra tells CarMangerActivity it was opened from this screen.
                    intent.putExtra("from", "me");
                    intent.setClass(getActivity(), CarMangerActivity.class);
                    break;
                case R.id.rb_pj:
                    intent.setClass(getActivity(), PjActivity.class);
                    break;
                case R.id.rb_jl:
                    intent.setClass(getActivity(), LookHistoryActivity.class);
                    break;
                case R.id.rb_tj:
                    intent.setClass(getActivity(), TjActivity.class);
                    break;
                case R.id.rb_jfsc://积分商城
                    intent.setClass(getActivity(), QueryBalanceActivity.class);
                    break;
                case R.id.rb_lx:
                    String phoneNo = "0755-12345678";
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; this intent replaces the one built above.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent = phoneIntent;
                    break;
                default:
                    break;
            }
            // Signed-in navigation starts without the scene transition that the login branch uses.
            startActivity(intent);
        }
        // Unchecking the button lets a later tap on the same button count as a change again, so
        // the listener fires again.
        rb.setChecked(false);
    }
}
