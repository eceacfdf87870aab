package app.main;

import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The phone's SMS service splits long texts into parts; Robolectric has no such service, so a text
 * is sent as one part (robolectric.properties puts this shadow on every test).
 */
@Implements(SmsManager.class)
public class OnePartSmsShadow extends ShadowSmsManager {
    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        return new ArrayList<String>(Collections.singletonList(text));
    }
}
