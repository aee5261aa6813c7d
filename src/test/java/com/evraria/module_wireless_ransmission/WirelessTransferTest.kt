/*
 * Robolectric tests that run the wireless transfer screens end to end over real loopback sockets.
 * The main test reads the receiver's QR image back into text, fills the selection kept in
 * WirelessSendFile.fileInfoMap and starts the sender with that text. It then checks where each
 * received file lands, the imported contacts, the receiver's list and progress, and the intents
 * that open received files. The other tests cover a sender given a bad code or a dead port, and a
 * receiver fed hand-written socket traffic on SocketManager's port. The selection map and the
 * EventBus registration outlive a test instance, so tearDown resets both after every test.
 */
package com.evraria.module_wireless_ransmission

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.evraria.TableProvider
import com.evraria.lib_base.entity.EventEntity
import com.evraria.module_wireless_ransmission.activity.WirelessReceiverQrActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendProActivity
import com.evraria.module_wireless_ransmission.adapter.WirelessRecevierAdapter
import com.evraria.module_wireless_ransmission.config.TYPE_APK
import com.evraria.module_wireless_ransmission.config.TYPE_CONTACTS
import com.evraria.module_wireless_ransmission.config.TYPE_TXT
import com.evraria.module_wireless_ransmission.entity.ContactsEntity
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.entity.IpPortEntity
import com.evraria.module_wireless_ransmission.entity.WirelessTitleEntity
import com.evraria.module_wireless_ransmission.util.SocketManager
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.evraria.waitUntil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WirelessTransferTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Event codes posted through EventBus are appended here. With the default posting thread mode
     * they can arrive on another thread while the test thread reads the list, and a copy-on-write
     * list lets reads and appends overlap without ConcurrentModificationException.
     */
    private val events = CopyOnWriteArrayList<Int>()

    @Subscribe
    fun onEvent(event: EventEntity) {
        events.add(event.code)
    }

    @After
    fun tearDown() {
        // The selection map is shared across tests, so files selected by one test would otherwise
        // be sent by the next. Unregistering a subscriber that never registered, as in the first
        // test, only makes EventBus log a warning.
        WirelessSendFile.fileInfoMap.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Records the file with its length at call time, so each file must be fully written before it
     * is selected; game.apk, for example, goes in with length 3000.
     */
    private fun select(name: String, file: File, type: Int) =
        WirelessSendFile.addFileInfo(FileInfoEntity(name, file.path, type, file.length()))

    /**
     * The scanned text reaches the sender in the SEND_ID_WIRELESS extra, and setup() takes the
     * activity through create, start and resume before returning it.
     */
    private fun startSender(text: String) = Robolectric.buildActivity(
        WirelessSendProActivity::class.java,
        Intent(app, WirelessSendProActivity::class.java).putExtra("SEND_ID_WIRELESS", text)
    ).setup().get()

    //用户看到的样子：装饰视图里有没有显示着的 DialogX 视图
    private fun View.showsDialogX(): Boolean = isShown &&
        (javaClass.name.startsWith("com.kongzue.dialogx") || this is ViewGroup && (0 until childCount).any { getChildAt(it).showsDialogX() })

    @Test
    fun receiverQrCodeLeadsSenderToDeliverSelectedFiles() {
        // Granted before either activity is created, so any permission checks they make on start
        // already pass.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, "com.android.permission.GET_INSTALLED_APPS"
        )
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007f })
        //与真机一样，公共目录在外部存储根目录下
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // Contact writes under ContactsContract.AUTHORITY go to this table provider, so the
        // imports can be queried back later in the test.
        val contacts = Robolectric.setupContentProvider(TableProvider::class.java, ContactsContract.AUTHORITY)
        //Glide 是进程里的单例，换掉前面测试留下的（还有它们没做完的加载）
        Glide.tearDown()
        // The controller is kept so the receiver can be paused, stopped and restarted partway
        // through the test.
        val receiverController = Robolectric.buildActivity(WirelessReceiverQrActivity::class.java).setup()
        val receiver = receiverController.get()

        // The QR image may not be in place when setup() returns, so the test waits for the
        // drawable before reading it.
        waitUntil { receiver.binding.ivQrCode.drawable != null }
        val qr = (receiver.binding.ivQrCode.drawable as BitmapDrawable).bitmap
        // getPixels copies ARGB values row by row with a stride of the bitmap width, the layout
        // RGBLuminanceSource expects. QRCodeReader throws if it finds no code, which fails the
        // test.
        val pixels = IntArray(qr.width * qr.height)
        qr.getPixels(pixels, 0, qr.width, 0, 0, qr.width, qr.height)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        // The QR text must be the JSON form of IpPortEntity carrying the loopback host and the
        // SocketManager singleton's sPort.
        assertEquals(IpPortEntity("127.0.0.1", SocketManager.getInstance().sPort), GsonUtils.fromJson(text, IpPortEntity::class.java))

        //联系人文件的写法与 WirelessContactsAdapter 相同
        val contact = File(app.filesDir, "通讯录-7.json")
        // The contact is selected under a name without the .json suffix. The receiver is expected
        // to store it under that name in filesDir rather than in the public directory.
        contact.writeText(GsonUtils.toJson(ContactsEntity("张三", "13800138000")))
        select("通讯录-7", contact, TYPE_CONTACTS)
        val txt = File(Environment.getExternalStorageDirectory(), "note.txt")
        txt.writeText("你好，无线传输")
        select(txt.name, txt, TYPE_TXT)
        val apk = File(Environment.getExternalStorageDirectory(), "game.apk")
        // The values count up and wrap every 256 (index 300 becomes 44), giving binary content
        // whose exact copy is checked byte for byte below.
        apk.writeBytes(ByteArray(3000) { it.toByte() })
        select(apk.name, apk, TYPE_APK)
        //接收页去过别的页面再回来（比如打开了收到的文件）
        receiverController.pause().stop().restart().start().resume()

        // Started only after the receiver's restart, so the transfer also shows that the receiver
        // still accepts connections after stop and restart.
        val sender = startSender(text)
        // Running queued main-thread work lets any dialog the sender posts appear before the
        // no-dialog check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sender.window.decorView.showsDialogX())
        // One row per selected file: the contact, the text file and the apk.
        assertEquals(3, sender.binding.rvFile.adapter!!.itemCount)
        // The list is read again after the waits below, so the test relies on dataList being the
        // same list the adapter fills as files arrive.
        val rows = (receiver.binding.rvWireless.adapter as WirelessRecevierAdapter).dataList
        // Each call runs a fresh query, because a cursor's count does not follow later inserts.
        // Each caller closes the cursor with use.
        val phones = { contacts.query(ContactsContract.Data.CONTENT_URI, null, "mimetype=?", arrayOf(Phone.CONTENT_ITEM_TYPE), null)!! }
        // The transfer counts as done when the sender has emptied the selection map, the receiver
        // shows three rows and exactly one phone row was imported.
        waitUntil { !WirelessSendFile.isFileInfoMapExist() && rows.size == 3 && phones().use { it.count } == 1 }

        // Text and apk files are expected in the public directory named after the app, while the
        // contact JSON stays private in filesDir.
        assertArrayEquals(txt.readBytes(), File(Environment.getExternalStoragePublicDirectory(AppUtils.getAppName()), "note.txt").readBytes())
        assertArrayEquals(contact.readBytes(), File(app.filesDir, "通讯录-7").readBytes())
        assertArrayEquals(apk.readBytes(), File(Environment.getExternalStoragePublicDirectory(AppUtils.getAppName()), "game.apk").readBytes())
        assertEquals(setOf("通讯录-7", "note.txt", "game.apk"), rows.map { it.name }.toSet())
        // The seek bar must reach 100 once all three files are in.
        assertEquals(100, receiver.binding.sbProgress.progress)
        assertFalse(sender.window.decorView.showsDialogX())
        assertFalse(receiver.window.decorView.showsDialogX())
        // The imported contact must carry the number and the display name from the JSON file.
        phones().use {
            it.moveToFirst()
            assertEquals("13800138000", it.getString(it.getColumnIndexOrThrow(Phone.NUMBER)))
        }
        contacts.query(ContactsContract.Data.CONTENT_URI, null, "mimetype=?", arrayOf(StructuredName.CONTENT_ITEM_TYPE), null)!!.use {
            it.moveToFirst()
            assertEquals("张三", it.getString(it.getColumnIndexOrThrow(StructuredName.DISPLAY_NAME)))
        }

        //点开收到的 txt
        receiver.binding.rvWireless.findViewHolderForAdapterPosition(rows.indexOfFirst { it.name == "note.txt" })!!.itemView.performClick()
        // The text file opens through a content URI from the app's own provider authority, not
        // through a file path.
        val view = shadowOf(receiver).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("text/plain", view.type)
        assertEquals("content", view.data!!.scheme)
        assertEquals("${app.packageName}.provider", view.data!!.authority)
        //点开收到的 apk：交给安装器查看，并允许它读
        receiver.binding.rvWireless.findViewHolderForAdapterPosition(rows.indexOfFirst { it.name == "game.apk" })!!.itemView.performClick()
        val install = shadowOf(receiver).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The read grant lets whichever activity handles the view intent read the content URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        //再收一批：只导入这一批的联系人
        val next = File(app.filesDir, "通讯录-8.json")
        next.writeText(GsonUtils.toJson(ContactsEntity("李四", "13900139000")))
        select("通讯录-8", next, TYPE_CONTACTS)
        startSender(text)
        // The wait asks for at least two phone rows, then the assert demands exactly two. A
        // re-import of the first contact therefore shows up as a count of 3 that fails the assert.
        // Rows keep growing across batches, hence 4.
        waitUntil { rows.size == 4 && phones().use { it.count } >= 2 }
        assertEquals(2, phones().use { it.count })
    }

    @Test
    fun badCodeOrFailedConnectionReportsErrorAndKeepsSelection() {
        EventBus.getDefault().register(this)
        // Binds a free port and closes it at once, leaving a port with no listener, so the
        // sender's connection attempt is expected to fail.
        val port = ServerSocket(0).use { it.localPort }
        val txt = File(Environment.getExternalStorageDirectory(), "note.txt")
        txt.writeText("hello")
        select(txt.name, txt, TYPE_TXT)
        //扫到的是网址：不发送，关掉
        assertTrue(startSender("https://example.com/").isFinishing)

        // This JSON parses but points at the dead port.
        val sender = startSender(GsonUtils.toJson(IpPortEntity("127.0.0.1", port)))
        // Event code 1001 is what the test waits for before checking the toast and the kept
        // selection.
        waitUntil { 1001 in events }

        // The failure must show a toast whose text starts with the connection-error prefix, leave
        // the file selected and keep the sender open.
        assertTrue(ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.startsWith("连接出错"))
        assertTrue(WirelessSendFile.isFileInfoMapFile(txt.path))
        assertFalse(sender.isFinishing)
    }

    //按发送方的方式发一个文件：先一行标题，再另开一个连接发内容；stray 时中间插进另一台设备（127.0.0.2）的连接
    private fun deliver(port: Int, name: String, text: String, number: Int, stray: Boolean = false) {
        // The title is JSON for one text file. Its length is text.length in chars, which equals
        // the UTF-8 byte count only because every text sent here is ASCII (second is 6 of both).
        // Closing each socket ends that connection's stream.
        Socket("127.0.0.1", port).use { it.getOutputStream().write(GsonUtils.toJson(WirelessTitleEntity(TYPE_TXT, name, text.length.toLong(), number)).toByteArray()) }
        if (stray) Socket().use {
            it.bind(InetSocketAddress("127.0.0.2", 0))
            it.connect(InetSocketAddress("127.0.0.1", port))
            it.getOutputStream().write("stray".toByteArray())
        }
        Socket("127.0.0.1", port).use { it.getOutputStream().write(text.toByteArray()) }
    }

    @Test
    fun receiverCountsEachBatchReplacesOldFilesAndTakesDataOnlyFromTheSender() {
        EventBus.getDefault().register(this)
        // Delivers straight to the SocketManager singleton's port; this test starts no receiver
        // activity.
        val port = SocketManager.getInstance().sPort
        // Keeps only codes 2003 and 2004, in arrival order.
        val done = { events.filter { it == 2003 || it == 2004 } }
        // A first batch with number 1 brings in the old a.txt. Its 2004 is awaited, and then all
        // codes are cleared so only the second batch is counted.
        deliver(port, "a.txt", "first version", 1)
        waitUntil { 2004 in events }
        events.clear()

        // Batch number 2 has two files, and the first has a stray connection in the middle.
        deliver(port, "a.txt", "second", 2, stray = true)
        deliver(port, "b.txt", "bee", 2)
        // Seeing 2001 also ends the wait, so that outcome fails fast at the assert below.
        waitUntil { done().size == 2 || 2001 in events }
        // The two files of batch 2 must give 2003 and then 2004, with no extra codes.
        assertEquals(listOf(2003, 2004), done())
        val dir = Environment.getExternalStoragePublicDirectory(AppUtils.getAppName())
        // The text must match exactly, so the new file must fully replace the old one. Writing
        // second over first version without truncating would read secondversion.
        assertEquals("second", File(dir, "a.txt").readText())
        assertEquals("bee", File(dir, "b.txt").readText())
    }
}
