/*
 * Fills the insurance form one field at a time and submits after each step, waiting for the
 * message that names the next fault. Once the plate is valid it picks a store through
 * BaseMdActivity and hands that screen's result back with receiveResult. It then submits again and
 * checks the quote row stored on the server, the log and the insurer's web page. The second test
 * submits a valid form to a closed port and waits for the network toast.
 */
package com.example.jxky.myapplication.uis_function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.BaseWebViewActivity;
import com.example.jxky.myapplication.uis_function.Insurance.InsuranceActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banner 96: the insurance form, each field checked, a store chosen, then the insurer's page. */
@Config(qualifiers = "w360dp-h1600dp")
public class InsuranceActivityTest extends ServiceScreens {

    @Test
    public void checksTheFormAndOpensTheInsurersPageForTheChosenStore() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").putString("Location", "25.04,102.71").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceActivity.class)
                .putExtra("imgUrl", server.baseUrl() + "img/banner96.png");
        InsuranceActivity form = Robolectric.buildActivity(InsuranceActivity.class, intent).setup().get();
        View screen = form.getWindow().getDecorView();
        // With every field empty, the first message is about the name.
        send(form, "请填写姓名");
        ((EditText) form.findViewById(R.id.et_owner_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_ID_number)).setText("530102199001011232");
        // The two ID numbers differ only in their last character, so the form checks more than
        // length and digits.
        send(form, "请输入正确的身份证号码");
        ((EditText) form.findViewById(R.id.et_ID_number)).setText("530102199001011231");
        send(form, "车牌号不能为空");
        ((EditText) form.findViewById(R.id.et_cp_number)).setText("12345");
        // Five digits without a letter are rejected as a plate.
        send(form, "车牌号不正确");

        form.findViewById(R.id.tv_insurance_md).performClick();
        Intent forStore = shadowOf(form).getNextStartedActivity();
        // The store picker is opened with skill 17.
        assertEquals("17", forStore.getStringExtra("skill"));
        Activity stores = Robolectric.buildActivity(BaseMdActivity.class, forStore).setup().get();
        // Taps the choose button beside the named shop, which sets the picker's result.
        tapBeside(stores.getWindow().getDecorView(), "盘龙汽车服务中心", R.id.tv_chose_md);
        // Robolectric does not return results on its own, so the picker's result code and intent
        // are handed to the form by hand.
        shadowOf(form).receiveResult(forStore, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("盘龙汽车服务中心", ((TextView) form.findViewById(R.id.tv_insurance_md)).getText().toString());

        ((EditText) form.findViewById(R.id.et_cp_number)).setText("a12345");
        form.findViewById(R.id.btn_insurance).performClick();
        // Submission is asynchronous, so the test waits until an activity has been started.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent page = shadowOf(form).getNextStartedActivity();
        Map<String, Object> quote = server.store.find("insurance_quotes", "userid", "1");
        // Shop 12 is the store chosen in the picker.
        assertEquals("12", quote.get("shop_id"));
        // The entered plate a12345 is stored upper-cased and with a province prefix.
        assertEquals("云A12345", quote.get("plate"));
        assertEquals("530102199001011231", quote.get("certificate_no"));
        // the owner's name, ID number and plate stay out of the log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each log message is checked for the ID number, the owner's name and the full plate.
            // The message is used as the failure text.
            assertFalse(item.msg, item.msg.contains("530102199001011231") || item.msg.contains("张三") || item.msg.contains("云A12345"));
        }

        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, page).setup().get();
        assertTrue(shown(web.getWindow().getDecorView()).contains("车险车生活"));
        String url = shadowOf((WebView) web.findViewById(R.id.wb_base)).getLastLoadedUrl();
        // The web view's last URL is the insurer page on the test server, with the request in a
        // bizContent query parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "web/zhongan.html?bizContent="));
    }

    @Test
    public void tellsWhenTheInsurerCannotBeReached() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").commit();
        InsuranceActivity form = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_owner_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_ID_number)).setText("530102199001011231");
        ((EditText) form.findViewById(R.id.et_cp_number)).setText("A12345");
        // Every field is valid, so the request is sent, and it goes to a port with nothing
        // listening.
        url.baseUrl = "http://127.0.0.1:1/";
        form.findViewById(R.id.btn_insurance).performClick();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the button and waits for the form's answer. */
    private static void send(InsuranceActivity form, String message) throws Exception {
        waitUntil(() -> true);
        // Each click submits the whole form, and the awaited message shows which check stopped it.
        form.findViewById(R.id.btn_insurance).performClick();
        waitUntil(() -> shown(form.getWindow().getDecorView()).contains(message));
    }
}
