/*
 * A row of the token table. idx is the required primary key, and the other string fields are
 * nullable columns, several renamed to snake case, such as hWalletToken stored as wallet_token.
 */
package org.ralvarix.did.sdk.wallet.walletservice.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_token")
public class Token {
    @PrimaryKey
    @NonNull
    public String idx;

    @ColumnInfo(name = "wallet_id")
    public String walletId;

    @ColumnInfo(name = "valid_until")
    public String validUntil;

    public String purpose;

    public String nonce;

    @ColumnInfo(name = "pkg_name")
    public String pkgName;

    public String pii;

    @ColumnInfo(name = "wallet_token")
    public String hWalletToken;

    @ColumnInfo(name = "create_date")
    public String createDate;
}
