/*
 * Covers each single-type send screen and each tab of WirelessSendActivity. Media rows are seeded
 * in a TableProvider under the media authority, files are written under external storage, and
 * packages are installed through the shadow package manager. Each test waits for loading to
 * finish, clicks a row, and checks the FileInfoEntity that lands in WirelessSendFile.fileInfoMap
 * under the file's path. The checks show which items are left out: images under 1 KB or missing
 * from disk, files that are not documents, and system apps.
 */
package com.evraria.module_wireless_ransmission

import android.Manifest
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import com.evraria.TableProvider
import com.evraria.addContact
import com.evraria.addMedia
import com.evraria.findText
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendAlbumActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendContactsActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendFileActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendVideoActivity
import com.evraria.module_wireless_ransmission.config.TYPE_APK
import com.evraria.module_wireless_ransmission.config.TYPE_AUDIO
import com.evraria.module_wireless_ransmission.config.TYPE_IMAGE
import com.evraria.module_wireless_ransmission.config.TYPE_PDF
import com.evraria.module_wireless_ransmission.config.TYPE_VIDEO
import com.evraria.module_wireless_ransmission.adapter.WirelessAudioAdapter
import com.evraria.module_wireless_ransmission.adapter.WirelessPhoneAlbumAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessApkBinding
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessAudioBinding
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessFileBinding
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessLocalVideoBinding
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessPhotoAlbumBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.fragment.WirelessApkFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessAudioFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessPhotoAlbumFragment
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.evraria.rebound
import com.evraria.row
import com.evraria.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WirelessSendScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the directory is looked up afresh on every use.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    /**
     * Clears the selections so no entry carries over into the next test.
     */
    @After
    fun tearDown() = WirelessSendFile.fileInfoMap.clear()

    /**
     * The single-type screens share the ActivityWirdlessImageBinding layout. The floating button
     * becoming visible is taken as the sign that loading is done.
     */
    private fun <A : BaseViewModelActivity<ActivityWirdlessImageBinding, *>> load(screen: Class<A>): ActivityWirdlessImageBinding {
        val binding = Robolectric.buildActivity(screen).setup().get().binding
        waitUntil { binding.floatingView.visibility == View.VISIBLE }
        return binding
    }

    /**
     * Registers a new TableProvider under the media authority and returns it for seeding.
     */
    private fun media() = Robolectric.setupContentProvider(TableProvider::class.java, MediaStore.AUTHORITY)

    /**
     * Writes size zero bytes and creates parent folders as needed. For example,
     * file("DCIM/photo.jpg", 2048) makes a 2048-byte file at DCIM/photo.jpg under storage.
     */
    private fun file(name: String, size: Int) = File(storage, name).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(size))
    }

    @Test
    fun contactsScreenAsksForPermissionThenLoads() {
        Robolectric.setupContentProvider(TableProvider::class.java, ContactsContract.AUTHORITY).addContact(1, "张三", "13800000000")
        val activity = Robolectric.buildActivity(WirelessSendContactsActivity::class.java).setup().get()
        val binding = activity.binding
        assertNotNull(binding.titleBar.findText("联系人传输"))
        // The permission hint is kept now so its visibility can be checked after loading.
        val hint = binding.statusLayout.findText(app.getString(R.string.phone_send_contact_permission))!!

        binding.statusLayout.findText("点击授权")!!.performClick()
        //申请时列出所申请的权限
        assertNotNull(ShadowDialog.getLatestDialog().window!!.decorView.findText(Manifest.permission.READ_CONTACTS))
        // Robolectric records the permission request instead of showing a system dialog, so the
        // test grants the permissions and delivers the result itself.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // An IntArray of zeros marks every permission as granted, since PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))

        waitUntil { binding.floatingView.visibility == View.VISIBLE }
        assertFalse(hint.isShown)
        // The single stored contact must produce two adapter items.
        assertEquals(2, binding.recycleView.adapter!!.itemCount)
    }

    @Test
    fun albumScreenListsImagesOnDiskOfAtLeast1KB() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val media = media()
        val photo = file("DCIM/photo.jpg", 2048)
        media.addMedia(FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg", photo)
        // A file of only 100 bytes, under the 1 KB bound, must not be listed.
        media.addMedia(FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg", file("DCIM/tiny.jpg", 100))
        // The size is passed explicitly because the file does not exist, and file.length() would
        // give 0.
        media.addMedia(FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg", File(storage, "DCIM/gone.jpg"), size = 4096)

        val binding = load(WirelessSendAlbumActivity::class.java)
        // Only photo.jpg is listed: tiny.jpg is too small and gone.jpg is not on disk.
        assertEquals(1, binding.recycleView.adapter!!.itemCount)
        val row = AdapterWirdlessPhotoAlbumBinding.bind(binding.recycleView.row(0))
        row.root.performClick()
        assertTrue(row.ivSelect.isSelected)
        assertEquals(FileInfoEntity("photo.jpg", photo.path, TYPE_IMAGE, 2048), WirelessSendFile.fileInfoMap[photo.path])
    }

    @Test
    fun videoScreenListsVideosWithDuration() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val video = file("Movies/clip.mp4", 4096)
        // A duration of 65000 ms is 65 seconds, which the row shows as 01:05.
        media().addMedia(FileColumns.MEDIA_TYPE_VIDEO, "video/mp4", video, duration = 65_000)

        val binding = load(WirelessSendVideoActivity::class.java)
        val row = AdapterWirdlessLocalVideoBinding.bind(binding.recycleView.row(0))
        assertEquals("01:05", row.tvTime.text)
        row.root.performClick()
        // Rebinding the row reads the updated selection state.
        assertTrue(AdapterWirdlessLocalVideoBinding.bind(binding.recycleView.rebound(0)).ivSelect.isSelected)
        assertEquals(FileInfoEntity("clip.mp4", video.path, TYPE_VIDEO, 4096), WirelessSendFile.fileInfoMap[video.path])
    }

    @Test
    fun fileScreenListsDocumentsWithTheirType() {
        // No media provider is set up here, and the documents are found on disk.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        file("notes/a.txt", 10)
        val pdf = file("docs/b.pdf", 20)
        // An image file, which the document list must leave out.
        file("c.png", 30)

        val binding = load(WirelessSendFileActivity::class.java)
        assertEquals(2, binding.recycleView.adapter!!.itemCount)
        // Row 1 is b.pdf, so a.txt comes first and c.png is not listed.
        val row = AdapterWirdlessFileBinding.bind(binding.recycleView.row(1))
        assertEquals("b.pdf", row.tvApkName.text)
        row.root.performClick()
        assertTrue(row.ivSelect.isSelected)
        assertEquals(FileInfoEntity("b.pdf", pdf.path, TYPE_PDF, 20), WirelessSendFile.fileInfoMap[pdf.path])
    }

    /**
     * Opens the picker and selects the tab at position, idling so that tab's fragment is attached.
     */
    private fun tab(position: Int): Activity {
        val activity = Robolectric.buildActivity(WirelessSendActivity::class.java).setup().get()
        activity.binding.tbType.getTabAt(position)!!.select()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun photoTabListsImagesQueriedOffTheMainThread() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val media = media()
        val photo = file("DCIM/photo.jpg", 2048)
        media.addMedia(FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg", photo)

        val fragment = (tab(1) as WirelessSendActivity).supportFragmentManager.findFragmentById(R.id.vpType) as WirelessPhotoAlbumFragment
        waitUntil { (fragment.binding.rvPhoto.adapter as WirelessPhoneAlbumAdapter).dataList.size == 1 }
        // The test thread must not be among the querying threads, so the media query ran in the
        // background.
        assertFalse(Thread.currentThread() in media.queryThreads)
        AdapterWirdlessPhotoAlbumBinding.bind(fragment.binding.rvPhoto.row(0)).root.performClick()
        assertEquals(FileInfoEntity("photo.jpg", photo.path, TYPE_IMAGE, 2048), WirelessSendFile.fileInfoMap[photo.path])
    }

    @Test
    fun audioTabListsAudio() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO")
        val song = file("Music/song.mp3", 3000)
        // 125000 ms is 2 minutes 5 seconds, shown as 02:05.
        media().addMedia(FileColumns.MEDIA_TYPE_AUDIO, "audio/mpeg", song, duration = 125_000)

        val fragment = (tab(3) as WirelessSendActivity).supportFragmentManager.findFragmentById(R.id.vpType) as WirelessAudioFragment
        waitUntil { (fragment.binding.rvAudio.adapter as WirelessAudioAdapter).dataList.size == 1 }
        val row = AdapterWirdlessAudioBinding.bind(fragment.binding.rvAudio.row(0))
        assertEquals("song.mp3", row.tvApkName.text)
        assertEquals("02:05", row.tvTime.text)
        row.root.performClick()
        assertTrue(AdapterWirdlessAudioBinding.bind(fragment.binding.rvAudio.rebound(0)).ivSelect.isSelected)
        assertEquals(FileInfoEntity("song.mp3", song.path, TYPE_AUDIO, 3000), WirelessSendFile.fileInfoMap[song.path])
    }

    @Test
    fun appTabListsInstalledNonSystemApps() {
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS")
        val apk = file("game.apk", 5000)
        // Both packages point at the same apk file and differ only in label and flags.
        fun install(name: String, label: String, flags: Int) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                sourceDir = apk.path
                nonLocalizedLabel = label
                this.flags = flags
            }
        })
        install("com.example.game", "小游戏", 0)
        // FLAG_SYSTEM marks a system app, which must not appear in the list.
        install("com.example.system", "系统组件", ApplicationInfo.FLAG_SYSTEM)

        val fragment = (tab(4) as WirelessSendActivity).supportFragmentManager.findFragmentById(R.id.vpType) as WirelessApkFragment
        val list = fragment.binding.rvApk
        // The test waits on the label text, since the row's position is not fixed.
        waitUntil { list.findText("小游戏") != null }
        assertEquals(null, list.findText("系统组件"))
        // The row root is taken to be the label's direct parent view.
        val row = AdapterWirdlessApkBinding.bind(list.findText("小游戏")!!.parent as View)
        row.root.performClick()
        assertTrue(row.ivSelect.isSelected)
        // The copy sets drawable to null, so only name, path, type and size are compared. The name
        // is the label plus .apk, and the path and size come from sourceDir.
        assertEquals(FileInfoEntity("小游戏.apk", apk.path, TYPE_APK, 5000), WirelessSendFile.fileInfoMap[apk.path]!!.copy(drawable = null))
    }
}
