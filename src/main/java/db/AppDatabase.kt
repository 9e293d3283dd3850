/*
 * Keeps holds in one SQLite table through SQLiteOpenHelper. AppDatabase creates the table on first
 * open and hands out a HoldDao bound to itself. HoldDao reads the holds back sorted by position
 * and replaces the whole set in a single transaction.
 */
package db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import model.Hold

/** The app's local store: the patron's holds as last loaded, for when the server can't be reached. */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE hold (key TEXT PRIMARY KEY, recordId TEXT NOT NULL, status TEXT NOT NULL, position INTEGER NOT NULL)")
    }

    /**
     * At schema version 1 there is nothing to migrate. If the version is raised without filling
     * this in, the old table stays as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun holdDao() = HoldDao(this)
}

/** A hold as the local store keeps it. */
data class HoldEntity(val key: String, val recordId: String, val status: String, val position: Int)

class HoldDao(private val database: AppDatabase) {

    val all: List<HoldEntity>
        get() = database.readableDatabase.query("hold", null, null, null, null, null, "position").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                // Columns are read by index. A null column list returns them in CREATE TABLE
                // order: key, recordId, status, position.
                HoldEntity(it.getString(0), it.getString(1), it.getString(2), it.getInt(3))
            }.toList()
        }

    /** Keeps exactly these holds. */
    fun replaceAll(holds: List<Hold>) {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            // An exception before setTransactionSuccessful rolls back this delete as well, so the
            // previous holds remain. An empty list leaves the table empty. For a duplicate key,
            // insert returns -1 instead of throwing, and the first row stays.
            db.delete("hold", null, null)
            holds.forEach {
                db.insert("hold", null, ContentValues().apply {
                    put("key", it.key)
                    put("recordId", it.recordId)
                    put("status", it.status)
                    put("position", it.position)
                })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
