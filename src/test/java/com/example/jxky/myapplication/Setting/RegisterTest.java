package com.example.jxky.myapplication.Setting;

import android.content.Intent;
import android.widget.EditText;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Registering a new number with the SMS code, then the same number again. */
public class RegisterTest extends AppTest {

    private static final String MOBILE = "13912345678";

    @Test
    public void registersWithTheSmsCodeThenRefusesTheSameNumber() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_regist_phone)).setText(MOBILE);
        register.findViewById(R.id.tv_regist_next).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MOBILE, next.getStringExtra("phoneNo"));

        Register2Activity page = submit(next);
        // A successful registration logs the user in by storing UserID.
        waitUntil(() -> MyApp.sp.getString("UserID", null) != null);
        assertEquals(server.store.find("users", "usern", MOBILE).get("id"), MyApp.sp.getString("UserID", null));
        assertEquals(MOBILE, MyApp.sp.getString("phoneNo", null));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The same intent again, so the same number registers a second time.
        final Register2Activity again = submit(next);
        waitUntil(() -> shown(again.getWindow().getDecorView()).contains("该手机号已注册"));
        // The refusal leaves exactly one user with this number.
        assertEquals(1, server.store.all("users", "usern", MOBILE).size());
    }

    /**
     * Opens the password page, waits for the SMS code the server kept and for the page to have shown
     * its answer (whose snackbar would otherwise replace the registration's), types the code and a
     * password, submits.
     */
    private Register2Activity submit(Intent intent) throws Exception {
        Register2Activity page = Robolectric.buildActivity(Register2Activity.class, intent).setup().get();
        waitUntil(() -> server.store.smsCodes.get(MOBILE) != null);
        answered();
        ((EditText) page.findViewById(R.id.et_regist_yzm)).setText(server.store.smsCodes.get(MOBILE));
        ((EditText) page.findViewById(R.id.et_regist_password)).setText("abc12345");
        ((EditText) page.findViewById(R.id.et_regist_argin_password)).setText("abc12345");
        page.findViewById(R.id.tv_regist).performClick();
        return page;
    }
}
