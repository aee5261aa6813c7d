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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * 测试用的内容提供者（通讯录、媒体库）：Uri 的每个路径一张 SQLite 表，插入或查询到的列按需添加。
 * 先插入数字的列是 INTEGER，与真机一样能和字符串参数（media_type=?）比较。
 */
open class TableProvider : ContentProvider() {

    private val db by lazy { SQLiteDatabase.create(null) }

    override fun onCreate() = true

    //加载器可能在几个线程里同时查询，建表、加列要一个一个来
    @Synchronized
    private fun table(uri: Uri, columns: Map<String, Any?>): String {
        val name = uri.pathSegments.filterNot { segment -> segment.all { it.isDigit() } }.joinToString("_")
        db.execSQL("CREATE TABLE IF NOT EXISTS $name (_id INTEGER PRIMARY KEY AUTOINCREMENT)")
        val existing = db.rawQuery("PRAGMA table_info($name)", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.toSet()
        }
        columns.filterKeys { it !in existing && it.matches(Regex("\\w+")) }.forEach { (column, value) ->
            db.execSQL("ALTER TABLE $name ADD COLUMN $column" + if (value is Int || value is Long) " INTEGER" else "")
        }
        return name
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri, values!!.valueSet().associate { it.key to it.value }), null, values))

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query(table(uri, projection?.associateWith { null }.orEmpty()), projection, selection, selectionArgs, null, null, sortOrder)

    //媒体库按页查询（Android 11 起用 Bundle 传 LIMIT）
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        return db.query(table(uri, projection?.associateWith { null }.orEmpty()), projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
            args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT))
    }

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
