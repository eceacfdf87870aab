/*
 * Handles a tap on a black-list row by saving the chosen entry to the default shared preferences
 * and closing the list screen. The entry's email field is saved as "selected_number" and its
 * password field as "selected_name".
 */
package bms.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import app.main.StateHolder;

final class BlackListItemClickListener implements AdapterView.OnItemClickListener {
    final BlackList activity;

    BlackListItemClickListener(BlackList blackList) {
        this.activity = blackList;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        try {
            StateHolder entry;
            // A blackListType of 1 reads from numberList; any other value reads from keywordList,
            // so pos must index the list that is currently shown.
            if (this.activity.blackListType == 1) {
                entry = (StateHolder) this.activity.numberList.get(pos);
            } else {
                entry = (StateHolder) this.activity.keywordList.get(pos);
            }
            this.activity.searchAddress = entry.email;
            SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
            preferencesEditor.putString("selected_number", this.activity.searchAddress);
            preferencesEditor.putString("selected_name", entry.password);
            // commit() writes synchronously, so all three values are stored before finish() hands
            // control back. Any exception, such as a bad index, is ignored and the screen stays
            // open.
            preferencesEditor.putInt("LoginOk", 3);
            preferencesEditor.commit();
            this.activity.finish();
        } catch (Exception e) {
        }
    }
}
