/*
 * Adapts a framework SQLiteProgram to the t0.d_2 interface by forwarding each bind call and close
 * to the wrapped program unchanged, so bind indexes stay 1-based as SQLiteProgram expects.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteProgram

/**
 * Delegates all calls to an implementation of [SQLiteProgram].
 */
internal open class FrameworkSQLiteProgram(private val delegate: SQLiteProgram) :
    t0.d_2 {

    override fun s(index: Int) = delegate.bindNull(index)

    override fun j(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun d(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun c(index: Int, value: String) = delegate.bindString(index, value)

    override fun n(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    override fun close() = delegate.close()
}
