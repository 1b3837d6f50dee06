/*
 * Implements the abstract database: it builds the SQLite open helper whose callbacks create or
 * drop the single token table, registers that table for change tracking, and hands out one shared
 * DAO. Room calls createOpenHelper and createInvalidationTracker while the database is being
 * built. onOpen then records the live connection and starts tracking, which later DAO queries rely
 * on.
 */
package org.ralvarix.did.sdk.wallet.walletservice.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a DAO published by one thread is seen fully built by other threads in tokenDao's
  // unlocked first check.
  private volatile TokenDao _tokenDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // idx is the only NOT NULL column, matching the non-null primary key field; every other
        // column accepts null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_token` (`idx` TEXT NOT NULL, `wallet_id` TEXT, `valid_until` TEXT, `purpose` TEXT, `nonce` TEXT, `pkg_name` TEXT, `pii` TEXT, `wallet_token` TEXT, `create_date` TEXT, PRIMARY KEY(`idx`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tbl_token`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the invalidation tracker is initialised on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, "9d26d90557c70e4b915b00c07e6a11b9", "9d26d90557c70e4b915b00c07e6a11b9");
    // The configured database name is passed through, so builders that use the same name open the
    // same file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_token");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction runs in finally: if the delete throws, no success mark has been set and the
      // deletion rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_token`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TokenDao.class, TokenDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TokenDao tokenDao() {
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      // A second null check inside the lock stops two threads that both saw null from each
      // creating a DAO.
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new TokenDao_Impl(this);
        }
        return _tokenDao;
      }
    }
  }
}
