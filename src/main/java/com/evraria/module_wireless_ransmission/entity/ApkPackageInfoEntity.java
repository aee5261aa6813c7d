/*
 * Mutable holder for one app's label, icon, package info and installed package path;
 * getAllInstalledApkInfo fills every field but packageInfo.
 */
package com.evraria.module_wireless_ransmission.entity;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class ApkPackageInfoEntity {
    //Apk安装包名称
    public String apkName;
    public Drawable drawable;
    public PackageInfo packageInfo;
    //Apk安装包路径
    public String apkPath;
}
