/*
 * Walks the forgot-password flow for the seeded number. The first page passes the number on to
 * ModificationPasd22Activity, which has the server store an SMS code. The test types that stored
 * code and a new password, then checks that the user's pwd column changed to the expected hash and
 * that login opens next.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Intent;
import android.widget.EditText;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Base64Utils;
import com.example.jxky.myapplication.Util.MdsUitl;
import com.example.jxky.myapplication.ui.PALoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: the number, the SMS code and a new password; the server then holds the new one. */
public class ModificationPasdTest extends AppTest {

    private static final String MOBILE = "13888888888";

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        // The old hash, kept to show the row really changed.
        Object before = server.store.find("users", "usern", MOBILE).get("pwd");
        ModificationPasd1Activity first = Robolectric.buildActivity(ModificationPasd1Activity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_mdfi1_phone)).setText(MOBILE);
        first.findViewById(R.id.tv_mdfi1_next).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MOBILE, next.getStringExtra("phoneNo"));

        ModificationPasd22Activity reset = Robolectric.buildActivity(ModificationPasd22Activity.class, next).setup().get();
        // The code shows up in smsCodes only once the page's request reaches the server.
        waitUntil(() -> server.store.smsCodes.get(MOBILE) != null);
        ((EditText) reset.findViewById(R.id.et_mdfi2_yzm)).setText(server.store.smsCodes.get(MOBILE));
        ((EditText) reset.findViewById(R.id.et_mdfi2__password)).setText("newpass88");
        reset.findViewById(R.id.tv_sure_mdfi2).performClick();

        waitUntil(reset::isFinishing);
        assertNotEquals(before, server.store.find("users", "usern", MOBILE).get("pwd"));
        // Expected stored value: the MD5 of the "pwd=…&key=…" string, passed through
        // Base64Utils.UpperLowerCase.
        String hash = Base64Utils.UpperLowerCase(MdsUitl.stringToMD5("pwd=newpass88&key=YOUR_PWD_KEY")).toString();
        assertEquals(hash, server.store.find("users", "usern", MOBILE).get("pwd"));
        assertEquals(PALoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }
}
