/*
 * Collects a keyword, asks the Baidu suggestion search for matching places within one city, lists
 * the usable matches and hands the tapped one back to the activity that started it. The city comes
 * from the "city" extra, or from SPUtils.getCurrentCity() when that extra is absent. The city
 * picker started by chooseCity can replace it through onActivityResult. search relies on the
 * SuggestionSearch created in doBusiness, and onDestroy releases that same instance. Replies
 * arrive in onGetSuggestionResult, which copies each suggestion into a SuggestionInfoBean,
 * rebuilds the list and, on a tap, finishes with that bean's name and coordinate.
 */
package com.example.jxky.myapplication.uis_function.SoSPackage;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.SPUtils;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user search Baidu place suggestions inside a city and returns the chosen place's name
 * to the caller under "address", its coordinate under "lat" and "lon", with RESULT_OK.
 */
public class PoiSearchActivity extends MyBaseAcitivity implements OnGetSuggestionResultListener {
    @BindView(R.id.tv_actionbar_title) TextView tv_title;
    @BindView(R.id.tv_choose_city)
    TextView tv_city;
    /**
     * City the suggestion query is limited to. It is set in initParms and replaced when the user
     * picks a city from the list.
     */
    private String city;
    @BindView(R.id.et_posi_search) EditText et_posi;
    @BindView(R.id.poi_search_actionbar) View actionbar;
    @BindView(R.id.tv_actionbar_back) TextView tv_back;
    @BindView(R.id.recy_poi_search) RecyclerView recyclerView;
    /**
     * Single suggestion client for this screen. Every search reuses it, and onDestroy destroys it.
     */
    private SuggestionSearch mSuggestionSearch;

    @Override
    public void initParms(Bundle parms) {
        // The caller's "city" extra wins; a null extra falls back to the city saved through
        // SPUtils.
        city = getIntent().getStringExtra("city");
        if (city == null){
            city = SPUtils.getCurrentCity();
        }
    }
  
    @Override
    public View bindView() {
        return null;
    }
  
    @Override
    public int bindLayout() {
        // Entering and leaving this screen both slide, over 300 ms each.
        getWindow().setEnterTransition(new Slide().setDuration(300));
        getWindow().setExitTransition(new Slide().setDuration(300));
        return R.layout.activity_poi_search;
    }
  
    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("选择门店");
        tv_title.setTextColor(Color.WHITE);
        tv_back.setTextColor(Color.WHITE);
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorRead));
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.tab_icon_left),
                null, null, null);
        tv_title.setText("我的位置");
        // Created once here; each later search sends its query through this one instance.
        mSuggestionSearch = SuggestionSearch.newInstance();
    }

    @OnClick(R.id.tv_choose_city)
    public void chooseCity(){
        // Request code 50 ties the picker's reply to the first check in onActivityResult.
        startActivityForResult(new Intent(MyApp.context, CityListSelectActivity.class),50,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    @OnClick(R.id.tv_seach_posi_search)
    public void search(){
        String content = et_posi.getText().toString();
        // An empty keyword shakes the field and shows a Snackbar instead of sending a query.
        if (TextUtils.isEmpty(content)){
            Anmiation.Sharke(et_posi);
            Snackbar.make(tv_title,"搜索内容不能为空",Snackbar.LENGTH_SHORT).show();
        }else{
            // The listener is set before the request is sent, so the reply is delivered to
            // onGetSuggestionResult.
            mSuggestionSearch.setOnGetSuggestionResultListener(this);
            // The query uses the current city field, so a city chosen in the picker applies from
            // the next search on.
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(content).city(city));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply from the city picker is handled. A cancelled pick, or a reply without a
        // "cityinfo" bean, leaves city and its label unchanged.
        if (requestCode == 50 && resultCode == RESULT_OK){
            if (data != null){
                CityInfoBean cityInfoBean = data.getExtras().getParcelable("cityinfo");
                if (cityInfoBean != null){
                    city = cityInfoBean.getName();
                    tv_city.setText(city);
                }
            }
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void bcak(){
        onBackPressed();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result or a null suggestion list returns early and leaves the rows already on
        // screen in place.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null){
            return;
        }else{
            final List<SuggestionInfoBean> BeanList = new ArrayList<>();
            for(SuggestionResult.SuggestionInfo info:suggestionResult.getAllSuggestions()){
                // Suggestions without a key or a coordinate are dropped, so every listed bean can
                // supply both "address" and "lat"/"lon" when tapped. For example, three
                // suggestions where one has no pt give a two-row list.
                if (info.key != null && info.pt != null){
                    SuggestionInfoBean bean = new SuggestionInfoBean();
                    bean.setCity(info.city);
                    bean.setDistrict(info.district);
                    bean.setKey(info.key);
                    bean.setLl(info.pt);
                    BeanList.add(bean);
                }
            }
            // Each reply installs a new layout manager and adapter, so the list shows only the
            // latest query's matches.
            recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
            CommonAdapter<SuggestionInfoBean> adapter = new CommonAdapter<SuggestionInfoBean>(MyApp.context,
                    R.layout.posi_search_item,BeanList) {
                @Override
                protected void convert(ViewHolder holder, SuggestionInfoBean bean, int position) {
                    holder.setText(R.id.tv_posi_search_title,bean.getKey());
                    // The second line is the city and district joined with no separator.
                    holder.setText(R.id.tv_posi_searach_address,bean.getCity() + bean.getDistrict());
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // position indexes BeanList, the same list the adapter was built from, so it
                    // maps directly to the tapped row.
                    SuggestionInfoBean bean = BeanList.get(position);
                    Intent intent = new Intent();
                    // The place name goes back with its coordinate.
                    intent.putExtra("address",bean.getKey());
                    // Latitude and longitude are sent as strings, and SoSEntranceActivity reads
                    // them back with getStringExtra.
                    intent.putExtra("lat",String.valueOf(bean.getLl().latitude));
                    intent.putExtra("lon",String.valueOf(bean.getLl().longitude));
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        }
    }

    /**
     * Holds the parts of one suggestion that the list row and the result intent need: its key,
     * city, district and ll coordinate.
     */
    private static class SuggestionInfoBean{
        private String key;
        private String city;
        private String district;
        private LatLng ll;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public LatLng getLl() {
            return ll;
        }

        public void setLl(LatLng ll) {
            this.ll = ll;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SuggestionSearch created in doBusiness.
        mSuggestionSearch.destroy();
    }
}
