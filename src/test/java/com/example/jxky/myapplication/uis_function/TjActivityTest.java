/*
 * Reads the referral QR code back out of the screen's image view and decodes it with ZXing. The
 * decoded text must be the referral link for the stored UserID.
 */
package com.example.jxky.myapplication.uis_function;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.TjManager.TjActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** 推荐: the QR code holds the referral link of the logged-in user. */
public class TjActivityTest extends AppTest {

    @Test
    public void qrCodeHoldsTheUsersReferralLink() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").commit();
        TjActivity tj = Robolectric.buildActivity(TjActivity.class).setup().get();
        // The drawable must be a BitmapDrawable holding the generated code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) tj.findViewById(R.id.iv_QR)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills one ARGB int per pixel, row by row, which RGBLuminanceSource turns into
        // grey levels for the binarizer.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The link ends in tjr= followed by the UserID stored above, 1.
        assertEquals("http://www.carshop.example/?tjr=1", new QRCodeReader().decode(image).getText());
    }
}
