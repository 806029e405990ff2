/*
 * Shows the user's shopping cart as a two-level list: one outer row per shop group, each holding
 * its own inner list of items and a total. The cart is fetched again on every onResume, replacing
 * beanList. The action bar's right text toggles edit mode, which switches item rows to quantity
 * editors and, on leaving, posts every item's quantity through saveData. Deleting an item asks the
 * server and then reloads the cart. The settle button sends one group's items to an order screen
 * chosen by the group's type. Every request is tagged with the fragment and cancelled in
 * onDestroy.
 */
package com.example.jxky.myapplication.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.DingDanActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceOrderActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.ShopCarBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GouWuFragment extends Fragment {

    @BindView(R.id.tv_empty_gwc)    TextView tv_empty_gwc;
    @BindView(R.id.tv_actionbar_title)    TextView tv_title;
    @BindView(R.id.tv_actionbar_back)    TextView tv_back;
    @BindView(R.id.tv_actionbar_right)    TextView tv_rihth;
    @BindView(R.id.recy_gwc)    RecyclerView recy_gwc;
    private CommonAdapter<ShopCarBean.DataBean> adapter;
    /**
     * True while in edit mode; also decides whether a reload keeps the locally edited quantities.
     */
    private boolean Status = false;
    /**
     * Always the inverse of Status; the inner rows read it to choose the plain layout or the
     * quantity editor.
     */
    private boolean isShow = true;
    /**
     * Current cart groups; replaced on every successful load and read by saveData when quantities
     * are posted.
     */
    private List<ShopCarBean.DataBean> beanList = new ArrayList<>();
    public GouWuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_gou_wu, container, false);
        ButterKnife.bind(this,view);
        initUi();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // 懒加载
        lazyLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests started with tag(this) in lazyLoadData, Delete and saveData.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void lazyLoadData() {
        // Only logs the request; the parameters actually sent are added with addParams below.
        Log.i("我的购物车",url.baseUrl + "orders/action_orders.php?m=car_lists&userid="+ SPUtils.getUserID()+"&shop_id=-1");
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "orders/action_orders.php?m=car_lists")
                .addParams("userid", SPUtils.getUserID())
                .addParams("shop_id", "-1")
                .build()
                .execute(new GenericsCallback<ShopCarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        // On failure only the empty hint is shown; rows already in the list stay
                        // as they were.
                        tv_empty_gwc.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onResponse(ShopCarBean response,int id) {
                        // In edit mode the quantities changed but not yet saved are kept over the
                        // server's, so a reload (after a delete, or on resume) does not undo them.
                        if (Status) {
                            // Items are matched by aid across all old groups; e.g. an item with
                            // aid "5" edited to 3 locally but returned as 1 by the server is set
                            // back to 3.
                            for (ShopCarBean.DataBean group : response.getData()) {
                                for (ShopCarBean.DataBean.DataChildBean child : group.getData_child()) {
                                    for (ShopCarBean.DataBean oldGroup : beanList) {
                                        for (ShopCarBean.DataBean.DataChildBean old : oldGroup.getData_child()) {
                                            if (old.getAid().equals(child.getAid())) {
                                                child.setNumber(old.getNumber());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The merge above reads the old beanList, so it has to finish before the
                        // list is replaced here.
                        beanList = response.getData();
                        adapter.add(beanList ,true);
                        // An empty cart shows the empty hint; any other result hides it.
                        if (beanList.size() == 0){
                            tv_empty_gwc.setVisibility(View.VISIBLE);
                        }else{
                            tv_empty_gwc.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initUi() {
        tv_title.setText("购物车");
        tv_rihth.setText("编辑");
        tv_back.setVisibility(View.INVISIBLE);
        recy_gwc.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        adapter = new CommonAdapter<ShopCarBean.DataBean>(MyApp.getInstance(), R.layout.gwc_item, beanList) {
            @Override
            protected void convert(final ViewHolder holder, final ShopCarBean.DataBean dataBean, final int index) {
                holder.setText(R.id.tv_shopcar_business_name, dataBean.getShops_name());
                TextView tv_number = holder.getView(R.id.tv_count2);
                tv_number.setText(Html.fromHtml("共 <font color='#dc2b2c'>" + dataBean.getCoun() + "</font> 种,"));
                RecyclerView InnerRecy = holder.getView(R.id.recy_gwc_inner);
                // Stops the inner list from scrolling on its own inside the outer list.
                InnerRecy.setNestedScrollingEnabled(false);
                final List<ShopCarBean.DataBean.DataChildBean> InnList = dataBean.getData_child();
                InnerRecy.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                CommonAdapter<ShopCarBean.DataBean.DataChildBean> InnerAdapter = new CommonAdapter<ShopCarBean.DataBean.DataChildBean>(MyApp.getInstance(), R.layout.item_shopping_cart_layout, InnList) {
                    @Override
                    protected void convert(ViewHolder holder, final ShopCarBean.DataBean.DataChildBean dataChildBean, final int position) {
                        ImageView iv = holder.getView(R.id.iv_show_pic);
                        Picasso.with(MyApp.getInstance()).load(dataChildBean.getImg_url()).
                                error(R.drawable.bucket_no_picture).into(iv);
                        holder.setText(R.id.tv_commodity_name,dataChildBean.getTitle());
                        // Type "1" items are priced in points; any other type shows the seal price
                        // with ￥.
                        if ("1".equals(dataChildBean.getType())){
                            holder.setText(R.id.tv_commodity_price,dataChildBean.getPoint()+"积分");
                        }else{
                            holder.setText(R.id.tv_commodity_price,"￥"+dataChildBean.getSeal_price());
                        }
                        holder.setText(R.id.tv_commodity_num,"x"+dataChildBean.getNumber());
                        // The same number appears twice: as "x3" in the plain layout and as "3" in
                        // the editor.
                        holder.setText(R.id.tv_bigshopcar_show_num,""+dataChildBean.getNumber());
                        RelativeLayout layout1 = holder.getView(R.id.rl_gwc_finsh);
                        RelativeLayout layout2 = holder.getView(R.id.rl_gwc_edti);
                        if (isShow){
                            layout1.setVisibility(View.VISIBLE);
                            layout2.setVisibility(View.GONE);
                        }else{
                            layout1.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                        }
                        final TextView tv_show = holder.getView(R.id.tv_bigshopcar_show_num);
                        holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int num = dataChildBean.getNumber();
                                // 1 is the floor; minus at 1 changes nothing.
                                if (num != 1){
                                    num -= 1;
                                    dataChildBean.setNumber(num);
                                    tv_show.setText(""+num);
                                    // The new number lives only in dataChildBean until saveData;
                                    // rebinding the outer row redraws the group and its total from
                                    // it.
                                    adapter.notifyItemChanged(index);
                                }
                            }
                        });
                        holder.getView(R.id.ib_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int num = dataChildBean.getNumber();
                                    num += 1;
                                    dataChildBean.setNumber(num);
                                    tv_show.setText(""+num);
                                    adapter.notifyItemChanged(index);
                            }
                        });
                        holder.getView(R.id.iv_shopcar_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the item on the server; the list updates only after the
                                // reload that follows.
                                Delete(dataChildBean);
                            }
                        });
                    }
                };
                InnerRecy.setAdapter(InnerAdapter);
                InnerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Opens the product detail for the item's id, always with type "0".
                        ShopCarBean.DataBean.DataChildBean dataBean = InnList.get(position);
                        Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                        intent.putExtra("godsId", dataBean.getId());
                        intent.putExtra("type","0");
                        startActivity(intent);
                    }
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                holder.getView(R.id.tv_bigshopcar_tellment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // Checks out only this group's items.
                    GoOrder(dataBean);
                    }
                });
                TextView tv_hj = holder.getView(R.id.tv_bigshopcar_pice);
                double totalPrice = 0.00;
                String types = dataBean.getTypes();
                List<ShopCarBean.DataBean.DataChildBean> childList = dataBean.getData_child();
                // Types "0" and "2" total seal_price × number; e.g. 12.5×2 + 10×1 gives 37.5. Any
                // other type totals points and shows them with 分.
                if ("0".equals(types) || "2".equals(types)){
                    for (int i = 0 ; i < childList.size() ; i++){
                        ShopCarBean.DataBean.DataChildBean bena = dataBean.getData_child().get(i);
                        totalPrice +=  bena.getSeal_price() * bena.getNumber();
                    }
                    tv_hj.setText(Html.fromHtml("合计: ￥" + "<font color='#dc2b2c'>" + totalPrice + "</font>"));
                }else {
                    for (int i = 0 ; i < dataBean.getData_child().size() ; i++){
                        ShopCarBean.DataBean.DataChildBean bena = dataBean.getData_child().get(i);
                        totalPrice += bena.getPoint() * bena.getNumber();
                    }
                    tv_hj.setText(Html.fromHtml("合计:  " + "<font color='#dc2b2c'>" + totalPrice + "</font>分"));
                }
            }
        };
        recy_gwc.setAdapter(adapter);
    }

    /**
     * Builds parallel comma-separated lists with a trailing comma, one entry per item in the
     * group; e.g. aids 7 and 9 with numbers 1 and 3 give car_id "7,9," and num "1,3,". Type "0"
     * opens PtOrderActivity, "1" opens DingDanActivity, and any other type opens
     * BalanceOrderActivity, each with iscar "0".
     */
    private void GoOrder(ShopCarBean.DataBean dataBean) {
        String type = dataBean.getTypes();
        List<ShopCarBean.DataBean.DataChildBean> childlist = dataBean.getData_child();
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb4 = new StringBuilder();
        for (int i = 0 ; i < childlist.size() ; i++){
            ShopCarBean.DataBean.DataChildBean bean = childlist.get(i);
            sb1.append(bean.getShop_id()).append(",");
            sb2.append(bean.getAid()).append(",");
            sb3.append(bean.getNumber()).append(",");
            sb4.append(bean.getPro_id()).append(",");
        }
        Intent intent = new Intent();
        if ("0".equals(type)){
            intent.setClass(MyApp.context, PtOrderActivity.class);
        }else if ("1".equals(type)){
            intent.setClass(MyApp.context, DingDanActivity.class);
        }else{
            intent.setClass(MyApp.context,BalanceOrderActivity.class);
        }
        intent.putExtra("shopid",sb1.toString());
        intent.putExtra("car_id",sb2.toString());
        intent.putExtra("num",sb3.toString());
        intent.putExtra("pro_id",sb4.toString());
        intent.putExtra("iscar","0");
        startActivity(intent);
    }

    /**
     * Asks the server to delete the item by aid and reloads the whole cart on success; on error
     * the cart is left as it is.
     */
    private void Delete(final ShopCarBean.DataBean.DataChildBean dataChildBean) {

        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=del")
                .addParams("id", dataChildBean.getAid())
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }
                    @Override
                    public void onResponse(BaseStringBean response,int id) {
                        lazyLoadData();
                    }
                });
    }

    @OnClick(R.id.tv_actionbar_right)
    public void changeStatus(){
        // Each tap flips the mode; the adapter is redrawn so every inner row switches layout.
        Status = !Status;
        if (Status){
            tv_rihth.setText("完成");
            isShow = false;
            adapter.notifyDataSetChanged();
        }else{
            tv_rihth.setText("编辑");
            isShow = true;
            adapter.notifyDataSetChanged();
            // Quantities are saved only when leaving edit mode, after the rows switch back.
            saveData();
        }
    }
    // 保存数据
    private void saveData() {
        // Collects every item across all groups into parallel comma-separated lists with a
        // trailing comma, matched by position: car id, number and product id.
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        for (int i = 0 ; i < beanList.size() ; i ++){
            List<ShopCarBean.DataBean.DataChildBean> datalist = beanList.get(i).getData_child();
            for (int j = 0 ; j < datalist.size() ; j ++){
                ShopCarBean.DataBean.DataChildBean childbean = datalist.get(j);
                sb1.append(childbean.getAid()).append(",");
                sb2.append(childbean.getNumber()).append(",");
                sb3.append(childbean.getPro_id()).append(",");
            }
        }
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=number_upload")
                .tag(this)
                .addParams("car_id", String.valueOf(sb1))
                .addParams("number", String.valueOf(sb2))
                .addParams("goods_id", String.valueOf(sb3))
                .addParams("shop_id", String.valueOf(-1))
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        // The edited numbers stay in beanList, but the next reload outside edit
                        // mode replaces them with the server's.
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseStringBean response,int id) {

                    }
                });
    }
}
