package com.bridezo.cloud_phone.device.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap

class AppDatabase_Impl : AppDatabase() {
  /**
   * Built once, on the first call to localScreenshotDao(), and holds this database instance.
   */
  private val _localScreenshotDao: Lazy<LocalScreenshotDao> = lazy {
    LocalScreenshotDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate for schema version 1. The same hash string is passed as both identity hashes when
    // this call closes, and RoomOpenHelper checks it against the row written to room_master_table.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Nullable timestamp and url columns are grouped in two pairs, single and multi. Together
        // with the unique index below, there can be at most one row per instance_code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_screenshot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `instance_code` TEXT NOT NULL, `timestamp_single` INTEGER, `url` TEXT, `timestamp_multi` INTEGER, `url_multi` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_screenshot_instance_code` ON `local_screenshot` (`instance_code`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row under the fixed id, so running this again
        // overwrites the stored hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c576c6196b62532efcad30056aea47d')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // The table is dropped before callbacks are told of the destructive migration, so they see
        // the emptied schema.
        db.execSQL("DROP TABLE IF EXISTS `local_screenshot`")
        // mCallbacks is null when no callbacks were registered, so every callback loop here is
        // guarded.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          val _iterator = _callbacks.iterator()
          while (_iterator.hasNext()) {
            _iterator.next().onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          val _iterator = _callbacks.iterator()
          while (_iterator.hasNext()) {
            _iterator.next().onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored and the invalidation tracker initialised before user onOpen
        // callbacks run, so those callbacks already work against a tracked database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          val _iterator = _callbacks.iterator()
          while (_iterator.hasNext()) {
            _iterator.next().onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drop the triggers that keep FTS content tables in sync.
        val _triggerNames: List<String> = buildList<String> {
          // All trigger names are collected and the cursor closed before any trigger is dropped,
          // so sqlite_master is not changed while it is being read.
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
              add(cursor.getString(0))
            }
          }
        }
        for (triggerName in _triggerNames) {
          // Only triggers with this prefix are dropped. createAllTables creates none, so for this
          // schema the loop usually drops nothing.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Expected columns. The arguments are name, type, notNull, primary key position, default
        // value and origin; the origin value 1 marks an entity-side column, and the columns read
        // from the database use 2.
        val _columnsLocalScreenshot: MutableMap<String, Column> = HashMap<String, Column>(6)
        _columnsLocalScreenshot.put("id", Column("id", "INTEGER", true, 1, null, 1))
        _columnsLocalScreenshot.put("instance_code", Column("instance_code", "TEXT", true, 0, null, 1))
        _columnsLocalScreenshot.put("timestamp_single", Column("timestamp_single", "INTEGER", false, 0, null, 1))
        _columnsLocalScreenshot.put("url", Column("url", "TEXT", false, 0, null, 1))
        _columnsLocalScreenshot.put("timestamp_multi", Column("timestamp_multi", "INTEGER", false, 0, null, 1))
        _columnsLocalScreenshot.put("url_multi", Column("url_multi", "TEXT", false, 0, null, 1))
        val _foreignKeysLocalScreenshot: MutableSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesLocalScreenshot: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Must match the unique ascending index on instance_code created in createAllTables.
        _indicesLocalScreenshot.add(TableInfo.Index("index_local_screenshot_instance_code", true, Arrays.asList("instance_code"), Arrays.asList("ASC")))
        val _infoLocalScreenshot: TableInfo = TableInfo("local_screenshot", _columnsLocalScreenshot, _foreignKeysLocalScreenshot, _indicesLocalScreenshot)

        // Read the table as it currently exists in the database.
        val _existingColumns: Map<String, Column> = db.query("PRAGMA table_info(`local_screenshot`)").use { cursor ->
          if (cursor.columnCount <= 0) {
            emptyMap()
          } else {
            val nameIndex = cursor.getColumnIndex("name")
            val typeIndex = cursor.getColumnIndex("type")
            val notNullIndex = cursor.getColumnIndex("notnull")
            val pkIndex = cursor.getColumnIndex("pk")
            val defaultValueIndex = cursor.getColumnIndex("dflt_value")
            buildMap<String, Column> {
              while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val type = cursor.getString(typeIndex)
                val notNull = cursor.getInt(notNullIndex) != 0
                // The pk value is 0 for non-key columns and the 1-based key position otherwise, so
                // id reads back as 1, matching the expected column.
                val primaryKeyPosition = cursor.getInt(pkIndex)
                val defaultValue = cursor.getString(defaultValueIndex)
                put(name, Column(name, type, notNull, primaryKeyPosition, defaultValue, 2))
              }
            }
          }
        }

        val _existingForeignKeys: Set<ForeignKey> = db.query("PRAGMA foreign_key_list(`local_screenshot`)").use { cursor ->
          val idIndex = cursor.getColumnIndex("id")
          val seqIndex = cursor.getColumnIndex("seq")
          val tableIndex = cursor.getColumnIndex("table")
          val onDeleteIndex = cursor.getColumnIndex("on_delete")
          val onUpdateIndex = cursor.getColumnIndex("on_update")
          val mappingIdIndex = cursor.getColumnIndex("id")
          val mappingSeqIndex = cursor.getColumnIndex("seq")
          val fromIndex = cursor.getColumnIndex("from")
          val toIndex = cursor.getColumnIndex("to")
          // Every row is first gathered as a mapping and sorted by key id, then sequence, so each
          // compound key lists its columns in declared order.
          val mappings: List<ForeignKeyMapping> = buildList<ForeignKeyMapping> {
            while (cursor.moveToNext()) {
              val id = cursor.getInt(mappingIdIndex)
              val seq = cursor.getInt(mappingSeqIndex)
              val from = cursor.getString(fromIndex)
              val to = cursor.getString(toIndex)
              add(ForeignKeyMapping(id, from, seq, to))
            }
          }.sorted()
          // Rewinds to before the first row so the second pass sees every row again.
          cursor.moveToPosition(-1)
          buildSet<ForeignKey> {
            while (cursor.moveToNext()) {
              // Only the first row of each foreign key describes the key itself.
              if (cursor.getInt(seqIndex) != 0) {
                continue
              }
              val id = cursor.getInt(idIndex)
              val fromColumns = ArrayList<String>()
              val toColumns = ArrayList<String>()
              // For example, key id 0 with rows seq 0 (a→x) and seq 1 (b→y) yields from [a, b] and
              // to [x, y].
              for (mapping in mappings.filter { it.id == id }) {
                fromColumns.add(mapping.from)
                toColumns.add(mapping.to)
              }
              add(ForeignKey(cursor.getString(tableIndex), cursor.getString(onDeleteIndex), cursor.getString(onUpdateIndex), fromColumns, toColumns))
            }
          }
        }

        // Null when the index details cannot be read.
        val _existingIndices: Set<TableInfo.Index>? = db.query("PRAGMA index_list(`local_screenshot`)").use { cursor ->
          val nameIndex = cursor.getColumnIndex("name")
          val originIndex = cursor.getColumnIndex("origin")
          val uniqueIndex = cursor.getColumnIndex("unique")
          if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
            null
          } else {
            run indexList@{
              val indices = mutableSetOf<TableInfo.Index>()
              while (cursor.moveToNext()) {
                // Only indices created by CREATE INDEX are compared.
                if ("c" != cursor.getString(originIndex)) {
                  continue
                }
                val indexName = cursor.getString(nameIndex)
                val unique = cursor.getInt(uniqueIndex) == 1
                // Looked up per index, because index_list gives only names and flags, not columns.
                val index: TableInfo.Index? = db.query("PRAGMA index_xinfo(`" + indexName + "`)").use { indexCursor ->
                  val seqnoIndex = indexCursor.getColumnIndex("seqno")
                  val cidIndex = indexCursor.getColumnIndex("cid")
                  val columnNameIndex = indexCursor.getColumnIndex("name")
                  val descIndex = indexCursor.getColumnIndex("desc")
                  if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                    null
                  } else {
                    // Keyed by seqno, so the column and order lists follow index position whatever
                    // order the rows arrive in.
                    val columnsMap = TreeMap<Int, String>()
                    val ordersMap = TreeMap<Int, String>()
                    while (indexCursor.moveToNext()) {
                      // Negative cid rows are auxiliary entries such as the rowid. For the
                      // instance_code index, xinfo returns instance_code and a rowid row, and only
                      // instance_code is kept.
                      if (indexCursor.getInt(cidIndex) < 0) {
                        continue
                      }
                      val seqno = indexCursor.getInt(seqnoIndex)
                      val columnName = indexCursor.getString(columnNameIndex)
                      // SQLite reports desc as a nonzero flag, which maps to "DESC"; zero maps to
                      // "ASC".
                      val order = if (indexCursor.getInt(descIndex) > 0) "DESC" else "ASC"
                      columnsMap[seqno] = columnName
                      ordersMap[seqno] = order
                    }
                    TableInfo.Index(indexName, unique, columnsMap.values.toList(), ordersMap.values.toList())
                  }
                }
                if (index == null) {
                  // One unreadable index makes the whole result null rather than a partial set, so
                  // a partial set never causes a false mismatch.
                  return@indexList null
                }
                indices.add(index)
              }
              indices
            }
          }
        }

        val _existingLocalScreenshot: TableInfo = TableInfo("local_screenshot", _existingColumns, _existingForeignKeys, _existingIndices)
        // On mismatch the open fails with a message holding both the expected and the found
        // description of the table.
        if (!_infoLocalScreenshot.equals(_existingLocalScreenshot)) {
          return RoomOpenHelper.ValidationResult(false, "local_screenshot(com.bridezo.cloud_phone.device.data.LocalScreenshot).\n Expected:\n" + _infoLocalScreenshot + "\n Found:\n" + _existingLocalScreenshot)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2c576c6196b62532efcad30056aea47d", "2c576c6196b62532efcad30056aea47d")
    // The helper is created from the factory in config, using the configured database name and the
    // callback above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
      .name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // The schema has no FTS shadow tables or views, so both maps stay empty and only
    // local_screenshot is tracked.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_screenshot")
  }

  public override fun clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.getOpenHelper().getWritableDatabase()
    try {
      // The delete runs in a transaction; the finally block always ends it, whether or not the
      // delete succeeded.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `local_screenshot`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Checkpoints the WAL first. VACUUM cannot run inside a transaction, so it is skipped when
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Maps the DAO class to the converter classes its implementation reports as required.
    _typeConvertersMap[LocalScreenshotDao::class.java] = LocalScreenshotDao_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migration specs are declared, so the set is empty.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations exist for this schema, so an empty list is returned whatever specs are
    // passed in.
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Returns the same lazily created DAO on every call.
   */
  public override fun localScreenshotDao(): LocalScreenshotDao = _localScreenshotDao.value
}

/**
 * One row of PRAGMA foreign_key_list, ordered by key id and then by column sequence.
 */
private data class ForeignKeyMapping(val id: Int, val from: String, val seq: Int, val to: String) : Comparable<ForeignKeyMapping> {
  /**
   * Compares key id first, then column sequence: (1, seq 0) sorts before (1, seq 1), and both sort
   * before (2, seq 0).
   */
  override fun compareTo(other: ForeignKeyMapping): Int = if (id != other.id) id - other.id else seq - other.seq
}
