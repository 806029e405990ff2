/*
 * Takes the path the image picker gives, shows the bucket placeholder until Glide has it ready,
 * and crops the image to fill the ImageView.
 */
package com.example.jxky.myapplication.Util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jxky.myapplication.R;
import com.jaiky.imagespickers.ImageLoader;

/**
 * The image picker's loader: shows a picked file with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // With an activity context, Glide ties this load to that activity's lifecycle.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bucket_no_picture)
                .centerCrop()
                .into(imageView);
    }
}
