package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;

/** The screens a user reaches within three touches of the start, on a phone of 360 by 740 dp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class ScreenWalkTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlWithinThreeTouchesOfTheStartIsOnTheScreenAndTakesATouch() {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        Activity welcome = opened(main);
        tap("Welcome", welcome.getWindow().getDecorView(), welcome.findViewById(R.id.welcome_button), true);
        assertTrue(welcome.isFinishing());

        View screen = main.getWindow().getDecorView();
        for (View control : controls(screen, new ArrayList<View>())) {
            if (!control.isShown() || !tap("main", screen, control, true)) {
                continue;
            }
            String way = "main > " + name(control);
            Activity next = opened(main);
            if (next != null) {
                check(way + " > " + next.getClass().getSimpleName(), next.getWindow().getDecorView());
                next.finish();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                check(way + " > dialog", dialog.getWindow().getDecorView());
                dialog.dismiss();
            }
        }
        assertEquals("", String.join("\n", faults));
    }

    /** The activity the screen started, started in its turn. */
    private static Activity opened(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(screen.getPackageName())) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void check(String way, View screen) {
        for (View control : controls(screen, new ArrayList<View>())) {
            tap(way, screen, control, false);
        }
    }

    /** The controls a user can touch: those with a click listener, buttons and check boxes, input boxes and lists to pick from. */
    private static List<View> controls(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        boolean unfilled = view instanceof TextView && !(view instanceof EditText)
                && ((TextView) view).getText().length() == 0 && view.getBackground() == null;
        if (!unfilled && (view.hasOnClickListeners() || view instanceof Button || view instanceof EditText
                || view instanceof Spinner)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Brings the control into view and touches its middle; records it when it has no size, lies off the screen or
     * the touch lands elsewhere. A click lifts the finger, else the touch is called off. Says whether it was reached.
     */
    private boolean tap(String way, View screen, View control, boolean click) {
        String fault = null;
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            fault = "is 0 px";
        } else {
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            int[] place = new int[2];
            control.getLocationInWindow(place);
            int x = place[0] + control.getWidth() / 2;
            int y = place[1] + control.getHeight() / 2;
            if (x < 0 || y < 0 || x >= screen.getWidth() || y >= screen.getHeight()) {
                fault = "is off the screen";
            } else if (control.isEnabled() && control.isClickable()) {
                long time = SystemClock.uptimeMillis();
                screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                boolean reached = control.isPressed();
                int end = click && reached ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL;
                screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 250, end, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                fault = reached ? null : "is not reached by a touch";
            }
        }
        if (fault != null) {
            faults.add(way + ": " + name(control) + " " + fault);
        }
        return fault == null;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
