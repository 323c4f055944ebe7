/*
 * Robolectric start-up checks. The application object must be Global, and the launcher entry,
 * resolved from the manifest, must open LoginActivity with its username field, password field and
 * button. The other three screens must inflate their layouts. The first Dataprovider must create
 * PayeeDb on disk with the listed tables present and empty.
 */
package zenvarex.payeeregistrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import zenvarex.payeeregistrations.Dataprovider.Dataprovider;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherStartsLoginScreenWithItsFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Screens cast the application context to Global, so any other application class would
        // break them.
        assertTrue(context instanceof Global);
        // The start screen is resolved the way the launcher finds it, so the test follows the
        // manifest rather than naming a class.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() drives the activity through create, start and resume, so views are inflated and
        // listeners set.
        Activity activity = Robolectric.buildActivity(start).setup().get();

        assertTrue(activity instanceof LoginActivity);
        assertTrue(activity.findViewById(R.id.editText7) instanceof EditText);
        // Index 2 of getCompoundDrawables() is the right-hand drawable, the eye that
        // LoginTest.tapEye touches.
        assertNotNull(((EditText) activity.findViewById(R.id.editText8)).getCompoundDrawables()[2]);
        assertTrue(activity.findViewById(R.id.button2) instanceof Button);
    }

    @Test
    public void otherScreensOpen() {
        assertNotNull(Robolectric.buildActivity(ShowDataList.class).setup().get().findViewById(R.id.recycler_view1));
        assertNotNull(Robolectric.buildActivity(ResistrationList.class).setup().get().findViewById(R.id.inputSearch));
        assertNotNull(Robolectric.buildActivity(RegistrationActivity.class).setup().get().findViewById(R.id.textView));
    }

    @Test
    public void firstStartCopiesPayeeDbFromAssets() {
        Context context = RuntimeEnvironment.getApplication();
        // The database file must not exist before the first Dataprovider, or the copy could not be
        // observed.
        assertTrue(!context.getDatabasePath("PayeeDb").exists());

        Dataprovider dataprovider = new Dataprovider(context);

        assertTrue(context.getDatabasePath("PayeeDb").exists());
        for (String table : new String[]{"tblPartyDetails", "Tbl_ImageTracker", "tbllogin", "BankTable", "BankBranchMaster"}) {
            // getMaxRecord yields the single value of the count query. Each table must exist and
            // be empty, and the table name labels a failure.
            assertEquals(table, 0, dataprovider.getMaxRecord("Select Count(*) from " + table));
        }
        // An empty BankTable gives an empty list, not null.
        assertEquals(new ArrayList<>(), dataprovider.getBankData());
    }
}
