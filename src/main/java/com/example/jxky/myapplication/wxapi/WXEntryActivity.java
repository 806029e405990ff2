/*
 * Declares a WeChat callback activity whose behavior comes entirely from WXCallbackActivity.
 */
package com.example.jxky.myapplication.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
