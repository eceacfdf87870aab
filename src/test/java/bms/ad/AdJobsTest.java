package bms.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Test
    public void aPopupAdIsShownOncePerDayUntilItsFrequencyIsUsedUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // an ad as a fetch leaves it: running since yesterday, until today, shown once
        long day = 24 * 60 * 60 * 1000L;
        preferences.edit().putInt("ad_popup_id", 7).putLong("ad_popup_date_start", System.currentTimeMillis() - day)
                .putLong("ad_popup_date_end", System.currentTimeMillis()).putInt("ad_popup_frequency", 1).commit();
        Robolectric.buildService(AdPopupService.class).create();
        assertEquals(AdPopupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(AdPopupActivity.class).setup();
        assertEquals(0, preferences.getInt("ad_popup_frequency", -1));
        Robolectric.buildService(AdPopupService.class).create();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
