/*
 * Shows a QR code for the current user. doBusiness builds a URL whose tjr query value is
 * SPUtils.getUserID() and draws the encoded image into iv_QR.
 */
package com.example.jxky.myapplication.uis_function.Me.TjManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class TjActivity extends MyBaseAcitivity {

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_tj;
    }

    @Override
    public void doBusiness(Context mContext) {
        ImageView iv_QR = findViewById(R.id.iv_QR);
        String url = "http://www.carshop.example/?tjr=" + SPUtils.getUserID();
        Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.start_icon);
        // Encodes the URL as a 300 by 300 pixel QR bitmap, passing the decoded start_icon bitmap
        // as the logo argument.
        Bitmap bitmap= EncodingUtils.createQRCode(url,300,300,icon);
        iv_QR.setImageBitmap(bitmap);
    }

    @OnClick(R.id.tv_tj_back)
    public void back(){
        // Fired by the tv_tj_back click listener that TjActivity_ViewBinding installs. It leaves
        // through the normal back navigation.
        onBackPressed();
    }
}
