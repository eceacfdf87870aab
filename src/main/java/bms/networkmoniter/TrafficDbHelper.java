package bms.networkmoniter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The network use of each app that may reach the network (network_monitor.db, table iptable).
 */
public final class TrafficDbHelper extends SQLiteOpenHelper {
    private static TrafficDbHelper instance;

    private TrafficDbHelper(Context context) {
        super(context, "network_monitor.db", null, 1);
    }

    public static synchronized TrafficDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TrafficDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE iptable (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER UNIQUE, "
                + "package_name TEXT, rx LONG, tx LONG)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS iptable");
        onCreate(db);
    }
}
