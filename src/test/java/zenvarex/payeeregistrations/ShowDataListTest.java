/*
 * Robolectric check of ShowDataList's back button: a lone press only toasts, a press more than two
 * seconds later counts as a new first press, and a second press inside that window finishes the
 * screen and empties Global's BCid.
 */
package zenvarex.payeeregistrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class ShowDataListTest extends AppTestBase {

    @Test
    public void backTwiceWithinTwoSecondsLeavesAndClearsTheBcId() throws Exception {
        ShowDataList activity = Robolectric.buildActivity(ShowDataList.class).setup().get();
        Global global = (Global) activity.getApplicationContext();
        global.setBCid("BC7");
        // The field is read directly by reflection to check what the exit leaves in it.
        Field bcId = Global.class.getDeclaredField("BCid");
        bcId.setAccessible(true);

        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advancing the main looper 2100 ms lets the two-second window lapse, so the next press
        // only toasts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        assertEquals("BC7", bcId.get(global));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("", bcId.get(global));
    }
}
