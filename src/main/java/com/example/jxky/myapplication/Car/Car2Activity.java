/*
 * Runs a three-page car selection flow in a ViewPager whose pages ask, in order, for displacement,
 * year and configuration. doBusiness styles the action bar, shows the car name passed in the
 * launching intent, then builds the pager. A page-change listener keeps the title in step with the
 * current page. Public setters and ChoseVp let other code store the chosen values (strPl, nfId,
 * pzId) on this activity and move the pager, so the activity holds the selection state for the
 * whole flow.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class Car2Activity extends MyBaseAcitivity {
    @BindView(R.id.vp_car2)
    ViewPager vp;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_car2_name)
    TextView tv_name;
    @BindView(R.id.car2_actionbar)
    View actionbar;
    private String carName;
    private String nfId;
    private String pzId;
    private String strPl;

    @Override
    public void initParms(Bundle parms) {
        // May be null if the launching intent has no "carName" extra; tv_name then shows an empty
        // text.
        carName = getIntent().getStringExtra("carName");
    }



    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car2;
    }

    @Override
    public void doBusiness(Context mContext) {
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorOracle));
        tv_back.setText("返回");
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.tab_icon_left),null,null,null);
        tv_back.setTextColor(Color.WHITE);
        tv_title.setTextColor(Color.WHITE);
        tv_name.setText(carName);
        initVp();
        // The page listener is added after setCurrentItem(0), so no onPageSelected fires for the
        // first page and its title has to be set here.
        if (vp.getCurrentItem()==0){
            tv_title.setText("请选择排量");
        }

    }

    private void initVp() {
        // The three fragment instances are created once and captured by the adapter; their list
        // order fixes the page indexes that onPageSelected and ChoseVp use.
        final List<Fragment> fragments=new ArrayList<>();
        fragments.add(new PlFragment());
        fragments.add(new NfFragment());
        fragments.add(new PzFragment());
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter count is 3, so only indexes 0 to 2 reach here; any other index would
                // leave the title unchanged.
                if (position==0){
                    tv_title.setText("请选择排量");
                }else if (position==1){
                    tv_title.setText("请选择年份");
                }else if (position==2){
                    tv_title.setText("请选择配置信息");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }

    public String getNfId() {
        return nfId;
    }

    public void setNfId(String nfId) {
        this.nfId = nfId;
    }

    /**
     * Moving the pager to a different page also fires onPageSelected, so the title follows; for
     * example ChoseVp(1) shows the year prompt.
     */
    public void ChoseVp(int idx) {
        vp.setCurrentItem(idx);
    }

    public String getPzId() {
        return pzId;
    }

    public void setPzId(String pzId) {
        this.pzId = pzId;
    }

    public String getStrPl() {
        return strPl;
    }

    public void setStrPl(String strPl) {
        this.strPl = strPl;
    }
}
