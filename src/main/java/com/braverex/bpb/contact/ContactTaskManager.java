/*
 * Manages the contact screens' background tasks and confirmation dialogs through one shared
 * instance, obtained only via getInstance. getInstance also opens the two database singletons once
 * and keeps them in static fields. Each new…Task factory builds a fresh task, keeps a reference to
 * it in a field and returns it for the caller to execute. The two confirm methods scan a number
 * list and show an OK/Cancel dialog only when at least one number already has a contact. The
 * chosen listener then receives the list.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

public final class ContactTaskManager { 
    /**
     * Created lazily by the first getInstance call and reused by every later call, whatever
     * Context is passed.
     */
    private static ContactTaskManager instance;
    
    /**
     * Holds the task most recently built by the matching factory; each factory call replaces the
     * previous reference and does not cancel the old task.
     */
    private ContactDeleteTask saveTask;
    private DeleteContactsTask pickTask;
    private RestoreContactsTask deleteTask;
    private ImportCallLogSmsTask importTask;
    /**
     * Static, so they are opened by whichever caller first reaches getInstance and are shared
     * across instances.
     */
    private static SafeboxMessageDatabase settingsStore;
    private static ContactDatabase contactStore;
    
    /**
     * Any Context works for later calls, because the stores and the instance are only created
     * while their fields are still null.
     */
    public static ContactTaskManager getInstance(Context context) {
        if (contactStore == null)
            contactStore = ContactDatabase.getInstance(context);
        if (settingsStore == null)
            settingsStore = SafeboxMessageDatabase.getInstance(context);
            
        if (instance == null) 
            instance = new ContactTaskManager();
        
        return instance;
    }
    
    /**
     * The isVoicemail flag is passed to the ContactDeleteTask constructor unchanged; the caller
     * must call execute on the returned task.
     */
    public final ContactDeleteTask newSaveTask(Context context, ArrayList numbers, boolean isVoicemail) {
        saveTask = new ContactDeleteTask(context, numbers, isVoicemail);
        return saveTask;
    }
    
    public final DeleteContactsTask newPickTask(Activity activity, ArrayList items, Handler handler) {
        pickTask = new DeleteContactsTask(activity, items, handler);
        return pickTask;
    }
    
    /**
     * Unlike the other factories, this one also passes the manager itself to the task.
     */
    public final ImportCallLogSmsTask newImportTask(Context context, ArrayList items) {
        importTask = new ImportCallLogSmsTask(this, context, items);
        return importTask;
    }
    
    /**
     * The names do not match the types: newDeleteTask builds a RestoreContactsTask and newPickTask
     * builds a DeleteContactsTask.
     */
    public final RestoreContactsTask newDeleteTask(Activity activity, ArrayList items, Handler handler) {
        deleteTask = new RestoreContactsTask(activity, items, handler);
        return deleteTask;
    }
    
    
    /**
     * Stops scanning at the first number that ContactUtils.hasContact reports. For ["a", "b"]
     * where only "b" has a contact, one dialog appears. An empty list or no match shows nothing,
     * and the listener is never created. Each element must be a String, or the cast throws.
     */
    public final void confirmDelete(Context context, ArrayList numbers) {
        boolean showDialog = false;
        for (int i = 0; i < numbers.size(); i++) {
            String number = (String) numbers.get(i);
            if (ContactUtils.hasContact(context, number)) {
                showDialog = true;
                break;
            }
        }
        if (showDialog) {
        	Resources resources = context.getResources();
        	AppUtils2.showDialog(context, 
                    resources.getString(StringResources.contact_dialog_contact_added), 
                    resources.getString(StringResources.contact_dialog_contact_added_delete), 
                    resources.getString(StringResources.box_ok), 
                    resources.getString(StringResources.box_cancel), 
                    new SaveListClickListener(this, numbers, context), null);
        }
    }
    
    /**
     * Same scan as confirmDelete; only the dialog strings and the listener
     * (ContactAddConfirmListener) differ.
     */
    public final void confirmExisting(Context context, ArrayList numbers) {
        boolean showDialog = false;
        for (int i = 0; i < numbers.size(); i++) {
            String number = (String) numbers.get(i);
            if (ContactUtils.hasContact(context, number)) {
            	showDialog = true;
            	break;
            }
        }
        if (showDialog) {
        	Resources resources = context.getResources();
        	AppUtils2.showDialog(context, 
                resources.getString(StringResources.contact_dialog_contact_added_exist), 
                resources.getString(StringResources.contact_dialog_contact_added_exist_descript), 
                resources.getString(StringResources.box_ok), 
                resources.getString(StringResources.box_cancel), 
                new ContactAddConfirmListener(this, numbers, context), null);
        }
    }
}
