/*
 * Checks ApkInfosUtils against packages registered on Robolectric's package manager shadow.
 * install builds a PackageInfo whose ApplicationInfo carries the label and flags. resolveInfo
 * wraps an installed app's ApplicationInfo in a ResolveInfo so isSystemPackage can be tested.
 */
package com.evraria.module_wireless_ransmission.util

import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.SpannedString
import androidx.core.content.ContextCompat
import com.evraria.module_wireless_ransmission.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApkInfosUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun install(name: String, label: CharSequence, flags: Int) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = name
        // nonLocalizedLabel supplies the label without a string resource. It is a CharSequence,
        // which allows the styled label below.
        applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label; this.flags = flags }
    })

    private fun resolveInfo(name: String) = ResolveInfo().apply {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed, so
        // this helper only works for installed names.
        activityInfo = ActivityInfo().apply { applicationInfo = app.packageManager.getApplicationInfo(name, 0) }
    }

    @Test
    fun namesIconsAndSystemFlagOfInstalledApps() {
        install("com.example.notes", "便签", 0)
        install("com.android.settings", "设置", ApplicationInfo.FLAG_SYSTEM)
        //带样式的名字（不是 String）
        install("com.example.styled", SpannedString(Html.fromHtml("<b>相册</b>", 0)), 0)
        val icon = ColorDrawable(0xff3366cc.toInt())
        shadowOf(app.packageManager).setApplicationIcon("com.example.notes", icon)
        val utils = ApkInfosUtils(app)

        assertEquals("便签", utils.getAppName("com.example.notes"))
        // A missing package yields an empty name rather than an exception.
        assertEquals("", utils.getAppName("com.example.missing"))
        // The bold span must be dropped, so the name comes back as plain text.
        assertEquals("相册", utils.getAppName("com.example.styled"))
        // The exact drawable set on the shadow must be returned, not a copy.
        assertSame(icon, utils.getAppIconByPackageName("com.example.notes"))
        //没装的应用用 ic_apk_icon
        assertEquals(ContextCompat.getDrawable(app, R.drawable.ic_apk_icon)!!.constantState,
            utils.getAppIconByPackageName("com.example.missing").constantState)
        // The system flag alone decides the result: settings is installed with FLAG_SYSTEM, and
        // notes with no flags.
        assertFalse(utils.isSystemPackage(resolveInfo("com.example.notes")))
        assertTrue(utils.isSystemPackage(resolveInfo("com.android.settings")))
    }
}
