/*
 * Robolectric tests of the store version check LoginActivity makes on start. A StoreStandIn on the
 * port named by the https.proxyPort system property serves a version. openLogin waits for the
 * background check, and the tests then look for the update dialogs, follow the download image to
 * the store listing, and time the screen against a store that never answers.
 */
package zenvarex.payeeregistrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StoreStandIn;

public class UpdatePromptTest extends AppTestBase {
    private StoreStandIn store;

    /**
     * Starts a store on the proxy port with the key store file and its password, serving the given
     * version for the app's package; keeping it in the field lets stopStore shut it down.
     */
    private void storeServes(String version) throws Exception {
        store = StoreStandIn.start(Integer.getInteger("https.proxyPort"), Paths.get("target/store-stand-in.p12"),
                "changeit", "zenvarex.payeeregistrations", version);
    }

    @After
    public void stopStore() throws Exception {
        if (store != null) {
            store.stop();
        }
    }

    /** Opens the login screen and lets its UpdateAsync tasks finish. */
    private static LoginActivity openLogin() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this countdown runs only after
        // the tasks queued on it before.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // Idling the main looper then runs whatever those tasks posted to the main thread, such as
        // their onPostExecute results.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newerVersionInTheStoreShowsThePrompt() throws Exception {
        storeServes("2.0");
        LoginActivity activity = openLogin();

        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version available (2.0)", shadowOf(update).getTitle().toString());
        Dialog download = null;
        // Keeps the last shown dialog that contains imageView10.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.imageView10) != null) {
                download = dialog;
            }
        }
        download.findViewById(R.id.imageView10).performClick();
        Intent listing = shadowOf(activity).getNextStartedActivity();
        // Activities started earlier are skipped until the ACTION_VIEW intent that the click
        // started.
        while (!Intent.ACTION_VIEW.equals(listing.getAction())) {
            listing = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("market://details?id=zenvarex.payeeregistrations", listing.getDataString());
    }

    @Test
    public void loginScreenOpensWithoutWaitingForTheStore() throws Exception {
        openLogin(); // a first screen, so the time below is the second screen's own
        // A store that takes the connection and never answers: the app's read waits for its timeout.
        try (ServerSocket silent = new ServerSocket(Integer.getInteger("https.proxyPort"), 50, InetAddress.getLoopbackAddress())) {
            long start = System.nanoTime();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Under five seconds means setup did not wait out the read on the silent server.
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));
            assertTrue(activity.findViewById(R.id.button2).isEnabled());
        }
    }

    @Test
    public void sameVersionOrUnreachableStoreShowsNoPrompt() throws Exception {
        storeServes("1.0");
        openLogin();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Stopping the store makes the check fail to connect; clearing the field keeps stopStore
        // from stopping it twice.
        store.stop();
        store = null;
        openLogin();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }
}
