/*
 * Files a refund for one or more items of an order. It shows the items, loads the refund status
 * and amount, and collects a reason and photos. It then uploads the photos to Alibaba OSS and
 * submits the refund. The item list comes in the intent, and order_id is taken from its first
 * entry; both feed onResume's query and the final submission. Photos are held twice, as paths in
 * path and as Files in fileList, and the picker, camera, delete button and upload all expect the
 * two lists to stay index-aligned. Submitting runs in order: an STS credential request, sequential
 * uploads on a worker thread, then the refund request back on the UI thread.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DeviceUtil;
import com.example.jxky.myapplication.Util.GlideLoader;
import com.example.jxky.myapplication.View.PopWindow.ChosePopWindow;
import com.example.jxky.myapplication.View.PopWindow.RefundCausePop;
import com.example.jxky.myapplication.View.RollViewPager.Util;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.orderStatusBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.builder.GetBuilder;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.jaiky.imagespickers.utils.FileUtils;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class InitiateRefund2Activity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_initiate2)
    RecyclerView recyclerView;
    @BindView(R.id.tv_refund_number)
    TextView tv_number;
    @BindView(R.id.tv_refund_price)
    TextView tv_price;
    @BindView(R.id.tv_refund_status)
    TextView tv_status;
    @BindView(R.id.tv_refund_cause)
    TextView tv_cause;
    @BindView(R.id.recy_refund2_image)
    RecyclerView recy_image;
    @BindView(R.id.ll_initiate2_parent)
    View parent;

    /**
     * A public static field, so other classes can reach the screen that last ran doBusiness.
     */
    public static InitiateRefund2Activity instance = null;
    private List<InitiateRfundEntranceBean.DataBean> lists;
    private String order_id;
    private String return_reason;
    private CommonAdapter<String> imagerAdapter;
    /**
     * Paths of the chosen photos, shown by imagerAdapter and used as each upload's source file;
     * entry i must describe the same photo as fileList entry i.
     */
    ArrayList<String> path=new ArrayList<>();
    /**
     * Target of the latest camera capture; Canme sets it before starting the camera, and
     * onActivityResult reads it for request code 100.
     */
    private File file;
    ArrayList<File> fileList=new ArrayList<>(3);
    private LoadingDialog loadingDialog;
    /**
     * Refund amount from onResume's query, forwarded to RefundXqActivity after a successful
     * submission; it stays null until a status "1" answer arrives.
     */
    private String price;


    @Override
    public void initParms(Bundle parms) {
        // The intent must carry a non-empty list under "list": get(0) throws on an empty list, and
        // order_id is taken from the first item only.
        lists= (List<InitiateRfundEntranceBean.DataBean>) getIntent().getSerializableExtra("list");
        order_id =lists.get(0).getOrder_id();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_initiate_refund2;
    }

    @Override
    public void doBusiness(Context mContext) {
        instance=this;
        tv_title.setText("发起退款");
        tv_number.setText("共" + lists.size() + "件");
        initRecy();
        //初始化图片
        initRecy_photo();
    }

    private void initRecy_photo() {
        // Photos sit in a three-column grid, matching the three the picker allows.
        recy_image.setLayoutManager(new GridLayoutManager(MyApp.context, 3));

        // Thumbnails are loaded at 120dp square, converted to this device's pixels once and reused
        // for every item.
        final int width = Util.dip2px(MyApp.context, 120);
        final int height = Util.dip2px(MyApp.context, 120);
        imagerAdapter = new CommonAdapter<String>(MyApp.context, R.layout.iv_item, path) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                Glide.with(MyApp.context).load(s).override(width, height).into((ImageView) holder.getView(R.id.iv_item));
                ImageView iv_delet = holder.getView(R.id.iv_delet_photo);
                iv_delet.setVisibility(View.VISIBLE);
                // The handler uses the position captured when the item was bound and removes that
                // index from fileList and path together to keep them aligned; add(path, true) then
                // redraws the grid from path.
                iv_delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除选中的第几个图片
                        fileList.remove(position);
                        //删除对应的地址
                        path.remove(position);
                        //刷新图片
                        imagerAdapter.add(path, true);
                    }
                });
            }
        };
        recy_image.setAdapter(imagerAdapter);
    }


    private void initRecy() {
        // The items' pictures scroll horizontally, each resized to 146 by 146 pixels by Picasso.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context, LinearLayoutManager.HORIZONTAL, false));

        CommonAdapter<InitiateRfundEntranceBean.DataBean> adapter = new CommonAdapter<InitiateRfundEntranceBean.DataBean>(MyApp.context, R.layout.iv_item, lists) {
            @Override
            protected void convert(ViewHolder holder, InitiateRfundEntranceBean.DataBean childDataBean, int position) {
                ImageView iv = holder.getView(R.id.iv_item);
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).resize(146, 146).into(iv);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ll_refund_2_cause)
    public void cause() {
        final RefundCausePop rcp = RefundCausePop.getInstance(MyApp.context);
        int NavigationBarHeight=DeviceUtil.getNavigationBarHeight(MyApp.context);
        // When the device has a navigation bar, the popup is raised by the bar's height so the bar
        // doesn't cover it.
        if(DeviceUtil.checkDeviceHasNavigationBar(MyApp.context)){
            rcp.showAtLocation(parent, Gravity.BOTTOM, 0, NavigationBarHeight);
        }else {
            rcp.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        // The callback stores the chosen reason in return_reason, which is what lets submit pass
        // its reason check.
        rcp.setOnClickCancle(new RefundCausePop.onClickCancleOrder() {
            @Override
            public void cancle(String s) {
                return_reason = s;
                tv_cause.setText(return_reason);
                rcp.dismiss();

            }
        });
    }
    @OnClick(R.id.tv_refund2_photo)
    public void photo(){
        //打开照相机或选择
        ChosePopWindow cpw=new ChosePopWindow(MyApp.context,"拍照","从手机相册选择");
        cpw.showAtLocation(parent,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        // Only an exact match with the camera label opens the camera; every other result opens the
        // gallery picker.
        cpw.setChoeeResult(new ChosePopWindow.ChoseResult() {
            @Override
            public void getResult(String result) {
                //如果选择照相
               if("拍照".equals(result)){
                   Canme();
               }else {
                   //多图选择
                   selectPic();
               }
            }
        });
    }
    private void selectPic() {
        // The picker opens with the current paths preselected, allows up to three images and
        // answers with request code 1000 in onActivityResult.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启多选
                .mutiSelect()
                // 多选时的最大数量
                .mutiSelectMaxSize(3)
                // 已选择的图片路径
                .pathList(path)
                // 拍照后存放的图片路径
                .filePath("/temp")
                // 开启拍照功能
                .showCamera()
                .requestCode(1000)
                .build();

        ImageSelector.open(InitiateRefund2Activity.this, imageConfig);   // 开启图片选择器
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图片
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picker's result replaces path outright, and fileList is cleared and
                    // rebuilt from it, so both lists hold the same photos in the same order.
                    path = data.getStringArrayListExtra("select_result");
                    imagerAdapter.add(path,true);
                    if(fileList.size()!=0){
                        fileList.clear();
                    }
                    for (int i = 0; i < path.size(); i++) {
                        File file=new File(path.get(i));
                        fileList.add(file);
                    }
                }
            }
        }else if(requestCode==100)
            //拍照
            if (resultCode == RESULT_OK) {
                // For request code 100: with three photos held, a new shot drops the oldest from
                // both lists, e.g. [a,b,c] plus d gives [b,c,d]; the shot is then appended to both
                // lists.
                if(fileList.size()==3&&path.size()==3){
                    fileList.remove(0);
                    path.remove(0);
                }
                fileList.add(file);
                path.add(file.toString());
                imagerAdapter.add(path,true);

            } else {
                // On cancel, the file created for the shot is deleted so it isn't left behind.
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
    }
    private void Canme() {
        // 拍照
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera starts only if some app can handle the capture intent; otherwise a toast
        // reports the failure.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            //自定义生成的路径带文件名称
            ImageConfig config = new ImageConfig.Builder(new GlideLoader())
                    .requestCode(100)
                    // 拍照后存放的图片路径
                    .filePath("/temp")
                    .build();
            // The ImageConfig is built just to get the /temp path; the camera writes into this
            // file through EXTRA_OUTPUT and returns with request code 100.
            file = FileUtils.createTmpFile(this, config.getFilePath());
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(cameraIntent, 100);
        }else {
            ToastUtils.showShortToast(this,"打开相机失败");
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_refund2_submit)
    public void submit() {
        //提交退款时，先校验
        if(path.size()==0){
            ToastUtils.showShortToast(MyApp.context,"请选择图片");
        }else if(TextUtils.isEmpty(return_reason)){
            ToastUtils.showShortToast(MyApp.context,"请选择退款原因");
        }else {
            UploadImage();
        }

    }
    private void UploadImage() {
        // The dialog stays up through the whole chain; each error branch and the final submit
        // result dismiss it.
        loadingDialog=new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(),"loadingDialgo");
        // Temporary STS credentials are fetched first; tag(this) marks the request with this
        // activity so it can be matched by tag.
        OkHttpUtils.get()
                .url(url.refundStsUrl)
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
                        // The response's key id, secret and security token become the credential
                        // provider for the OSS client.
                        OSSCredentialProvider credentialProvider=new OSSStsTokenCredentialProvider(response.getAccessKeyId(),response.getAccessKeySecret(),response.getSecurityToken());
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时
                        conf.setSocketTimeout(15 * 1000); // socket超时
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数
                        final OSS oss = new OSSClient(getApplicationContext(), url.ossEndpoint, credentialProvider);

                        // The uploads run one after another off the main thread; the refund is
                        // filed back on it once they are all stored.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // sb collects each uploaded object key followed by a comma, and is
                                // later sent as refund_img.
                                final StringBuilder sb=new StringBuilder();
                                // A one-element array lets the anonymous callback set the flag,
                                // and the loop reads it to start no more uploads after a failure.
                                final boolean[] failed = {false};
                                Log.i("图片文件集合大小是",fileList.size()+"");
                                for(int i=0;i<fileList.size()&&!failed[0];i++){
                                    String time=new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                                    // The random part always has six digits: (r*9+1)*100000 spans
                                    // 100000 up to just under 1000000, e.g. r=0.5 gives 550000.
                                    int rand= (int) ((Math.random()*9+1)*100000);
                                    String name=fileList.get(i).toString();
                                    // The extension includes the dot and comes from the last one
                                    // in the path, e.g. /temp/x.jpg gives .jpg; a path without a
                                    // dot makes lastIndexOf return -1 and substring throw.
                                    String endName=name.substring(name.lastIndexOf("."),name.length());
                                    sb.append("refund_img/").append(time).append(rand).append(endName).append(",");
                                    // 构造上传请求
                                    PutObjectRequest put = new PutObjectRequest("yntz2","refund_img/"+time+rand+endName ,path.get(i));
                                    // The object key takes its extension from fileList.get(i) but
                                    // the data comes from path.get(i), so the two lists must hold
                                    // the same photo at each index.
                                    OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            Log.i("上传成功结果是",result+"");

                                        }
                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                            Log.i("上传失败结果是",clientExcepion+"-------"+serviceException);
                                            failed[0] = true;
                                        }
                                    });
                                    // Waits for each upload before starting the next; a failed one stops
                                    // the uploads and the refund is not filed.
                                    task.waitUntilFinished();
                                }
                                // Back on the UI thread, a failure ends the chain with a toast;
                                // otherwise the collected keys go to Loading for the refund
                                // request.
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
    /**
     * Returns a fresh builder with each item's id followed by a comma, e.g. ids 5 and 7 give
     * "5,7,"; an empty list gives an empty string.
     */
    public StringBuilder jointId(){
        StringBuilder ids=new StringBuilder();
        for (int i=0;i<lists.size();i++){
            InitiateRfundEntranceBean.DataBean childBean=lists.get(i);
            ids.append(childBean.getId()).append(",");
        }
        return ids;
    }
    /**
     * Files the refund as a GET request with the order, the joined item ids, the reason and the
     * uploaded keys; type 0 and an empty content are sent as fixed values.
     */
    private void Loading(StringBuilder imgs) {
        //提交退款
        GetBuilder builder = OkHttpUtils.get()
                .url(url.baseUrl+"orders/orders.php?m=type_tk_add")
                .addParams("type","0")
                .addParams("mobile_type","Android")
                .addParams("order_id",order_id)
                .addParams("order_ids",jointId().toString())
                .addParams("return_reason",return_reason)
                .addParams("content","")
                .addParams("refund_img",imgs.toString())
                .tag(this);
        builder.build().execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("退款信息走错误",e.toString());
                loadingDialog.dismiss();
                ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
            }

            @Override
            public void onResponse(orderStatusBean response, int id) {
                // String.valueOf makes the check independent of getStatus's type; only "1" counts
                // as success, and any other status shows the server's message.
                if("1".equals(String.valueOf(response.getStatus()))){
                    Log.i("退款信息",response.getMsg());
                  loadingDialog.dismiss();
                    // On success, the detail screen gets the refund order number, the same item
                    // list and the amount loaded in onResume.
                    Intent intent=new Intent(MyApp.context,RefundXqActivity.class);
                    intent.putExtra("order_no",response.getTk_order_seqno());
                    intent.putExtra("list", (Serializable) lists);
                    intent.putExtra("price",price);
                    startActivity(intent);
                }else {
                    loadingDialog.dismiss();
                    ToastUtils.showShortToast(MyApp.context,""+response.getMsg());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("查询到的信息",url.baseUrl+"orders/orders.php?m=type_tk_date"+"&order_id="+order_id+"&order_ids="+jointId().toString()+"&type="+"0"+"&source="+"Android");
        OkHttpUtils
                .get().tag(this)
                .url(url.baseUrl+"orders/orders.php?m=type_tk_date")
                .addParams("order_id",order_id)
                .addParams("order_ids",jointId().toString())
                .addParams("type","0")
                .addParams("source","Android")
                .build()
                .execute(new GenericsCallback<InitiateRfundEntranceBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(InitiateRfundEntranceBean response, int id) {
                        // Only a status of "1" updates the screen; any other answer leaves the
                        // status text, the amount and price as they were.
                        if(String.valueOf(response.getStatus()).equals("1")){
                            tv_status.setText(response.getOrder_type());
                            price=response.getAmount();
                            // Html.fromHtml draws the amount in larger text after the yuan sign.
                            tv_price.setText(Html.fromHtml("￥<big>"+price+"</big>"));
                        }
                    }
                });
    }


}
