/*
 * Plugs UCrop into the picture selector's crop step. onStartCrop builds the crop options and
 * attaches an image engine that loads previews and bitmaps through Glide. It then launches the
 * crop screen from the given fragment, so the result comes back to that fragment under
 * requestCode.
 */
package com.evraria.lib_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

public class ImageFileCropEngine implements CropFileEngine {


    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {

        // 获取裁剪参数
        UCrop.Options options = buildOptions();
        // 开始裁剪
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Skips the load when the context's Activity is finishing or destroyed, since
                // Glide refuses to start a load for a destroyed Activity.
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // Preview images are decoded at 180 by 180 pixels, whatever the size of the
                // ImageView.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Decodes a bitmap no larger than maxWidth by maxHeight and hands it to the
                // callback once it is ready.
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .override(maxWidth, maxHeight)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.onCall(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                // When Glide clears the target, the callback receives null, so
                                // callers must accept a null bitmap.
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }
                        });
            }
        });

        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while the fragment is attached.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }


    /**
     * 配制UCrop，根据需求自定义
     */
    private UCrop.Options buildOptions() {
        // Free-style cropping with the frame and grid shown, bottom controls visible and no
        // circular dimmed layer. These settings apply to every crop started through this engine.
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(-1, -1);
        options.isCropDragSmoothToCenter(false);
        options.isForbidCropGifWebp(false);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        return options;
    }
}
