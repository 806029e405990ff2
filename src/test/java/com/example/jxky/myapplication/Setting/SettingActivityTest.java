/*
 * Logs user 1 in, taps exit in SettingActivity, and checks that both login keys are gone once the
 * screen finishes.
 */
package com.example.jxky.myapplication.Setting;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;

public class SettingActivityTest extends AppTest {

    @Test
    public void logOutForgetsTheUser() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_setting_exit).performClick();
        // The keys are checked only after finishing, since the click drives both the logout and
        // the finish.
        waitUntil(setting::isFinishing);
        assertFalse(MyApp.sp.contains("UserID"));
        assertFalse(MyApp.sp.contains("phoneNo"));
    }
}
