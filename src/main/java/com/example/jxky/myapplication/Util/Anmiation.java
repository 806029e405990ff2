/*
 * Animates a view in or out by fading and scaling it, and plays a shake animation loaded from
 * resources. Both methods are static and keep no state; each call starts a new animation on the
 * view it is given.
 */
package com.example.jxky.myapplication.Util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

public class Anmiation {

    //flag为1时渐显放大，否则渐隐缩小
    public static void FABAnimation(View view, int flag) {
        // Only a flag of exactly 1 shows the view. Any other value, such as 0 or -1, takes the
        // hide branch.
        if (flag == 1) {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.0f);

            ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ).setDuration(300).start();
        } else {
            // Scaling to 0 on both axes, together with zero alpha, collapses the view visually
            // over 300 ms. Its layout space stays the same.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 0f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 0f);

            ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ).setDuration(300).start();
        }

    }

    //抖动动画
    public static void Sharke(View view) {
        // Loads the shake animation from resources through the shared application context.
        Animation shake = AnimationUtils.loadAnimation(MyApp.context, R.anim.shake);
        view.startAnimation(shake);
    }
}
