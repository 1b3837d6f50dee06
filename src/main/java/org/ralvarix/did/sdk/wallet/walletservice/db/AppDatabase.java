/*
 * Room database with one table of tokens at schema version 1, reached through its DAO.
 */
package org.ralvarix.did.sdk.wallet.walletservice.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Token.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TokenDao tokenDao();
}
