/*
 * Collects a payee registration on an Android form and stores it locally through Dataprovider:
 * payee types, name, address, PAN, mobile number, bank, branch by IFSC, account type, account
 * number and a passbook picture. Bank and branch lists come from local tables. importData fills
 * those tables from a SOAP service on a worker thread and, when any banks were stored, restarts
 * the screen so the bank picker fills; picking a bank rebuilds the IFSC picker for that bank code.
 * Picker listeners write their choices into fields, and ValidateUserDetails and SaveData read
 * those fields rather than the widgets, so the pickers must be used before saving. The passbook
 * picture comes from the camera or gallery, is recompressed as JPEG and written under external
 * storage, and only its file name, shown in imageView6, is checked and saved.
 */
package zenvarex.payeeregistrations;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import zenvarex.payeeregistrations.Dataprovider.Dataprovider;
import zenvarex.payeeregistrations.Object.BankBranchObject;
import zenvarex.payeeregistrations.Object.BankObject;
import zenvarex.payeeregistrations.Object.loginObj;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SEND_SMS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Its fields hold the state shared between the picker listeners, the image result handler,
 * validation and saving; each listener stores its choice in a field that later steps read instead
 * of querying the widget again.
 */
public class RegistrationActivity extends AppCompatActivity {
    /**
     * Multi-select payee type picker; its listener rebuilds typenameArr and beniId on every
     * change.
     */
    private MultiSpinner spPayeeType;
    /**
     * Account type and bank pickers; the bank picker is filled only from rows already stored in
     * BankTable.
     */
    Spinner AccountType,spBank;
    /**
     * Shows the plain branch name of the chosen IFSC row; the IFSC listener sets its text, the
     * user does not pick it directly.
     */
    TextView spBranch;
    /**
     * Set once in onCreate by getCurrentDate, in dd/MM/yyyy form.
     */
    String currentDate = "";
    /**
     * Lists the branches of the selected bank, each labelled by its IFSC code; rebuilt every time
     * a bank is chosen.
     */
    Spinner IFSCCode;
    /**
     * Application-wide object that supplies the user name and password for the login lookup and
     * the user name for the saved record.
     */
    Global global;
    Dataprovider dataprovider;
    /**
     * EtBeneficiary is visible only while the Beneficiary type is selected; the other fields are
     * read directly by validation and saving.
     */
    EditText EtBeneficiary, EtName, ETAddress, EtpanCard, EtMobilenumber, EtAccountNo;
    /**
     * imageView6 is a TextView whose text is the passbook image file name; validation, saving and
     * the preview dialog all read that text.
     */
    TextView imageView6,textVieweditText;
    ImageView imageView4,bankandbranchdownload;
    /**
     * Copied from the first stored login row by getDataDistrict; DistrictCode and BlockCode go
     * into every saved record.
     */
    String LoginId = "", UserId = "", Pwd = "", UserLevel = "", DistrictCode = "", BlockCode = "";
    ArrayList<loginObj> DetailObject = new ArrayList<>();
    /**
     * Set by the bank picker listener; BankCode feeds validation and saving, and BankCode1 is the
     * key that getBanklenth switches on.
     */
    String BankId = "", BankCode = "", BankCode1="",  BankName = "", BankType = "";
    /**
     * 1 when the account number length fits the chosen bank, 0 when it does not; getBanklenth
     * leaves it untouched when no bank is chosen, so on a new screen it stays 0.
     */
    int banklenFlag;
    int PERMISSION_ALL = 1;
    /**
     * Requested together in onCreate whenever any one of them is not yet granted.
     */
    String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, SEND_SMS, READ_EXTERNAL_STORAGE, CAMERA, INTERNET, ACCESS_FINE_LOCATION};
    /**
     * Rows that back the bank and IFSC pickers; picker positions are one higher than indexes here
     * because of the leading prompt row.
     */
    ArrayList<BankObject> combine = new ArrayList<>();
    ArrayList<BankBranchObject> combineBranch = new ArrayList<>();
    ArrayList<BankBranchObject> combineBranchIFSC = new ArrayList<>();
    /**
     * Codes of the selected payee types, "1" to "3" in list order; SaveData joins them with
     * commas.
     */
    ArrayList<String> typenameArr = new ArrayList<>();
    /**
     * Used only to build the rows of the account type picker.
     */
    ArrayList<String> typeAccountArr = new ArrayList<>();
    /* Import Data */
    String strBankId = "", strBankCode = "", strBankName = "", strBankType = "", strIFSCCode = "", strLogo = "";
    /**
     * BranchCode and BranchName are written both by the IFSC listener and by importBankBranchData
     * while it copies rows.
     */
    String strBankName_Hindi = "", BranchCode = "", BranchName = "",BranchName1 = "", BranchName_Hindi = "", BranchCode_NIC = "";
    /**
     * Holds the "Master" array of the latest download response, first banks and then branches.
     */
    JSONArray loginDataarr = null;
    /* Import Data */
    String sspPayeeType = "", sspPayeeTypeCode = "";
    String sspBank = "", sspBankCode = "";
    String sspBranch = "", sspBranchCode = "";
    String sIFSCCode = "", sIFSCCodeCode = "";
    String sAccountType = "", sAccountTypeCode = "";
    /**
     * 1 when Beneficiary is among the selected payee types, else 0; when 1, validation requires
     * the beneficiary code.
     */
    int beniId = 0;
    String Mdid = "";
    ProgressDialog progressDialog;
    String District = "";
    ArrayAdapter<String> adapter, adapter1;


    /**
     * Request code for the camera intent, used to pick its branch in onActivityResult.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Serves both as the folder under external storage and as a subfolder inside it, so pictures
     * land in PayeeImages/PayeeImages.
     */
    private static final String IMAGE_DIRECTORY_NAME = "PayeeImages";
    /**
     * Set by captureImage1 from getOutputMediaFileUri.
     */
    private Uri fileUri; // file url to store image/video
    ImageView cameraclick;
    /**
     * Sample-size options computed by the RESULT_LOAD_IMG branch of onActivityResult.
     */
    BitmapFactory.Options o2;
    /**
     * SELECT_FILE and RESULT_LOAD_IMG both equal 1; onActivityResult tests SELECT_FILE first, so a
     * result with code 1 is handled by the gallery branch.
     */
    int SELECT_FILE = 1;
    Button button;
    protected static final int RESULT_LOAD_IMG = 1;
    String picturePath;
    /**
     * Payee type labels; each label's index plus one is the code placed in typenameArr.
     */
    private  String[] listModule1;
    private String browseuri;
    String destinationPath;
    File destination;
    /**
     * imageName and iImagePath are static, so their values outlive a single instance of this
     * screen.
     */
    static String imageName;
    static String iImagePath;
    /**
     * Static name of the latest passbook picture, rewritten by getOutputMediaFile and by every
     * image result.
     */
    public static String imagename = "";
    /**
     * Placeholder listener handed to setAdapter; fillPayType then installs the listener that
     * records selections.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Created before any database read in this method, because the bank count check further
        // down depends on it.
        dataprovider = new Dataprovider(this);
        // The cast needs the application class to be Global; any other class makes this line throw
        // ClassCastException.
        global = (Global) getApplicationContext();

        /*spinners*/
        spPayeeType= findViewById(R.id.textView);
        spBank = findViewById(R.id.editText6);
        spBranch= findViewById(R.id.editText9);
        IFSCCode = findViewById(R.id.editText10);
        AccountType=findViewById(R.id.editText12);

        /*EditText*/
        EtBeneficiary = findViewById(R.id.editText);
        textVieweditText = findViewById(R.id.textVieweditText);
        EtName = findViewById(R.id.editText2);
        ETAddress = findViewById(R.id.editText3);
        EtMobilenumber = findViewById(R.id.editText5);
        EtAccountNo= findViewById(R.id.editText11);

        imageView6 = findViewById(R.id.imageView6);
        cameraclick=findViewById(R.id.imageView7);
        EtpanCard = findViewById(R.id.editText4);
        button = findViewById(R.id.button);
        imageView4 = findViewById(R.id.imageView4);
        bankandbranchdownload = findViewById(R.id.imageView8);

        // The list icon opens ResistrationList and finishes this screen, so input not yet saved is
        // dropped.
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegistrationActivity.this, ResistrationList.class);
                startActivity(intent);
                finish();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first and stops at the first gap; the 10-character length check
                // comes after it, so "98765" passes validation but stops here with a toast. After
                // SaveData, the list screen opens and this one finishes.
                if (ValidateUserDetails()){
                    if (EtMobilenumber.getText().toString().length() == 10) {
                        SaveData();
                        Intent intent = new Intent(RegistrationActivity.this, ResistrationList.class);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        Toast.makeText(RegistrationActivity.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        cameraclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getBanklenth refreshes banklenFlag from the chosen bank code and the account
                // number as typed now, so the account number must be entered before a picture can
                // be attached. When the length fails, getBanklenth shows its own toast as well as
                // the one here.
                getBanklenth();
                if (banklenFlag > 0) {
                    attchmemntPopup(RegistrationActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), "Bank Account Length  Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown text is only a file name; showImageDialog builds the full path under
                // the image folder.
                String fileName = imageView6.getText().toString();

                showImageDialog(fileName);
            }
        });

        // The beneficiary code field starts hidden, with the text view in its place, until the
        // payee type listener swaps them.
        EtBeneficiary.setVisibility(View.INVISIBLE);
        textVieweditText.setVisibility(View.VISIBLE);
        // The payee and account pickers are filled here; the bank picker is filled further down or
        // after a download.
        fillPayType();
        fillaccounttype();
        getCurrentDate();

        // Manual refresh: downloads the bank and branch tables again, then restarts this screen.
        bankandbranchdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkconn()) {

                    importData();
                } else {
                    Toast.makeText(RegistrationActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // On first use BankTable is empty, so the screen downloads when online. Offline with an
        // empty table, the bank picker gets no adapter and validation stops at "Select Bank Name".
        // When rows exist, the picker is filled from them at once.
        String bankCount = "Select Count(*) from BankTable";
        int counts = dataprovider.getMaxRecord(bankCount);
        if(counts == 0) {
            if (isNetworkconn()) {
                importData();
            }
        }
        else {
            bankSpinner();
        }

        // Asks for every listed permission at once when any is missing; the request is
        // asynchronous, so onCreate ends without waiting for the answer.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }
    /**
     * Formats the current time with the default locale, e.g. day 5 of month 3 gives "05/03/"
     * followed by the four-digit year.
     */
    public void getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        currentDate = df.format(c.getTime());

    }
    /**
     * Looks up stored login rows for the credentials held in Global and copies fields from the
     * first row only, since the loop runs exactly once. When no row matches, the fields keep their
     * previous values, which are "" on a new screen.
     */
    public void getDataDistrict() {
        DetailObject = dataprovider.getLoginData(global.getUserName(), global.getPasssword());
        if (DetailObject != null && DetailObject.size() > 0) {
            String[] maturity_count = new String[DetailObject.size()];
            for (int i = 0; i < 1; i++) {
                LoginId = DetailObject.get(0).getLoginId();
                UserId = DetailObject.get(0).getUserId();
                Pwd = DetailObject.get(0).getPwd();
                UserLevel = DetailObject.get(0).getUserLevel();
                DistrictCode = DetailObject.get(0).getDistrictCode();
                BlockCode = DetailObject.get(0).getBlockCode();
            }
        }
    }
    /**
     * Returns true below Android 6.0, where permissions come with the install, and also when
     * context or permissions is null; otherwise it returns false at the first permission not
     * granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    protected void onResume() {
        // Refreshes the login-derived district and block codes each time the screen comes to the
        // front. getDataDistrict reads global, which onCreate has already set, so reassigning
        // global afterwards does not change this call.
        super.onResume();
        getDataDistrict();
        global = (Global) getApplicationContext();
    }

    private void captureImage1()
    {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The intent carries no output Uri, so the camera app returns a small bitmap in the
            // "data" extra, which the camera branch of onActivityResult compresses and saves.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Also called for its side effects: it creates the PayeeImages folder when missing and
            // sets imagename.
            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
        }
    }
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Shows a centred chooser with a camera row and a gallery row. Each row dismisses the dialog
     * before starting its intent, so the dialog is not left open behind the camera or the picker.
     */
    private void attchmemntPopup(Activity context) {
        View viewAttachment;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        viewAttachment = inflater.inflate(R.layout.attachment_popup, null, false);

        final AlertDialog alertD = new AlertDialog.Builder(context).create();
        alertD.setCancelable(true);
        Window window = alertD.getWindow();
        // To set dialog in the middle of the screen
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the dim flag so the form behind the chooser stays undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        final LinearLayout camera = (LinearLayout) viewAttachment.findViewById(R.id.camera);
        final LinearLayout gallery = (LinearLayout) viewAttachment.findViewById(R.id.gallery);
        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertD.dismiss();
                captureImage1();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertD.dismiss();
                // A gallery pick returns with request code SELECT_FILE and is handled by the
                // matching branch of onActivityResult.
                Intent intent2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent2.setType("image/*");
                RegistrationActivity.this.startActivityForResult(Intent.createChooser(intent2, "Select File"), SELECT_FILE);
            }
        });
        alertD.setView(viewAttachment);
        alertD.show();
    }
    /**
     * Builds a timestamped file path under external storage PayeeImages, first creating that
     * folder when neither a file nor a folder of that name exists.
     */
    private File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + IMAGE_DIRECTORY_NAME);
        if (!mediaStorageDir.isFile() && !mediaStorageDir.isDirectory()) {
            // From Android 8.0, Files.createDirectory is used; it creates only one level, and any
            // IOException it throws is printed, not rethrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Files.createDirectory(Paths.get(mediaStorageDir.getAbsolutePath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                mediaStorageDir.mkdir();
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            // Only the image branch updates imagename; the video branch leaves it as it was.
            mediaFile = new File(mediaStorageDir.getPath() + "/" + "IMG_" + "Passbook" + "_" + timeStamp + ".jpg");
            imagename = "IMG_" + "Passbook" + "_" + timeStamp + ".jpg";
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * Routes results by request code to the camera branch, the gallery branch or the path-loading
     * branch. The whole body is wrapped, so any exception, such as a failed decode, ends in a
     * "Something went wrong" toast instead of a crash.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {

                    // The camera's "data" extra holds a thumbnail Bitmap.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG quality 15 keeps the file small; these same bytes are written to disk
                    // further down.
                    photo.compress(Bitmap.CompressFormat.JPEG, 15, baos); //bm is the bitmap object
                    byte[] imageInByte = baos.toByteArray();
                    String imagedata = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                    Log.d("hgdfjg", "ghsdh$imagedata");

                    // isStoragePermissionGranted requests the permission and returns false at once
                    // when it is missing, so the DebugData folder is made only when permission is
                    // already held.
                    if (isStoragePermissionGranted()) {
                        final File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "DebugData");
                        if (!dir.exists())
                            dir.mkdir();
                    }
                    // Builds <external>/PayeeImages/PayeeImages. mkdir creates only the last
                    // level, so the parent must already exist; getOutputMediaFile creates it when
                    // captureImage1 runs before the camera opens.
                    final File paypic_folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + IMAGE_DIRECTORY_NAME + "/", IMAGE_DIRECTORY_NAME);
                    File DebugBatchwise = new File(paypic_folder.getPath());
                    DebugBatchwise.mkdir();


                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    // A fresh timestamp is taken here, so the saved name can differ by some
                    // seconds from the one set in getOutputMediaFile. This name overwrites
                    // imagename and is the one imageView6 shows.
                    imagename = "IMG_" + "Passbook" + "_" + formatter.format(new Date()) + ".jpg";
                    imageView6.setText(imagename);

                    // Write errors are only printed; imageView6 already holds the name by the time
                    // the file is written.
                    final File Paybilldocuemtns = new File(DebugBatchwise, imagename);
                    try {
                        if (!Paybilldocuemtns.exists()) {
                            Paybilldocuemtns.createNewFile();
                        }

                        FileOutputStream fo = new FileOutputStream(Paybilldocuemtns);
                        fo.write(baos.toByteArray());
                        fo.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Yes reopens the attachment chooser; the next picture replaces imagename and
                    // the text in imageView6, so only the last picture's name is saved with the
                    // record. No writes the same name back.
                    final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(RegistrationActivity.this).create();
                    alertDialog.setTitle("Passbook pic");
                    alertDialog.setMessage("Do You Want one more Picture ?");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RegistrationActivity.this.attchmemntPopup(RegistrationActivity.this);
                        }
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            imageView6.setText(imagename);
                        }
                    });

                    alertDialog.show();
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(RegistrationActivity.this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegistrationActivity.this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            }
            else if (requestCode == SELECT_FILE) {


                // ClipData is checked first because some pickers return their selection there;
                // only its first item is used.
                if (data.getClipData() != null) {

                    Uri mImageUri = data.getClipData().getItemAt(0).getUri();

                    try {
                        // The picked image is decoded in full, then recompressed at quality 15
                        // before it is saved.
                        InputStream picked = getContentResolver().openInputStream(mImageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(picked);
                        picked.close();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 15, baos); // bm is the bitmap object
                        byte[] byteArrayImage = baos.toByteArray();
                        String imagedata = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                        Log.d("hgdfjg", "ghsdh" + byteArrayImage);

                        String extr = Environment.getExternalStorageDirectory().toString();
                        File mFolder = new File(extr + "/" + IMAGE_DIRECTORY_NAME);

                        // Same folder as the camera branch and showImageDialog; mkdirs here
                        // creates both levels when missing.
                        final File paypic_folder = new File(mFolder.getPath() + "/", "PayeeImages");
                        File DebugBatchwise = new File(paypic_folder.getPath());
                        if (!DebugBatchwise.exists()) {
                            DebugBatchwise.mkdirs();
                        }
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        imagename = "IMG_" + "Passbook" + "_" + formatter.format(new Date()) + ".jpg";
                        imageView6.setText(imagename);

                        final File Paybilldocuemtns = new File(DebugBatchwise, imagename);
                        try {
                            if (!Paybilldocuemtns.exists()) {
                                Paybilldocuemtns.createNewFile();
                            }

                            FileOutputStream fo = new FileOutputStream(Paybilldocuemtns);
                            fo.write(baos.toByteArray());
                            fo.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if (data.getData() != null) {
                    try {

                        // Single-selection result: the same decode, compress and save steps as the
                        // ClipData case.
                        Uri mImageUri = data.getData();
                        InputStream picked = getContentResolver().openInputStream(mImageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(picked);
                        picked.close();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 15, baos); //bm is the bitmap object
                        byte[] byteArrayImage = baos.toByteArray();
                        Log.d("hgdfjg", "ghsdh" + byteArrayImage);

                        String extr = Environment.getExternalStorageDirectory().toString();
                        File mFolder = new File(extr + "/" + IMAGE_DIRECTORY_NAME);

                        final File paypic_folder = new File(mFolder.getPath() + "/", "PayeeImages");
                        File DebugBatchwise = new File(paypic_folder.getPath());
                        if (!DebugBatchwise.exists()) {
                            DebugBatchwise.mkdirs();
                        }
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        imagename = "IMG_" + "Passbook" + "_" + formatter.format(new Date()) + ".jpg";
                        imageView6.setText(imagename);

                        final File Paybilldocuemtns = new File(DebugBatchwise, imagename);
                        try {
                            if (!Paybilldocuemtns.exists()) {
                                Paybilldocuemtns.createNewFile();
                            }

                            FileOutputStream fo = new FileOutputStream(Paybilldocuemtns);
                            fo.write(baos.toByteArray());
                            fo.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && (null != data)) {
                // Resolves a real file path through the MediaStore DATA column when the resolver
                // returns a cursor.
                Uri mImageUri1 = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(mImageUri1, filePathColumn, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    this.picturePath = cursor.getString(columnIndex);
                } else {
                    File f = new File(mImageUri1.getPath());
                    System.out.println("path " + f);
                    this.picturePath = String.valueOf(f);
                }

                String dateTime = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date(0L));
                // Copies go to the public Pictures folder under PayeeImages, apart from the
                // PayeeImages/PayeeImages folder that the other branches use.
                File appFolder = new File(Environment.getExternalStoragePublicDirectory("Pictures"), "PayeeImages");
                if (!appFolder.exists() && !appFolder.mkdirs()) {

                    System.out.println("sorry");
                }
                iImagePath = appFolder.getPath() + File.separator;
                imageName = "Payee_IMG_" + dateTime + ".jpg";
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Decodes only the dimensions into outWidth and outHeight, without loading pixels.
                o.inJustDecodeBounds = true;

                try {
                    BitmapFactory.decodeStream(new FileInputStream(picturePath), null, o);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                int scale;
                // Doubles scale while half the scaled size is still at least 100 by 110. For 1600
                // by 1200 the scale goes 2, 4, 8; at 8, half is 100 by 75, and 75 is below 110, so
                // scale stays 8.
                for (scale = 1; o.outWidth / scale / 2 >= 100 && o.outHeight / scale / 2 >= 110; scale *= 2) {
                }
                o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;

                String selectedImagePath = picturePath;

                File fileSrc = new File(selectedImagePath);
                // Splits off the folder part of the source path so it can be compared with the
                // destination folder.
                int strleth = selectedImagePath.lastIndexOf("/");
                String  dir = selectedImagePath.substring(0, strleth);
                iImagePath = appFolder.getPath() + File.separator;
                destinationPath = iImagePath + imageName;
                destination = new File(destinationPath);

                try {

                    // A file already inside the destination folder is reused where it is; any
                    // other file is copied to the timestamped name, and that name is shown in
                    // imageView6.
                    if (dir.equalsIgnoreCase(appFolder.getPath())) {
                        imageName = selectedImagePath.substring(strleth, selectedImagePath.length());
                        browseuri = Uri.fromFile(fileSrc).getPath();
                    } else {
                        copy(fileSrc, destination, destinationPath);
                        browseuri = Uri.fromFile(destination).getPath();
                        imageView6.setText(imageName);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }
    /* ASK FOr Storage in Android 6.0  */

    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }
    /**
     * Copies src to dst in a single channel transfer of src's full size, then prints the size in
     * kilobytes, e.g. 153600 bytes prints 150.0.
     */
    public void copy(File src, File dst, String selectedImagePath) throws IOException
    {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);

        double sizeKb = src.length() / 1024.0;
        System.out.println("Size of image   " + sizeKb);
        if (((sizeKb > 80) && (sizeKb <= 200))) {


        } else if ((sizeKb > 200) && (sizeKb <= 500)) {

        }
        else if ((sizeKb > 500) && (sizeKb <= 1000)) {

        }
        else if ((sizeKb > 1000) && (sizeKb <= 1500)) {

        }
        else if ((sizeKb > 1500) && (sizeKb < 2000)) {

        } else if (sizeKb >= 2000) {
            if (sizeKb < 2500) {

            } else
            if (sizeKb == 2500) {


            } else {

            }
        }


        // The streams are closed only after the transfer, so dst holds the copied bytes once this
        // method returns.
        inStream.close();
        outStream.close();
    }

    /**
     * Fills the bank picker from BankTable. The parallel arrays are one longer than the row list
     * so that index 0 can hold the prompt, and picker position i maps to combine.get(i - 1). The
     * listener captures these arrays, so each call replaces them together with the listener.
     */
    public void bankSpinner() {
        combine = dataprovider.getBankData();
        String[] bankname = new String[combine.size() + 1];
        String[] bankcode = new String[combine.size() + 1];
        String[] bankid = new String[combine.size() + 1];
        String[] banktype = new String[combine.size() + 1];
        String[] ifsccode = new String[combine.size() + 1];
        String[] bankHindi = new String[combine.size() + 1];

        // Only bankname gets a prompt at index 0; the other arrays leave index 0 null, and the
        // listener never reads it.
        bankname[0] = getString(R.string.select);

        for (int i = 1; i < combine.size() + 1; i++) {

            bankname[i] = combine.get(i - 1).getBankName();
            bankcode[i] = combine.get(i - 1).getBankCode();
            bankid[i] = combine.get(i - 1).getBankId();
            banktype[i] = combine.get(i - 1).getBankType();
            ifsccode[i] = combine.get(i - 1).getIFSCCode();
            bankHindi[i] = combine.get(i - 1).getBankName_Hindi();


        }
        adapter1 = new ArrayAdapter<>(RegistrationActivity.this, R.layout.spinner_item, bankname);
        spBank.setAdapter(adapter1);

        // A Spinner reports an initial selection of position 0 after layout, which runs this
        // listener once with the prompt row and clears the bank fields.
        spBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                {

                    // Clears every bank field first, so choosing the prompt row leaves validation
                    // with an empty BankCode.
                    BankId = "";
                    BankCode = "";
                    BankName = "";
                    BankType = "";
                    BankCode1 = "";
                    if (i == 0) {
                        BankId = "";
                        BankCode = "";
                        BankName = "";
                        BankType = "";
                        BankCode1 = "";

                    }
                    if (i > 0) {
                        BankId =bankid[i];
                        BankCode = bankcode[i];
                        BankName = bankname[i];
                        BankType = banktype[i];
                        // Rebuilds the IFSC picker for this bank; BankCode1 is set afterwards and
                        // is read only on later clicks of the camera icon.
                        getBranchNameIFSCSpinner(BankCode);
                        BankCode1=BankCode;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

    }
    /**
     * True only when an active network exists that is both available and connected; checked before
     * each download.
     */
    private boolean isNetworkconn() {
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if ((ConnectionManager.getActiveNetworkInfo() != null) && (ConnectionManager.getActiveNetworkInfo().isAvailable()) && (ConnectionManager.getActiveNetworkInfo().isConnected()))
            return true;
        else
            return false;
    }

    /**
     * Rebuilds the IFSC picker with the branches of one bank code. Each row is labelled with the
     * IFSC code and then the branch name in parentheses, e.g. "ABCD0001234( Main Road )". For each
     * position, bankBranchcode holds the plain branch name, bankcode the branch code, bankname the
     * bank code and bankurl the IFSC code.
     */
    public void getBranchNameIFSCSpinner(final String BankCode) {
        combineBranchIFSC = dataprovider.getBankBranchDataIFSC(BankCode);
        String[] bankBranchname = new String[combineBranchIFSC.size() + 1];
        String[] bankBranchcode = new String[combineBranchIFSC.size() + 1];
        String[] bankcode = new String[combineBranchIFSC.size() + 1];
        String[] bankname = new String[combineBranchIFSC.size() + 1];
        String[] bankurl = new String[combineBranchIFSC.size() + 1];

        bankBranchname[0] = getString(R.string.select);

        for (int i = 1; i < combineBranchIFSC.size() + 1; i++) {

            bankBranchname[i] = combineBranchIFSC.get(i - 1).getIFSCCode() + "( " + combineBranchIFSC.get(i - 1).getBranchName() + " )";
            bankBranchcode[i] = combineBranchIFSC.get(i - 1).getBranchName();
            bankcode[i] = combineBranchIFSC.get(i - 1).getBranchCode();
            bankname[i] = combineBranchIFSC.get(i - 1).getBankCode();
            bankurl[i] = combineBranchIFSC.get(i - 1).getIFSCCode();


        }
        // Reuses the adapter1 field; the bank picker keeps the adapter it was already given.
        adapter1 = new ArrayAdapter<>(RegistrationActivity.this, R.layout.spinner_item, bankBranchname);
        IFSCCode.setAdapter(adapter1);

        IFSCCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                {

                    // Clears the branch fields first, so the prompt row leaves BranchCode and
                    // sIFSCCodeCode empty, which validation rejects.
                    BranchName = "";
                    sIFSCCodeCode = "";
                    BranchCode = "";
                    BranchName1 = "";
                    if (i == 0) {
                        BranchName = "";
                        sIFSCCodeCode = "";
                        BranchCode = "";
                        BranchName1 = "";
                    }
                    if (i > 0) {
                        // BranchName takes the combined label, and BranchName1 the plain name that
                        // spBranch shows.
                        BranchName = bankBranchname[i];
                        BranchCode = bankcode[i];
                        sIFSCCodeCode = bankurl[i];
                        BranchName1 = bankBranchcode[i];
                        spBranch.setText(BranchName1);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

    }

    /**
     * Builds a three-row account type picker: the prompt, "Current Account" and "Saving Account".
     */
    public void fillaccounttype() {
        typeAccountArr = new ArrayList<>();
        typeAccountArr.add("Current Account");
        typeAccountArr.add("Saving Account");

        String[] namelist = new String[typeAccountArr.size() + 1];

        namelist[0] = "--Select--";

        for (int i = 1; i < typeAccountArr.size() + 1; i++) {
            namelist[i] = typeAccountArr.get(i - 1);

        }
        adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, namelist);
        AccountType.setAdapter(adapter);
        AccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Maps position to code: the prompt gives "", current account "1" and saving
                // account "2"; validation rejects "".
                if (i == 0) {
                    sAccountType = "";
                } else if (i == 1) {
                    sAccountType = "1";
                } else if (i == 2) {
                    sAccountType = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
    }

    /**
     * Sets up the multi-select payee type picker over the three labels, with a selection array of
     * the same length that starts all false.
     */
    public void fillPayType() {
         listModule1 = new String[]{"Employee", "Vendor", "Beneficiary"};
        final String[] listItems = new String[listModule1.length + 1];

        listItems[0] = "--Select--";

        for (int i = 1; i < listModule1.length; i++) {
            listItems[i] = listModule1[i];
        }

        // The adapter is built from listModule1 itself, so item index ii in the listener matches
        // listModule1[ii].
        adapter = new ArrayAdapter<String>(RegistrationActivity.this, R.layout.spinner_item, listModule1);
        spPayeeType = findViewById(R.id.textView);
        spPayeeType.setAdapter(adapter, false, onSelectedListener);
        spPayeeType.setHintTextColor(getResources().getColor(R.color.dark_gray1));
        spPayeeType.setHint(" " + getResources().getString(R.string.select));
        boolean[] selected = new boolean[adapter.getCount()];
        spPayeeType.setSelected(selected);



        spPayeeType.setOnItemsSelectedListener(new MultiSpinner.MultiSpinnerListener() {
            public void onItemsSelected(boolean[] selected) {
                // Every change rebuilds the codes from scratch; for example, choosing Employee and
                // Beneficiary gives typenameArr ["1","3"].
                final int count = selected.length;
                typenameArr.clear(); // the codes of this choice only

                for (int ii = 0; ii < count; ii++) {
                    if (selected[ii]) {
                        listItems[ii] = listModule1[ii];
                        // The code is the index plus one: "1" for Employee, "2" for Vendor, "3"
                        // for Beneficiary.
                        String typeCode = String.valueOf(ii+1);
                        typenameArr.add(typeCode);
                        // Selected items are visited in order, and each one sets the field's
                        // visibility, so the last selected item decides. Beneficiary is last in
                        // the list, so whenever it is selected the field is shown and beniId is 1.
                        // With nothing selected this block never runs, and visibility and beniId
                        // keep their previous values.
                        if (ii==2){
                            EtBeneficiary.setVisibility(View.VISIBLE);
                            textVieweditText.setVisibility(View.INVISIBLE);
                            beniId = 1;
                        }
                        else {
                            EtBeneficiary.setVisibility(View.INVISIBLE);
                            textVieweditText.setVisibility(View.VISIBLE);
                            // Clearing the hidden code keeps an earlier entry from being saved
                            // with a non-Beneficiary type.
                            EtBeneficiary.setText("");
                            beniId = 0;
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first gap with a toast; the caller checks
     * the 10-character mobile length afterwards. PAN is read but is not required.
     */
    private boolean ValidateUserDetails() {
        String empCode = EtBeneficiary.getText().toString();
        String beneficiaryName = EtName.getText().toString();
        String beneficiaryaddress = ETAddress.getText().toString();
        String beneficiaryPanCard = EtpanCard.getText().toString();
        String beneficiarymobileNumber = EtMobilenumber.getText().toString();
        String accountNumber = EtAccountNo.getText().toString();
        String passbookimage = imageView6.getText().toString();

        // A missing payee type is reported before any other gap.
        if (typenameArr.size() == 0) {
            Toast.makeText(RegistrationActivity.this, "Select Payee Type", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The beneficiary code is required only when beniId is 1, that is, when Beneficiary is
        // among the selected types.
        if (typenameArr.size() > 0 && beniId > 0 && empCode.isEmpty()) {
            Toast.makeText(RegistrationActivity.this, "Enter Beneficiary Code", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (beneficiaryName.isEmpty()) {
            Toast.makeText(RegistrationActivity.this, "Enter Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (beneficiaryaddress.isEmpty()) {
            Toast.makeText(RegistrationActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (beneficiarymobileNumber.isEmpty()) {
            Toast.makeText(RegistrationActivity.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Rejects numbers that begin with 0, e.g. "0987654321", even when they are 10 characters
        // long.
        if(beneficiarymobileNumber.startsWith("0")){
            Toast.makeText(RegistrationActivity.this, "Enter valid   Mobile Number",   Toast.LENGTH_SHORT). show();
            return false;
        }
        // These four values come from the picker listeners; "" means the prompt row is chosen or
        // the picker has no rows.
        if (BankCode.isEmpty()){
            Toast.makeText(RegistrationActivity.this, "Select Bank Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (BranchCode.isEmpty()){
            Toast.makeText(RegistrationActivity.this, "Select Branch Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (sIFSCCodeCode.isEmpty()) {
            Toast.makeText(RegistrationActivity.this, "Select IFSC Code", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (sAccountType.isEmpty()) {
            Toast.makeText(RegistrationActivity.this, "Select Account Type", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (accountNumber.isEmpty()){
            Toast.makeText(RegistrationActivity.this, "Enter Account Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Checks only that a file name is shown, not that the file exists.
        if (passbookimage.isEmpty()) {
            Toast.makeText(RegistrationActivity.this, "Take Passbook Picture", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /* IMPort Data */
    public void importData() {
        progressDialog = ProgressDialog.show(RegistrationActivity.this, "", "Data Downloading");
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {

                    importBankData();
                } catch (Exception e) {
                }

                RegistrationActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Reopened only with banks to show: an empty table would download again on open, without end.
                            if (dataprovider.getMaxRecord("Select Count(*) from BankTable") == 0) {
                                Toast.makeText(RegistrationActivity.this, "No Network access.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Restarting runs onCreate again, which now finds rows and fills the
                            // bank picker.
                            Intent intent = new Intent(RegistrationActivity.this, RegistrationActivity.class);
                            startActivity(intent);
                            finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Called on the worker thread after the UI work is posted; Dialog.dismiss may be
                // called from any thread.
                progressDialog.dismiss();
            }
        };
        thread.start();

    }

    // Doubles single quotes so a value can be placed inside an SQL string literal
    private static String sqlEscape(String value) {
        // For example, O'Brien becomes O''Brien, which SQLite reads back as O'Brien inside quotes.
        // optString never returns null, so the importers never pass null here.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Downloads the bank master list over SOAP 1.2 with flag "BNK_NAME_Fin" and a 120-second
     * timeout, then replaces BankTable. The service returns a string of JSON whose "Master" array
     * holds one object per bank.
     */
    public void importBankData() {
        SoapObject request = new SoapObject("http://tempuri.org/", "TabletDownloadDataDistrictCBS");
        request.addProperty("flag", "BNK_NAME_Fin");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // The dotNet flag makes ksoap2 build the request in the form .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE("http://payee-data.example/Webservices/DataDownloadWebService.asmx", 120000);
        try {
            // Invoke web service
            androidHttpTransport.call("http://tempuri.org/TabletDownloadDataDistrictCBS", envelope);
            // Get the response
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Log.i("Response", "Result Celsius: " + response);

            // A response that is not JSON, or that has no "Master" array, throws here and returns
            // before BankTable is touched, so the old rows survive a failed download.
            JSONObject jObject = new JSONObject(response.toString());

            loginDataarr = jObject.getJSONArray("Master");
            int len = loginDataarr.length();

            try {
                // The table is emptied only after parsing succeeds; an exception inside the loop
                // leaves it partly filled and skips the branch download.
                dataprovider.executeSql("Delete from BankTable");
            } catch (Exception e) {
                Log.e("DataProvider", "Error in sWomenVisit ::" + e.getMessage());
            }

            for (int k = 0; k < len; k++) {
                JSONObject jsonObject = loginDataarr.getJSONObject(k);


                // optString returns "" for a missing key, so a missing field is stored as an empty
                // string.
                strBankId = jsonObject.optString("BankId").toString();
                strBankCode = jsonObject.optString("BankCode").toString();
                strBankName = jsonObject.optString("BankName").toString();
                strBankType = jsonObject.optString("BankType").toString();
                strIFSCCode = jsonObject.optString("IFSCCode").toString();
                strLogo = jsonObject.optString("Logo").toString();
                strBankName_Hindi = jsonObject.optString("BankName_Hindi").toString();

                // Builds an INSERT that quotes every value as text; sqlEscape doubles embedded
                // quotes so a name such as O'Neil does not end the literal early.
                String sWomenVisit = "Insert into BankTable" +
                        "(" +
                        "BankId," +
                        " BankCode," +
                        " BankName," +
                        " BankType," +
                        " IFSCCode," +
                        " Logo," +
                        "BankName_Hindi" +

                        ")" +
                        "values" +
                        "(" +
                        "'" + sqlEscape(strBankId) + "'," +
                        " '" + sqlEscape(strBankCode) + "'," +
                        " '" + sqlEscape(strBankName) + "'," +
                        " '" + sqlEscape(strBankType) + "'," +
                        " '" + sqlEscape(strIFSCCode) + "'," +
                        " '" + sqlEscape(strLogo) + "'," +
                        " '" + sqlEscape(strBankName_Hindi) + "'" +
                        ")";

                // A failed insert is logged, and the loop moves on to the next row.
                try {
                    dataprovider.executeSql(sWomenVisit);

                } catch (Exception e) {
                    Log.e("DataProvider", "Error in sWomenVisit ::" + e.getMessage());
                }
            }

        } catch (Exception e) {
            Log.i("Response", "Result Celsius: " + e);
            return;
        }
        // Branch data is downloaded only when the bank download reached this point without
        // throwing.
        try {
            importBankBranchData();
        } catch (Exception e) {
        }
    }
    /**
     * Makes the same SOAP call with flag "BRN_NAME_Fin" and replaces BankBranchMaster with the
     * branch rows; errors are logged, not rethrown.
     */
    public void importBankBranchData() {
        SoapObject request = new SoapObject("http://tempuri.org/", "TabletDownloadDataDistrictCBS");
        request.addProperty("flag", "BRN_NAME_Fin");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE("http://payee-data.example/Webservices/DataDownloadWebService.asmx", 120000);
        try {
            // Invoke web service
            androidHttpTransport.call("http://tempuri.org/TabletDownloadDataDistrictCBS", envelope);
            // Get the response
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Log.i("Response", "Result Celsius: " + response);

            JSONObject jObject = new JSONObject(response.toString());

            // Overwrites the loginDataarr field that the bank import filled.
            loginDataarr = jObject.getJSONArray("Master");
            int len = loginDataarr.length();

            // As with banks, the table is emptied only after the response has parsed.
            try {
                dataprovider.executeSql("Delete from BankBranchMaster");
            } catch (Exception e) {
                Log.e("DataProvider", "Error in sWomenVisit ::" + e.getMessage());
            }

            for (int k = 0; k < len; k++) {
                JSONObject jsonObject = loginDataarr.getJSONObject(k);


                strBankCode = jsonObject.optString("BankCode").toString();
                strIFSCCode = jsonObject.optString("IFSCCode").toString();
                // These writes reuse the BranchCode and BranchName fields that the IFSC picker
                // sets; importData then restarts the screen, and the new instance starts with
                // fresh fields.
                BranchCode = jsonObject.optString("BranchCode").toString();
                BranchName = jsonObject.optString("BranchName").toString();
                BranchName_Hindi = jsonObject.optString("BranchName_Hindi").toString();
                BranchCode_NIC = jsonObject.optString("BranchCode_NIC").toString();


                String sWomenVisit = "Insert into BankBranchMaster" +
                        "(" +
                        "BankCode," +
                        " BranchCode," +
                        " BranchName," +
                        " BranchName_Hindi," +
                        " IFSCCode," +
                        " BranchCode_NIC" +
                        ")" +
                        "values" +
                        "(" +
                        "'" + sqlEscape(strBankCode) + "'," +
                        " '" + sqlEscape(BranchCode) + "'," +
                        " '" + sqlEscape(BranchName) + "'," +
                        " '" + sqlEscape(BranchName_Hindi) + "'," +
                        " '" + sqlEscape(strIFSCCode) + "'," +
                        " '" + sqlEscape(BranchCode_NIC) + "'" +
                        ")";

                try {
                    dataprovider.executeSql(sWomenVisit);

                } catch (Exception e) {
                    Log.e("DataProvider", "Error in sWomenVisit ::" + e.getMessage());
                }
            }

        } catch (Exception e) {
            Log.i("Response", "Result Celsius: " + e);
        }
    }
    /**
     * Gathers the form and picker values into one record and stores it through dataprovider.
     * Expects ValidateUserDetails to have passed, since it reads the fields without checking them.
     */
    public void SaveData() {

        String beneficiaryname = EtName.getText().toString();
        String beneficiaryAddress = ETAddress.getText().toString();
        String beneficiaryPAN = EtpanCard.getText().toString();
        String beneficiaryMDNumber = EtMobilenumber.getText().toString();
        String bankCode = BankCode;
        String branchCode = BranchCode;
        String ifscCode = sIFSCCodeCode;
        String accountType = sAccountType;
        String accountNumber = EtAccountNo.getText().toString();
        String passbookImage = imageView6.getText().toString();
        String appUserId = global.getUserName();
        String appDate = currentDate;
        String DistCode = DistrictCode;
        String BlckCode = BlockCode;
        ArrayList<String> typename = typenameArr;
        final StringBuilder sb = new StringBuilder();
        // Joins the codes with commas and no spaces, e.g. ["1","3"] gives "1,3", and a single code
        // gives "1".
        for (int i = 0; i < typenameArr.size(); i++) {
            sb.append(typenameArr.get(i));
            if (i != typenameArr.size() - 1) sb.append(",");
        }
        String typeCode = sb.toString();
        String benificaryCode = EtBeneficiary.getText().toString();
        // Each saved record gets a fresh key from dataprovider.random().
        String keyforData =dataprovider.random();

        dataprovider.saveData(appUserId, DistCode, BlckCode, typeCode,benificaryCode,beneficiaryname,beneficiaryAddress,beneficiaryPAN,beneficiaryMDNumber,bankCode,branchCode,ifscCode,accountType,accountNumber,passbookImage,"20",keyforData,"I");
    }
    /**
     * Shows a 500 by 500 pixel preview of a saved passbook picture, read from
     * <external>/PayeeImages/PayeeImages, where the camera and gallery branches write.
     */
    private void showImageDialog(String fileName) {
        // Compute the file path
        String dataFolder = Environment.getExternalStorageDirectory().toString();
        File dataFile = new File(dataFolder + "/" + IMAGE_DIRECTORY_NAME);
        File Payee = new File(dataFile.getPath() + "/", "PayeeImages");
        final String imagepath = Payee.getPath() + File.separator;
        String selectedImagePath1 = imagepath + fileName;

        // Create a new dialog
        Dialog d = new Dialog(RegistrationActivity.this);
        // Must come before setContentView, because a window feature request after content is added
        // throws.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflate the image dialog layout
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.image_dilog, null, false);

        d.setCanceledOnTouchOutside(true);
        d.setContentView(v);
        d.show();
        d.getWindow().setLayout(500, 500);

        // Show the image
        ImageView imageView = (ImageView) d.findViewById(R.id.image);

        // Also creates the public Pictures/PayeeImages folder when it is missing.
        final File paypic_folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PayeeImages");
        if (!paypic_folder.exists()) {
            paypic_folder.mkdirs();



        }

        final String imagepath1 = paypic_folder.getPath() + File.separator;
        String selectedImagePath = imagepath1 + fileName;


        BitmapFactory.Options options = null;
        Bitmap bitmap = null;

        if (selectedImagePath1 != null) {
            options = new BitmapFactory.Options();
            // The first pass reads only the size. A missing file leaves outWidth and outHeight at
            // 0, so scale stays 1, the second open fails with its exception printed, and the
            // dialog stays blank.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(selectedImagePath1)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int scale;
            // Doubles scale while half the scaled size is at least 180 by 230. For 1600 by 1200
            // the scale goes 2, then 4; at 4, half is 200 by 150, and 150 is below 230, so scale
            // is 4 and the bitmap decodes at 400 by 300.
            for (scale = 1; options.outWidth / scale / 2 >= 180 && options.outHeight / scale / 2 >= 230; scale *= 2) {
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            try (FileInputStream in = new FileInputStream(selectedImagePath1)) {
                bitmap = BitmapFactory.decodeStream(in, null, o2);
                if (bitmap != null) {

                    imageView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Sets banklenFlag by matching the length of the account number against the rule for the bank
     * code in BankCode1. Failing cases show a toast and set 0, passing cases set 1, and codes with
     * no case accept any length. When no bank is chosen, the flag is left as it was.
     */
    public void getBanklenth() {
        String bankLength = BankCode1;

        if (!bankLength.equals("")){
            int count_len = 0;
            String number_1 = EtAccountNo.getText().toString();
            // Counts characters, not digits, so spaces or letters also add to the length.
            count_len = number_1.length();
            switch (bankLength) {
                case "SCBANK":
                    // The paired <= and >= tests mean exactly that length: 11 characters give a
                    // flag of 1, while 10 or 12 give a toast and 0.
                    if ((count_len <= 11) && (count_len >= 11)) {
                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "INDUSIND":
                    if ((count_len <= 12) && (count_len >= 12)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 12 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "ICICI":
                    if ((count_len <= 12) && (count_len >= 12)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 12 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "LAKSHMIVIL":
                    if ((count_len <= 16) && (count_len >= 16)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 16 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "AXIS":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "OBC":
                    if ((count_len <= 14) && (count_len >= 14)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 14 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "BOI":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "JSCB":
                    // This case accepts any of four lengths: 8, 10, 11 or 15.
                    if (count_len == 8) {

                        banklenFlag = 1;
                    } else if (count_len == 15) {

                        banklenFlag = 1;
                    } else if (count_len == 10) {

                        banklenFlag = 1;
                    } else if (count_len == 11) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 8,10,11 or 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "HSBC":
                    if ((count_len <= 16) && (count_len >= 16)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 16 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "CORP":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "UNITEDBANK":
                    if ((count_len <= 13) && (count_len >= 13)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 13 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "CANARA":
                    if ((count_len <= 13) && (count_len >= 13)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 13 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "SBT":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "KARUR":
                    if ((count_len <= 16) && (count_len >= 16)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 16 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "SYNBAN":
                    if ((count_len <= 14) && (count_len >= 14)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 14 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "PSB":
                    if ((count_len <= 14) && (count_len >= 14)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 14 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "JGB":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "YESBANK":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "IDBI":
                    // Accepts four lengths: 10, 13, 15 or 16.
                    if (count_len == 10) {

                        banklenFlag = 1;
                    } else if (count_len == 15) {

                        banklenFlag = 1;
                    } else if (count_len == 16) {

                        banklenFlag = 1;
                    } else if (count_len == 13) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 10,13,15 or 16 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;


                case "BOM":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "SBBJ":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "SBH":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "SBINDORE":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "ALLDBANK":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "BOB":
                    if ((count_len <= 14) && (count_len >= 14)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 14 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "CBI":
                    if ((count_len <= 10) && (count_len >= 10)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 10 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "DENA":
                    if ((count_len <= 12) && (count_len >= 12)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 12 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "IOB":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "SBI":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "UCO":
                    if ((count_len <= 14) && (count_len >= 14)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 14 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "UBI":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "SBM":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "VGB":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "IDFC":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "HDFC":
                    if ((count_len <= 14) && (count_len >= 14)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 14 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "SOUTHIND":
                    if ((count_len <= 16) && (count_len >= 16)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 16 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "KARNATAKA":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "INGVYSYA":
                    if ((count_len <= 12) && (count_len >= 12)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 12 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "JK":
                    if ((count_len <= 16) && (count_len >= 16)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 16 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "PNB":
                    if ((count_len <= 16) && (count_len >= 16)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 16 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "KMB":
                    // Accepts two lengths: 10 or 12.
                    if (count_len == 10) {

                        banklenFlag = 1;
                    } else if (count_len == 12) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 10 or 12 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "JRGB":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "DCBL":
                    // Accepts 11 or 15 characters.
                    if ((count_len == 11)) {

                        banklenFlag = 1;
                    } else if ((count_len == 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 11 digit or 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "INDBAN":
                    // Accepts 9 or 10 characters.
                    if ((count_len == 9)) {

                        banklenFlag = 1;
                    } else if ((count_len == 10)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 9 or 10 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "BDB":
                    if ((count_len <= 14) && (count_len >= 14)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 14 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "VIJAYA":
                    // Sets only a minimum: 4 or more characters pass, and 3 or fewer fail.
                    if ((count_len < 4)) {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 4 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    } else {
                        banklenFlag = 1;
                    }
                    break;
                case "GUB":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 15 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "BOA":
                    if ((count_len <= 8) && (count_len >= 8)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 8 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "Rabobank":
                    if ((count_len <= 10) && (count_len >= 10)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 10 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "STBANPAT":
                    if ((count_len <= 11) && (count_len >= 11)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "ANDBAN":
                    if ((count_len <= 15) && (count_len >= 15)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;

                case "CITI":
                    if ((count_len <= 10) && (count_len >= 10)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "RBL":
                    if ((count_len <= 12) && (count_len >= 12)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 12 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "MHCB":
                    if ((count_len <= 12) && (count_len >= 12)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 12 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "DJBank":
                    // Accepts 8, 9 or 11 characters.
                    if ((count_len == 11)) {

                        banklenFlag = 1;
                    } else if ((count_len == 8)) {

                        banklenFlag = 1;
                    } else if ((count_len == 9)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be 8,9 or 11 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "FDRL":
                    if ((count_len <= 14) && (count_len >= 14)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 14 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                case "RKCB":
                    if ((count_len <= 8) && (count_len >= 8)) {

                        banklenFlag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Bank Account Length Should be greater than 8 digit", Toast.LENGTH_SHORT).show();
                        banklenFlag = 0;
                    }
                    break;
                default: // no length rule for this bank
                    banklenFlag = 1;
                    break;
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The default action finishes this screen, and the list screen is then opened in its
        // place, so back leads to ResistrationList instead of the previous screen.
        super.onBackPressed();

        Intent intnt = new Intent(RegistrationActivity.this, ResistrationList.class);
        startActivity(intnt);
        finish();
    }
}
