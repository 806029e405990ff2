package com.example.jxky.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screens: reads the extras, sets the content (a view or a layout), binds the views
 * and then runs the screen's work.
 */
public abstract class MyBaseAcitivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before any content is set, so initParms must not touch views. The bundle
        // is null when the screen starts without extras.
        initParms(getIntent().getExtras());
        View view = bindView();
        // A non-null view from bindView takes precedence, and bindLayout is used only when
        // bindView returns null.
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(bindLayout());
        }
        // Binding must follow setContentView so the views exist. doBusiness runs last, when the
        // bound fields are ready.
        ButterKnife.bind(this);
        doBusiness(this);
    }

    public abstract void initParms(Bundle parms);

    public abstract View bindView();

    public abstract int bindLayout();

    public abstract void doBusiness(Context mContext);

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }
}
