package com.evraria.lib_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * No request will be started for Activity or Fragment objects that are no longer in an appropriate state.
     */
    public static boolean assertValidRequest(Context context) {
        // Activity is itself a ContextWrapper, so this check must stay first. Only one level of
        // wrapping is unwrapped. Any other context, such as the application context, counts as
        // valid.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }


    private static boolean isDestroy(Activity mActivity) {
        // A null Activity counts as destroyed, so no request is made for it.
        if (mActivity == null) {
            return true;
        }
        return mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
