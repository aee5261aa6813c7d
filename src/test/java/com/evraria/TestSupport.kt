package com.evraria

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * 测试用的内容提供者（通讯录、媒体库）：Uri 的每个路径一张 SQLite 表，插入或查询到的列按需添加。
 */
class TableProvider : ContentProvider() {

    private val db by lazy { SQLiteDatabase.create(null) }

    override fun onCreate() = true

    private fun table(uri: Uri, columns: Collection<String>): String {
        val name = uri.pathSegments.filterNot { segment -> segment.all { it.isDigit() } }.joinToString("_")
        db.execSQL("CREATE TABLE IF NOT EXISTS $name (_id INTEGER PRIMARY KEY AUTOINCREMENT)")
        val existing = db.rawQuery("PRAGMA table_info($name)", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.toSet()
        }
        columns.filter { it !in existing && it.matches(Regex("\\w+")) }.forEach { db.execSQL("ALTER TABLE $name ADD COLUMN $it") }
        return name
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri, values!!.keySet()), null, values))

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query(table(uri, projection?.toList().orEmpty()), projection, selection, selectionArgs, null, null, sortOrder)

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}

/**
 * 推进主线程（含延迟任务）直到条件成立；后台线程（socket、Glide、加载数据）同时在跑
 */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
