package com.example.jxky.myapplication.View.RollViewPager;

/**
 * Page indicator contract for the rolling view pager.
 */
public interface HintView {

    /**
     * 初始化相关资料
     * @param len 数据大小
     * @param color_select 选中颜色
     */
    void initView(int len, int color_select);

    /**
     * 设置当前位置
     * @param current 当前位置
     */
    void setCurrent(int current);
}
