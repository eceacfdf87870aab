package app.scan;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.ListView;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanDiaryTest {

    @Test
    public void theScanHistoryListsEachScanAndIsCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VirusDiaryHelper.getInstance(app);
        ArrayList<MalwareFileInfo> found = new ArrayList<>();
        found.add(new MalwareFileInfo("Bad app", 5, "com.example.bad", "0badc0de"));
        VirusDiaryHelper.insertDiary(1000L, 2, 1, found);
        VirusDiaryHelper.insertDiary(2000L, 1, 0, new ArrayList<MalwareFileInfo>());

        ScanDiary diary = Robolectric.buildActivity(ScanDiary.class).setup().get();
        ListView list = (ListView) diary.findViewById(R.id.lstThreads);
        waitUntil(() -> list.getAdapter().getCount() >= 2);

        diary.findViewById(R.id.menu_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> VirusDiaryHelper.countDiary() == 0);
        assertEquals(0, VirusDiaryHelper.queryDiary(0, 20).size());
    }
}
