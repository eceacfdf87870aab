package bms.networkmoniter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

/**
 * The apps that reach the network and how much each has sent and received.
 */
public class Networkmoniter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_list);
        new TrafficMonitor(this).collectUsage();
        PackageManager pm = getPackageManager();
        ArrayList<String> rows = new ArrayList<>();
        Cursor cursor = TrafficDbHelper.getInstance(this).getReadableDatabase()
                .query("iptable", new String[] { "package_name", "rx", "tx" }, null, null, null, null, "rx + tx DESC");
        while (cursor.moveToNext()) {
            String label = cursor.getString(0);
            try {
                label = pm.getApplicationInfo(label, 0).loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            rows.add(label + "\n\u2193 " + Formatter.formatFileSize(this, cursor.getLong(1)) + "  \u2191 "
                    + Formatter.formatFileSize(this, cursor.getLong(2)));
        }
        cursor.close();
        TextView empty = (TextView) findViewById(R.id.privacy_empty);
        empty.setText(LocalizedStrings.noAppsInGroupMessages[BkavApplication.languageIndex]);
        ListView list = (ListView) findViewById(R.id.privacy_list);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
