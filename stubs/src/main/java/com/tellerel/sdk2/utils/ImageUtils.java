// Stand-in for the account/payment SDK's ImageUtils (outside code that no registry serves): hands
// the image loading on to Picasso.
package com.tellerel.sdk2.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }
}
