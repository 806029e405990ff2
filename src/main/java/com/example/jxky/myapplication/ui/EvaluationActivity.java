/*
 * Collects a review for one order, made of three overall ratings plus, for each item, a rating, a
 * text and photos. The items come from the order bean in the intent, and the photos picked for
 * each item are kept in path, one list per item at the same index. Submitting first fetches
 * temporary storage credentials. It then uploads every photo to object storage on a worker thread,
 * posts the ids, texts, ratings and photo keys to the server, and moves on to the review list. The
 * loading dialog opened at submit is dismissed on each failure path and on success.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.GridViewAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.GlideLoader;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.uis_function.Me.PJManager.PjActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.orderStatusBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class EvaluationActivity extends MyBaseAcitivity implements RatingBar.OnRatingBarChangeListener {
    @BindView(R.id.js_ratbar1)
    RatingBar js_ratbar1;
    @BindView(R.id.js_ratbar2)
    RatingBar js_ratbar2;
    @BindView(R.id.js_ratbar3)
    RatingBar js_ratbar3;
    @BindView(R.id.reyc_evaluation)
    RecyclerView recyclerView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_actionbar_right)
    TextView tv_right;

    /**
     * The overall ratings from the three top bars, sent as pf1 to pf3; each stays 4 unless its bar
     * is moved.
     */
    float pf1 = 4;
    float pf2 = 4;
    float pf3 = 4;
    private orderStatusBean.DataBean bean;
    /**
     * Photo paths per item: entry i holds the paths picked for child item i, and its size fixes
     * how many keys that item gets.
     */
    private List<ArrayList<String>> path;
    private CommonAdapter<orderStatusBean.DataBean.ChildDataBean> adapter;
    /**
     * The item whose photo picker was opened last; onActivityResult stores the picked paths at
     * this index.
     */
    private int selectPicPosition = 0;
    private LoadingDialog loadingDialog;

    @Override
    public void initParms(Bundle parms) {
        // The order's items; initRecy and Loading both read its child list, so both see the same
        // ratings and texts.
        bean = (orderStatusBean.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("晒图评价");
        tv_right.setText("提交");
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_right.setTextColor(getResources().getColor(R.color.colorOracle));
        // One listener serves all three bars and tells them apart by view id in onRatingChanged.
        js_ratbar1.setOnRatingBarChangeListener(this);
        js_ratbar2.setOnRatingBarChangeListener(this);
        js_ratbar3.setOnRatingBarChangeListener(this);
        initRecy();
    }

    private void initRecy() {
        final List<orderStatusBean.DataBean.ChildDataBean> beanlist = bean.getChild_data();
        // One empty path list is created per item before the adapter binds, so path.get(position)
        // exists for every row.
        path = new ArrayList<ArrayList<String>>(beanlist.size());
        for (int i = 0; i < beanlist.size(); i++) {
            path.add(new ArrayList<String>());
            // Every item starts at a rating of 4, which is the value sent if the user never moves
            // its bar.
            beanlist.get(i).setPf(4);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(this, R.layout.evaluation_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, final orderStatusBean.DataBean.ChildDataBean childDataBean, final int position) {
                Picasso.with(MyApp.context)
                        .load(childDataBean.getImg_url())
                        .resize(200, 180)
                        .into(((ImageView) holder.getView(R.id.iv_rating)));
                RatingBar ratingBar = holder.getView(R.id.item_ratingbar);
                // A rebind (after a photo pick) shows the item's own rating, 4 until the user
                // changes it.
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        childDataBean.setPf(rating);
                    }
                });
                ratingBar.setRating(childDataBean.getPf());
                GridView gridView = holder.getView(R.id.gv_photo);
                gridView.setTag(childDataBean.getId());
                // The grid adapter shows the item's own path list, so removals made here and picks
                // added in onActivityResult change the same list it displays.
                final GridViewAdapter gridViewAdapter = new GridViewAdapter(MyApp.context, path.get(position));
                gridView.setAdapter(gridViewAdapter);
                gridViewAdapter.setClickInterface(new GridViewAdapter.OnClickInterface() {
                    @Override
                    public void remove(int index) {
                        // Removes the photo at index from this item's stored paths.
                        path.get(position).remove(index);
                    }

                    @Override
                    public void select(String tag, ArrayList<String> imgList, int index) {
                        // A null tag opens the picker for this row. Any other tag opens the tapped
                        // photo full screen at its index. selectPicPosition is set right after the
                        // picker opens; the result only arrives later, so it is in place by then.
                        if (tag == null) {
                            selectPic();
                            selectPicPosition = position;
                        } else {
                            Intent intent = new Intent(MyApp.context, BrowseImageActivity.class);
                            intent.putStringArrayListExtra("imgList", imgList);
                            intent.putExtra("index", index);
                            startActivity(intent);
                        }
                    }
                });
                final EditText et = ((EditText) holder.getView(R.id.et_ev_content));
                // A rebound row drops the watcher of the item it showed before and shows this
                // item's text.
                et.removeTextChangedListener((TextWatcher) et.getTag());
                et.setText(childDataBean.getContent());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each change stores the whole current text on the item; Loading reads it
                        // when the review is posted.
                        String content = et.getText().toString();
                        childDataBean.setContent(content);
                    }
                };
                et.addTextChangedListener(watcher);
                // The watcher is kept in the view's tag so that the next bind of this row can
                // remove it.
                et.setTag(watcher);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void selectPic() {
        // Multi-select picker with camera, allowing up to six photos per pick and answering with
        // request code 1000, which onActivityResult matches.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                // 图片加载器
                new GlideLoader())
                // 状态栏的颜色
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启多选
                .mutiSelect()
                // 多选时的最大数量
                .mutiSelectMaxSize(6)
                .filePath("/temp")
                // 开启拍照功能
                .showCamera()
                .requestCode(1000)
                .build();

        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // A new pick replaces the item's photos rather than adding to them. For example, an
            // item with three photos that gets a new pick of two ends with just those two.
            path.get(selectPicPosition).clear();
            List<String> pathList = data.getStringArrayListExtra("select_result");
            path.get(selectPicPosition).addAll(pathList);
            // Rebinds all rows so each grid shows its current list.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_actionbar_right)
    public void uploadingOss() {
        // A new dialog is created for each submit, and every callback below that ends the flow
        // dismisses it.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(), "loadingDialgo");
        OkHttpUtils
                .get()
                .url(url.evaluationStsUrl)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // The response supplies a temporary key id, key secret and security token,
                        // which the storage client uses for the uploads.
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(response.getAccessKeyId(), response.getAccessKeySecret(), response.getSecurityToken());
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                        final OSS oss = new OSSClient(getApplicationContext(), url.ossEndpoint, credentialProvider);
                        // The uploads run one after another off the main thread; the review is
                        // posted back on it once they are all stored.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // sb collects the object keys in item order. For example, a first
                                // item with a .jpg and a .png and a second item with no photos
                                // give key1.jpg,key2.png&incise;&incise;.
                                final StringBuilder sb = new StringBuilder();
                                // A one-element array, so that the upload callback inside the
                                // anonymous class can set the flag.
                                final boolean[] failed = {false};
                                for (int i = 0; i < path.size(); i++) {
                                    for (int j = 0; j < path.get(i).size() && !failed[0]; j++) {
                                        // Each key is "evalute_img/", the 14-digit timestamp, a
                                        // six-digit random number from 100000 to 999999, and the
                                        // extension. For example, Math.random() of 0.5 gives (4.5
                                        // + 1) × 100000 = 550000.
                                        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                                        int random = (int) ((Math.random() * 9 + 1) * 100000);
                                        String str = path.get(i).get(j);
                                        // The extension keeps its dot: for a path ending in
                                        // photo.jpg, endName is ".jpg".
                                        String endName = str.substring(str.lastIndexOf("."), str.length());
                                        // Within one item, keys are separated by commas and the last ends
                                        // with "&incise;", which marks the end of that item's group.
                                        if (j == (path.get(i).size() - 1)) {
                                            sb.append("evalute_img/" + time + random + endName + "&incise;");
                                        } else {
                                            sb.append("evalute_img/" + time + random + endName + ",");
                                        }
                                        // The key appended to sb is the same key used for this
                                        // upload, so the server receives the names the files are
                                        // stored under.
                                        PutObjectRequest put = new PutObjectRequest("yntz2", "evalute_img/" + time + random + endName, path.get(i).get(j));
                                        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                Log.i("上传成功结果是", String.valueOf(result));
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                Log.i("上传失败结果是", clientExcepion + "-------" + serviceException);
                                                failed[0] = true;
                                            }
                                        });
                                        // Each upload is awaited before the next, so the keys are in order;
                                        // a failed one stops the uploads and the review is not posted.
                                        task.waitUntilFinished(); // 等待直到任务完成
                                    }
                                    // An item with no photos still ends its (empty) group.
                                    if (path.get(i).isEmpty()) {
                                        sb.append("&incise;");
                                    }
                                }
                                // The dialog, toast and follow-up request all run on the main
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (failed[0]) {
                                            loadingDialog.dismiss();
                                            ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                        } else {
                                            Loading(sb);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });
    }

    private void Loading(StringBuilder sb) {
        // Builds three strings in item order: ids and ratings each end with a comma, and texts
        // each end with &incise;. For example, ids 7 and 9 rated 4 and 3.5 give "7,9," and
        // "4.0,3.5,".
        final List<orderStatusBean.DataBean.ChildDataBean> beanlist = bean.getChild_data();
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb4 = new StringBuilder();
        for (int i = 0; i < beanlist.size(); i++) {
            orderStatusBean.DataBean.ChildDataBean bean = beanlist.get(i);
            sb1.append(bean.getId() + ",");
            // An item with no text typed gives an empty content.
            sb3.append((bean.getContent() == null ? "" : bean.getContent()) + "&incise;");
            sb4.append(bean.getPf() + ",");
        }
        OkHttpUtils
                .post()
                .url(url.baseUrl + "ios/ios_sheill.php?m=qupinjia")
                .tag(this)
                .addParams("user_id", SPUtils.getUserID())
                .addParams("id", String.valueOf(sb1))
                .addParams("shop_id", bean.getShop_id())
                .addParams("order_id", bean.getChild_data().get(0).getAid())
                .addParams("limits", "1")
                .addParams("remark", String.valueOf(sb3))
                .addParams("gradsum", String.valueOf(sb4))
                .addParams("img_url", String.valueOf(sb))
                .addParams("pf1", String.valueOf(pf1))
                .addParams("pf2", String.valueOf(pf2))
                .addParams("pf3", String.valueOf(pf3))
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // An answer closes the dialog and moves on to the review list; on error
                        // the dialog closes and the user is told.
                        loadingDialog.dismiss();
                        Intent intent = new Intent(MyApp.context, PjActivity.class);
                        intent.putExtra("userid", SPUtils.getUserID());
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only the three top bars reach this listener; each item's bar gets its own listener in
        // convert.
        switch (ratingBar.getId()) {
            case R.id.js_ratbar1:
                pf1 = rating;
                break;
            case R.id.js_ratbar2:
                pf2 = rating;
                break;
            case R.id.js_ratbar3:
                pf3 = rating;
                break;
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
