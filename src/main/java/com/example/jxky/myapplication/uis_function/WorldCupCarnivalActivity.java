/*
 * Shows no screen of its own: onCreate starts BaseMdActivity with the mark extra and finishes at
 * once, so pressing back on the next screen skips this activity.
 */
package com.example.jxky.myapplication.uis_function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.jxky.myapplication.ui.BaseMdActivity;

/**
 * 购物狂欢节: 门店列表即 BaseMdActivity 的 mark="1" 模式
 */
public class WorldCupCarnivalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, BaseMdActivity.class);
        intent.putExtra("mark", "1");
        startActivity(intent);
        finish();
    }
}
