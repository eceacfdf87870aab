/*
 * Handles the SMS screen's import button. It walks activity.items and collects the checked
 * conversation participants. Each one's normalized number goes into a fresh activity.threads list,
 * in the same order. When at least one participant is checked, a ContactImportTask is started with
 * the selected list as the first array element. With nothing checked, threads is still replaced by
 * an empty list and no task starts.
 */
package com.braverex.bpb.contact;

import android.view.View;

import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.message.ConversationContact;

import java.util.ArrayList;
import java.util.Iterator;

final class SmsImportClickListener implements View.OnClickListener {

    final ContactFromSMS activity;

    SmsImportClickListener(final ContactFromSMS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final ArrayList<ConversationContact> itemsImport = new ArrayList<ConversationContact>();
        final Iterator<ConversationContact> iter = activity.items.iterator();
        activity.threads = new ArrayList<String>();
        while (iter.hasNext()) {
            final ConversationContact convParticipant = iter.next();
            if (convParticipant.checked) {
                itemsImport.add(convParticipant);
                String number = convParticipant.number;
                number = AppUtils.normalizePhone(number);
                activity.threads.add(number);
            }
        }
        if (itemsImport.size() > 0) {
            new ContactImportTask(activity, activity.context, itemsImport).execute(new ArrayList[] { itemsImport, null, null });
        }
    }
}
