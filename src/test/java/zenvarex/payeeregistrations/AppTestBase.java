package zenvarex.payeeregistrations;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.SoapStandIn;
import zenvarex.payeeregistrations.Dataprovider.Dataprovider;

/** Each test: a fresh PayeeDb (DatabaseHelper's singleton reset) and a fresh SOAP stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SoapStandIn soap;
    protected Path standInImages;

    @Before
    public void freshDatabaseAndStandIn() throws Exception {
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        standInImages = Files.createTempDirectory("stand-in-images");
        soap = SoapStandIn.start(Integer.getInteger("http.proxyPort"),
                Paths.get("stubs/server/soap-data.json"), standInImages);
    }

    @After
    public void stopStandIn() {
        soap.stop();
    }

    protected static Dataprovider data() {
        return new Dataprovider(RuntimeEnvironment.getApplication());
    }

    /** The user and password that login leaves in Global. */
    protected static void loggedIn(String user, String password) {
        Global global = (Global) RuntimeEnvironment.getApplication();
        global.setUserName(user);
        global.setPasssword(password);
    }

    /** The screen the activity started last (permission requests and the like left aside), or null. */
    protected static String startedScreen(Activity activity) {
        String screen = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                screen = next.getComponent().getClassName();
            }
        }
        return screen;
    }

    /** Runs the main looper until the condition holds (the app's worker threads run meanwhile). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in time");
    }
}
