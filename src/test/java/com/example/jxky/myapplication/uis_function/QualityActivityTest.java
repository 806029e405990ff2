/*
 * Opens the verification screen with a code in the "id" extra and checks which result panel
 * appears. rl_true shows for a code the server knows and rl_flae for any other, with the other
 * panel gone.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Product verification: a code the shop issued is genuine, any other is refused. */
public class QualityActivityTest extends AppTest {

    @Test
    public void verifiesAKnownCode() throws Exception {
        QualityActivity quality = open("YT20180001");
        waitUntil(() -> quality.findViewById(R.id.rl_true).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, quality.findViewById(R.id.rl_flae).getVisibility());
        // On a genuine code the title bar shows the shop name.
        assertEquals("优途车服", ((TextView) quality.findViewById(R.id.tv_actionbar_title)).getText().toString());
    }

    @Test
    public void refusesAnUnknownCode() throws Exception {
        QualityActivity quality = open("YT20189999");
        waitUntil(() -> quality.findViewById(R.id.rl_flae).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, quality.findViewById(R.id.rl_true).getVisibility());
    }

    private static QualityActivity open(String code) {
        // setup() takes the activity through create, start and resume, so its check is already
        // under way when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityActivity.class).putExtra("id", code);
        return Robolectric.buildActivity(QualityActivity.class, intent).setup().get();
    }
}
