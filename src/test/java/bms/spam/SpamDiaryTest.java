package bms.spam;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.braverex.android.bms.vt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpamDiaryTest {

    @Before
    public void logTwoBlockedCalls() {
        SpamDiaryDatabase diary = SpamDiaryDatabase.getInstance();
        diary.openDatabase();
        SpamDiaryDatabase.deleteAllEntries();
        diary.insertEntry(new SpamEntryBuilder(2, "0912000111", 1000L).build());
        diary.insertEntry(new SpamEntryBuilder(2, "0912000222", 60000L).build());
    }

    @Test
    public void theSpamDiaryListsItsEntriesAndDeletesOneThenAll() throws Exception {
        SpamDiaryActivity screen = Robolectric.buildActivity(SpamDiaryActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.spamDiaryListView);
        waitUntil(() -> screen.adapter.getCount() == 2);

        list.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.adapter.getCount());
        assertEquals(1, SpamDiaryDatabase.countEntries());

        screen.findViewById(R.id.menu_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> SpamDiaryDatabase.countEntries() == 0 && screen.adapter.getCount() == 0);
    }
}
