/*
 * Shows a service code, read from the launching intent, as a QR code and as a barcode. initParms
 * stores the code, and doBusiness colours the action bar and its text, then MakeQR and MakeBar
 * encode the code with EncodingUtils. Both encoders rely on Service_code having already been set
 * in initParms. Tapping the back text returns through onBackPressed.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.RollViewPager.ImageUtil;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class QRActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.iv_bar_code)
    ImageView iv_bar_cade;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.qr_actionbar)
    View actionbar;
    private String Service_code;

    @Override
    public void initParms(Bundle parms) {
        // Null when the intent lacks the extra, and the value reaches both encoders unchanged.
        Service_code = getIntent().getStringExtra("Service_code");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_qr;
    }

    @Override
    public void doBusiness(Context mContext) {
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorOracle));
        tv_title.setText("服 务 码");
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.tab_icon_left), null, null, null);
        tv_back.setTextColor(Color.WHITE);
        tv_title.setTextColor(Color.WHITE);
        MakeQR();
        MakeBar();
    }

    private void MakeBar() {
        // The barcode image is requested at 600 by 80.
        iv_bar_cade.setImageBitmap(EncodingUtils.createBarcode(Service_code, 600, 80, true));
    }

    private void MakeQR() {
        ImageUtil round_Util = new ImageUtil();
        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.start_icon);
        // The start icon is cropped round and passed as the logo drawn in the middle of the 400 by
        // 400 QR image.
        Bitmap b = round_Util.toRoundBitmap(temp);
        Bitmap bitmap = EncodingUtils.createQRCode(Service_code, 400, 400, b);
        iv_qr_code.setImageBitmap(bitmap);

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

}
