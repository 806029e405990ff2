/*
 * Shows a refund's progress as a fixed four-step vertical list under a title, and leaves the
 * screen on the back button. doBusiness uses tv_title and stepView, so the bound fields must be
 * set before it runs. initParms reads nothing, so every opening shows the same steps with the same
 * current position.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.StepView.VerticalStepView;

import java.util.ArrayList;
import java.util.List;

public class InitiateProgressActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.step_view0)
    VerticalStepView stepView;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_initiate_progress;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The title is fixed text; nothing here depends on the refund that led to this screen.
        tv_title.setText("退款详情");
        initStep();
    }

    private void initStep() {
        List<String> list=new ArrayList<>();
        list.add("发起退款");
        list.add("您已成功发起退款,商家正在处理中,请耐心等待");
        list.add("平台退款到账");
        list.add("撤销退款");
        // The completing position is list.size()-3: with the four texts that is 1, so the second
        // step (the in-processing message) is marked current, and adding or removing a text shifts
        // it. Completed and uncompleted lines share one color, and complete and default icons are
        // the same drawable, so only text color and the attention icon set the current step apart.
        stepView.setStepsViewIndicatorComplectingPosition(list.size()-3)
                .setStepViewTexts(list)
                .setTextSize(12)
                .setLinePaddingProportion(0.85f)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this,R.color.garyLight))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.garyLight))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.colorBlack))//设置StepsView完成文字的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.garyLight))//设置StepsView未完成文字的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.default_icon))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this,R.mipmap.refund_iocn_pb));//设置StepsViewIndicator AttentionIcon
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }
}
