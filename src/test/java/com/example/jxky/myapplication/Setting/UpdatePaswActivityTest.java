/*
 * Opens UpdatePaswActivity as Settings does, as user 1200, and submits old, new and confirmation
 * passwords. A correct old password finishes both screens and opens login, where
 * PALoginActivityTest.logIn shows that only the new password works. A wrong one shows an error and
 * leaves the stored hash as it was.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PALoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → change password: the new password then logs in and the old one does not; a wrong old one is refused. */
public class UpdatePaswActivityTest extends AppTest {

    /**
     * Kept to check that Settings also finishes after a successful change.
     */
    private SettingActivity setting;
    private UpdatePaswActivity update;

    @Before
    public void openFromSettings() {
        // The bound phone is shown with its middle four digits masked, as the assertion below
        // checks.
        MyApp.sp.edit().putString("UserID", "1200").putString("phoneNo", "13700001200").commit();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_setting_pasw).performClick();
        update = Robolectric.buildActivity(UpdatePaswActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("己绑定手机 137****1200", ((TextView) update.findViewById(R.id.tv_bind_phone)).getText().toString());
    }

    private void submit(String old, String fresh) {
        ((EditText) update.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) update.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) update.findViewById(R.id.et_affirm_password)).setText(fresh);
        // New and confirm get the same value, so only the old password decides the outcome.
        update.findViewById(R.id.btn_update_pasd).performClick();
    }

    @Test
    public void newPasswordLogsInAndTheOldOneDoesNot() throws Exception {
        submit("car12345", "newpass66");
        waitUntil(update::isFinishing);
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(update).getNextStartedActivity();
        assertEquals(PALoginActivity.class.getName(), next.getComponent().getClassName());

        // Cleared preferences mean UserID is set only if a login attempt succeeds.
        MyApp.sp.edit().clear().commit();
        PALoginActivity login = Robolectric.buildActivity(PALoginActivity.class, next).setup().get();
        PALoginActivityTest.logIn(login, "13700001200", "car12345");
        // The old password no longer logs in.
        assertFalse(MyApp.sp.contains("UserID"));
        PALoginActivityTest.logIn(login, "13700001200", "newpass66");
        assertEquals("1200", MyApp.sp.getString("UserID", null));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        // Hash before the attempt, to show the refused change wrote nothing.
        Object before = server.store.find("users", "id", "1200").get("pwd");
        submit("car54321", "newpass66");
        waitUntil(() -> shown(update.getWindow().getDecorView()).contains("旧密码输入错误"));
        assertFalse(update.isFinishing());
        assertEquals(before, server.store.find("users", "id", "1200").get("pwd"));
    }
}
