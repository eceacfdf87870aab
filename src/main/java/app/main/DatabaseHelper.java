/*
 * Creates and migrates the app's SQLite schema at version 4. onCreate builds all sixteen tables,
 * and onUpgrade replays each later version's additions for databases older than that version.
 */
package app.main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {
  public DatabaseHelper(Context c, String s)
  {
    // Raising this version makes SQLiteOpenHelper call onUpgrade on existing databases.
    super(c, s, null, 4);
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
    // IF NOT EXISTS lets these statements run against a file that already contains some of the
    // tables.
    db.execSQL("CREATE table IF NOT EXISTS smsStore(_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");
    db.execSQL("CREATE table IF NOT EXISTS virus(_id integer primary key,name text,crcPackage text,crcBinary text,hashTop text,hashMiddle1 text,hashMiddle2 text,hashEnd text);");
    db.execSQL("CREATE table IF NOT EXISTS virusdiary(_id integer primary key,name text,path text,virusname text,date long,status int);");
    db.execSQL("CREATE table IF NOT EXISTS callBlockLog(_id integer primary key,phoneNumber text,time long);");
    db.execSQL("CREATE table IF NOT EXISTS nhcBlacklist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer,formattednumber text);");
    db.execSQL("CREATE table IF NOT EXISTS nhcWhitelist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer,formattednumber text);");
    db.execSQL("CREATE table IF NOT EXISTS nhcWords (_id integer primary key autoincrement,words text);");
    db.execSQL("CREATE table IF NOT EXISTS nhcTimesBlock (_id integer primary key autoincrement,name text,timeDay integer,startTime integer,endTime integer,type integer);");
    db.execSQL("CREATE table IF NOT EXISTS report (_id integer primary key autoincrement,type integer,detail integer,date numeric,phoneNumCrypted text);");
    db.execSQL("CREATE table IF NOT EXISTS SMSRule (_id integer primary key autoincrement,words text);");
    db.execSQL("CREATE table IF NOT EXISTS CallRule (_id integer primary key autoincrement,phoneNo text);");
    db.execSQL("CREATE table IF NOT EXISTS nhcNewNumbers (_id integer primary key autoincrement,number text,formattednumber text);");
    db.execSQL("CREATE table IF NOT EXISTS ApkSignature (_id integer primary key autoincrement,apksignature text);");
    db.execSQL("CREATE table IF NOT EXISTS ApkWhiteList (_id integer primary key autoincrement,apksignature text);");
    db.execSQL("CREATE table IF NOT EXISTS SMSPrivateStore (_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");
    db.execSQL("CREATE table IF NOT EXISTS callBlockPrivateLog(_id integer primary key,phoneNumber text,time long);");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    try
    {
      // The steps are cumulative and ordered: a version 1 database passes through all three
      // blocks, so the report table made here without phoneNumCrypted gets that column in the
      // version 3 block.
      if (oldVersion < 2) {
    	  
        db.execSQL("CREATE table IF NOT EXISTS report (_id integer primary key autoincrement,type integer,detail integer,date numeric);");

        db.execSQL("CREATE table IF NOT EXISTS SMSRule (_id integer primary key autoincrement,words text);");

        db.execSQL("CREATE table IF NOT EXISTS CallRule (_id integer primary key autoincrement,phoneNo text);");

        try {
          // SQLite rejects adding a column that already exists with an SQLException. It is
          // rethrown, and the outer catch wraps it, so the upgrade fails.
          db.execSQL("ALTER TABLE nhcNewNumbers ADD COLUMN formattednumber text");

          db.execSQL("ALTER TABLE nhcBlacklist ADD COLUMN formattednumber text");

          db.execSQL("ALTER TABLE nhcWhitelist ADD COLUMN formattednumber text");
        } catch (RuntimeException ex) {
          ex.getLocalizedMessage();

          throw ex;
        }
        catch (Exception ex)  {
        }
      }
      if (oldVersion < 3) {
    	  
        db.execSQL("CREATE table IF NOT EXISTS ApkSignature (_id integer primary key autoincrement,apksignature text);");

        db.execSQL("CREATE table IF NOT EXISTS ApkWhiteList (_id integer primary key autoincrement,apksignature text);");

        db.execSQL("ALTER TABLE report ADD COLUMN phoneNumCrypted text");
      }

      if (oldVersion < 4) {
    	  
        db.execSQL("CREATE table IF NOT EXISTS SMSPrivateStore (_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");

        db.execSQL("CREATE table IF NOT EXISTS callBlockPrivateLog(_id integer primary key,phoneNumber text,time long);");
      }

    }
    catch (Exception localException)
    {
      // Any failure is rethrown unchecked, which aborts opening the database rather than leaving a
      // half-migrated schema in use.
      throw new RuntimeException(localException);
    }
  }
}
