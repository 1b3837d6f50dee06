/*
 * Data access for the token table: it reads all rows or those whose idx is in an array, inserts,
 * updates, and deletes by primary key or clears the table.
 */
package org.ralvarix.did.sdk.wallet.walletservice.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TokenDao {
    @Query("SELECT * FROM tbl_token")
    List<Token> getAll();

    @Query("SELECT * FROM tbl_token WHERE idx IN (:id)")
    List<Token> loadAllByIds(String[] id);

    @Insert
    void insertAll(Token... tokens);

    @Delete
    void delete(Token token);

    @Update
    void update(Token token);

    /**
     * Returns the number of rows removed: 1 for a stored idx, 0 when none matches.
     */
    @Query("DELETE FROM tbl_token WHERE idx = :idx")
    int deleteByIdx(String idx);

    @Query("DELETE FROM tbl_token")
    void deleteAll();
}
