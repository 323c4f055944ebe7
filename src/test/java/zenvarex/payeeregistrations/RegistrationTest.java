/*
 * Drives RegistrationActivity under Robolectric. seedBanks fills the bank and branch masters and a
 * tbllogin row so the screen opens without downloading. openFromList starts the screen with the
 * intent the list's plus icon sends. Helpers pick spinner items by text, tick payee types in the
 * multi-choice dialog, and return a camera bitmap or a gallery URI as the passbook picture. Tests
 * cover the bank master download on first open or by icon, a full save and its listing, the
 * picture saving routes, the order of field checks, and the bank-specific account length rule.
 */
package zenvarex.payeeregistrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import zenvarex.payeeregistrations.Dataprovider.Dataprovider;

public class RegistrationTest extends AppTestBase {

    /**
     * Seeds two banks, two branches for the first one, and a login row with district and block
     * codes, and sets Global's user. A non-empty BankTable keeps the screen from downloading the
     * masters on open.
     */
    private static void seedBanks() {
        Dataprovider dataprovider = data();
        dataprovider.executeSql("Insert into BankTable(BankId,BankCode,BankName) values('1','SBI','State Bank of India')");
        dataprovider.executeSql("Insert into BankTable(BankId,BankCode,BankName) values('4','KMB','Kotak Mahindra Bank')");
        dataprovider.executeSql("Insert into BankBranchMaster(BankCode,BranchCode,BranchName,IFSCCode) values('SBI','S001','Main Branch','SBIN0000001')");
        dataprovider.executeSql("Insert into BankBranchMaster(BankCode,BranchCode,BranchName,IFSCCode) values('SBI','S002','Civil Lines','SBIN0000002')");
        dataprovider.executeSql("Insert into tbllogin(LoginId,UserId,Pwd,DistrictCode,BlockCode) values('101','clerk1','Pass@123','0912','091204')");
        loggedIn("clerk1", "Pass@123");
    }

    /** Opens the registration screen as the list screen's plus icon does. */
    private static RegistrationActivity openFromList() {
        ResistrationList list = Robolectric.buildActivity(ResistrationList.class).setup().get();
        list.findViewById(R.id.imageView5).performClick();
        // The intent the list actually started, so whatever extras it sets reach the registration
        // screen.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }

    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched by substring of their string form. Idling lets the selection
            // listener run, for example to load the chosen bank's branches, and a missing item
            // fails the test.
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(text)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void choosePayeeTypes(RegistrationActivity activity, int... positions) {
        // textView opens the payee-type dialog. Each position given is toggled, so calling with
        // none confirms the current choice unchanged. The final idle runs work posted by OK.
        activity.findViewById(R.id.textView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int position : positions) {
            shadowOf(dialog).clickOnItem(position);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The camera icon, the popup's camera choice, and the camera's answer with a "data" bitmap. */
    private static void takePassbookPicture(RegistrationActivity activity) {
        // imageView7 opens the chooser and its camera choice starts ACTION_IMAGE_CAPTURE. The
        // reply carries a 40x30 bitmap in the "data" extra, the form a capture without an output
        // URI returns.
        activity.findViewById(R.id.imageView7).performClick();
        AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        popup.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, data);
    }

    private static File savedPicture(RegistrationActivity activity) {
        // imageView6 is a text view that shows the saved picture's file name. The file lives under
        // PayeeImages/PayeeImages on external storage.
        String name = ((TextView) activity.findViewById(R.id.imageView6)).getText().toString();
        return new File(Environment.getExternalStorageDirectory(), "PayeeImages/PayeeImages/" + name);
    }

    @Test
    public void emptyBankTableOnOpenOrDownloadIconFillsBankMasters() throws Exception {
        RegistrationActivity first = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // With BankTable empty, opening the screen downloads the masters, starts a new
        // registration screen and finishes this one.
        waitFor(first::isFinishing);

        Dataprovider dataprovider = new Dataprovider(first);
        assertEquals(5, dataprovider.getMaxRecord("Select Count(*) from BankTable"));
        assertEquals(6, dataprovider.getMaxRecord("Select Count(*) from BankBranchMaster"));
        assertEquals(RegistrationActivity.class.getName(), startedScreen(first));
        RegistrationActivity reopened = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The bank spinner holds six entries against the five downloaded banks.
        assertEquals(6, ((Spinner) reopened.findViewById(R.id.editText6)).getCount());

        dataprovider.executeSql("Delete from BankBranchMaster where BankCode='SBI'");
        // The download icon fetches the masters again even when BankTable has rows, and restores
        // the two deleted branches.
        reopened.findViewById(R.id.imageView8).performClick();
        waitFor(reopened::isFinishing);
        assertEquals(2, dataprovider.getMaxRecord("Select Count(*) from BankBranchMaster where BankCode='SBI'"));
    }

    @Test
    public void failedBankDownloadOnFirstOpenToastsAndDoesNotReopen() throws Exception {
        soap.stop();
        RegistrationActivity first = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // With the service down, the screen shows a toast, starts nothing and stays open, so a
        // failed download does not loop through restarts.
        waitFor(() -> !first.progressDialog.isShowing());

        assertEquals("No Network access.", ShadowToast.getTextOfLatestToast());
        assertNull(startedScreen(first));
        assertFalse(first.isFinishing());
    }

    @Test
    public void registeredPayeeIsStoredAndListedUnderActive() throws Exception {
        seedBanks();
        RegistrationActivity activity = openFromList();
        // Position 2 labels the field "Beneficiary", shows the beneficiary code field, and is
        // stored as PayeeType '3'. The second call checks that confirming again keeps that choice.
        choosePayeeTypes(activity, 2);
        choosePayeeTypes(activity); // the same choice confirmed again
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editText).getVisibility());
        assertEquals("Beneficiary", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        type(activity, R.id.editText, "BEN-42");
        // The apostrophe tests quoting on save. The query below escapes it by doubling.
        type(activity, R.id.editText2, "Sunita O'Neil");
        type(activity, R.id.editText3, "5 Canal Road");
        type(activity, R.id.editText5, "9876501234");
        select(activity.findViewById(R.id.editText6), "State Bank of India");
        // Choosing a branch by its IFSC code fills in the branch name field.
        select(activity.findViewById(R.id.editText10), "SBIN0000002");
        assertEquals("Civil Lines", ((TextView) activity.findViewById(R.id.editText9)).getText().toString());
        // "Saving Account" is stored as Acctype '2'.
        select(activity.findViewById(R.id.editText12), "Saving Account");
        type(activity, R.id.editText11, "12345678901");
        takePassbookPicture(activity);

        activity.findViewById(R.id.button).performClick();

        // Saving returns to the list screen. The row is pending, created by the logged-in user,
        // and has the district from tbllogin.
        assertEquals(ResistrationList.class.getName(), startedScreen(activity));
        Dataprovider dataprovider = new Dataprovider(activity);
        assertEquals(1, dataprovider.getMaxRecord("Select Count(*) from tblPartyDetails where PartyName='Sunita O''Neil'"
                + " and BeneficiaryCode='BEN-42' and PayeeType='3' and BankCode='SBI' and BranchCode='S002'"
                + " and IFSCCode='SBIN0000002' and Acctype='2' and AccountNumber='12345678901' and CreatedBy='clerk1'"
                + " and DistrictCode='0912' and isupload=0"));
        // Saving also records the passbook picture's name in Tbl_ImageTracker.
        assertEquals(1, dataprovider.getMaxRecord("Select Count(*) from Tbl_ImageTracker where ImageName like 'IMG_Passbook_%'"));
        ResistrationList list = Robolectric.buildActivity(ResistrationList.class).setup().get();
        TextView card = list.findViewById(R.id.cader_NameHindi1);
        // The new payee appears on the list with the apostrophe intact.
        assertEquals("Sunita O'Neil(12345678901)", card.getText().toString());
    }

    @Test
    public void passbookPictureFromCameraOrGalleryIsSavedAndShown() throws Exception {
        seedBanks();
        RegistrationActivity activity = openFromList();
        select(activity.findViewById(R.id.editText6), "State Bank of India");
        // For this bank a 10-digit account is refused before the picture popup opens: a toast
        // shows and no dialog is created.
        type(activity, R.id.editText11, "1234567890");
        activity.findViewById(R.id.imageView7).performClick();
        assertTrue(ShadowToast.showedToast("Bank Account Length Should be greater than 11 digit"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(activity, R.id.editText11, "12345678901");
        takePassbookPicture(activity);
        File fromCamera = savedPicture(activity);
        assertTrue(fromCamera.length() > 0);

        // Tapping the file name opens a dialog that shows the picture.
        activity.findViewById(R.id.imageView6).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) shown.findViewById(R.id.image)).getDrawable());

        // The gallery route returns a file URI through setData. The camera file is deleted first,
        // so a non-empty file afterwards proves the gallery picture was written.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        fromCamera.delete();
        activity.findViewById(R.id.imageView7).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(savedPicture(activity).length() > 0);
    }

    /**
     * Clicks save and expects the newest toast to be the given message.
     */
    private static void saveToasts(RegistrationActivity activity, String message) {
        activity.findViewById(R.id.button).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveChecksEachFieldWithItsOwnToast() {
        seedBanks();
        RegistrationActivity activity = openFromList();
        // The checks run in this order, one toast each. A mobile number starting with 0 is refused
        // at once. "98765" passes that check but fails a second mobile check that runs only after
        // the picture, and setting imageView6's text counts as having a picture.
        saveToasts(activity, "Select Payee Type");
        choosePayeeTypes(activity, 2);
        saveToasts(activity, "Enter Beneficiary Code");
        type(activity, R.id.editText, "B1");
        saveToasts(activity, "Enter Name");
        type(activity, R.id.editText2, "Name");
        saveToasts(activity, "Enter Address");
        type(activity, R.id.editText3, "Address");
        saveToasts(activity, "Enter Mobile Number");
        type(activity, R.id.editText5, "0987654321");
        saveToasts(activity, "Enter valid   Mobile Number");
        type(activity, R.id.editText5, "98765");
        saveToasts(activity, "Select Bank Name");
        select(activity.findViewById(R.id.editText6), "State Bank of India");
        saveToasts(activity, "Select Branch Name");
        select(activity.findViewById(R.id.editText10), "SBIN0000001");
        saveToasts(activity, "Select Account Type");
        select(activity.findViewById(R.id.editText12), "Current Account");
        saveToasts(activity, "Enter Account Number");
        type(activity, R.id.editText11, "12345678901");
        saveToasts(activity, "Take Passbook Picture");
        ((TextView) activity.findViewById(R.id.imageView6)).setText("IMG_Passbook_1.jpg");
        saveToasts(activity, "Please Enter Valid Mobile Number");

        // Every failed check leaves the screen open with nothing saved.
        assertNull(startedScreen(activity));
        assertEquals(0, new Dataprovider(activity).getMaxRecord("Select Count(*) from tblPartyDetails"));
    }

    private static void assertLengthRule(RegistrationActivity activity, String bankCode, String accountNumber, int flag) {
        // Sets the bank code and account number directly, then presets banklenFlag to the opposite
        // of the expected value. A passing assertion therefore proves getBanklenth wrote the flag,
        // with 1 meaning accepted.
        activity.BankCode1 = bankCode;
        activity.EtAccountNo.setText(accountNumber);
        activity.banklenFlag = 1 - flag;
        activity.getBanklenth();
        assertEquals(bankCode + " " + accountNumber, flag, activity.banklenFlag);
    }

    @Test
    public void accountNumberLengthDependsOnTheBank() {
        seedBanks();
        RegistrationActivity activity = openFromList();
        // According to these assertions, the first code accepts 11 digits but not 10. The second
        // accepts 10 and 12 but not 11. The third refuses 3 and accepts 4 and 18. A code with no
        // rule accepts even 3 digits.
        assertLengthRule(activity, "SBI", "12345678901", 1);
        assertLengthRule(activity, "SBI", "1234567890", 0);
        assertLengthRule(activity, "KMB", "1234567890", 1);
        assertLengthRule(activity, "KMB", "123456789012", 1);
        assertLengthRule(activity, "KMB", "12345678901", 0);
        assertLengthRule(activity, "VIJAYA", "123", 0);
        assertLengthRule(activity, "VIJAYA", "1234", 1);
        assertLengthRule(activity, "VIJAYA", "123456789012345678", 1);
        assertLengthRule(activity, "NEWBANK", "123", 1); // a bank with no length rule
    }
}
