/*
 * Runs the app's startup work on whatever thread executes this Runnable. It loads the saved
 * language index into a static field. When no FirstRun number is stored, it seeds default
 * preferences with a map from two-letter region keys to international dialing prefixes. On that
 * same branch it imports a compressed block list from external storage and further settings
 * through ConfigFileSync. After that, on every run, it initializes and starts the application's
 * services, receivers, alarms and update check, and registers observers for contact changes. Most
 * steps use BkavApplication.appContext, so that static must already hold a context; otherwise the
 * failure is caught and logged and the remaining steps are skipped.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import app.backup.SmsBackupHelper;
import bms.config.ConfigFileSync;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

final class AppInitTask implements Runnable {
    /**
     * Supplies the application context for reading preferences and the instance for the start,
     * register, schedule and update calls.
     */
    final BkavApplication application;

    AppInitTask(BkavApplication app) {
        application = app;
    }

    public final void run() {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        try {
            preferences = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext());
            // The default 0 applies when no language has been saved; the value goes into a static
            // field on BkavApplication rather than an instance field.
            BkavApplication.languageIndex = preferences.getInt("language", 0);
            // getInt returns the -1 default only when the FirstRun key is absent from the
            // preferences file, so only then is the prefix table seeded and the imports run;
            // nothing in this method stores FirstRun.
            if (preferences.getInt("FirstRun", -1) == -1) {
                // A new editor on the same default preferences. It is reused for every batch
                // below, since each commit writes only the puts made since the previous commit.
                editor = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext()).edit();
                //USA Canada
                editor.putString("us", "+1");
                editor.putString("ca", "+1");
                //Caribbean and other +1 regions
                editor.putString("bs", "+1242");
                editor.putString("bb", "+1246");
                editor.putString("ai", "+1264");
                editor.putString("ag", "+1268");
                editor.putString("vg", "+1284");
                editor.putString("vi", "+1340");
                editor.putString("ky", "+1345");
                editor.putString("bm", "+1441");
                editor.putString("gd", "+1473");
                editor.putString("tc", "+1649");
                editor.putString("ms", "+1664");
                editor.putString("mp", "+1670");
                editor.putString("gu", "+1671");
                editor.putString("as", "+1684");
                editor.putString("sx", "+1721");
                editor.putString("lc", "+1758");
                editor.putString("dm", "+1767");
                editor.putString("vc", "+1784");
                editor.putString("pr", "+1787");
                editor.putString("do", "+1809");
                editor.putString("tt", "+1868");
                editor.putString("kn", "+1869");
                editor.putString("jm", "+1876");
                // Commits are spread across the region groups so each call writes one batch;
                // commit blocks until the batch is written, and its boolean result is not checked.
                editor.commit();
                //Africa
                editor.putString("eg", "+20");
                editor.putString("ma", "+212");
                editor.putString("eh", "+212");
                editor.putString("dz", "+213");
                editor.putString("tn", "+216");
                editor.putString("ly", "+218");
                editor.putString("gm", "+220");
                editor.putString("sn", "+221");
                editor.putString("mr", "+222");
                editor.putString("ml", "+223");
                editor.putString("gn", "+224");
                editor.putString("c1", "+225");
                editor.putString("bf", "+226");
                editor.putString("ne", "+227");
                editor.putString("tg", "+228");
                editor.putString("bj", "+229");
                editor.putString("mu", "+230");
                editor.putString("lr", "+231");
                editor.putString("sl", "+232");
                editor.putString("gh", "+233");
                editor.putString("ng", "+234");
                editor.putString("td", "+235");
                editor.putString("cf", "+236");
                editor.putString("cm", "+237");
                editor.commit();
                editor.putString("cv", "+238");
                editor.putString("st", "+239");
                editor.putString("gq", "+240");
                editor.putString("ga", "+241");
                editor.putString("cg", "+242");
                editor.putString("cd", "+243");
                editor.putString("ao", "+244");
                editor.putString("gw", "+245");
                editor.putString("io", "+246");
                editor.putString("ac", "+247");
                editor.putString("sc", "+248");
                editor.putString("sd", "+249");
                editor.putString("rw", "+250");
                editor.putString("et", "+251");
                editor.putString("so", "+252");
                editor.putString("qs", "+252");
                editor.putString("dj", "+253");
                editor.putString("ke", "+254");
                editor.putString("tz", "+255");
                editor.putString("ug", "+256");
                editor.putString("bi", "+257");
                editor.putString("mz", "+258");
                editor.putString("zm", "+260");
                editor.putString("mg", "+261");
                editor.putString("re", "+262");
                editor.putString("yt", "+262");
                editor.putString("zw", "+263");
                editor.putString("na", "+264");
                editor.putString("mw", "+265");
                editor.putString("ls", "+266");
                editor.putString("bw", "+267");
                editor.putString("sz", "+268");
                editor.putString("km", "+269");
                editor.putString("za", "+27");
                editor.putString("sh", "+290");
                editor.putString("ta", "+290");
                editor.putString("er", "+291");
                editor.putString("aw", "+297");
                editor.putString("fo", "+298");
                editor.putString("gl", "+299");
                editor.commit();
                //Europe
                editor.putString("gr", "+30");
                editor.putString("nl", "+31");
                editor.putString("be", "+32");
                editor.putString("fr", "+33");
                editor.putString("es", "+34");
                editor.putString("gi", "+350");
                editor.putString("pt", "+351");
                editor.putString("lu", "+352");
                editor.putString("ie", "+353");
                editor.putString("is", "+354");
                editor.putString("al", "+355");
                editor.putString("mt", "+356");
                editor.putString("cy", "+357");
                editor.putString("fi", "+358");
                editor.putString("ax", "+358");
                editor.putString("bg", "+359");
                editor.putString("hu", "+36");
                editor.putString("lt", "+370");
                editor.putString("lv", "+371");
                editor.putString("ee", "+372");
                editor.putString("md", "+373");
                editor.putString("am", "+374");
                editor.putString("qn", "+374");
                editor.putString("by", "+375");
                editor.putString("ad", "+376");
                editor.putString("mc", "+377");
                editor.putString("sm", "+378");
                editor.putString("va", "+379");
                editor.putString("ua", "+380");
                editor.putString("rs", "+381");
                editor.putString("me", "+382");
                editor.putString("hr", "+385");
                editor.putString("si", "+386");
                editor.putString("ba", "+387");
                editor.putString("eu", "+388");
                editor.putString("mk", "+389");
                editor.putString("it", "+39");
                // The key va was already put earlier in this same batch; the later put wins, so va
                // is stored as +39.
                editor.putString("va", "+39");
                editor.putString("ro", "+40");
                editor.putString("ch", "+41");
                editor.putString("cz", "+420");
                editor.putString("sk", "+421");
                editor.putString("li", "+423");
                editor.putString("at", "+43");
                editor.putString("gb", "+44");
                editor.putString("uk", "+44");
                editor.putString("gg", "+44");
                editor.putString("im", "+44");
                editor.putString("je", "+44");
                editor.putString("dk", "+45");
                editor.putString("se", "+46");
                editor.putString("no", "+47");
                editor.putString("sj", "+47");
                editor.putString("pl", "+48");
                editor.putString("de", "+49");
                // Writes the European batch, including qn as +374, which a later batch replaces.
                editor.commit();
                //South America, Latin America, Carribean
                editor.putString("fk", "+500");
                editor.putString("bz", "+501");
                editor.putString("gt", "+502");
                editor.putString("sv", "+503");
                editor.putString("hn", "+504");
                editor.putString("ni", "+505");
                editor.putString("cr", "+506");
                editor.putString("pa", "+507");
                editor.putString("pm", "+508");
                editor.putString("ht", "+509");
                editor.putString("pe", "+51");
                editor.putString("mx", "+52");
                editor.putString("cu", "+53");
                editor.putString("ar", "+54");
                editor.putString("br", "+55");
                editor.putString("cl", "+56");
                editor.putString("co", "+57");
                editor.putString("ve", "+58");
                editor.putString("gp", "+590");
                editor.putString("bl", "+590");
                editor.putString("mf", "+590");
                editor.putString("bo", "+591");
                editor.putString("gy", "+592");
                editor.putString("ec", "+593");
                editor.putString("gf", "+594");
                editor.putString("py", "+595");
                editor.putString("mq", "+596");
                editor.putString("sr", "+597");
                editor.putString("uy", "+598");
                editor.putString("an", "+599");
                editor.putString("bq", "+599");
                editor.putString("cw", "+599");
                // sx was committed as +1721 in the first batch; this put replaces it with +599
                // when this batch commits.
                editor.putString("sx", "+599");
                editor.commit();
                //Australia, Pacific, South East Asia
                editor.putString("my", "+60");
                editor.putString("au", "+61");
                editor.putString("cx", "+61");
                editor.putString("cc", "+61");
                editor.putString("id", "+62");
                editor.putString("ph", "+63");
                editor.putString("nz", "+64");
                editor.putString("sg", "+65");
                editor.putString("th", "+66");
                editor.putString("tl", "+670");
                editor.putString("nf", "+672");
                editor.putString("aq", "+672");
                editor.putString("bn", "+673");
                editor.putString("nr", "+674");
                editor.putString("pg", "+675");
                editor.putString("to", "+676");
                editor.putString("sb", "+677");
                editor.putString("vu", "+678");
                editor.putString("fj", "+679");
                editor.putString("pw", "+680");
                editor.putString("wf", "+681");
                editor.putString("ck", "+682");
                editor.putString("nu", "+683");
                editor.putString("ws", "+685");
                editor.putString("ki", "+686");
                editor.putString("nc", "+687");
                editor.putString("tv", "+688");
                editor.putString("pf", "+689");
                editor.putString("tk", "+690");
                editor.putString("fm", "+691");
                editor.putString("mh", "+692");
                editor.commit();
                //Central, North and West Asia
                editor.putString("ru", "+7");
                editor.putString("kz", "+7");
                editor.putString("xt", "+800");
                editor.putString("xs", "+808");
                //North and South Asia and the Far East
                editor.putString("jp", "+81");
                editor.putString("kr", "+82");
                editor.putString("vn", "+84");
                editor.putString("kp", "+850");
                editor.putString("hk", "+852");
                editor.putString("mo", "+853");
                editor.putString("kh", "+855");
                editor.putString("la", "+856");
                editor.putString("cn", "+86");
                editor.putString("xp", "+878");
                editor.putString("bd", "+880");
                editor.putString("xg", "+881");
                editor.putString("xv", "+882");
                editor.putString("xl", "+883");
                editor.putString("tw", "+886");
                editor.putString("xd", "+888");
                // No commit separates the Central, North and West Asia puts from the Far East
                // puts, so this one call writes both groups.
                editor.commit();
                //South West Asia, Middle East and Turkey
                editor.putString("tr", "+90");
                editor.putString("qy", "+90");
                editor.putString("in", "+91");
                editor.putString("pk", "+92");
                editor.putString("af", "+93");
                editor.putString("lk", "+94");
                editor.putString("mm", "+95");
                editor.putString("mv", "+960");
                editor.putString("lb", "+961");
                editor.putString("jo", "+962");
                editor.putString("sy", "+963");
                editor.putString("iq", "+964");
                editor.putString("kw", "+965");
                editor.putString("sa", "+966");
                editor.putString("ye", "+967");
                editor.putString("om", "+968");
                editor.putString("ps", "+970");
                editor.putString("ae", "+971");
                editor.putString("il", "+972");
                editor.putString("bh", "+973");
                editor.putString("qa", "+974");
                editor.putString("bt", "+975");
                editor.putString("mn", "+976");
                editor.putString("np", "+977");
                editor.putString("xr", "+979");
                editor.putString("ir", "+98");
                //Central Asia and the Caucasus
                editor.putString("xc", "+991");
                editor.putString("tj", "+992");
                editor.putString("tm", "+993");
                editor.putString("az", "+994");
                // qn was committed as +374 with the Europe batch; this put replaces it with +994.
                editor.putString("qn", "+994");
                editor.putString("ge", "+995");
                editor.putString("kg", "+996");
                editor.putString("uz", "+998");
                // Writes the Middle East and the Caucasus puts together as one batch.
                editor.commit();

                // These imports run only on the FirstRun branch, after the whole prefix table has
                // been committed.
                importBlackList(BkavApplication.appContext);
                ConfigFileSync.importOptions(BkavApplication.appContext);
                ConfigFileSync.importWhiteList(BkavApplication.appContext);
                ConfigFileSync.importTimeList(BkavApplication.appContext);
                ConfigFileSync.importPrivateList(BkavApplication.appContext);
            }
            // Runs on every start, first run or not: the static initializers first, then the
            // instance methods that start services, register receivers, schedule alarms and check
            // for updates, in that order.
            BkavApplication.initialize(BkavApplication.appContext);
            BkavApplication.initializeServices(BkavApplication.appContext);
            BkavApplication.initializeReceivers(BkavApplication.appContext);
            application.startServices(BkavApplication.appContext);
            application.registerReceivers(BkavApplication.appContext);
            application.scheduleAlarms(BkavApplication.appContext);
            application.checkUpdates(BkavApplication.appContext);
            // A new observer is created on each run and registered for the whole contacts tree;
            // the true flag also reports changes to descendant URIs.
            ContentChangeObserver contentchangeobserver = new ContentChangeObserver(BkavApplication.appContext);
            BkavApplication.appContext.getContentResolver()
                    .registerContentObserver(
                            ContactsContract.Contacts.CONTENT_URI,
                            true,
                            contentchangeobserver);
            // getInstance can return null, in which case the custom contacts provider URI is left
            // unobserved.
            BpbContactObserver contactobserver = BpbContactObserver.getInstance(BkavApplication.appContext);
            if (contactobserver != null) {
                BkavApplication.appContext.getContentResolver()
                        .registerContentObserver(
                                Uri.parse("content://bkav.bpb.contentprovider.contact/contacts"),
                                true,
                                contactobserver);
            }
        } catch (Exception exception) {
            // Any exception from the seeding, imports or startup calls lands here; only its
            // message is logged, and every step after the failing one is skipped.
            BmsUtils.writeLog("BMS_LOG::BkavApplication::onCreate()::error = " +
                    exception.getLocalizedMessage());
        }
    }

    /**
     * Restores the call block list from the compressed backup bl.bmm. It decompresses the file to
     * a temporary text file and reads an optional WAP push flag line. It then reads records of
     * three lines each (name, number, numeric type), saves each to CallBlockDatabase and stores
     * how many were saved under number_blacklist.
     */
    private void importBlackList(Context paramContext) {
        // i counts saved records; the loop below uses k to count lines read after the first.
        int i = 0;
        String position = null;
        String number = null;
        int type = 0;
        BufferedReader bufferedReader;
        CallBlockDatabase cbdb = null;
        SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(paramContext);
        SharedPreferences.Editor ed = prefer.edit();
        String state = Environment.getExternalStorageState();
        String backupDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/ExampleCo/";
        // Config/ is appended and the backup's presence checked only when storage is mounted. When
        // it is not mounted, the path stays at the base folder and the method goes on to the
        // decompress step, which ends the method only if it returns -1.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            backupDir = backupDir + "Config/";
            if (!(new File(backupDir + "bl.bmm")).exists()) {
                return;
            }
        }
        try {
            // The decompressed text is written under a fixed name next to the backup and deleted
            // after a complete read.
            String outputFile = backupDir + "BlackListDecompress.txt";
            if (SmsBackupHelper.decompressFile(paramContext, backupDir + "bl.bmm", outputFile) == -1) {
                return;
            }
            bufferedReader = new BufferedReader(new FileReader(outputFile));
            cbdb = new CallBlockDatabase(paramContext);
            cbdb.open();
            String line = null;
            line = bufferedReader.readLine();
            // The first line is either a WAP push flag or, when it matches neither flag word, the
            // name of the first record; that record's number and type follow on the next two
            // lines.
            if (line != null && line.equals("wappushset")) {
                ed.putBoolean("wap_push", true);
            } else if (line != null && line.equals("wappushnotset")) {
                ed.putBoolean("wap_push", false);
            } else if (line != null) {
                number = bufferedReader.readLine();
                // A type line that is not an integer throws NumberFormatException, which is caught
                // at the end of the method.
                type = Integer.parseInt(bufferedReader.readLine());
                cbdb.saveBlacklist(line, number, type);
                i++;
            }
            // The flag is committed before any further records are read, so it is kept even if the
            // record loop fails.
            ed.commit();
            int k = 0;
            // Reads the rest in groups of three, with k % 3 picking the field. Example: the lines
            // A, 123, 2, B, 456 give k from 0 to 4. At k 2 the record (A, 123, 2) is saved, while
            // B and 456 form a partial group that is never saved.
            for (; ; ) {
                String str2 = bufferedReader.readLine();
                if (str2 == null) {
                    break;
                }
                switch (k % 3) {
                    case 0: //BL名称
                        position = str2;
                        break;
                    case 1:
                        number = str2;
                        break;
                    case 2: //类型
                        type = Integer.parseInt(str2);
                        break;
                }
                // Saves once the third line of a group is read, using the position and number kept
                // from the two earlier iterations.
                if (k % 3 == 2) {
                    cbdb.saveBlacklist(position, number, type);
                    i++;
                }
                k += 1;
            }
            // remove the decompressed temporary file
            File selectedFile = new File(outputFile);
            // The temporary file is removed only after a complete read; an exception before this
            // point leaves it in place.
            selectedFile.delete();
            // The count includes the record taken from the first line, if there was one.
            ed.putInt("number_blacklist", i);
            ed.commit();

            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // On a bad type value, records saved before it stay in the database, while the
            // deletion and count steps above are skipped.
            e.printStackTrace();
        } finally {
            // cbdb is still null if the method failed before creating the database, so close is
            // called only on one that was created.
            if (cbdb != null) {
                cbdb.close();
            }
        }
    }
}
