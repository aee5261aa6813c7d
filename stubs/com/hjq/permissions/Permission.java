package com.hjq.permissions;

/**
 * 替身：XXPermissions 的权限名常量（只有用到的）
 */
public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";

    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
}
