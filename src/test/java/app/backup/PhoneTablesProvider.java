package app.backup;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * The phone's SMS store and call log, one plain table per authority: Robolectric has no telephony
 * providers. The SMS store's conversations are its rows grouped by thread; _count asks for the count.
 * A column is added the first time a row, a query or a condition names it; an id column holds integers.
 */
public class PhoneTablesProvider extends ContentProvider {
    private static final Set<String> SQL = new HashSet<String>(
            java.util.Arrays.asList("AND", "OR", "NOT", "NULL", "IS", "LIKE", "IN", "BETWEEN", "GLOB", "ESCAPE"));
    private SQLiteDatabase db;
    private final Set<String> columns = new HashSet<String>();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    private String table(Uri uri, String... names) {
        String table = "t_" + uri.getAuthority().replaceAll("\\W", "_");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        for (String name : names) {
            if (name != null && name.matches("[A-Za-z_]+") && !SQL.contains(name.toUpperCase()) && columns.add(table + "." + name) && !name.equals("_id")) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + name + (name.endsWith("_id") ? " INTEGER" : ""));
            }
        }
        return table;
    }

    private static String[] words(String selection) {
        return selection == null ? new String[0] : selection.split("[^A-Za-z_]+");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String table = table(uri, words(selection));
        if ("conversations".equals(uri.getLastPathSegment())) {
            table(uri, "thread_id", "body");
            return db.query(table, new String[] { "thread_id", "COUNT(*) AS msg_count", "body AS snippet" }, selection, args,
                    "thread_id", null, null);
        }
        if (projection != null && projection.length == 1 && projection[0].equals("_count")) {
            return db.query(table, new String[] { "COUNT(*) AS _count" }, selection, args, null, null, null);
        }
        if (projection != null) {
            table(uri, projection);
        }
        return db.query(table, projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri, values.keySet().toArray(new String[0]));
        return ContentUris.withAppendedId(uri, db.insert(table, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri, words(selection)), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri, values.keySet().toArray(new String[0])), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
