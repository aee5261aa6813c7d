package com.hjq.permissions;

import java.util.List;

/**
 * 替身：XXPermissions 的权限申请回调
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
