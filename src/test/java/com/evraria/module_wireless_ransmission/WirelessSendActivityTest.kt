/*
 * Drives the picker screen WirelessSendActivity. Contacts come from a TableProvider under the
 * contacts authority, appear under letter headers, and can be jumped to from the side bar. A
 * picked contact becomes an entry in WirelessSendFile.fileInfoMap. The OK button then requires a
 * selection, opens the QR scanner, and forwards the scanned address to WirelessSendProActivity.
 */
package com.evraria.module_wireless_ransmission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.evraria.TableProvider
import com.evraria.addContact
import com.evraria.module_wireless_ransmission.activity.WirelessSendActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendProActivity
import com.evraria.module_wireless_ransmission.config.TYPE_CONTACTS
import com.evraria.module_wireless_ransmission.config.TYPE_TXT
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessContactsBinding
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.entity.IpPortEntity
import com.evraria.module_wireless_ransmission.entity.ContactsEntity
import com.evraria.module_wireless_ransmission.fragment.WirelessContantFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessFileFragment
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.evraria.rebound
import com.evraria.row
import com.evraria.waitUntil
import com.yzq.zxinglibrary.android.CaptureActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WirelessSendActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Empties fileInfoMap so entries added by one test do not leak into the next.
     */
    @After
    fun tearDown() = WirelessSendFile.fileInfoMap.clear()

    private fun startPicker() = Robolectric.buildActivity(WirelessSendActivity::class.java).setup().get()

    @Test
    fun contactsTabGroupsByPinyinAndSideBarJumps() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val provider = Robolectric.setupContentProvider(TableProvider::class.java, ContactsContract.AUTHORITY)
        val names = listOf("张三", "Bob", "李四", "Alice", "Amy", "Ben", "王五", "赵六", "Anna", "Bill", "周七", "Carl", "刘一", "陈二")
        // Index i gives id i+1 and a number ending in i. For example, 张三 at i 0 gets id 1 and
        // 13800000000, which the selection check later expects.
        names.forEachIndexed { i, name -> provider.addContact(i + 1L, name, "1380000000$i") }
        // A contact with no name, expected first under the # header with a blank name.
        provider.addContact(99, null, "13900000000")

        val activity = startPicker()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.vpType) as WirelessContantFragment
        val list = fragment.binding.rvNumber
        // More than one row means the contacts have loaded.
        waitUntil { list.adapter!!.itemCount > 1 }
        // Every row, headers included, is bound with the contacts binding, so tvName holds either
        // a letter or a name.
        val shown = (0 until list.adapter!!.itemCount).map { AdapterWirdlessContactsBinding.bind(list.row(it)).tvName.text.toString() }
        // # comes first. Then come the headers A to Z, with Latin names sorted and Chinese names
        // placed by pinyin initial: 陈二 after Carl under C, and 李四 and 刘一 under L.
        assertEquals(
            listOf("#", "", "A", "Alice", "Amy", "Anna", "B", "Ben", "Bill", "Bob", "C", "Carl", "陈二", "L", "李四", "刘一",
                "W", "王五", "Z", "张三", "赵六", "周七"), shown
        )

        //按住索引条上的 L
        val bar = fragment.binding.slide
        // The centre of slot 11 out of 27 equal slots, which is L when A is the first slot. With a
        // bar 540 pixels high, y is 11.5 times 20, or 230.
        val y = (11 + 0.5f) * bar.height / 27
        // Only a DOWN event is sent, and the checks below run while the touch is still held.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The L header must become the first visible row.
        assertEquals(shown.indexOf("L"), (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals("L", fragment.binding.tvDialog.text)
        assertEquals(View.VISIBLE, fragment.binding.tvDialog.visibility)

        //选中张三：写出联系人文件并加入待发送
        val position = shown.indexOf("张三")
        AdapterWirdlessContactsBinding.bind(list.row(position)).root.performClick()
        // Rebinding the row reads the selection state the adapter now holds.
        assertTrue(AdapterWirdlessContactsBinding.bind(list.rebound(position)).ivSelect.isSelected)
        val selected = WirelessSendFile.fileInfoMap.values.single()
        assertEquals(TYPE_CONTACTS, selected.fileType)
        // The file at selected.path holds the contact as JSON with its name and number.
        assertEquals(ContactsEntity("张三", "13800000000"), GsonUtils.fromJson(File(selected.path).readText(), ContactsEntity::class.java))
    }

    @Test
    fun okNeedsASelectionThenScansAndStartsSending() {
        // No contacts permission is granted here, so the contacts list shows only the permission
        // row.
        val activity = startPicker()
        //没有通讯录权限时，空行提示申请权限
        val contacts = activity.supportFragmentManager.findFragmentById(R.id.vpType) as WirelessContantFragment
        assertEquals("未获取权限，无法获得数据，点击申请权限", AdapterWirelessNullBinding.bind(contacts.binding.rvNumber.row(0)).tvPermission.text)
        // Six tabs, where index 5 is the file tab.
        assertEquals(6, activity.binding.tbType.tabCount)
        activity.binding.tbType.getTabAt(5)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.vpType) is WirelessFileFragment)

        // With an empty fileInfoMap, the click only shows a toast and starts nothing.
        activity.binding.btnOk.performClick()
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // One entry in fileInfoMap is enough for the OK button to go on.
        WirelessSendFile.addFileInfo(FileInfoEntity("a.txt", "/sdcard/a.txt", TYPE_TXT))
        // Granted before the click that opens the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.binding.btnOk.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        val address = GsonUtils.toJson(IpPortEntity("127.0.0.1", 9999))
        // The scanner returns the JSON address under codedContent, and it must reach the send
        // screen unchanged as SEND_ID_WIRELESS.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("codedContent", address))
        val send = shadowOf(activity).nextStartedActivity
        assertEquals(WirelessSendProActivity::class.java.name, send.component!!.className)
        assertEquals(address, send.getStringExtra("SEND_ID_WIRELESS"))
        // The picker finishes itself once it hands off to the send screen.
        assertTrue(activity.isFinishing)
    }
}
