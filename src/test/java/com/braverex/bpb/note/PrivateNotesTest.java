package com.braverex.bpb.note;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;

import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.database.NoteDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivateNotesTest {

    @Test
    public void aNoteIsKeptEncryptedListedOpenedEditedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NoteDatabase.getInstance(app).getWritableDatabase().delete("note", null, null);
        BkavPrivateNoteImportActivity write = Robolectric.buildActivity(BkavPrivateNoteImportActivity.class).setup().get();
        write.bodyEdit.setText("Safe code 4711");
        write.importButton.performClick();
        Cursor stored = NoteDatabase.getInstance(app).getReadableDatabase().query("note", new String[] { "body" }, null, null,
                null, null, null);
        stored.moveToFirst();
        assertNotEquals("Safe code 4711", stored.getString(0));
        assertEquals("Safe code 4711", ByteCipher.decrypt(AppIdLoader.loadAppId(app), stored.getString(0)));
        stored.close();

        ActivityController<BkavPrivateNoteActivity> controller = Robolectric.buildActivity(BkavPrivateNoteActivity.class).setup();
        BkavPrivateNoteActivity notes = controller.get();
        waitUntil(() -> notes.notes.size() == 1);
        assertEquals("Safe code 4711", ((NoteEntry) notes.notes.get(0)).body);
        notes.noteListView.performItemClick(null, 0, 0);
        BkavPrivateNoteOpenActivity open = Robolectric.buildActivity(BkavPrivateNoteOpenActivity.class,
                shadowOf(notes).getNextStartedActivity()).setup().get();
        open.bodyEdit.setText("Safe code 1234");
        open.findViewById(ResourceIds.note_btn_open_save).performClick();
        controller.pause().resume();
        waitUntil(() -> notes.notes.size() == 1 && ((NoteEntry) notes.notes.get(0)).body.equals("Safe code 1234"));

        notes.findViewById(ResourceIds.layout_edit).performClick();
        notes.noteListView.performItemClick(null, 0, 0);
        notes.deleteButton.performClick();
        waitUntil(() -> notes.notes.isEmpty());
        assertEquals(0, NoteDatabase.getAllNotes(app).size());
    }
}
