package app.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The packages waiting for the cloud check (pending_packages.db).
 */
public final class PackageDatabase extends SQLiteOpenHelper {
    private static PackageDatabase instance;

    private PackageDatabase(Context context) {
        super(context, "pending_packages.db", null, 1);
    }

    public static synchronized PackageDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PackageDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pending (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS pending");
        onCreate(db);
    }

    public static ArrayList<StringHolder> getAllPackages() {
        ArrayList<StringHolder> list = new ArrayList<>();
        Cursor cursor = instance.getReadableDatabase().query("pending", new String[] { "package_name" }, null, null,
                null, null, null);
        while (cursor.moveToNext()) {
            list.add(new StringHolder(cursor.getString(0)));
        }
        cursor.close();
        return list;
    }

    /** Queues a package for the cloud check. */
    public static void addPackage(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        instance.getWritableDatabase().insertWithOnConflict("pending", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public static int deletePackage(StringHolder holder) {
        return instance.getWritableDatabase().delete("pending", "package_name = ?", new String[] { holder.value });
    }
}
