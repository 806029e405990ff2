/*
 * A promotional dialog with two tappable images. Tapping the background opens a web page in
 * BaseWebViewActivity with a URL that carries the stored user ID. Tapping the close icon only
 * dismisses the dialog. The custom dialog style is applied in onCreate, before the view is
 * created.
 */
package com.example.jxky.myapplication.View.DialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.BaseWebViewActivity;

public class WorldCupPop extends DialogFragment implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both images are looked up in this layout, so it must contain iv_world_cup_bg and
        // iv_colse_world_cup.
        View view = inflater.inflate(R.layout.world_cup,container);

        ImageView iv_bg = view.findViewById(R.id.iv_world_cup_bg);
        ImageView iv_close = view.findViewById(R.id.iv_colse_world_cup);

        iv_bg.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_world_cup_bg:
                Intent intent = new Intent(MyApp.context, BaseWebViewActivity.class);
                // The user ID from SPUtils is appended as the id query parameter, with
                // from=Android fixed at the end.
                String AndroidUrl = "https://wx.fuelapp.example/appHtml/mint/index.html?id=" + SPUtils.getUserID() + "&from=Android";
                // The source tag and the full URL travel as the "from" and "params" extras.
                intent.putExtra("from", "word_cup");
                intent.putExtra("params", AndroidUrl);
                startActivity(intent);
                // The dialog is dismissed after the activity starts, so it does not remain when
                // the user comes back.
                dismiss();
                break;
            case R.id.iv_colse_world_cup:
                dismiss();
                break;
        }
    }
}
