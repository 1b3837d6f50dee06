/*
 * Stores and reads Token records in the SQLite table tbl_token through a Room database, mapping
 * each of the nine string fields to one column. The constructor builds one reusable statement
 * object per write operation; each write method runs its statement inside a transaction that is
 * marked successful only if the statement returns without throwing, so a failure rolls everything
 * back. Reads build a query, walk the cursor row by row into fresh Token objects, and release the
 * cursor and query in a finally block. Every value travels as a string or SQL NULL, so no type
 * converters are involved.
 */
package org.ralvarix.did.sdk.wallet.walletservice.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance holds its own adapters and statements, all bound to the single database passed to
 * the constructor, so one instance must only be used with that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDao_Impl implements TokenDao {
  private final RoomDatabase __db;

  // Writes whole Token rows; used only by insertAll.
  private final EntityInsertionAdapter<Token> __insertionAdapterOfToken;

  // Deletes a row matched by the entity's idx; used only by delete.
  private final EntityDeletionOrUpdateAdapter<Token> __deletionAdapterOfToken;

  // Rewrites every column of the row whose idx equals the entity's idx; used only by update.
  private final EntityDeletionOrUpdateAdapter<Token> __updateAdapterOfToken;

  // Reusable statement for deleteByIdx; callers must acquire it, bind, execute, then release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdx;

  // Reusable statement for deleteAll, with no parameters to bind.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TokenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfToken = new EntityInsertionAdapter<Token>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list order fixes the bind positions 1 to 9 used below, so adding or
        // reordering a column means changing both together; OR ABORT makes a constraint violation
        // throw instead of silently skipping or replacing the row.
        return "INSERT OR ABORT INTO `tbl_token` (`idx`,`wallet_id`,`valid_until`,`purpose`,`nonce`,`pkg_name`,`pii`,`wallet_token`,`create_date`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Token entity) {
        // Each field is checked for null so that a missing value is stored as SQL NULL instead of
        // being passed to bindString.
        if (entity.idx == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.idx);
        }
        if (entity.walletId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.walletId);
        }
        if (entity.validUntil == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.validUntil);
        }
        if (entity.purpose == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.purpose);
        }
        if (entity.nonce == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.nonce);
        }
        if (entity.pkgName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.pkgName);
        }
        if (entity.pii == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.pii);
        }
        // The field hWalletToken maps to the column wallet_token, so a rename of either must also
        // be made in the update binding and in both readers' column lookups.
        if (entity.hWalletToken == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.hWalletToken);
        }
        if (entity.createDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.createDate);
        }
      }
    };
    this.__deletionAdapterOfToken = new EntityDeletionOrUpdateAdapter<Token>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the entity's idx is used; its other fields are ignored when deleting.
        return "DELETE FROM `tbl_token` WHERE `idx` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Token entity) {
        if (entity.idx == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.idx);
        }
      }
    };
    this.__updateAdapterOfToken = new EntityDeletionOrUpdateAdapter<Token>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // idx is bound twice, as the new value and as the match key, so the row found is the one
        // whose idx already equals the entity's idx; for example a token with idx "t1" updates the
        // row "t1" and rewrites its idx to the same "t1", meaning this method cannot change a
        // row's idx.
        return "UPDATE OR ABORT `tbl_token` SET `idx` = ?,`wallet_id` = ?,`valid_until` = ?,`purpose` = ?,`nonce` = ?,`pkg_name` = ?,`pii` = ?,`wallet_token` = ?,`create_date` = ? WHERE `idx` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Token entity) {
        if (entity.idx == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.idx);
        }
        if (entity.walletId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.walletId);
        }
        if (entity.validUntil == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.validUntil);
        }
        if (entity.purpose == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.purpose);
        }
        if (entity.nonce == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.nonce);
        }
        if (entity.pkgName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.pkgName);
        }
        if (entity.pii == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.pii);
        }
        if (entity.hWalletToken == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.hWalletToken);
        }
        if (entity.createDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.createDate);
        }
        // Position 10 fills the WHERE clause; a null idx binds NULL, and idx = NULL is never true
        // in SQL, so no row is updated.
        if (entity.idx == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.idx);
        }
      }
    };
    // Unlike the delete adapter, this statement takes a raw idx string and lets the caller see how
    // many rows were removed.
    this.__preparedStmtOfDeleteByIdx = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tbl_token WHERE idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tbl_token";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Token... tokens) {
    // Room rejects this blocking call when the thread is inside a suspending transaction; the
    // check runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All tokens are inserted in one transaction, so if the third of five tokens violates a
      // constraint the exception skips setTransactionSuccessful and endTransaction rolls back the
      // first two as well.
      __insertionAdapterOfToken.insert(tokens);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Token token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A token whose idx matches no row deletes nothing and raises no error; the affected-row
      // count is discarded.
      __deletionAdapterOfToken.handle(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Token token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a token whose idx matches no row changes nothing and the count is
      // discarded.
      __updateAdapterOfToken.handle(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByIdx(final String idx) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it is
    // returned for reuse even if the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdx.acquire();
    int _argIndex = 1;
    // A null idx binds NULL, which never equals any value under SQL comparison, so the call then
    // returns 0.
    if (idx == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idx);
    }
    try {
      __db.beginTransaction();
      try {
        // The returned number is the count of rows deleted, for example 1 when one row has the
        // given idx and 0 when none does.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByIdx.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is discarded, so callers cannot tell an empty table from a cleared
        // one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Token> getAll() {
    final String _sql = "SELECT * FROM tbl_token";
    // The query has no parameters, so it is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly without being copied and cannot be cancelled, since no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; if any of the nine columns is
      // absent, getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_until");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfPii = CursorUtil.getColumnIndexOrThrow(_cursor, "pii");
      final int _cursorIndexOfHWalletToken = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_token");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      // The list is sized to the cursor's row count so it never grows during the loop; an empty
      // table yields an empty list, not null.
      final List<Token> _result = new ArrayList<Token>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Token _item;
        _item = new Token();
        // Each column is tested with isNull so a stored NULL becomes a null field rather than
        // whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _item.idx = null;
        } else {
          _item.idx = _cursor.getString(_cursorIndexOfIdx);
        }
        if (_cursor.isNull(_cursorIndexOfWalletId)) {
          _item.walletId = null;
        } else {
          _item.walletId = _cursor.getString(_cursorIndexOfWalletId);
        }
        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
          _item.validUntil = null;
        } else {
          _item.validUntil = _cursor.getString(_cursorIndexOfValidUntil);
        }
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _item.purpose = null;
        } else {
          _item.purpose = _cursor.getString(_cursorIndexOfPurpose);
        }
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _item.nonce = null;
        } else {
          _item.nonce = _cursor.getString(_cursorIndexOfNonce);
        }
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _item.pkgName = null;
        } else {
          _item.pkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        if (_cursor.isNull(_cursorIndexOfPii)) {
          _item.pii = null;
        } else {
          _item.pii = _cursor.getString(_cursorIndexOfPii);
        }
        if (_cursor.isNull(_cursorIndexOfHWalletToken)) {
          _item.hWalletToken = null;
        } else {
          _item.hWalletToken = _cursor.getString(_cursorIndexOfHWalletToken);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both run even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Token> loadAllByIds(final String[] id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tbl_token WHERE idx IN (");
    // A null array still gets one placeholder, bound to NULL below, which matches no row, so the
    // result is an empty list.
    final int _inputSize = (id == null ? 1 : id.length);
    // The placeholder count equals the array length, so for id = {"a","b","c"} the SQL becomes
    // SELECT * FROM tbl_token WHERE idx IN (?,?,?) with three arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count must equal the number of placeholders appended above, or binding would
    // fall outside the query's slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Elements are bound at positions 1, 2, 3 and so on in array order; a null element binds
      // NULL and matches no row, while the other ids still match.
      for (String _item : id) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The IN list is fully built and bound before the cursor is opened, since the query text
    // cannot change after acquire.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_until");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfPii = CursorUtil.getColumnIndexOrThrow(_cursor, "pii");
      final int _cursorIndexOfHWalletToken = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_token");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      // Rows come back in whatever order SQLite returns them, not the order of the id array, and
      // an id with no row simply adds nothing.
      final List<Token> _result = new ArrayList<Token>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Token _item_1;
        _item_1 = new Token();
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _item_1.idx = null;
        } else {
          _item_1.idx = _cursor.getString(_cursorIndexOfIdx);
        }
        if (_cursor.isNull(_cursorIndexOfWalletId)) {
          _item_1.walletId = null;
        } else {
          _item_1.walletId = _cursor.getString(_cursorIndexOfWalletId);
        }
        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
          _item_1.validUntil = null;
        } else {
          _item_1.validUntil = _cursor.getString(_cursorIndexOfValidUntil);
        }
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _item_1.purpose = null;
        } else {
          _item_1.purpose = _cursor.getString(_cursorIndexOfPurpose);
        }
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _item_1.nonce = null;
        } else {
          _item_1.nonce = _cursor.getString(_cursorIndexOfNonce);
        }
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _item_1.pkgName = null;
        } else {
          _item_1.pkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        if (_cursor.isNull(_cursorIndexOfPii)) {
          _item_1.pii = null;
        } else {
          _item_1.pii = _cursor.getString(_cursorIndexOfPii);
        }
        if (_cursor.isNull(_cursorIndexOfHWalletToken)) {
          _item_1.hWalletToken = null;
        } else {
          _item_1.hWalletToken = _cursor.getString(_cursorIndexOfHWalletToken);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item_1.createDate = null;
        } else {
          _item_1.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // As in getAll, cursor and query are both released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is stored and read as a string, so this DAO needs no type converter classes and
    // reports an empty list.
    return Collections.emptyList();
  }
}
