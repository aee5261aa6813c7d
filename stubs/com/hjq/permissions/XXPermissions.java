/*
 * Stands in for the XXPermissions library, checking and requesting runtime permissions through the
 * platform only.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：代替 XXPermissions 权限框架（这里的仓库取不到）。
 * 检查走平台的 checkSelfPermission；申请走系统的运行时权限申请，结果再按平台检查一遍，自己从不授予。
 */
public final class XXPermissions {

    private final ComponentActivity mActivity;
    private List<String> mPermissions = new ArrayList<>();

    private XXPermissions(ComponentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions((ComponentActivity) context);
    }

    public XXPermissions permission(List<String> permissions) {
        mPermissions = new ArrayList<>(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(mActivity.getActivityResultRegistry().register("XXPermissions#" + System.identityHashCode(callback),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get(0).unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : mPermissions) {
                        (isGranted(mActivity, permission) ? granted : denied).add(permission);
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        // The second argument, which in the library tells whether the user chose
                        // never to be asked again, is always false in this stub.
                        callback.onDenied(denied, false);
                    }
                }));
        launcher.get(0).launch(mPermissions.toArray(new String[0]));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
