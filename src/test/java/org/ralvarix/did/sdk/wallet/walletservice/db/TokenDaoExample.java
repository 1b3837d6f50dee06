/*
 * Walks through the token store as an app would use it. It opens the file-backed database, inserts
 * two tokens, and reads them back, both all at once and by idx. It then renews one token's wallet
 * token in place, deletes the other by idx, and prints each state.
 */
package org.ralvarix.did.sdk.wallet.walletservice.db;

import androidx.room.Room;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What an app that uses the token store does; run with mvn -q test -Dtest=TokenDaoExample. */
@RunWith(RobolectricTestRunner.class)
public class TokenDaoExample {
    @Test
    public void run() {
        // allowMainThreadQueries lets these DAO calls run on the test thread, which Room otherwise
        // rejects.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "wallet.db")
                .allowMainThreadQueries()
                .build();
        TokenDao dao = db.tokenDao();

        dao.insertAll(token("t1", "wallet-1", "first"), token("t2", "wallet-2", "second"));
        print("saved", dao.getAll());
        print("by idx t2", dao.loadAllByIds(new String[] {"t2"}));

        // Fetches the stored row instead of reusing a freshly built object, then update matches it
        // by idx.
        Token t1 = dao.loadAllByIds(new String[] {"t1"}).get(0);
        t1.hWalletToken = "first-renewed";
        dao.update(t1);
        print("updated t1", dao.getAll());

        // Prints 1, the number of rows deleteByIdx removed.
        System.out.println("deleted by idx t2: " + dao.deleteByIdx("t2"));
        print("left", dao.getAll());
        db.close();
    }

    private static Token token(String idx, String walletId, String walletToken) {
        Token token = new Token();
        token.idx = idx;
        token.walletId = walletId;
        token.hWalletToken = walletToken;
        token.createDate = "2026-12-11";
        return token;
    }

    private static void print(String step, List<Token> tokens) {
        System.out.println(step + ":");
        for (Token t : tokens) {
            System.out.println("  " + t.idx + " wallet=" + t.walletId + " token=" + t.hWalletToken + " created=" + t.createDate);
        }
    }
}
