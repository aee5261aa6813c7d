/*
 * Reads installed-app data through the PackageManager. The static getAllInstalledApkInfo first
 * asks getAllApps for every installed package without the system flag. It then builds one
 * ApkPackageInfoEntity per package with its label, icon and installed package path. The instance
 * methods use the context given at construction and answer single-package questions, falling back
 * to a bundled icon or an empty name when a package is unknown.
 */
package com.evraria.module_wireless_ransmission.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.evraria.module_wireless_ransmission.R;
import com.evraria.module_wireless_ransmission.entity.ApkPackageInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ApkInfosUtils {

    private final Context mContext;

    public ApkInfosUtils(Context context) {
        this.mContext = context;
    }

    /**
     * A package that cannot be found during the per-package lookups throws out of the method, so
     * no partial list is returned.
     */
    public static List<ApkPackageInfoEntity> getAllInstalledApkInfo(Context context) throws PackageManager.NameNotFoundException {
        List<ApkPackageInfoEntity> appInfosEntityList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> apps = getAllApps(context);//获取非系统应用
        //通过packageInfo拿到我们想要的信息
        for (PackageInfo packageInfo : apps) {
            ApkPackageInfoEntity entity = new ApkPackageInfoEntity();
            //获取应用图标
            Drawable icon = pm.getApplicationIcon(packageInfo.applicationInfo);
            //获取应用名称
            String appname = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
            // API 33 added the ApplicationInfoFlags overload. Both branches ask with no flags and
            // keep sourceDir, the path of the base package file.
            if (Build.VERSION.SDK_INT >= 33) {
                entity.apkPath = pm.getApplicationInfo(packageInfo.applicationInfo.packageName, PackageManager.ApplicationInfoFlags.of(0L)).sourceDir;
            } else {
                entity.apkPath = pm.getApplicationInfo(packageInfo.applicationInfo.packageName, 0).sourceDir;
            }

            entity.drawable = icon;
            entity.apkName = appname;
            appInfosEntityList.add(entity);
        }
        return appInfosEntityList;
    }// 获取非系统应用列表

    private static List<PackageInfo> getAllApps(Context context) {
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        PackageManager pManager = context.getPackageManager();
        //获取手机内所有应用
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            // FLAG_SYSTEM is a single bit, so the masked value is either 0 or that bit, and the <=
            // 0 test keeps only apps without it.
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                //如果非系统应用，则添加至appList
                apps.add(pak);
            }
        }
        return apps;
    }

    public boolean isSystemPackage(ResolveInfo resolveInfo) {
        // Expects a ResolveInfo for an activity, since it reads activityInfo.
        return (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public Drawable getAppIconByPackageName(String packageName) {
        Drawable drawable;
        try {
            drawable = mContext.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gets the module's ic_apk_icon instead of an exception.
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_apk_icon);
        }
        return drawable;
    }

    public String getAppName(String packageName) {
        String appName = "";
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                appName = pm.getApplicationLabel(applicationInfo).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the stack trace is printed and the empty string is returned.
            e.printStackTrace();
        }
        return appName;
    }
}
