/*
 * Opens servers.db at schema version 1; onCreate builds the server table on first open and
 * onUpgrade rebuilds it.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, which keeps the downloaded servers in the "server" table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        // Raising the version passed here makes SQLiteOpenHelper call onUpgrade, which drops the
        // table and every saved server before recreating it.
        super(context, "servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // is_starred is the only column with a NOT NULL default of 0, so rows inserted without it
        // start unstarred.
        db.execSQL("CREATE TABLE server (_id INTEGER PRIMARY KEY AUTOINCREMENT, ip_address TEXT, country_long TEXT,"
                + " country_code INTEGER, country_short TEXT, vpn_sessions INTEGER, host_name TEXT, operator_name TEXT,"
                + " uptime INTEGER, total_users INTEGER, total_traffic INTEGER, config_data TEXT, score TEXT, loc TEXT,"
                + " host_id TEXT, server_id TEXT, speed INTEGER, v2ray_config TEXT, is_old INTEGER, use_v2ray INTEGER,"
                + " ping INTEGER, log_type TEXT, operator_message TEXT, port INTEGER, protocol TEXT,"
                + " is_starred INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS server");
        onCreate(db);
    }
}
