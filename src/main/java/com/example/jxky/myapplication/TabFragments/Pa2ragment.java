/*
 * Lets the user pick points packages that fit their car and add them to the shopping cart. Each
 * resume calls getCar, which fetches the user's first car and builds a comma-wrapped car key.
 * getData then loads that car's package categories and splits them into three rows plus one
 * optional add-on per row, and initData hands these to P2Adpater. Ticking in the adapter changes
 * the running points total and the add-on id list, and the total is shown in the host activity's
 * submit bar. Submitting with a non-zero total posts the ticked items to the cart, then a dialog
 * offers to open MainActivity.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jxky.myapplication.Adapter.P2Adpater;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.DialogFragment.AlterDialogFragment;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.PingAnActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.JFtcBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Pa2ragment extends Fragment {
    @BindView(R.id.lv_jftc)
    ListView lv;
    private List<JFtcBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * The host screen: initUi assumes this fragment sits in a PingAnActivity, and getCar calls
     * sharke on it when the car lookup fails.
     */
    private PingAnActivity activity;
    private RadioButton rb_dh;
    private RadioButton rb_tc;
    private TextView tv_pa_hj;
    /**
     * Sum of the points of the ticked items, kept by initData's click handler; zero means nothing
     * is ticked and blocks submitting.
     */
    private int point = 0;
    /**
     * Last car key built by getCar, such as ",12,34,5,7,".
     */
    private String carId = null;
    /** The add-on ids of the packages that have an item ticked. */
    private List<String> cookieIDs = new ArrayList<>();

    public Pa2ragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pa2ragment, container, false);
        ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    private void initUi() {
        // The submit bar and the total label live in the activity's layout, not this fragment's,
        // so they are looked up through the host; the cast throws if the host is any other
        // activity type.
        activity = (PingAnActivity) getActivity();
        rb_dh = activity.findViewById(R.id.rb_dh);
        rb_tc = activity.findViewById(R.id.rb_tc);
        View view = activity.findViewById(R.id.ll_pa_submit);
        // The submit bar is made visible each time this fragment builds its view.
        view.setVisibility(View.VISIBLE);
        TextView tv_pa_submit = view.findViewById(R.id.tv_pa_submit);
        tv_pa_hj = view.findViewById(R.id.tv_pa_hj);
        tv_pa_hj.setText(point + "");
        tv_pa_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (point == 0) {
                    ToastUtils.showShortToast(MyApp.context, "您还没有选择套餐");
                } else {
                    putShopCar();
                }
            }
        });
    }

    private void putShopCar() {
        // sb1 collects quantities and sb2 item ids, in the same order, each followed by a comma.
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < dataBeanList.size(); i++) {
            // Walks every category in dataBeanList, including add-on items that were not placed in
            // a row; the row lists built in getData hold these same bean objects, so their
            // isClecked flags are what is read here.
            List<JFtcBean.DataBean.DataChildBean> childBeanlist = dataBeanList.get(i).getData_child();
            for (int j = 0; j < childBeanlist.size(); j++) {
                JFtcBean.DataBean.DataChildBean bean = childBeanlist.get(j);
                if (bean.isClecked()) {
                    sb1.append(bean.getNumber()).append(",");
                    sb2.append(bean.getId()).append(",");
                }
            }
        }
        OkHttpUtils
                .post()
                .tag(this)
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                .addParams("userid", SPUtils.getUserID())
                .addParams("num", sb1.toString())
                .addParams("type", "1")
                .addParams("shopid", "1")
                .addParams("childid", sb2.toString() + TextUtils.join(",", cookieIDs))
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Status is compared as a string here; any other status, or an error,
                        // gives the user no feedback.
                        if ("1".equals(response.getStatus())) {
                            showDialogFragment();
                        }
                    }
                });
    }

    //显示DialogFragment
    private void showDialogFragment() {
        final AlterDialogFragment alterDialogFragment = new AlterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "商品已放入购物车,是否前往查看");
        alterDialogFragment.setArguments(bundle);
        alterDialogFragment.show(getFragmentManager(), "paTc");
        alterDialogFragment.setOnClick(new AlterDialogFragment.CustAlterDialgoInterface() {
            @Override
            public void cancle() {
                // Cancel only dismisses the dialog, leaving the user on this screen.
                alterDialogFragment.dismiss();
            }

            @Override
            public void sure() {
                alterDialogFragment.dismiss();
                // Sure starts MainActivity with from set to -100, then finishes the host activity
                // so it is no longer on the back stack.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("from", -100);
                startActivity(intent);
                getActivity().finish();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The car and package requests run again on every resume, and each rebuilt list goes
        // through initData, which clears point and cookieIDs.
        getCar();
    }

    private void getCar() {
        Log.i("我的车型", url.baseUrl + "car/car_parts.php?m=car_list&userid=" + SPUtils.getUserID());
        OkHttpUtils
                .get()
                .url(url.baseUrl + "car/car_parts.php?m=car_list")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseDataListBean response, int id) {
                        //失败的情况
                        if ("0".equals(response.getStatus()) || "1113".equals(response.getStatus())) {
                            // Status "0" or "1113" stops here: the host's sharke is called and no
                            // packages are requested.
                            activity.sharke();
                        } else { //成功
                            // Only the first car in data is used; this branch expects data to hold
                            // at least one car.
                            BaseDataListBean.DataBean bean = response.getData().get(0);
                            // The four car fields are joined with commas and wrapped in commas, so
                            // fields 12, 34, 5 and 7 give ",12,34,5,7,".
                            carId = "," + bean.getCar_pp() + "," + bean.getCar_cx() + "," + bean.getCar_pl() + "," + bean.getCar_nf() + ",";
                            getData(carId);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void getData(String carId) {
        Log.i("套餐数据", url.baseUrl + "goods/action_goods.php?m=getgoodstype_jifen_taocan&car=" + carId);
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "goods/action_goods.php?m=getgoodstype_jifen_taocan")
                .addParams("car", carId)
                .build()
                .execute(new GenericsCallback<JFtcBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JFtcBean response, int id) {
                        List<JFtcBean.DataBean.DataChildBean> childList1 = new ArrayList<JFtcBean.DataBean.DataChildBean>();

                        List<JFtcBean.DataBean.DataChildBean> childList2 = new ArrayList<JFtcBean.DataBean.DataChildBean>();

                        List<JFtcBean.DataBean.DataChildBean> childList3 = new ArrayList<JFtcBean.DataBean.DataChildBean>();

                        List<JFtcBean.DataBean.DataChildBean> jygList = new ArrayList<JFtcBean.DataBean.DataChildBean>();

                        List<List<JFtcBean.DataBean.DataChildBean>> beanlist = new ArrayList<List<JFtcBean.DataBean.DataChildBean>>();

                        // dataBeanList is replaced even when the status is not 1, and putShopCar
                        // later walks this list, not the rows.
                        dataBeanList = response.getData();
                        // Only status 1 builds the rows; this branch reads categories 0, 1 and 2,
                        // so the response needs at least three.
                        if (response.getStatus() == 1) {
                            // an extra trailing item in a category goes to jygList at the row's index
                            List<JFtcBean.DataBean.DataChildBean> dataChildList1 = dataBeanList.get(0).getData_child();
                            // Category 0 fills its row with 3 items and a 4th becomes that row's
                            // add-on; any other size leaves the row empty.
                            if (dataChildList1.size() == 3) {
                                for (int i = 0; i < 3; i++) {
                                    JFtcBean.DataBean.DataChildBean bean = dataChildList1.get(i);
                                    childList1.add(bean);
                                }
                            } else if (dataChildList1.size() == 4) {
                                for (int i = 0; i < 3; i++) {
                                    JFtcBean.DataBean.DataChildBean bean = dataChildList1.get(i);
                                    childList1.add(bean);
                                }
                                jygList.add(dataChildList1.get(3));
                            }
                            // one add-on entry per row, null where the row has none
                            if (jygList.size() < 1) {
                                jygList.add(null);
                            }

                            List<JFtcBean.DataBean.DataChildBean> dataChildList2 = dataBeanList.get(1).getData_child();
                            // Category 1 works the same way with a row size of 2, so a 3rd item
                            // becomes its add-on.
                            if (dataChildList2.size() == 2) {
                                for (int i = 0; i < 2; i++) {
                                    JFtcBean.DataBean.DataChildBean bean = dataChildList2.get(i);
                                    childList2.add(bean);
                                }
                            } else if (dataChildList2.size() == 3) {
                                for (int i = 0; i < 2; i++) {
                                    JFtcBean.DataBean.DataChildBean bean = dataChildList2.get(i);
                                    childList2.add(bean);
                                }
                                jygList.add(dataChildList2.get(2));
                            }
                            if (jygList.size() < 2) {
                                jygList.add(null);
                            }

                            List<JFtcBean.DataBean.DataChildBean> dataChildList3 = dataBeanList.get(2).getData_child();
                            // Category 2 follows category 0's rule: 3 items in the row and a 4th
                            // as its add-on.
                            if (dataChildList3.size() == 3) {
                                for (int i = 0; i < 3; i++) {
                                    JFtcBean.DataBean.DataChildBean bean = dataChildList3.get(i);
                                    childList3.add(bean);
                                }
                            } else if (dataChildList3.size() == 4) {
                                for (int i = 0; i < 3; i++) {
                                    JFtcBean.DataBean.DataChildBean bean = dataChildList3.get(i);
                                    childList3.add(bean);
                                }
                                jygList.add(dataChildList3.get(3));
                            }
                            // After this check jygList always holds exactly three entries, the
                            // add-on or null for rows 0, 1 and 2.
                            if (jygList.size() < 3) {
                                jygList.add(null);
                            }

                            // Row order follows category order, which matches jygList's indexes.
                            beanlist.add(childList1);
                            beanlist.add(childList2);
                            beanlist.add(childList3);
                            initData(beanlist, jygList);
                        }
                    }
                });


    }

    private void initData(List<List<JFtcBean.DataBean.DataChildBean>> beanlist, List<JFtcBean.DataBean.DataChildBean> jygList) {


        // the packages come with nothing ticked
        point = 0;
        tv_pa_hj.setText(point + "");
        cookieIDs.clear();
        // Each call sets a new P2Adpater in place of the old one, giving it the three rows and
        // their three add-on entries.
        P2Adpater adapter = new P2Adpater(MyApp.getInstance(), beanlist, jygList);
        lv.setAdapter(adapter);
        adapter.setOnClick(new P2Adpater.OnClickInterface() {
            @Override
            public void onClick(boolean isCheck, JFtcBean.DataBean.DataChildBean childBean, String cookId) {
                // one item of a package is ticked at a time: its package's add-on goes with it
                if (isCheck) { //选中
                    // Ticking a 300-point item and then a 200-point one gives 500; unticking the
                    // first leaves 200.
                    point = point + childBean.getPoint();
                    cookieIDs.add(cookId);
                } else {
                    point = point - childBean.getPoint();
                    // List.remove(Object) drops only the first matching id, so an id added twice
                    // is still listed once after one untick.
                    cookieIDs.remove(cookId);
                }
                tv_pa_hj.setText(point + "");
            }

            //去商品详情
            @Override
            public void goXq(String goodsId) {
                // Opens the goods detail with the given id and type "1", as Pa1ragment does.
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                intent.putExtra("godsId", goodsId);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

    }
}
