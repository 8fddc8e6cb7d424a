/*
 * Implements LocalScreenshotDao on a Room database, keeping screenshot records in the
 * local_screenshot table. Writes go through an insert-or-replace adapter, an update adapter keyed
 * on id, or one shared DELETE statement, and each write runs in its own explicit transaction.
 * Reads build a RoomSQLiteQuery, bind the instance codes, then map cursor rows into
 * LocalScreenshot by column name, turning SQL NULLs into null fields. Every suspend method hands
 * its work to CoroutinesRoom.execute, and every acquired statement or cursor is given back in a
 * finally block, so a failing call still returns it.
 */
package com.bridezo.cloud_phone.device.data

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

/**
 * Built with the database it serves; both adapters and the shared delete statement below are tied
 * to this same instance.
 */
@Suppress("UNCHECKED_CAST")
class LocalScreenshotDao_Impl(
    private val __db: RoomDatabase
) : LocalScreenshotDao {
    /**
     * Produces and binds the INSERT OR REPLACE statement used by insertOrReplace; an entity id of
     * 0 reaches the table as NULL through nullif.
     */
    private val __insertionAdapter: EntityInsertionAdapter<LocalScreenshot> = LocalScreenshotInsertAdapter(__db)

    /**
     * Produces and binds the full-row UPDATE used by update, matching the row by the entity's id.
     */
    private val __updateAdapter: EntityDeletionOrUpdateAdapter<LocalScreenshot> = LocalScreenshotUpdateAdapter(__db)

    /**
     * One compiled DELETE reused across calls; acquire hands out a statement and release returns
     * it, so concurrent callers don't bind into the same one.
     */
    private val __preparedStmtOfDeleteByInstanceCode: SharedSQLiteStatement

    init {
        this.__preparedStmtOfDeleteByInstanceCode = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM local_screenshot WHERE instance_code = ?"
        }
    }

    /**
     * Deletes every row with the given instance code; no matching row is not an error. The
     * callable opens its own transaction, so false is passed as the transaction flag to
     * CoroutinesRoom.execute.
     */
    override suspend fun deleteByInstanceCode(instanceCode: String): Unit = CoroutinesRoom.execute(__db, false, object : Callable<Unit> {
        override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByInstanceCode.acquire()
            // SQLite placeholder indexes start at 1, so the single ? is slot 1.
            var _argIndex: Int = 1
            _stmt.bindString(_argIndex, instanceCode)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    // Without this mark endTransaction rolls the delete back; if
                    // executeUpdateDelete throws, this line is skipped and the change is undone.
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                // The statement is returned only after the transaction has ended, so the next
                // caller can reuse it.
                __preparedStmtOfDeleteByInstanceCode.release(_stmt)
            }
        }
    })

    /**
     * Writes the record in its own transaction; a row that clashes with it on a unique key is
     * replaced, not kept beside it.
     */
    override suspend fun insertOrReplace(screenshot: LocalScreenshot): Unit = CoroutinesRoom.execute(__db, false, object : Callable<Unit> {
        override fun call() {
            __db.beginTransaction()
            try {
                __insertionAdapter.insert(screenshot)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    /**
     * Returns the first row matching the code, or null when none matches; any further matching
     * rows are ignored.
     */
    override suspend fun queryByInstanceCode(instanceCode: String): LocalScreenshot? {
        val _sql: String = "SELECT * FROM local_screenshot WHERE instance_code = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, instanceCode)
        // The signal lets cancelling the calling coroutine also abort the running query.
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal!!, object : Callable<LocalScreenshot?> {
            override fun call(): LocalScreenshot? {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    // Column positions are looked up by name once, before any row is read; a
                    // missing column throws instead of reading the wrong field.
                    val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfInstanceCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_code")
                    val _cursorIndexOfTimestampSingle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_single")
                    // The urlSingle field is read from the column named url, not url_single.
                    val _cursorIndexOfUrlSingle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfTimestampMulti: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_multi")
                    val _cursorIndexOfUrlMulti: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url_multi")
                    val _result: LocalScreenshot?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpInstanceCode: String
                        _tmpInstanceCode = _cursor.getString(_cursorIndexOfInstanceCode)
                        val _tmpTimestampSingle: Long?
                        if (_cursor.isNull(_cursorIndexOfTimestampSingle)) {
                            _tmpTimestampSingle = null
                        } else {
                            _tmpTimestampSingle = _cursor.getLong(_cursorIndexOfTimestampSingle)
                        }
                        val _tmpUrlSingle: String?
                        if (_cursor.isNull(_cursorIndexOfUrlSingle)) {
                            _tmpUrlSingle = null
                        } else {
                            _tmpUrlSingle = _cursor.getString(_cursorIndexOfUrlSingle)
                        }
                        val _tmpTimestampMulti: Long?
                        if (_cursor.isNull(_cursorIndexOfTimestampMulti)) {
                            _tmpTimestampMulti = null
                        } else {
                            _tmpTimestampMulti = _cursor.getLong(_cursorIndexOfTimestampMulti)
                        }
                        val _tmpUrlMulti: String?
                        if (_cursor.isNull(_cursorIndexOfUrlMulti)) {
                            _tmpUrlMulti = null
                        } else {
                            _tmpUrlMulti = _cursor.getString(_cursorIndexOfUrlMulti)
                        }
                        _result = LocalScreenshot(_tmpId, _tmpInstanceCode, _tmpTimestampSingle, _tmpUrlSingle,
                            _tmpTimestampMulti, _tmpUrlMulti)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Runs on both return and exception; the released RoomSQLiteQuery goes back to
                    // Room's pool and must not be touched afterwards.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Fetches all rows whose instance code is in the list, in whatever order SQLite returns them.
     * Each code gets its own placeholder: three codes build "IN (?,?,?)" bound at slots 1 to 3. A
     * code listed twice still matches its rows once. An empty list builds "IN ()", which SQLite
     * accepts and which matches nothing.
     */
    override suspend fun queryByInstanceCodes(instanceCodes: List<String>): List<LocalScreenshot> {
        val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM local_screenshot WHERE instance_code IN (")
        val _inputSize: Int = instanceCodes.size
        // one "?" placeholder per instance code, comma separated
        for (i in 0 until _inputSize) {
            _stringBuilder.append("?")
            // A comma follows every placeholder but the last, so two codes give "?,?".
            if (i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The argument count equals the list size and sizes the query's binding slots.
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String in instanceCodes) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal!!, object : Callable<List<LocalScreenshot>> {
            override fun call(): MutableList<LocalScreenshot> {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfInstanceCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_code")
                    val _cursorIndexOfTimestampSingle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_single")
                    val _cursorIndexOfUrlSingle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfTimestampMulti: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_multi")
                    val _cursorIndexOfUrlMulti: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url_multi")
                    // Sized to the cursor's row count, since the loop adds exactly one entity per
                    // row.
                    val _result: MutableList<LocalScreenshot> = ArrayList<LocalScreenshot>(_cursor.count)
                    // The cursor starts before its first row, so an empty result skips the loop
                    // and returns an empty list.
                    while (_cursor.moveToNext()) {
                        val _item_1: LocalScreenshot
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpInstanceCode: String
                        _tmpInstanceCode = _cursor.getString(_cursorIndexOfInstanceCode)
                        val _tmpTimestampSingle: Long?
                        if (_cursor.isNull(_cursorIndexOfTimestampSingle)) {
                            _tmpTimestampSingle = null
                        } else {
                            _tmpTimestampSingle = _cursor.getLong(_cursorIndexOfTimestampSingle)
                        }
                        val _tmpUrlSingle: String?
                        if (_cursor.isNull(_cursorIndexOfUrlSingle)) {
                            _tmpUrlSingle = null
                        } else {
                            _tmpUrlSingle = _cursor.getString(_cursorIndexOfUrlSingle)
                        }
                        val _tmpTimestampMulti: Long?
                        if (_cursor.isNull(_cursorIndexOfTimestampMulti)) {
                            _tmpTimestampMulti = null
                        } else {
                            _tmpTimestampMulti = _cursor.getLong(_cursorIndexOfTimestampMulti)
                        }
                        val _tmpUrlMulti: String?
                        if (_cursor.isNull(_cursorIndexOfUrlMulti)) {
                            _tmpUrlMulti = null
                        } else {
                            _tmpUrlMulti = _cursor.getString(_cursorIndexOfUrlMulti)
                        }
                        _item_1 = LocalScreenshot(_tmpId, _tmpInstanceCode, _tmpTimestampSingle, _tmpUrlSingle,
                            _tmpTimestampMulti, _tmpUrlMulti)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Overwrites every column of the row with the entity's id; if no row has that id, nothing
     * changes. With OR ABORT, a constraint failure such as a duplicate unique value throws and the
     * transaction is ended without the success mark.
     */
    override suspend fun update(screenshot: LocalScreenshot): Unit = CoroutinesRoom.execute(__db, false, object : Callable<Unit> {
        override fun call() {
            __db.beginTransaction()
            try {
                __updateAdapter.handle(screenshot)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    /**
     * Turns a LocalScreenshot into the parameters of the INSERT statement below.
     */
    private inner class LocalScreenshotInsertAdapter(
        database: RoomDatabase
    ) : EntityInsertionAdapter<LocalScreenshot>(database) {
        // nullif(?, 0) sends an id of 0 as NULL; OR REPLACE removes a conflicting row before
        // inserting the new one.
        public override fun createQuery() =
            "INSERT OR REPLACE INTO `local_screenshot` (`id`,`instance_code`,`timestamp_single`,`url`,`timestamp_multi`,`url_multi`) VALUES (nullif(?, 0),?,?,?,?,?)"


        // Slots follow the column list: 1 id, 2 instance_code, 3 to 6 the nullable timestamps and
        // urls, each bound as NULL when the field is null.
        public override fun bind(statement: SupportSQLiteStatement, entity: LocalScreenshot) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.instanceCode)
            if (entity.timestampSingle == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, entity.timestampSingle!!.toLong())
            }
            if (entity.urlSingle == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.urlSingle!!)
            }
            if (entity.timestampMulti == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, entity.timestampMulti!!.toLong())
            }
            if (entity.urlMulti == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, entity.urlMulti!!)
            }
        }
    }

    /**
     * Turns a LocalScreenshot into the parameters of a full-row UPDATE.
     */
    private inner class LocalScreenshotUpdateAdapter(
        database: RoomDatabase
    ) : EntityDeletionOrUpdateAdapter<LocalScreenshot>(database) {
        public override fun createQuery(): String {
            return "UPDATE OR ABORT `local_screenshot` SET `id` = ?,`instance_code` = ?,`timestamp_single` = ?,`url` = ?,`timestamp_multi` = ?,`url_multi` = ? WHERE `id` = ?"
        }


        /**
         * Slots 1 to 6 are bound exactly as in the insert adapter; slot 7 feeds the WHERE clause.
         */
        public override fun bind(statement: SupportSQLiteStatement, entity: LocalScreenshot) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.instanceCode)
            if (entity.timestampSingle == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, entity.timestampSingle!!.toLong())
            }
            if (entity.urlSingle == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.urlSingle!!)
            }
            if (entity.timestampMulti == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, entity.timestampMulti!!.toLong())
            }
            if (entity.urlMulti == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, entity.urlMulti!!)
            }
            // Slot 7 reuses the entity's id, so the row is found by the same id written into slot
            // 1.
            statement.bindLong(7, entity.id.toLong())
        }
    }

    /**
     * Room reads this to learn which type converters the DAO needs; the list is empty because
     * every column maps straight to an Int, Long or String.
     */
    public companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
