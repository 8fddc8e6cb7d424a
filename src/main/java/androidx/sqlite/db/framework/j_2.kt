/*
 * Opens a framework-backed database lazily: the helper is built only when o() first asks for a
 * writable database, and close and the write-ahead-logging setter touch it only if it already
 * exists. The logging flag is kept in a field so that a helper created later still receives the
 * latest value.
 */
package androidx.sqlite.db.framework

import android.content.Context
import java.io.File

/**
 * An open helper that uses the Android framework to open the database.
 */
internal class j_2(
    val context: Context,
    private val databaseName: String?,
    private val callback: t0.b_2,
) : t0.c_2 {

    private val useNoBackupDir: Boolean = false

    private var writeAheadLoggingEnabled = false

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build only one helper.
     */
    private val lazyHelper: Lazy<h_2> = lazy {
        val helper = if (databaseName != null && useNoBackupDir) {
            val noBackupPath =
                File(context.noBackupFilesDir, databaseName).absolutePath
            h_2(
                context,
                noBackupPath,
                d_2(),
                callback
            )
        } else {
            h_2(
                context,
                databaseName,
                d_2(),
                callback
            )
        }
        helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
        helper
    }

    // Returns the writable database, creating the helper on first use.
    override fun o(): t0.a_2 = lazyHelper.value.a(true)

    override fun close() {
        if (lazyHelper.isInitialized()) {
            // Skipping an unbuilt helper avoids creating one just to close it.
            lazyHelper.value.close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (lazyHelper.isInitialized()) {
            lazyHelper.value.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }
}
