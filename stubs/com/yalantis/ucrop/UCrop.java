/*
 * Stands in for UCrop with no crop screen: start copies the source image unchanged to the
 * destination and reports straight to the fragment.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 替身：代替 lucksiege 的 ucrop 裁剪库（这里的仓库取不到），只有用到的成员。
 * 不裁剪：把原图原样写到 destinationUri，再像 UCrop 一样把结果（MediaStore.EXTRA_OUTPUT）交给 fragment。
 */
public class UCrop {

    private static final int RESULT_ERROR = 96;

    private final Uri mSourceUri;
    private final Uri mDestinationUri;

    private UCrop(Uri source, Uri destination) {
        mSourceUri = source;
        mDestinationUri = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    /**
     * The options and the image engine are ignored here, while UCrop applies them to its crop
     * screen.
     */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        try (InputStream in = context.getContentResolver().openInputStream(mSourceUri);
             OutputStream out = context.getContentResolver().openOutputStream(mDestinationUri)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            fragment.onActivityResult(requestCode, RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
            return;
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, mDestinationUri));
    }

    /**
     * 裁剪参数：替身不裁剪，参数不起作用
     */
    public static class Options {

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void withAspectRatio(float x, float y) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }
    }
}
