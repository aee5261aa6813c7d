/*
 * Finds the launcher activity class from the package's launch intent and drives it through setup.
 * It drains the main looper so posted work settles, then reads the window's decor view. texts
 * walks that tree depth-first in child order and collects only text that is actually on screen.
 */
package com.evraria

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * 启动入口（README 的启动命令）：在 Robolectric 里打开清单里的启动页，打印屏幕上的文字并截图到 target/launcher.png。
 * 名字不以 Test 结尾，默认的测试不会运行它。
 */
@RunWith(RobolectricTestRunner::class)
class LauncherRun {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the run at once if the manifest declares no launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // Runs the tasks posted during creation and resume, so the texts and sizes reflect the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("launcher: ${launcher.name}")
        texts(root).forEach { println("  $it") }
        // The bitmap takes the laid-out decor view's size. createBitmap throws if either dimension
        // is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the test's working directory, and only the file
        // itself is created, so the target folder must already exist.
        val file = File("target/launcher.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view, or one with no visible area on screen, is pruned together with its whole
        // subtree.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // A TextView contributes its text only when the text is not blank.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
