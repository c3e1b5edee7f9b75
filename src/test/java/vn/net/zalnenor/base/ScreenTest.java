package vn.net.zalnenor.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile510.android.filipinofood.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vn.net.zalnenor.base.activity.ClickGuard;

/**
 * Base of the screen tests: each test starts as a new process would, and the helpers drive the
 * screens as a user would: taps (past the screens' one-second double-tap guard), typing, and
 * following the activity a screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Robolectric keeps static fields from test to test; a new process starts with no last tap.
     */
    @Before
    public void newProcess() {
        // Reset so that the first tap of a test is not measured against a tap left over from an
        // earlier test.
        ClickGuard.lastClickTime = 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        // Move the main looper's clock on by 1.1 s, past the one-second guard, so back-to-back
        // taps each count; any work posted for that span runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the item at the position of an adapter view, through the listener its adapter set.
     */
    static void tapItem(AdapterView<?> list, int position) {
        tap(list.getAdapter().getView(position, null, list));
    }

    static List<String> items(AdapterView<?> list) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) view.findViewById(R.id.txtTitle);
            // Some rows carry txtTitle and others only txtName; a row with neither throws a
            // NullPointerException.
            items.add((title != null ? title : (TextView) view.findViewById(R.id.txtName)).getText().toString());
        }
        return items;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Takes the next intent the activity started off Robolectric's queue, so a second call sees
     * the one after it.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // setup() runs create, start and resume with that intent, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
