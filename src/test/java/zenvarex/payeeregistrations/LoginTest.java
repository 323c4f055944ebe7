/*
 * Drives LoginActivity under Robolectric through the login helper, which fills the username
 * (editText7) and password (editText8) fields and clicks button2. A user found only by the SOAP
 * service logs in and is stored in tbllogin, with the password kept out of the log. A user already
 * in tbllogin logs in with the service stopped. A wrong password, empty fields and a missing
 * network each produce their own toast. The eye drawable toggles password visibility.
 */
package zenvarex.payeeregistrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import zenvarex.payeeregistrations.Dataprovider.Dataprovider;

public class LoginTest extends AppTestBase {

    /**
     * Returns as soon as the click is handled. When the service is involved the result arrives on
     * a worker thread, so callers wait for it.
     */
    static LoginActivity login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText7)).setText(user);
        ((EditText) activity.findViewById(R.id.editText8)).setText(password);
        activity.findViewById(R.id.button2).performClick();
        return activity;
    }

    @Test
    public void userKnownOnlyToServiceLogsInAndIsStoredLocally() throws Exception {
        LoginActivity activity = login("clerk1", "Pass@123");
        waitFor(activity::isFinishing);

        assertEquals(ResistrationList.class.getName(), startedScreen(activity));
        Dataprovider dataprovider = new Dataprovider(activity);
        // The stored row carries the district code that came with the service's answer.
        assertEquals(1, dataprovider.getMaxRecord("Select Count(*) from tbllogin where UserId='clerk1' and DistrictCode='0912'"));
        assertEquals("clerk1", ((Global) activity.getApplicationContext()).getUserName());
        // No log message may contain the password in plain text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, String.valueOf(item.msg).contains("Pass@123"));
        }
    }

    @Test
    public void userAlreadyInTblloginLogsInWithoutTheService() throws Exception {
        new Dataprovider(RuntimeEnvironment.getApplication()).executeSql(
                "Insert into tbllogin(LoginId, UserId, Pwd) values('9','local1','pw9')");
        // With the service stopped, success can only come from the local row. It is also
        // immediate, since no wait is needed before checking the started screen.
        soap.stop();

        LoginActivity activity = login("local1", "pw9");

        assertEquals(ResistrationList.class.getName(), startedScreen(activity));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity activity = login("clerk1", "wrong");
        // The refusal comes back asynchronously, so the test waits for any toast to appear.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Wrong Username or Password", ShadowToast.getTextOfLatestToast());
        assertNull(startedScreen(activity));
        // A refused login stores nothing locally.
        assertEquals(0, new Dataprovider(activity).getMaxRecord("Select Count(*) from tbllogin"));
    }

    @Test
    public void emptyFieldsAndNoNetworkToastTheirMessages() {
        // The empty-field checks produce their own toasts before connectivity is checked.
        login("", "Pass@123");
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
        login("clerk1", "");
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info counts as having no connection, and login stops with a toast
        // before starting any screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity activity = login("clerk1", "Pass@123");
        assertEquals("Network Problem", ShadowToast.getTextOfLatestToast());
        assertNull(startedScreen(activity));
    }

    /** Taps the right end of a field, where its eye drawable is. */
    static void tapEye(EditText field) {
        // One pixel inside the right edge lands on the end drawable. A lone ACTION_UP at y 1 is
        // enough to toggle it.
        float x = field.getRight() - 1;
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    static int variation(EditText field) {
        // Masking keeps only the variation bits, so the text class bits do not disturb the
        // comparison.
        return field.getInputType() & InputType.TYPE_MASK_VARIATION;
    }

    @Test
    public void eyeShowsThenHidesThePassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.editText8);
        password.setText("Pass@123");

        tapEye(password);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, variation(password));
        tapEye(password);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, variation(password));
    }
}
