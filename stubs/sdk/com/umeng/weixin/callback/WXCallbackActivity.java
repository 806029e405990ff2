// Stand-in for Umeng share's WeChat callback activity (not served): WeChat cannot call back
// here, so it closes as soon as it opens, as the real one does once it has handled the intent.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
