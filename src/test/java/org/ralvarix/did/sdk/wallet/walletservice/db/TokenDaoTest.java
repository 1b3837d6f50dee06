/*
 * Checks the token DAO against a file-backed Room database that is opened before and closed after
 * each test. It covers round-tripping every column, updating by idx, the three kinds of delete, a
 * failed batch insert and persistence across reopening. token builds a fully filled row whose
 * values all derive from its idx, and fields flattens a row so that whole rows compare with one
 * assertEquals.
 */
package org.ralvarix.did.sdk.wallet.walletservice.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenDaoTest {
    private AppDatabase db;
    private TokenDao dao;

    @Before
    public void open() {
        db = build();
        dao = db.tokenDao();
    }

    @After
    public void close() {
        db.close();
    }

    private static AppDatabase build() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "wallet.db")
                .allowMainThreadQueries()
                .build();
    }

    private static Token token(String idx) {
        Token token = new Token();
        token.idx = idx;
        token.walletId = "wallet-" + idx;
        token.validUntil = "2027-01-01";
        token.purpose = "purpose-" + idx;
        token.nonce = "nonce-" + idx;
        token.pkgName = "org.example." + idx;
        token.pii = "pii-" + idx;
        token.hWalletToken = "token-" + idx;
        token.createDate = "2026-12-11";
        return token;
    }

    /**
     * The list keeps column order, so a failed comparison shows which position differs.
     */
    private static List<String> fields(Token t) {
        return Arrays.asList(t.idx, t.walletId, t.validUntil, t.purpose, t.nonce, t.pkgName, t.pii, t.hWalletToken, t.createDate);
    }

    @Test
    public void savesAndReadsAllAndByIdx() {
        dao.insertAll(token("a"), token("b"), token("c"));

        List<Token> all = dao.getAll();
        assertEquals(3, all.size());
        for (Token t : all) {
            // Rebuilding the expected token from the idx that was read checks every column
            // whatever order the rows come back in.
            assertEquals(fields(token(t.idx)), fields(t));
        }
        List<Token> some = dao.loadAllByIds(new String[] {"a", "c"});
        assertEquals(2, some.size());
        // These assertions expect rows back in the order they were inserted.
        assertEquals(fields(token("a")), fields(some.get(0)));
        assertEquals(fields(token("c")), fields(some.get(1)));
    }

    @Test
    public void updatesTokenFoundByIdx() {
        dao.insertAll(token("a"), token("b"));
        Token changed = token("a");
        changed.hWalletToken = "renewed";
        // Nulling pii shows that update writes nulls over stored values, not only the changed
        // non-null fields.
        changed.pii = null;

        dao.update(changed);

        assertEquals(fields(changed), fields(dao.loadAllByIds(new String[] {"a"}).get(0)));
        assertEquals(fields(token("b")), fields(dao.loadAllByIds(new String[] {"b"}).get(0)));
    }

    @Test
    public void deletesOneByIdxAndAll() {
        dao.insertAll(token("a"), token("b"), token("c"), token("d"));

        // delete matches on the primary key, so a fresh object with idx a removes the stored row.
        dao.delete(token("a"));
        assertEquals(1, dao.deleteByIdx("b"));
        List<Token> left = dao.getAll();
        assertEquals(Arrays.asList("c", "d"), Arrays.asList(left.get(0).idx, left.get(1).idx));

        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void insertWithStoredIdxThrowsAndStoresNoneOfTheCall() {
        dao.insertAll(token("a"));

        // The batch runs as one transaction: b is inserted before a's duplicate key fails, yet it
        // is rolled back, leaving the single earlier row.
        assertThrows(SQLiteConstraintException.class, () -> dao.insertAll(token("b"), token("a")));

        assertEquals(1, dao.getAll().size());
    }

    @Test
    public void tokensSurviveReopeningTheDatabase() {
        dao.insertAll(token("a"));
        db.close();

        // Reassigning db lets the After method close this reopened instance; reopening the same
        // file name finds the row written before closing.
        db = build();
        assertEquals(fields(token("a")), fields(db.tokenDao().getAll().get(0)));
    }
}
