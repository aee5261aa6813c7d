/*
 * Loads any model Glide accepts into an ImageView, and does nothing when
 * ImageLoaderUtils.assertValidRequest rejects the context.
 */
package com.evraria.lib_base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片：Bitmap、Drawable、Uri、路径、资源 id
 */
public class ImageGlideUtils {

    public static void glideLoad(Context context, Object model, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(model).into(imageView);
    }
}
