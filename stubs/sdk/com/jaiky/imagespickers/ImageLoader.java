// Stand-in for the jaiky imagespickers library (not served): loads one image into a view (the app's
// GlideLoader implements it).
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
