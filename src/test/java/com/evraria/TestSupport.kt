/*
 * Shared test helpers. TableProvider answers contacts and media requests from an in-memory SQLite
 * database, with one table per first path segment and columns added as they appear. addContact and
 * addMedia write rows in the shape the app's readers query. waitUntil pumps the main looper while
 * background threads work, and row, rebound and findText reach views inside lists and trees. A
 * test registers TableProvider under an authority with Robolectric.setupContentProvider before
 * seeding rows with these extensions.
 */
package com.evraria

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 测试用的内容提供者（通讯录、媒体库）：Uri 的第一段路径一张 SQLite 表（media 的各类 Uri 都落在 external 表），
 * 末段是数字时按 _id 查这一行；插入或查询到的列按需添加，先插入数字的列是 INTEGER，与真机一样能和字符串参数比较。
 */
class TableProvider : ContentProvider() {

    /**
     * A null path gives an in-memory database. It is opened on first use and lives as long as this
     * provider.
     */
    private val db by lazy { SQLiteDatabase.create(null) }

    //查询过的线程
    val queryThreads = CopyOnWriteArrayList<Thread>()

    /**
     * Reports the provider as loaded; the database itself is opened lazily.
     */
    override fun onCreate() = true

    //加载器可能在几个线程里同时查询，建表、加列要一个一个来
    @Synchronized
    private fun table(uri: Uri, columns: Map<String, Any?>): String {
        // Only the first path segment names the table, so a files Uri under external maps to table
        // external and Data.CONTENT_URI maps to table data.
        val name = uri.pathSegments[0]
        db.execSQL("CREATE TABLE IF NOT EXISTS $name (_id INTEGER PRIMARY KEY AUTOINCREMENT)")
        val existing = db.rawQuery("PRAGMA table_info($name)", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.toSet()
        }
        // Only names matching \w+ become columns, so expressions in a projection are never added.
        // A column's type comes from the first value seen: for example SIZE 2048 creates INTEGER,
        // while a projection-only name (value null) creates TEXT.
        columns.filterKeys { it !in existing && it.matches(Regex("\\w+")) }
            .forEach { (column, value) -> db.execSQL("ALTER TABLE $name ADD COLUMN $column ${if (value is Number) "INTEGER" else "TEXT"}") }
        return name
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri, values!!.valueSet().associate { it.key to it.value }), null, values))

    private fun select(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, limit: String?): Cursor {
        // Records the calling thread so a test can check that queries ran off the main thread.
        queryThreads += Thread.currentThread()
        val id = uri.lastPathSegment?.toLongOrNull()
        // A numeric last segment selects a single row by _id. The caller's selection and its args
        // are then ignored.
        val where = if (id != null) "_id=$id" else selection
        // Projection names are registered before querying, so asking for a column no row has
        // written returns null values instead of failing.
        return db.query(table(uri, projection.orEmpty().associateWith { null }), projection, where, selectionArgs.takeIf { id == null }, null, null, sortOrder, limit)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        select(uri, projection, selection, selectionArgs, sortOrder, null)

    //媒体库按页查询（Android 11 起用 Bundle 传 LIMIT）
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        // A null Bundle is treated as empty, which means no selection, no order and no limit.
        val args = queryArgs ?: Bundle.EMPTY
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT))
    }

    //媒体文件按这一行的 _data 打开
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null).use {
        // Opens the path stored in the first matching row's _data column. The file is always
        // opened read-only, whatever mode is asked for.
        it.moveToFirst()
        ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null

    /**
     * Deletes and updates change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}

/**
 * 推进主线程（含延迟任务）直到条件成立；后台线程（socket、Glide、加载数据）同时在跑
 */
fun waitUntil(condition: () -> Boolean) {
    // Gives up after 20 seconds of wall-clock time, and check then throws IllegalStateException
    // with the message timed out.
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Advancing the looper clock by 100 ms on each pass lets delayed posts fire. The real 10
        // ms sleep gives background threads time to progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/**
 * 通讯录里的一个联系人（一行电话数据），按 ReadContactsUtils 读取的列写入
 */
fun ContentProvider.addContact(contactId: Long, name: String?, number: String) {
    insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
        // Rows for the same contact share CONTACT_ID. A null name is stored as SQL NULL.
        put(ContactsContract.Data.CONTACT_ID, contactId)
        put(ContactsContract.Data.DISPLAY_NAME, name)
        putNull(ContactsContract.Data.PHOTO_URI)
        put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
        put(Phone.NUMBER, number)
        put(Phone.TYPE, Phone.TYPE_MOBILE)
        putNull(Phone.LABEL)
    })
}

/**
 * 列表第 position 行的视图（先滚动到这一行）
 */
fun RecyclerView.row(position: Int): View {
    // Scrolling and then idling lets a layout pass create the holder. The !! fails if the position
    // is still not laid out.
    scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * 重新绑定第 position 行后的视图
 */
fun RecyclerView.rebound(position: Int): View {
    // notifyItemChanged makes the adapter bind the row again, so state changed by a click shows in
    // the returned view.
    adapter!!.notifyItemChanged(position)
    return row(position)
}

/**
 * 媒体库里的一个文件，按 MediaStore 和 PictureSelector 读取的列写入
 */
fun ContentProvider.addMedia(mediaType: Int, mimeType: String, file: File, size: Long = file.length(), duration: Long = 0) {
    // Every media row goes to the files Uri, which lands in table external. Size, duration, type
    // and path come from the caller, and the remaining columns are fixed.
    insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
        put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.DATA, file.path)
        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        put(MediaStore.MediaColumns.SIZE, size)
        put(MediaStore.MediaColumns.DURATION, duration)
        put(MediaStore.MediaColumns.WIDTH, 100)
        put(MediaStore.MediaColumns.HEIGHT, 100)
        put(MediaStore.MediaColumns.BUCKET_ID, 1)
        put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
        // DATE_ADDED and DATE_MODIFIED are counted in seconds, like MediaStore.
        put(MediaStore.MediaColumns.DATE_ADDED, 1700000000)
        put(MediaStore.MediaColumns.DATE_MODIFIED, 1700000000)
        put(MediaStore.MediaColumns.ORIENTATION, 0)
    })
}

/**
 * 视图树里显示 text 的控件
 */
fun View.findText(text: CharSequence): TextView? = when {
    // Matches only the exact full text. The search is depth-first, returns the first hit in child
    // order and does not check visibility.
    this is TextView && this.text.toString() == text.toString() -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}
