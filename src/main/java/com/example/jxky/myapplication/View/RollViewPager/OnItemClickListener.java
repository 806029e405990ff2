/*
 * Callback for a click on an item, given by its position.
 */
package com.example.jxky.myapplication.View.RollViewPager;

/**
 * 事件接口
 */
public interface OnItemClickListener {

    void onItemClick(int position);

}
