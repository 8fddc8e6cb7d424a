package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteStatement

/**
 * Delegates all calls to an implementation of [SQLiteStatement].
 */
internal class FrameworkSQLiteStatement internal constructor(private val statement: SQLiteStatement) :
    FrameworkSQLiteProgram(statement), t0.f_2 {
    /**
     * Returns the number of rows an UPDATE or DELETE changed.
     */
    override fun g(): Int = statement.executeUpdateDelete()

    /**
     * Returns the new row ID, or -1 if the insert failed.
     */
    override fun w(): Long = statement.executeInsert()
}
