/*
 * Drives the list screen (ResistrationList) under Robolectric. Payees are written through
 * Dataprovider.saveData, with a small JPEG passbook picture on external storage, then the screen
 * is built and its RecyclerView is laid out so cards can be read. The sync popup's upload and
 * download cards talk to the SOAP service that AppTestBase starts for each test. Because that work
 * runs on worker threads, tests wait on finishing or on the progress dialog closing. Other tests
 * cover status filtering and search, delete confirmation, password change with its checks, and
 * navigation to the other screens.
 */
package zenvarex.payeeregistrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;


public class ListTest extends AppTestBase {

    /** A payee saved the way the registration screen saves it, with its passbook picture on disk. */
    private static void savePayee(String guid, String name, String account) throws Exception {
        // The picture name comes from the GUID: "G1" gives "IMG_Passbook_G1.jpg", the name the
        // upload tests look for among the service's stored images.
        String image = "IMG_Passbook_" + guid + ".jpg";
        // The tests below take rows saved this way to be pending (isupload 0) and created by
        // clerk1 in district 0912.
        data().saveData("clerk1", "0912", "091204", "1", "", name, "Road", "", "9876501234", "SBI", "S001",
                "SBIN0000001", "2", account, image, "20", guid, "I");
        // The nested PayeeImages/PayeeImages folder is the same path RegistrationTest.savedPicture
        // reads. mkdirs creates both levels before the file is written.
        File folder = new File(Environment.getExternalStorageDirectory(), "PayeeImages/PayeeImages");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, image))) {
            // Compressing an 8x8 bitmap as JPEG gives a non-empty file, so the later length > 0
            // checks can tell whether the picture was sent.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static ResistrationList openList() {
        ResistrationList list = Robolectric.buildActivity(ResistrationList.class).setup().get();
        // Lets main-thread work posted during setup, such as loading the list, run before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    private static View card(ResistrationList list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler_view1);
        // RecyclerView binds view holders only after measure and layout. A fixed 1080x1920 size
        // leaves room for the cards at positions 0 and 1, which would otherwise come back null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card) {
        // A card's title is the payee's name followed by the account number in parentheses.
        return ((TextView) card.findViewById(R.id.cader_NameHindi1)).getText().toString();
    }

    private static int count(ResistrationList list) {
        // The adapter's count, which reflects the current status choice and search query.
        return ((RecyclerView) list.findViewById(R.id.recycler_view1)).getAdapter().getItemCount();
    }

    private static void sync(ResistrationList list, int card) {
        // imageView3 opens the sync popup. In it, card_view starts an upload and card_view1 a
        // download.
        list.findViewById(R.id.imageView3).performClick();
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
    }

    @Test
    public void statusSpinnerListsPayeesOfThatStatusAndSearchFilters() throws Exception {
        savePayee("G1", "Asha", "11111111111");
        savePayee("G2", "Ravi", "22222222222");
        savePayee("G3", "Meena", "33333333333");
        // G1 is marked uploaded, G2 Active and G3 Inactive. The default status shows G1 and G2 but
        // not G3.
        data().executeSql("Update tblPartyDetails set isupload=1 where GUID='G1'");
        data().executeSql("Update tblPartyDetails set ApproveStatus='Active' where GUID='G2'");
        data().executeSql("Update tblPartyDetails set ApproveStatus='Inactive' where GUID='G3'");
        ResistrationList list = openList();

        assertEquals(2, count(list));
        assertEquals("Asha(11111111111)", text(card(list, 0)));
        // DetailObject holds the listed payees in adapter order, each with its picture name.
        assertEquals("IMG_Passbook_G1.jpg", list.DetailObject.get(0).getBankPassbookImage());
        int red1 = list.getResources().getColor(R.color.Red1);
        // The uploaded payee's inner layout (ll1) is Red1, while the Active one's is white.
        assertEquals(red1, ((ColorDrawable) card(list, 0).findViewById(R.id.ll1).getBackground()).getColor());
        assertEquals(list.getResources().getColor(R.color.white),
                ((ColorDrawable) card(list, 1).findViewById(R.id.ll1).getBackground()).getColor());

        ((SearchView) list.findViewById(R.id.inputSearch)).setQuery("RAV", false);
        assertEquals(1, count(list));
        assertEquals("Ravi(22222222222)", text(card(list, 0)));

        ((Spinner) list.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, count(list));
        assertEquals("Meena(33333333333)", text(card(list, 0)));
        // Here the colour sits on the card's root view, not on ll1.
        assertEquals(list.getResources().getColor(R.color.lightred),
                ((ColorDrawable) card(list, 0).getBackground()).getColor());
    }

    @Test
    public void deleteIconRemovesThePayeeAfterConfirming() throws Exception {
        savePayee("G1", "Asha", "11111111111");
        savePayee("G2", "Ravi", "22222222222");
        ResistrationList list = openList();

        card(list, 0).findViewById(R.id.delfarmerinfo).performClick();
        // The dialog's close button dismisses it without deleting, so both rows remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertEquals(2, data().getMaxRecord("Select Count(*) from tblPartyDetails"));

        card(list, 1).findViewById(R.id.delfarmerinfo).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this data?", ((TextView) confirm.findViewById(R.id.tvUpload)).getText().toString());
        // OK deletes only the payee at position 1 (G2), then restarts the list screen and finishes
        // this one, as the last two assertions show.
        confirm.findViewById(R.id.ok).performClick();

        assertEquals(0, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='G2'"));
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='G1'"));
        assertEquals(ResistrationList.class.getName(), startedScreen(list));
        assertTrue(list.isFinishing());
    }

    @Test
    public void uploadPostsEveryPendingPayeeAndItsPicture() throws Exception {
        // Upload takes the user and password from Global, so they are set before the screen opens.
        loggedIn("clerk1", "Pass@123");
        savePayee("G1", "Asha", "11111111111");
        savePayee("G2", "Ravi", "22222222222");
        ResistrationList list = openList();

        sync(list, R.id.card_view);
        // A fully successful upload finishes the list screen. waitFor keeps the main looper
        // running while worker threads reach the service.
        waitFor(list::isFinishing);

        assertEquals(list.getString(R.string.DatauploadsuccessfullyHindi), ShadowToast.getTextOfLatestToast());
        assertEquals(2, data().getMaxRecord("Select Count(*) from tblPartyDetails where isupload=1"));
        assertTrue(new File(standInImages.toFile(), "IMG_Passbook_G1.jpg").length() > 0);
        assertTrue(new File(standInImages.toFile(), "IMG_Passbook_G2.jpg").length() > 0);

        // What the stand-in now holds comes back, each payee under its own GUID and still Active.
        data().executeSql("Delete from tblPartyDetails");
        ResistrationList again = openList();
        sync(again, R.id.card_view1);
        // A download leaves the screen open, so the test waits for the progress dialog to close
        // instead.
        waitFor(() -> !again.progressDialog.isShowing());
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='G1' and PartyName='Asha' and ApproveStatus='Active'"));
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='G2' and PartyName='Ravi' and ApproveStatus='Active'"));
    }

    @Test
    public void uploadToastsNoNewDataOrFailure() throws Exception {
        loggedIn("clerk1", "Pass@123");
        ResistrationList list = openList();
        sync(list, R.id.card_view);
        waitFor(() -> !list.progressDialog.isShowing());
        // With no pending rows, the upload stops at this message.
        assertTrue(ShadowToast.showedToast("No new data to upload"));

        savePayee("G1", "Asha", "11111111111");
        // Once the service is stopped the upload request fails, so nothing is marked uploaded and
        // the screen stays open.
        soap.stop();
        sync(list, R.id.card_view);
        waitFor(() -> !list.progressDialog.isShowing());
        assertEquals(list.getString(R.string.DatauploadNotsuccessfullyHindi), ShadowToast.getTextOfLatestToast());
        assertEquals(0, data().getMaxRecord("Select Count(*) from tblPartyDetails where isupload=1"));
        assertFalse(list.isFinishing());
    }

    @Test
    public void uploadRefusedForOnePayeeOrItsPictureIsReportedAndStaysPending() throws Exception {
        loggedIn("clerk1", "Pass@123");
        savePayee("G1", "Asha", "11111111111");
        savePayee("", "No GUID", "22222222222"); // the service answers RetValue 0 for it
        ResistrationList list = openList();
        sync(list, R.id.card_view);
        waitFor(() -> !list.progressDialog.isShowing());
        assertEquals(list.getString(R.string.DatauploadNotsuccessfullyHindi), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        // The outcome is per row: the accepted payee is marked uploaded while the refused one
        // stays pending, and the screen reports failure without finishing.
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='G1' and isupload=1"));
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='' and isupload=0"));

        // The refused row is removed so that the second round fails only on the picture.
        data().executeSql("Delete from tblPartyDetails where GUID=''");
        savePayee("G2", "Ravi", "33333333333");
        Files.createDirectory(standInImages.resolve("IMG_Passbook_G2.jpg")); // the service cannot store the picture
        sync(list, R.id.card_view);
        waitFor(() -> !list.progressDialog.isShowing());
        assertEquals(list.getString(R.string.DatauploadNotsuccessfullyHindi), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        // A payee whose picture the service could not store stays pending.
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='G2' and isupload=0"));
    }

    @Test
    public void downloadReplacesTheUsersPayeesWithTheServicesOnes() throws Exception {
        loggedIn("clerk1", "Pass@123");
        savePayee("G1", "Old local", "11111111111");
        // A row created by a different user. The doubled quote is SQL's escape for an apostrophe.
        data().executeSql("Insert into tblPartyDetails(GUID, PartyName, CreatedBy) values('G9', 'Other user''s', 'clerk2')");
        ResistrationList list = openList();

        sync(list, R.id.card_view1);
        waitFor(() -> !list.progressDialog.isShowing());

        // Download drops the logged-in user's local rows, keeps rows created by other users, and
        // inserts the service's payees with their approval status. A third name from the service
        // must not appear.
        assertEquals(0, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='G1'"));
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where GUID='G9'"));
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where PartyName='Asha Verma' and ApproveStatus='Active'"));
        assertEquals(1, data().getMaxRecord("Select Count(*) from tblPartyDetails where PartyName='Ravi Traders' and ApproveStatus='Inactive'"));
        assertEquals(0, data().getMaxRecord("Select Count(*) from tblPartyDetails where PartyName='Meena Devi'"));
    }

    /**
     * imageView6 opens the password popup: editText15 takes the old password, editText16 the new
     * one, editText17 the repeat, and button3 submits.
     */
    private static Dialog changePassword(ResistrationList list, String old, String newPassword, String again) {
        list.findViewById(R.id.imageView6).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.editText15)).setText(old);
        ((EditText) popup.findViewById(R.id.editText16)).setText(newPassword);
        ((EditText) popup.findViewById(R.id.editText17)).setText(again);
        popup.findViewById(R.id.button3).performClick();
        return popup;
    }

    @Test
    public void changePasswordReachesTheServiceAndTheNewOneLogsIn() throws Exception {
        loggedIn("clerk1", "Pass@123");
        // A local login row, so the test can show that a successful change clears tbllogin.
        data().executeSql("Insert into tbllogin(LoginId, UserId, Pwd) values('101','clerk1','Pass@123')");
        ResistrationList list = openList();

        changePassword(list, "Pass@123", "New#456", "New#456");
        waitFor(list::isFinishing);

        // After the change, tbllogin is emptied and login reopens. The next login therefore has to
        // go to the service, and the new password gets through, which shows the service stored it.
        assertEquals("Data Uploaded Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data().getMaxRecord("Select Count(*) from tbllogin"));
        assertEquals(LoginActivity.class.getName(), startedScreen(list));
        LoginActivity login = LoginTest.login("clerk1", "New#456");
        waitFor(login::isFinishing);
        assertEquals(ResistrationList.class.getName(), startedScreen(login));
    }

    @Test
    public void changePasswordChecksOldAndNewPasswords() {
        loggedIn("clerk1", "Pass@123");
        ResistrationList list = openList();
        // The old password is compared with Global's first. Then the new and repeated passwords
        // must be non-empty and must match. A mismatch reuses the repeat-field message, and no
        // failure closes the screen.
        changePassword(list, "wrong", "a", "a");
        assertEquals("Wrong Old Password", ShadowToast.getTextOfLatestToast());
        changePassword(list, "Pass@123", "", "a");
        assertEquals("Wrong New Password", ShadowToast.getTextOfLatestToast());
        changePassword(list, "Pass@123", "a", "");
        assertEquals("Wrong Re-Enter New Password", ShadowToast.getTextOfLatestToast());
        Dialog popup = changePassword(list, "Pass@123", "a", "b");
        assertEquals("Wrong Re-Enter New Password", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        // The popup shows the logged-in user's name.
        assertEquals("clerk1", ((TextView) popup.findViewById(R.id.textView17)).getText().toString());
        // Each of the three password fields has the same eye toggle as the login screen, checked
        // both ways.
        for (int id : new int[]{R.id.editText15, R.id.editText16, R.id.editText17}) {
            EditText field = popup.findViewById(id);
            LoginTest.tapEye(field);
            assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, LoginTest.variation(field));
            LoginTest.tapEye(field);
            assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, LoginTest.variation(field));
        }
    }

    @Test
    public void navigationBetweenListLoginAndRegistration() {
        ResistrationList list = openList();
        // imageView5 opens registration, while imageView4 and Back lead to login. A fresh list is
        // built for each route.
        list.findViewById(R.id.imageView5).performClick();
        assertEquals(RegistrationActivity.class.getName(), startedScreen(list));
        list = openList();
        list.findViewById(R.id.imageView4).performClick();
        assertEquals(LoginActivity.class.getName(), startedScreen(list));
        list = openList();
        list.onBackPressed();
        assertEquals(LoginActivity.class.getName(), startedScreen(list));

        // A bank row keeps RegistrationActivity from downloading the bank masters and restarting
        // on open, so its own buttons can be tested.
        data().executeSql("Insert into BankTable(BankId,BankCode,BankName) values('1','SBI','State Bank of India')");
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        registration.findViewById(R.id.imageView4).performClick();
        assertEquals(ResistrationList.class.getName(), startedScreen(registration));
        registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        registration.onBackPressed();
        assertEquals(ResistrationList.class.getName(), startedScreen(registration));
    }
}
