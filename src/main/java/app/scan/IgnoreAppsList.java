package app.scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.main.BkavApplication;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

/**
 * The apps and files the user chose to ignore in scans; a tap offers to remove one from the list.
 */
public class IgnoreAppsList extends Activity {
    ArrayList<AppEntry> selectedApps = new ArrayList<AppEntry>();
    ArrayAdapter<AppEntry> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ignore_apps_list);
        ((TextView) findViewById(R.id.ignore_apps_title))
                .setText(ScanStrings.ignoreAppsListSuffixes[BkavApplication.languageIndex]);
        adapter = new ArrayAdapter<AppEntry>(this, R.layout.ignore_app_item, R.id.ignore_app_label, selectedApps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                AppEntry entry = getItem(position);
                TextView label = (TextView) view.findViewById(R.id.ignore_app_label);
                label.setText(entry.label);
                label.setCompoundDrawablesWithIntrinsicBounds(entry.icon, null, null, null);
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.ignore_apps_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppItemClickListener(this));
        IgnoreAppsDatabase.getInstance(getApplicationContext());
        new LoadItemsTask(this, (byte) 0).execute();
    }
}
