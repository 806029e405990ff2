/*
 * Drives the login screen with Robolectric against the test server from AppTest, and judges each
 * login by MyApp.sp, where a successful login stores UserID and phoneNo. The password test starts
 * on MainActivity's Me tab and follows the started intent into PALoginActivity. It then resumes
 * MainActivity to see the tab show the user. The other two tests build the login screen on its
 * own. logIn is public and static so other tests can sign a user in the same way.
 */
package com.example.jxky.myapplication.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from the Me tab with the password, a wrong password refused, and log in with an SMS code. */
public class PALoginActivityTest extends AppTest {

    /**
     * The mobile the first two tests use: with car12345 it signs in as UserID 1200, and with
     * car99999 it is refused.
     */
    static final String MOBILE = "13700001200";

    @Test
    public void passwordLogInShowsTheUserOnTheMeTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_main_me).performClick();
        final ViewGroup tabs = main.get().findViewById(R.id.fl_main);
        waitUntil(() -> shown(tabs).contains("请登录"));
        main.get().findViewById(R.id.tv_login_staues).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PALoginActivity.class.getName(), next.getComponent().getClassName());

        PALoginActivity login = Robolectric.buildActivity(PALoginActivity.class, next).setup().get();
        logIn(login, MOBILE, "car12345");
        assertEquals("1200", MyApp.sp.getString("UserID", null));
        assertEquals(MOBILE, MyApp.sp.getString("phoneNo", null));
        assertTrue(login.isFinishing());

        // The Me tab is checked again only after MainActivity is paused and resumed, which is when
        // the test expects it to pick up the new login.
        main.pause().resume();
        waitUntil(() -> shown(tabs).contains("车主阿杰"));
    }

    @Test
    public void wrongPasswordLeavesTheUserLoggedOut() throws Exception {
        PALoginActivity login = Robolectric.buildActivity(PALoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phNo)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_yanzheng)).setText("car99999");
        login.findViewById(R.id.btn_login).performClick();
        // The test does not call answered() here; it waits for the refusal text to appear anywhere
        // in the window instead.
        waitUntil(() -> find(login.getWindow().getDecorView(), "账号或密码错误") != null);
        assertFalse(MyApp.sp.contains("UserID"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLogInMakesANewMobileAUser() throws Exception {
        final String mobile = "13600001234";
        PALoginActivity login = Robolectric.buildActivity(PALoginActivity.class).setup().get();
        // Switches to code login first; tv_login_yzm then requests a code, which the test reads
        // from the server's smsCodes by mobile.
        login.findViewById(R.id.rb_yzm).performClick();
        ((EditText) login.findViewById(R.id.et_phNo)).setText(mobile);
        login.findViewById(R.id.tv_login_yzm).performClick();
        waitUntil(() -> server.store.smsCodes.get(mobile) != null);
        logIn(login, mobile, server.store.smsCodes.get(mobile));

        // The user row whose usern is the new mobile must carry the id that was stored as UserID.
        Map<String, Object> user = server.store.find("users", "usern", mobile);
        assertEquals(user.get("id"), MyApp.sp.getString("UserID", null));
        assertEquals(mobile, MyApp.sp.getString("phoneNo", null));
    }

    /** Types the mobile and the password (or code), logs in, and lets the answer and the 2 s button animation run. */
    public static void logIn(PALoginActivity login, String mobile, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_phNo)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_yanzheng)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        answered();
        // Three seconds of main-looper time outlasts the two-second animation, so whatever runs
        // when it ends, such as finishing the screen, is done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
