/*
 * Signs a user in against a local tbllogin table and, when no row matches, against a SOAP web
 * service whose returned rows are stored in tbllogin before moving on to ResistrationList. The
 * login button first needs a connection, then validates the fields and runs the local count. For
 * zero it starts importData, which calls importLoginData on a worker thread and hands the JSON
 * array back to the main thread through the loginDataarr field. Alongside this, two store checks
 * run: versionCheck through VersionChecker, and forceUpdate through UpdateAsync, which scrapes the
 * store page into the latestVersion field and may show updateDialog.
 */
package zenvarex.payeeregistrations;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

import zenvarex.payeeregistrations.Dataprovider.Dataprovider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoginActivity extends AppCompatActivity {
    EditText UserName,password;
    Button button2;
    Dataprovider dataprovider;
    Global global;
    /**
     * Request code sent with the permission request in onCreate.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET

    };
    // Progress Dialog
    ProgressDialog progressDialog;
    /**
     * Filled by importLoginData on the worker thread and read on the main thread afterwards; null
     * means the server call or its parsing failed before the array was read.
     */
    JSONArray loginDataarr = null;
    /**
     * Overwritten for every row importLoginData reads, so after a multi-row reply these hold the
     * last row's values.
     */
    String LoginId = "";
    String UserId = "";
    String Pwd = "";
    String UserLevel = "";
    String DistrictCode = "";
    String BlockCode = "";


    /**
     * Tracks whether the password field currently shows plain text; the touch listener flips it.
     */
    Boolean isPasswordshowing=false;

    /**
     * Written by UpdateAsync in the background with the store page's version text, and read by its
     * onPostExecute and by updateDialog; stays null when the page has no matching element.
     */
    private String latestVersion;

    Dialog dialog ;

    /**
     * Runs the store check on every return to the foreground; on first start it follows the call
     * in onCreate, so the check runs twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        forceUpdate();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        forceUpdate();


        UserName=(EditText)findViewById(R.id.editText7);
        password=(EditText)findViewById(R.id.editText8);
        button2=(Button)findViewById(R.id.button2);
        // Used below for the tbllogin count and the inserts of server rows.
        dataprovider = new Dataprovider(this);
        // The cast fails unless the manifest names Global as the application class.
        global=(Global)getApplicationContext();


        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A connection is required even though a matching local row needs no server call.
                if (isNetworkconn()){
                    logingdata();
                }else{
                    Toast.makeText(LoginActivity.this,"Network Problem",Toast.LENGTH_SHORT).show();
                }

            }
        });



        // Asks only when at least one listed permission is missing; the request does not hold up
        // the rest of setup.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
        password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index of the right-hand drawable in the left, top, right, bottom array from
                // getCompoundDrawables.
                final int DRAWABLE_RIGHT = 2;

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Toggle password visibility when the right-hand eye icon is tapped
                    if(event.getRawX() >= (password.getRight() - password.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        if (isPasswordshowing==false) {
                            password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                            // Switching the input type makes the text readable; setSelection then
                            // puts the cursor back at the end, which the type change may move.
                            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            password.setSelection(password.length());
                            isPasswordshowing = true;
                        }else{
                            password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            password.setSelection(password.length());
                            isPasswordshowing = false;
                        }

                        // Consuming the up event keeps the tap on the icon from also being handled
                        // as a normal touch on the field.
                        return true;
                    }
                }
                return false;
            }
        });

        // A package-info lookup failure is only printed, leaving login usable.
        try {
            versionCheck();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    public static boolean hasPermissions(Context context, String... permissions) {
        // Before Android M, permissions are granted at install, so the method returns true there,
        // as it also does when context or the list is null.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Any single missing permission makes the whole check false.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void logingdata(){

        String UserName1=UserName.getText().toString();
        String password1 = password.getText().toString();

         if (ValidateUserDetails()){
            // Stored on Global before the lookup, so they are set whichever branch follows.
            global.setUserName(UserName1);
            global.setPasssword(password1);
            // Each single quote is doubled to stay inside the SQL literal: O'Neil becomes O''Neil.
            String sql = "Select Count(*) from tbllogin where UserId='"+UserName1.replace("'", "''")+"' and Pwd='"+password1.replace("'", "''")+"'";
            int total = dataprovider.getMaxRecord(sql);
            // Zero matching rows sends the credentials to the server, a positive count opens the
            // list at once, and any other value does nothing.
            if(total == 0){
                importData();

            }else if(total >0){
                Intent intent = new Intent(LoginActivity.this,ResistrationList.class);
                startActivity(intent);
                finish();
            }


        }
    }

    private boolean isNetworkconn() {
        ConnectivityManager cm =(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null with no active network, and the && order stops before
        // isAvailable or isConnected would be called on it.
        boolean isConnected = (cm.getActiveNetworkInfo() != null) &&
                (cm.getActiveNetworkInfo().isAvailable()) &&
                (cm.getActiveNetworkInfo().isConnected());
        return isConnected;
    }

    private boolean ValidateUserDetails() {
        String _username=UserName.getText().toString();
        String _Password=password.getText().toString();
        // The username is checked first, so with both fields empty only the username prompt
        // appears.
        if (_username.isEmpty()) {
            Toast.makeText(this, "Please Enter Username", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (_Password.isEmpty()) {
            Toast.makeText(this, "Please Enter Password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void importData() {
        // Prepare Progress Dialog
        progressDialog = ProgressDialog.show(LoginActivity.this, "", "Data Downloading");
        loginDataarr = null; // an earlier attempt's answer is not this one's
        // The server call runs off the main thread; the outcome is handed to runOnUiThread.
        new Thread() {
            public void run() {
                try {
                    // Import LoginData
                    importLoginData();
                } catch (Exception localException) {
                }
                LoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // When importLoginData failed before reading the array, loginDataarr
                            // is still null, length() throws, and the catch shows Network Problem;
                            // an empty array means the server matched no user.
                            if (loginDataarr.length() == 0) {
                                Toast.makeText(LoginActivity.this, "Wrong Username or Password", Toast.LENGTH_SHORT).show();
                            }else if(loginDataarr.length() > 0){
                                Intent in = new Intent(LoginActivity.this, ResistrationList.class);
                                startActivity(in);
                                finish();
                            }
                        } catch (Exception e) {
                            Toast.makeText(LoginActivity.this, "Network Problem", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
                // Dismiss Progress Dialog
                progressDialog.dismiss();
            }
        }.start();
    }


    //Method to import LoginData from server
    public void importLoginData() {

        String _username= UserName.getText().toString();
        String _Password= password.getText().toString();

        // The service name and a flag select the login query; the username and password travel as
        // the whr and whr1 properties.
        SoapObject request = new SoapObject("http://tempuri.org/", "TabletDownloadDataDistrictCBS" );/** set Mastername Method for import Data*/
        request.addProperty("whr",_username); /** set Mastername Mathod to get request from server*/
        request.addProperty("flag","UserLogin_Fin");
        request.addProperty("whr1",_Password);
        // SOAP 1.2 envelope; dotNet switches ksoap2 to the .NET encoding of the request.
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        sse.dotNet = true;
        sse.setOutputSoapObject(request);

        // The second argument is the transport timeout in milliseconds: 120000 ms, or two minutes.
        HttpTransportSE aht = new HttpTransportSE("http://webservice.example/Webservices/DataDownloadWebService.asmx", 120000);/** declare host name*/
        try {
            // The SOAP action is the namespace followed by the method name.
            aht.call("http://tempuri.org/TabletDownloadDataDistrictCBS", sse); /** namespace+methodname to call webservice from server*/
            SoapPrimitive response = (SoapPrimitive) sse.getResponse();
            Log.i("Response", "Result Celsius: received"); // the answer holds the password: not logged
            // Retrieve the JSON Objects
            JSONObject jsonResponse = new JSONObject(response.toString());
            // The reply is a single string of JSON whose Master array lists the matching login
            // rows.
            loginDataarr = jsonResponse.getJSONArray("Master");
            int loginCount = loginDataarr.length();


            for(int i=0;i<loginCount;i++){
                JSONObject jsonChildNode = loginDataarr.getJSONObject(i);
                // optString gives an empty string for a missing key, so a row without a field
                // still inserts with ''.
                LoginId = jsonChildNode.optString("LoginId").toString();
                UserId = jsonChildNode.optString("UserId").toString();
                Pwd = jsonChildNode.optString("Pwd").toString();
                UserLevel = jsonChildNode.optString("UserLevel").toString();
                DistrictCode = jsonChildNode.optString("DistrictCode").toString();
                BlockCode = jsonChildNode.optString("BlockCode").toString();

                String sqlinsert = "Insert into tbllogin(LoginId, UserId, Pwd, UserLevel, DistrictCode, BlockCode)"+
                        "values('" + LoginId.replace("'", "''") + "','" + UserId.replace("'", "''") + "','" + Pwd.replace("'", "''") + "','" + UserLevel.replace("'", "''")+ "','"+DistrictCode.replace("'", "''")+"','"+BlockCode.replace("'", "''")+"')";

                // A failed insert is logged and skipped; the remaining rows are still inserted.
                try{
                    dataprovider.executeSql(sqlinsert);
                }catch(Exception ex){
                    Log.e("DataProvider", "Error in sWomenVisit ::" + ex.getMessage());
                }
            }

        } catch (Exception e){
            // Any failure in the call, the parse or the loop lands here, leaving loginDataarr as
            // it was when the error struck.
            Log.i("Response", "Result Celsius: " + e);
            Toast.makeText(LoginActivity.this,"No Network access.",Toast.LENGTH_SHORT).show();
        }
    }

    private void versionCheck() throws PackageManager.NameNotFoundException {
        // Reads the installed versionName, which the store reply is compared to as a number.
        PackageInfo pInfo = LoginActivity.this.getPackageManager().getPackageInfo(LoginActivity.this.getPackageName(), 0);
        int versionCode = pInfo.versionCode;
        String versionName = pInfo.versionName;

        if(isNetworkconn()) {
            // The store is read in the background; the answer arrives on the main thread without blocking it.
            VersionChecker versionChecker = new VersionChecker() {
                @Override
                protected void onPostExecute(String latestVersion) {
                    // Nothing is shown when no version came back or the activity is already
                    // finishing.
                    if(latestVersion!=null && !isFinishing()) {
                        // Both strings are compared as floats: store 1.2 against installed 1.10
                        // gives 1.2 > 1.1, so the update dialog opens; a name that is not a plain
                        // number makes parseFloat throw.
                        if ((Float.parseFloat(latestVersion) > Float.parseFloat(versionName))) {

                            show_downloadapp("New Update",
                                    "Please Update This Application");
                        }
                    }
                }
            };
            versionChecker.execute();
        }
    }


    public void show_downloadapp(String Title, String msg) {
        // Each call builds a new dialog and keeps it in the dialog field, replacing any earlier
        // reference.
        dialog = new Dialog(LoginActivity.this);

        LayoutInflater inflater = (LayoutInflater) LoginActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View custumizelayout = inflater.inflate(R.layout.downloadaap, null,
                false);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(custumizelayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.show();


        // The image inside the inflated layout acts as the update button.
        ImageView button1 = (ImageView) dialog
                .findViewById(R.id.imageView10);


        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName =getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market: scheme needs an installed store app; without one,
                    // ActivityNotFoundException is thrown and the web page of the same listing
                    // opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Coming after setCanceledOnTouchOutside, this keeps a back press from closing the dialog.
        dialog.setCancelable(false);

    }





    public void updateDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // The title shows latestVersion as UpdateAsync found it.
        alertDialog.setTitle("New version available (" + latestVersion + ")");
        alertDialog.setMessage(getString(R.string.youAreNotUpdatedMessage) + " ");
        // Not cancelable, so the dialog stays until the update button is pressed.
        alertDialog.setCancelable(false);


        alertDialog.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Opens this package's store listing through the market: scheme.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });

        alertDialog.show();

    }



    public void forceUpdate() {

        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The installed versionName is handed to UpdateAsync, which compares it as text with the
        // store value.
        String currentVersion = packageInfo.versionName;

        new UpdateAsync(currentVersion, this).execute();

    }

    /**
     * Fetches the app's store page in the background and pulls the version text from one element
     * found by a fixed CSS path, storing it in the outer latestVersion. The returned JSONObject is
     * always empty; the result travels through the field instead.
     */
    public class UpdateAsync extends AsyncTask<String, String, JSONObject> {

        private String currentVersion;
        private Context context;


        public UpdateAsync(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // A 10-second timeout, a desktop browser user agent and a referrer go with the
                // request; hl=en asks for the English page.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id="
                        + getPackageName() + "&hl=en")
                        .timeout(10000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();

                // The selector walks to a fixed position in the page layout; when nothing matches,
                // latestVersion keeps its earlier value.
                Element versionElement = doc.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first();
                if (versionElement != null) {
                    latestVersion = versionElement.ownText();
                }

            } catch (IOException e) {
                // A network or HTTP failure is only printed; latestVersion stays as it was, and no
                // dialog follows unless it was already set.
                e.printStackTrace();
            }
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (latestVersion != null) {
                // Any text difference, not only a higher store version, opens the dialog:
                // installed 1.3 against store 1.2 also shows it.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    updateDialog();
                }
            }
            super.onPostExecute(jsonObject);
        }
    }
}
