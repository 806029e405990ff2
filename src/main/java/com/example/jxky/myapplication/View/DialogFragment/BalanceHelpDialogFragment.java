/*
 * A dialog fragment whose whole content is one TextView built in code. The view shows a fixed rule
 * image above text taken from the "rule" argument. The text is rendered as HTML, so markup in the
 * argument becomes styled text.
 */
package com.example.jxky.myapplication.View.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

public class BalanceHelpDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built from the application context rather than the fragment's context.
        TextView textView = new TextView(MyApp.context);
        textView.setPadding(20,30,20,0);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.parseColor("#FFFEE5"));
        textView.setCompoundDrawablePadding(30);

        // Passing the drawable in the "top" slot places the image above the text. The 30 px
        // compound padding set earlier separates the two.
        Drawable drawable = getResources().getDrawable(R.mipmap.bargain_popup_rule);
        textView.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);

        Bundle bundle = getArguments();
        // Without arguments the dialog shows only the image.
        if (bundle != null){
            String s = bundle.getString("rule");
            textView.setText(Html.fromHtml(s));
        }

        return textView;
    }
}
