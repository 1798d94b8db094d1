/*
 * Provides a Room database with a single `schedule` table. It hands out one shared
 * SGScheduleDao_Impl and builds the SQLite open helper, whose callback creates, drops, validates
 * and opens that table. It can also empty the table and sets up change tracking for it. On open,
 * RoomOpenHelper calls the delegate below: createAllTables on first creation, onValidateSchema to
 * compare the live table with the expected layout, and onOpen to store the handle and start
 * invalidation tracking. clearAllTables reaches the table through getOpenHelper(), which returns
 * the helper built here.
 */
package com.rs.memo.pickupl.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;


public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread reading it outside the lock in scheduleDao sees a fully built
   * instance.
   */
  public volatile SGScheduleDao _scheduleDao;

  @Override
  public SGScheduleDao scheduleDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The null check is
    // repeated inside the lock so that two threads racing past the first check create only one
    // instance.
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new SGScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // identity hash and legacy hash of the schema, checked against room_master_table
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id, isAllDay, isWaitTransact, isPostpone and isComplate are NOT NULL; every other
        // column accepts null. Names, types and nullability must match onValidateSchema entry by
        // entry, or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleTitle` TEXT, `startDayTime` INTEGER, `endDayTime` INTEGER, `isAllDay` INTEGER NOT NULL, `remindType` INTEGER, `remindHourTime` TEXT, `remindMineTime` TEXT, `repeatContent` TEXT, `repeatType` INTEGER, `priorityleve` INTEGER, `priorityContent` TEXT, `projectName` TEXT, `iconLevel` INTEGER, `iconColorLevel` INTEGER, `childTasks` TEXT, `isWaitTransact` INTEGER NOT NULL, `images` TEXT, `isPostpone` INTEGER NOT NULL, `monthViewBackground` TEXT, `remark` TEXT, `isComplate` INTEGER NOT NULL, `creatTime` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper reads this row on later opens to tell whether the stored schema matches
        // this class.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b152b0abfd20f4bd7b3cf8ef52ac8d46')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only schedule is dropped and room_master_table stays. Callbacks learn of the destructive
        // migration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `schedule`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before the registered onOpen callbacks
        // run, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // One entry per column created above, 23 in all. In each Column, the boolean is NOT NULL,
        // the next int is the primary-key position (1 only for id), null means no default, and the
        // final 1 marks it as defined by the entity.
        final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(23);
        _columnsSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSchedule.put("scheduleTitle", new TableInfo.Column("scheduleTitle", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("startDayTime", new TableInfo.Column("startDayTime", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("endDayTime", new TableInfo.Column("endDayTime", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("isAllDay", new TableInfo.Column("isAllDay", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("remindType", new TableInfo.Column("remindType", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("remindHourTime", new TableInfo.Column("remindHourTime", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("remindMineTime", new TableInfo.Column("remindMineTime", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("repeatContent", new TableInfo.Column("repeatContent", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("repeatType", new TableInfo.Column("repeatType", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("priorityleve", new TableInfo.Column("priorityleve", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("priorityContent", new TableInfo.Column("priorityContent", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("iconLevel", new TableInfo.Column("iconLevel", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("iconColorLevel", new TableInfo.Column("iconColorLevel", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("childTasks", new TableInfo.Column("childTasks", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("isWaitTransact", new TableInfo.Column("isWaitTransact", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("isPostpone", new TableInfo.Column("isPostpone", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("monthViewBackground", new TableInfo.Column("monthViewBackground", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("isComplate", new TableInfo.Column("isComplate", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("creatTime", new TableInfo.Column("creatTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedule = new TableInfo("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        // If the table is missing, the result has no columns and the comparison below fails.
        final TableInfo _existingSchedule = TableInfo.read(_db, "schedule");
        if (! _infoSchedule.equals(_existingSchedule)) {
          // The message names the entity class and prints both layouts; Room refuses to open the
          // database with it.
          return new RoomOpenHelper.ValidationResult(false, "schedule(com.rs.memo.pickupl.dao.SGScheduleDaoBean).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b152b0abfd20f4bd7b3cf8ef52ac8d46", "ea0c95db2d3aead483beaae6603c19e1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the real helper, so the SQLite implementation
    // comes from outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Disallowed on the main thread, because the delete, checkpoint and VACUUM all block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `schedule`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so even a failed delete is followed by the checkpoint. A FULL checkpoint
      // writes the WAL back into the main file so VACUUM can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty and only schedule is
    // watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "schedule");
  }
}
