/*
 * Collects a vehicle owner's name, ID number, plate number and optional referrer, checks them,
 * posts them as one JSON string to a server endpoint, and on success opens a web view with the
 * data the server returns. Watchers on the ID and plate fields force upper case, limit the length
 * to 18 and 6 characters, and hide the keyboard once a field is full. The plate prefix is held in
 * result and is set from the abbreviation popup. mdId comes back from the store screen through
 * onActivityResult with request code 103. Both values are read only when the submit button calls
 * goInsurance, which first requires a stored user ID.
 */
package com.example.jxky.myapplication.uis_function.Insurance;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.CheckUtils;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.PopWindow.AbbreviationPopWindow;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.BaseWebViewActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataClass;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_owner_name)
    EditText et_owner_name;
    @BindView(R.id.et_ID_number)
    EditText et_id_number;
    @BindView(R.id.et_cp_number)
    EditText et_cp_number;
    @BindView(R.id.tv_chose_abbreviation)
    TextView tv_abbrviation;
    @BindView(R.id.ll_insurance_parent)
    LinearLayout parent;
    @BindView(R.id.tv_insurance_md)
    TextView tv_insurance_md;
    @BindView(R.id.iv_insurance)
    ImageView iv_insurance;
    @BindView(R.id.et_insurance_tjr)
    EditText et_tjr;


    /**
     * Image URL taken from the launching intent's "imgUrl" extra and loaded into iv_insurance by
     * doBusiness.
     */
    private String InsuranceUrl;
    /**
     * Store id returned by BaseMdActivity. goInsurance sets it to "12" when no store name is
     * shown, and it becomes the first part of the userID field.
     */
    private String mdId;
    @Override
    public void initParms(Bundle parms) {
        InsuranceUrl = getIntent().getStringExtra("imgUrl");
    }

    @Override
    public View bindView() {
        return null;
    }
    /**
     * Assigned only at the end of doBusiness, after the watchers are attached, so both watchers
     * check it for null before hiding the keyboard.
     */
    private InputMethodManager imm;

    @Override
    public int bindLayout() {
        return R.layout.activity_insurance;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("填写信息");
        Picasso.with(MyApp.context).load(InsuranceUrl).into(iv_insurance);
        initTextChanger();
        // Runs after initTextChanger, so until this line the watchers see imm as null.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initTextChanger() {
        et_id_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is detached while the text is replaced, because setText would
                // otherwise call onTextChanged again with no end. It is attached again right
                // after.
                et_id_number.removeTextChangedListener(this);
                et_id_number.setText(s.toString().toUpperCase());
                // setText resets the cursor, so it is moved back to the end. For example, typing
                // "x" gives "X" with the cursor after it.
                et_id_number.setSelection(s.toString().length());
                et_id_number.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 18 characters loses its last character. That setText fires the watcher
                // again, so longer pasted text is cut one character at a time until the check no
                // longer holds.
                if (s.length() > 18) {
                    String s1 = et_id_number.getText().toString();
                    String substring = s1.substring(0, s1.length() - 1);
                    et_id_number.setText(substring);
                    et_id_number.setSelection(substring.length());
                } else if (s.length() == 18&&imm!=null) {
                    imm.hideSoftInputFromWindow(InsuranceActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        et_cp_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_cp_number.removeTextChangedListener(this);
                et_cp_number.setText(s.toString().toUpperCase());
                et_cp_number.setSelection(s.toString().length());
                et_cp_number.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The same trimming as the ID field, capped at 6. The prefix from result is added
                // in front later, so "A12345" becomes a 7-character plate.
                if (s.length() > 6) {
                    String s1 = et_cp_number.getText().toString();
                    String substring = s1.substring(0, s1.length() - 1);
                    et_cp_number.setText(substring);
                    et_cp_number.setSelection(substring.length());
                } else if (s.length() == 6&&imm!=null) {
                    imm.hideSoftInputFromWindow(InsuranceActivity.this.getWindow().getDecorView().getWindowToken(), 0);

                }
            }
        });
    }

    @OnClick(R.id.btn_insurance)
    public void goInsurance() {
        // Without a stored user ID nothing is checked, and the login screen opens with a scene
        // transition.
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(this, PALoginActivity.class), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            // An empty store label means no store was picked, so the fixed store id is used.
            // Otherwise mdId keeps the value set in onActivityResult.
            if(TextUtils.isEmpty(tv_insurance_md.getText())){
                mdId = "12";
            }
            String name = et_owner_name.getText().toString();
            if (TextUtils.isEmpty(name)) {
                Snackbar.make(et_owner_name, "请填写姓名", Snackbar.LENGTH_SHORT).show();
                Anmiation.Sharke(et_owner_name);
            } else {
                final String tjr = et_tjr.getText().toString();
                String id = et_id_number.getText().toString();
                // Checks run in order: name, then ID, then plate. The first failure shows a
                // Snackbar, shakes that field and ends the method.
                if (TextUtils.isEmpty(id) || !CheckUtils.isRealIDCard(id)) {
                    Snackbar.make(et_id_number, "请输入正确的身份证号码", Snackbar.LENGTH_SHORT).show();
                    Anmiation.Sharke(et_id_number);
                } else {
                    String no = et_cp_number.getText().toString();
                    // The full plate is the chosen prefix plus the typed text, for example result
                    // "云" and "A12345" give "云A12345". It is built before the emptiness check.
                    String cp = result + no;
                    if (TextUtils.isEmpty(no)) {
                        Snackbar.make(et_cp_number, "车牌号不能为空", Snackbar.LENGTH_SHORT).show();
                        Anmiation.Sharke(et_cp_number);
                    } else {
                        // The exact input "A*" sends an empty plate and skips the isCarNo check.
                        if(no.equals("A*")){
                            cp = "";
                        }else if (!CheckUtils.isCarNo(cp)) {
                            Snackbar.make(et_cp_number, "车牌号不正确", Snackbar.LENGTH_SHORT).show();
                            Anmiation.Sharke(et_cp_number);
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ownerName", name);
                            jsonObject.put("certificateNo", id);
                            jsonObject.put("vehicleLicencePlateNo", cp);
                            // Packs four values joined by "&": store id, user id, the literal
                            // "Android", and the referrer text, which may be empty.
                            jsonObject.put("userID", mdId+"&"+SPUtils.getUserID()+"&Android&"+tjr);//推荐人
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("众安加密", url.baseUrl + "zhonganPR/Decrypt_.encryption.php?m=pass");


                        // The whole JSON object travels as one string in the form parameter
                        // "bitContent".
                        OkHttpUtils.post()
                                .tag(this)
                                .url(url.baseUrl + "zhonganPR/Decrypt_.encryption.php?m=pass")
                                .addParams("bitContent", jsonObject.toString())
                                .build()
                                .execute(new GenericsCallback<BaseDataClass>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                    }

                                    @Override
                                    public void onResponse(BaseDataClass response, int id) {
                                        // Only status "1" counts as success. Its jia_data is
                                        // handed to BaseWebViewActivity as "params" with "from"
                                        // set to "Insurance". Any other status shows the same
                                        // retry message as a network error.
                                        if ("1".equals(response.getStatus())) {
                                            String parmes = response.getData().getJia_data();
                                            Intent intent = new Intent(InsuranceActivity.this, BaseWebViewActivity.class);
                                            intent.putExtra("from", "Insurance");
                                            intent.putExtra("params", parmes);
                                            startActivity(intent);
                                        } else {
                                            Snackbar.make(tv_title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Plate prefix, with a default until the popup supplies a choice. It is shown in
     * tv_abbrviation and prepended to the plate number in goInsurance.
     */
    private String result = "云";

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_insurance_md)
    public void insurance(){
        Intent intent = new Intent(this, BaseMdActivity.class);
        // Request code 103 must match the check in onActivityResult, which reads the chosen store
        // back.
        intent.putExtra("skill","17");
        startActivityForResult(intent,103);
    }


    @OnClick(R.id.tv_chose_abbreviation)
    public void showPow() {
        // The popup is anchored at the bottom of the parent layout. Each selection overwrites
        // result and updates the label, so the last pick wins.
        AbbreviationPopWindow apw = new AbbreviationPopWindow(MyApp.context);
        apw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        apw.setListener(new AbbreviationPopWindow.onClickListener() {
            @Override
            public void Click(String abbreviation) {
                result = abbreviation;
                tv_abbrviation.setText(result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 103 with RESULT_OK is handled. It reads the "mdID" and "name" extras, and
        // the name shown also decides whether goInsurance uses the fixed store id.
        if (requestCode == 103&&resultCode == RESULT_OK){
            mdId = data.getStringExtra("mdID");
            tv_insurance_md.setText(data.getStringExtra("name"));
        }
    }
}
