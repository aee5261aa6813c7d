/*
 * Drives PictureSelectUtils against Robolectric. A TableProvider registered under the media
 * authority serves one image row. The picker activity is built from the intent the caller recorded
 * as started. callback stores the delivered list in result, which the tests poll. The picking test
 * ticks grid cell 1, completes, and checks the cropped output. The camera test only checks the
 * capture intent the caller starts.
 */
package com.evraria.lib_base.utils

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evraria.TableProvider
import com.evraria.waitUntil
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DoubleUtils
import com.luck.picture.lib.utils.FileDirMap
import java.io.File
import java.util.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PictureSelectUtilsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stays null until onResult runs. The tests wait on it with waitUntil.
     */
    private var result: List<LocalMedia>? = null
    private val callback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(list: ArrayList<LocalMedia>) {
            result = list
        }

        override fun onCancel() {}
    }

    @Before
    fun setUp() {
        //PictureSelector 的静态状态跨测试留存：600 ms 内只认第一次打开（Robolectric 的时钟每个测试从头算），目录缓存着上个测试的
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, SystemClock.elapsedRealtime() - 1000)
        FileDirMap.clear()
    }

    /**
     * A bare FragmentActivity, created and resumed, on which the utility's extension functions are
     * called.
     */
    private fun caller() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun selectPictureHandsPickedImageThroughCropToCallback() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Registers the table provider under the media authority, so MediaStore queries reach its
        // in-memory tables.
        val media = Robolectric.setupContentProvider(TableProvider::class.java, MediaStore.AUTHORITY)
        val image = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sea.png")
        image.parentFile!!.mkdirs()
        // Seeded random pixels with alpha forced to 0xff give an opaque 32 by 32 image (1024 ints)
        // that is identical on every run.
        val pixels = Random(5).let { r -> IntArray(32 * 32) { r.nextInt() or (0xff shl 24) } }
        image.outputStream().use { Bitmap.createBitmap(pixels, 32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Written field by field rather than through addMedia, with width and height set to 32 to
        // match the real bitmap and DATE_MODIFIED in seconds.
        media.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(MediaColumns.DATA, image.path)
            put(MediaColumns.DISPLAY_NAME, image.name)
            put(MediaColumns.MIME_TYPE, "image/png")
            put(MediaColumns.SIZE, image.length())
            put(MediaColumns.WIDTH, 32)
            put(MediaColumns.HEIGHT, 32)
            put(MediaColumns.DATE_MODIFIED, image.lastModified() / 1000)
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        })

        val caller = caller()
        with(PictureSelectUtils) { caller.selectPicture(callback) }
        // Robolectric only records started intents, so the picker activity is built from the
        // caller's recorded intent.
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler)
        //第 0 格是拍照
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // Ticks the check box of the first image cell.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnCheck).performClick()
        picker.findViewById<View>(R.id.ps_complete_select).performClick()
        // The result arrives later, so the test polls until the callback has fired.
        waitUntil { result != null }

        val picked = result!!.single()
        assertEquals(image.path, picked.realPath)
        assertTrue(picked.isCut)
        // The cropped file must match the source byte for byte.
        assertArrayEquals(image.readBytes(), File(picked.cutPath).readBytes())
    }

    @Test
    fun openCameraVideoStartsCaptureIntent() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(TableProvider::class.java, MediaStore.AUTHORITY)
        //相机是设备：装一个能录像的应用
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Camera" } })

        val caller = caller()
        with(PictureSelectUtils) { caller.openCameraVideo(callback) }
        // Runs posted work so that the capture intent gets started.
        shadowOf(Looper.getMainLooper()).idle()

        val capture = shadowOf(caller).nextStartedActivity
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.action)
        // EXTRA_OUTPUT must carry a Uri for the recorded video.
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java))
    }
}
