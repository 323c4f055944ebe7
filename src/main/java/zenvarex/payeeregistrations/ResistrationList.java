/*
 * Shows the payee registrations stored on the device in a RecyclerView, filtered by a payee-type
 * spinner and a name search, and offers navigation, a sync popup and a password-change popup.
 * Downloading runs downloadData, then downloadFarmerData on a worker thread, then
 * downloadDataFromServer, which fetches the user's payees over SOAP, replaces this user's rows in
 * tblPartyDetails and reloads the list on the UI thread. Uploading runs Exportdata, then
 * ExportFarmerData, then UploadEnterdData, which sends each payee row, marks it uploaded and calls
 * UploadImage for its pictures. Password change runs ValidateresatePassword, then
 * ExportFarmerData1 and Exportpass. Worker code reports success or failure through the shared
 * field iDataUpload, which a runOnUiThread callback reads afterwards.
 */
package zenvarex.payeeregistrations;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import zenvarex.payeeregistrations.Adapter.Datalistadapter;
import zenvarex.payeeregistrations.Dataprovider.Dataprovider;
import zenvarex.payeeregistrations.Object.DetalistObj;
import zenvarex.payeeregistrations.Object.ImageTraker;
import zenvarex.payeeregistrations.Object.PayeeDetailObj;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fields are shared between the UI thread and the plain Threads started by ExportFarmerData1,
 * downloadFarmerData and ExportFarmerData, so worker code only touches views through
 * runOnUiThread.
 */
public class ResistrationList extends AppCompatActivity {
    /**
     * The four image views act as toolbar buttons; onCreate wires each one to a screen change or a
     * popup.
     */
    ImageView imageView5,imageView4,imageView3,imageView6;
    Spinner payeeTypeSpinner;
    ProgressDialog progressDialog;
    /**
     * Holds whichever popup was shown last; show_updatedata and show_resatepassword both overwrite
     * it, and ExportFarmerData1 dismisses the one it points to on success.
     */
    Dialog dialog;
    Dataprovider dataprovider;
    /**
     * Upload outcome: 1 for success, 0 for failure, starting at 0. Exportpass, UploadEnterdData
     * and UploadImage write it on a worker thread, and the posted UI callbacks read it after the
     * work returns.
     */
    int iDataUpload;

    /**
     * One visibility flag per password field of the reset popup (editText15, 16, 17); as fields
     * they keep their value when the popup is opened again.
     */
    Boolean isPasswordshowing = false;
    Boolean isPasswordshowing1 = false;
    Boolean isPasswordshowing2 = false;

    private SearchView mSearchView;
    /**
     * Rebuilt for every image in UploadImage; nothing else reads them.
     */
    private PropertyInfo IMAGE_BYTE_Xml,IMAGE_NAME_Xml,IMAGE_GUID_Xml,IMAGE_OPGUID_Xml, IMAGE_imageFieldName_Xml;

    RecyclerView recycler_view;
    Datalistadapter adapter;
    Global global;
    /**
     * Row count of the last downloaded Master array; a value above 0 is what lets
     * downloadDataFromServer replace local rows.
     */
    int downloadData =0;
    /**
     * The full list for the current spinner choice; the search listener always filters from this
     * list rather than from what the adapter shows, so shortening or clearing the query brings
     * rows back.
     */
    ArrayList<DetalistObj> DetailObject =new ArrayList<>();
    /**
     * Set by downloadDataFromServer; Exportpass declares a local of the same name that hides this
     * field.
     */
    JSONArray loginDataarr= null;

    /**
     * payeeDetailObj holds the rows to upload, and payeeDetailObj1 holds the single-GUID lookup
     * done for each of them in UploadEnterdData.
     */
    ArrayList<PayeeDetailObj> payeeDetailObj = new ArrayList<>() ;
    ArrayList<PayeeDetailObj> payeeDetailObj1 = new ArrayList<>() ;
    /**
     * Image tracker rows for one payee GUID, refilled on each UploadImage call.
     */
    ArrayList<ImageTraker> image = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resistration_list);
        imageView5 = findViewById(R.id.imageView5);
        imageView4 = findViewById(R.id.imageView4);
        mSearchView=findViewById(R.id.inputSearch);
        imageView3 = findViewById(R.id.imageView3);
        imageView6 = findViewById(R.id.imageView6);
        payeeTypeSpinner = findViewById(R.id.spinner);
        dataprovider = new Dataprovider(this);
        // The cast needs the application object to be a Global; any other application class throws
        // ClassCastException here.
        global = (Global) getApplicationContext();
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view1);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // Opens RegistrationActivity and finishes this screen, so Back from there does not return
        // to this instance.
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResistrationList.this,RegistrationActivity.class);
                startActivity(intent);
                finish();
            }
        });
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResistrationList.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Only opens the sync popup; the network check happens when one of its two cards is
        // chosen.
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_updatedata();
            }
        });

        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup opens only with a connection; otherwise a toast is shown and nothing
                // else happens.
                if (isNetworkconn()){
                    show_resatepassword();
                } else {
                    Toast.makeText(ResistrationList.this, "Network Problem", Toast.LENGTH_SHORT).show();
                }

            }
        });


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Case-insensitive substring match on party name: "ram" keeps "Ramesh" and
                // "Sriram", and an empty query keeps every row.
                String userInput = s.toLowerCase();
                ArrayList<DetalistObj> newList = new ArrayList<>();

                for (DetalistObj name : DetailObject) {
                    if (name.getPartyName().toLowerCase().contains(userInput)) {
                        newList.add(name);
                    }
                }
                // Replaces the adapter's rows with the matches; the adapter is the one getDataList
                // built for the current spinner choice.
                adapter.setFilter(newList);
                // Returning true tells SearchView the change was handled here.
                return true;
            }

        });


        payeeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The spinner item's text is the type key passed to the local query in
                // getDataList.
                String item = adapterView.getItemAtPosition(i).toString();
                // Collapsing the search view before reloading keeps the new list from appearing
                // under an old query.
                mSearchView.setIconified(true);
                getDataList(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    public void show_updatedata() {
        // A new Dialog is built each time and stored in the shared dialog field.
        dialog = new Dialog(this);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.popup_sync, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflatedView);
        // The transparent window background lets only the inflated card layout show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();



        CardView card_view = dialog.findViewById(R.id.card_view);
        CardView card_view1 = dialog.findViewById(R.id.card_view1);
        // card_view uploads local data and card_view1 downloads server data; the popup stays open
        // while either runs.
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Exportdata();

            }
        });
        card_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                downloadData();


            }
        });
        // Full-width, content-height window for the popup.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

    }
    public void show_resatepassword() {
        // Builds the password-change popup: editText15 is the old password, editText16 the new
        // one, editText17 the confirmation, textView17 shows the user name, imageView9 closes and
        // button3 submits.
        dialog = new Dialog(this);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.popup_resatepass, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflatedView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        Button button3 = dialog.findViewById(R.id.button3);


        ImageView imageView9 = dialog.findViewById(R.id.imageView9);
        EditText editText15 = dialog.findViewById(R.id.editText15);
        EditText editText16 = dialog.findViewById(R.id.editText16);
        EditText editText17 = dialog.findViewById(R.id.editText17);
        TextView textView17 = dialog.findViewById(R.id.textView17);
        textView17.setText(global.getUserName());

        // tapping the right-hand drawable toggles password visibility
         editText15.setOnTouchListener(new View.OnTouchListener() {
                                          @Override
                                          public boolean onTouch(View view, MotionEvent motionEvent) {
                                              // Index 2 in getCompoundDrawables() is the
                                              // right-hand drawable (order left, top, right,
                                              // bottom).
                                              final int Right = 2;
                                              if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                                  // A touch-up counts as a tap on the eye icon when
                                                  // its X is within the icon's width of the field's
                                                  // right edge; with the right edge at 900 and a
                                                  // 60-wide icon, X of 840 or more toggles.
                                                  if (motionEvent.getRawX() >= editText15.getRight() - editText15.getCompoundDrawables()[Right].getBounds().width()) {
                                                      if (!isPasswordshowing) {
                                                          // Both branches set the same eye icon; only the
                                                          // input type and the flag change.
                                                          editText15.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                                                          editText15.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                                                          // Puts the cursor back at the end of the text once
                                                          // the input type has changed.
                                                          editText15.setSelection(editText15.length());
                                                          isPasswordshowing = true;

                                                      } else {
                                                          editText15.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                                                          editText15.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                          editText15.setSelection(editText15.length());
                                                          isPasswordshowing = false;
                                                      }

                                                      // Consuming the icon tap keeps the field from
                                                      // handling it too; other touches return false so
                                                      // focus and cursor placement work normally.
                                                      return true;
                                                  }
                                              }
                                              return false;
                                          }
                                      });
        // Same toggle as the old-password field, for the new password with its own flag
        // isPasswordshowing1.
        editText16.setOnTouchListener(new View.OnTouchListener() {
                                          @Override
                                          public boolean onTouch(View view, MotionEvent motionEvent) {
                                              final int Right = 2;
                                              if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                                  if (motionEvent.getRawX() >= editText16.getRight() - editText16.getCompoundDrawables()[Right].getBounds().width()) {
                                                      if (!isPasswordshowing1) {
                                                          editText16.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                                                          editText16.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                                                          editText16.setSelection(editText16.length());
                                                          isPasswordshowing1 = true;

                                                      } else {
                                                          editText16.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                                                          editText16.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                          editText16.setSelection(editText16.length());
                                                          isPasswordshowing1 = false;
                                                      }

                                                      return true;
                                                  }
                                              }
                                              return false;
                                          }
                                      });
        // Same toggle again, for the confirmation field with isPasswordshowing2.
        editText17.setOnTouchListener(new View.OnTouchListener() {
                                          @Override
                                          public boolean onTouch(View view, MotionEvent motionEvent) {
                                              final int Right = 2;
                                              if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                                  if (motionEvent.getRawX() >= editText17.getRight() - editText17.getCompoundDrawables()[Right].getBounds().width()) {
                                                      if (!isPasswordshowing2) {
                                                          editText17.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                                                          editText17.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                                                          editText17.setSelection(editText17.length());
                                                          isPasswordshowing2 = true;

                                                      } else {
                                                          editText17.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye, 0);
                                                          editText17.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                          editText17.setSelection(editText17.length());
                                                          isPasswordshowing2 = false;
                                                      }

                                                      return true;
                                                  }
                                              }
                                              return false;
                                          }
                                      });
        imageView9.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  dialog.dismiss();
                                              }
                                          });
        // Submits only when validation passes and a network is available; without a network
        // nothing is shown.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String resetOldPass = editText15.getText().toString();
                String resetNewPass = editText16.getText().toString();
                String resetCNewPass = editText17.getText().toString();
                boolean valid = ValidateresatePassword(resetOldPass,resetNewPass,resetCNewPass);
                if (valid && isNetworkconn()){
                    String susername = global.getUserName();
                    // The confirmation value is sent as the new password; validation has already
                    // made it equal to the new-password field.
                    String sPass = resetCNewPass;
                    String sOldPassword = resetOldPass;
                    // The old password goes along only for the local tbllogin delete after
                    // success; Exportpass sends just the user name and the new password.
                    ExportFarmerData1(susername, sPass,sOldPassword);
                }

            }
        });

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

    }


    /**
     * Runs Exportpass off the UI thread behind a progress dialog, then on the UI thread turns
     * iDataUpload into a toast and, on 1, a move to LoginActivity.
     */
    public void ExportFarmerData1(final String susername, final String spassword,final String sOldPassword){

        progressDialog = ProgressDialog.show(this, "","Data uploading...");

        new Thread() {
            public void run() {
                try{
                    // Exportpass blocks on the network, which is why it runs on this worker
                    // thread.
                    Exportpass( susername, spassword);
                }
                catch (Exception e) {
                    progressDialog.dismiss();

                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Only 1 counts as success; any other value shows the failure toast.
                        if(iDataUpload == 1)
                        {
                            Toast.makeText(ResistrationList.this, "Data Uploaded Successful", Toast.LENGTH_LONG).show();

                            // Deletes the stored login row for this user with the old password;
                            // sqlEscape doubles quotes, so O'Neil is written as O''Neil.
                            String s1 = "Delete from tbllogin where Pwd='"+sqlEscape(sOldPassword) +"' and UserId='"+sqlEscape(susername)+"'";
                            try {
                                dataprovider.executeSql(s1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Closes the password popup before leaving this screen.
                            dialog.dismiss();
                            Intent intent = new Intent(ResistrationList.this,LoginActivity.class);
                            startActivity(intent);
                            finish();


                        }
                        else
                        {
                            Toast.makeText(ResistrationList.this, "Data Upload Unsuccessful", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Dismissed right after the callback is posted; the callback may run before or
                // after this line.
                progressDialog.dismiss();
            }

        }.start();
    }


    /**
     * Sends an UpdatePassword SOAP 1.2 request with user name and new password, then sets
     * iDataUpload from the RETVALUE fields in the response.
     */
    public void Exportpass(String susername,String spassword){

        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "UpdatePassword";
        String URL = "http://payee-service.example/webServiceModalPopup.asmx";
        String SOAP_ACTION = "http://tempuri.org/UpdatePassword";
        SoapSerializationEnvelope envelope;
        HttpTransportSE aht;


        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("sUserName",susername);
            request.addProperty("sPwd",spassword);



            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            // dotNet makes ksoap2 serialise the request in the form ASP.NET web services expect.
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);

            // Transport timeout of 520000 ms, about 8.7 minutes.
            aht = new HttpTransportSE(URL,520000);
        } catch (Exception e) {
            // Setup failure counts as a failed upload, and the call is never made.
            iDataUpload = 0;

            e.printStackTrace();
            return;
        }

        try {
            aht.call(SOAP_ACTION, envelope);
            SoapPrimitive resultsString = ( SoapPrimitive )envelope.getResponse();

            // The whole response is uppercased so keys match as TABLE and RETVALUE whatever case
            // the server uses; the compared values "1" and "0" are unchanged by this.
            JSONObject jobject	= new JSONObject(resultsString.toString().toUpperCase());
            JSONArray loginDataarr  = jobject.getJSONArray("Table".toUpperCase());

            // Each row may overwrite the flag, so the last row holding "1" or "0" decides; other
            // values leave it as it was.
            for(int i=0;i<loginDataarr.length();i++)
            {
                JSONObject c = loginDataarr.getJSONObject(i);
                String RetValue = c.getString("RETVALUE");
                if(RetValue.equals("1"))
                {
                    iDataUpload = 1;
                }

                else if(RetValue.equals("0"))
                {
                    iDataUpload = 0;
                }

            }

        } catch (Exception e) {
            // a failed call leaves iDataUpload unchanged
        }


    }

    /**
     * Checks connectivity first so the download thread only starts with an active network.
     */
    public void downloadData() {
        try {
            if(isNetworkconn())
            {
                downloadFarmerData();
            }
            else
            {
                Toast.makeText(this,getResources().getString(R.string.NonetworkaccessHindi), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this,e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void downloadFarmerData(){

        // The progress dialog covers the whole download; the worker thread dismisses it.
        progressDialog = ProgressDialog.show(this, "",getResources().getString(R.string.DownloadingHindi));
        new Thread() {
            public void run() {
                try{

                    downloadDataFromServer();
                }
                catch (Exception e) {
                    progressDialog.dismiss();
                }
                // The posted runnable is empty; downloadDataFromServer refreshes the list itself.
                runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * Requests the PartyDetails data for the current user with a TabletDownloadDataDistrictCBS
     * SOAP 1.2 call, then rebuilds this user's tblPartyDetails rows from the Master array.
     */
    public void downloadDataFromServer(){

        SoapObject request;
        SoapSerializationEnvelope envelope;
        HttpTransportSE aht;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "TabletDownloadDataDistrictCBS";
        String URL = "http://download.payee-service.example/Webservices/DataDownloadWebService.asmx";
        String SOAP_ACTION = "http://tempuri.org/TabletDownloadDataDistrictCBS";
        SoapPrimitive resultsString;

        request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("flag","PartyDetails");
        request.addProperty("whr",global.getUserName());

        envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // 3*40*1000 = 120000 ms, a two-minute timeout.
        aht = new HttpTransportSE(URL,3*40*1000);
        try {
            aht.call(SOAP_ACTION, envelope);
            resultsString = (SoapPrimitive)envelope.getResponse();
            Log.i("Response", "Result Celsius: " + resultsString);
            JSONObject jobject	= new JSONObject(resultsString.toString());
            // Unlike the upload responses, this one is parsed as received, so the key must be
            // exactly "Master".
            loginDataarr  = jobject.getJSONArray("Master");
            int loopval = loginDataarr.length();
            downloadData = loginDataarr.length();
            // Local rows are deleted only when the server returned at least one row; an empty
            // array leaves local data as it was.
            if(downloadData>0){
                try {
                    // Only rows created by the current user are removed before the server copies
                    // are inserted again.
                    String s1 = "DELETE FROM tblPartyDetails where CreatedBy='"+sqlEscape(global.getUserName())+"' ";
                    try {
                        dataprovider.executeSql(s1);
                    } catch (Exception e) {
                        Log.e("DataProvider","Error in sWomenVisit :: "+e.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // optString gives "" for a missing key, so each column gets a string and no lookup
                // throws.
                for (int i = 0; i < loopval; i++) {

                    JSONObject cobject = loginDataarr.getJSONObject(i);


                    String sAccountNumber = cobject.optString("AccountNumber").toString();
                    String sAcctype = cobject.optString("Acctype").toString();
                    String sAddressOfParty = cobject.optString("AddressOfParty").toString();
                    String sBankCode = cobject.optString("BankCode").toString();
                    String sBankPassbookImage = cobject.optString("BankPassbookImage").toString();
                    String sBeneficiaryCode = cobject.optString("BeneficiaryCode").toString();
                    String sBranchCode = cobject.optString("BranchCode").toString();
                    String sDistrictCode = cobject.optString("DistrictCode").toString();
                    String sGUID = cobject.optString("GUID").toString();
                    String sIFSCCode = cobject.optString("IFSCCode").toString();
                    String sMobileNo = cobject.optString("MobileNo").toString();
                    String sPANNo = cobject.optString("PANNo").toString();
                    String sPartyId = cobject.optString("PartyId").toString();
                    String sPartyName = cobject.optString("PartyName").toString();
                    String sStateCode = cobject.optString("StateCode").toString();
                    String sentryDate = cobject.optString("entryDate").toString();
                    String sisupdate = cobject.optString("isupdate").toString();
                    String sisupload = cobject.optString("isupload").toString();
                    String sCreatedBy = cobject.optString("CreatedBy").toString();
                    String sApproveStatus = cobject.optString("ApproveStatus").toString();




                    // Server status "0" becomes "Active" and any other value, empty included,
                    // becomes "Inactive".
                    if (sApproveStatus.equals("0")){
                        sApproveStatus = "Active";
                    } else {
                        sApproveStatus = "Inactive";
                    }
                    // ApproveStatus is always one of the two fixed words above, so it is the one
                    // value written without sqlEscape.
                    String sql = "Insert into tblPartyDetails(AccountNumber,Acctype,AddressOfParty,BankCode,BankPassbookImage,BeneficiaryCode,BranchCode,DistrictCode,GUID,IFSCCode,MobileNo,PANNo,PartyId,PartyName,StateCode,entryDate,isupdate,isupload,CreatedBy,ApproveStatus)values('"+sqlEscape(sAccountNumber)+"','"+sqlEscape(sAcctype)+"','"+sqlEscape(sAddressOfParty)+"','"+sqlEscape(sBankCode)+"','"+sqlEscape(sBankPassbookImage)+"','"+sqlEscape(sBeneficiaryCode)+"','"+sqlEscape(sBranchCode)+"','"+sqlEscape(sDistrictCode)+"','"+sqlEscape(sGUID)+"','"+sqlEscape(sIFSCCode)+"','"+sqlEscape(sMobileNo)+"','"+sqlEscape(sPANNo)+"','"+sqlEscape(sPartyId)+"','"+sqlEscape(sPartyName)+"','"+sqlEscape(sStateCode)+"','"+sqlEscape(sentryDate)+"','"+sqlEscape(sisupdate)+"','"+sqlEscape(sisupload)+"','"+sqlEscape(sCreatedBy)+"','"+sApproveStatus+"')";
                    try {
                        // A failed insert is logged and skipped, and the loop goes on with the
                        // next row.
                        dataprovider.executeSql(sql);
                    } catch (Exception e) {
                        Log.e("DataProvider","Error in sWomenVisit :: "+e.getMessage());
                    }
                }

                // Selects the first type and reloads the list on the UI thread so the new rows
                // show.
                runOnUiThread(new Runnable() {
                    public void run() {
                        payeeTypeSpinner.setSelection(0);
                        // setSelection does not call back when position 0 is already selected
                        getDataList(payeeTypeSpinner.getItemAtPosition(0).toString());
                    }
                });

            }

        }catch(Exception e)
        {
            // Any failure here, parse errors included, is reported to the user as a network
            // problem.
            Log.i("Response", "Result Celsius: " + e);
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(ResistrationList.this,"No Network access.", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Checks connectivity before starting the upload thread.
     */
    public void Exportdata() {
        try {
            if(isNetworkconn())
            {
                ExportFarmerData();
            }
            else
            {
                Toast.makeText(this,getResources().getString(R.string.NonetworkaccessHindi), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this,e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }
    public void ExportFarmerData(){

        // The progress dialog stays up until the worker thread finishes UploadEnterdData.
        progressDialog = ProgressDialog.show(this, "",getResources().getString(R.string.UploadingdataHindi));
        new Thread() {
            public void run() {
                try{
                    UploadEnterdData();
                }
                catch (Exception e) {
                    progressDialog.dismiss();

                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // On success this activity restarts itself so the list is read again; on 0
                        // a failure toast is shown, and other values show nothing.
                        if(iDataUpload==1){
                            Toast.makeText(ResistrationList.this,getResources().getString(R.string.DatauploadsuccessfullyHindi), Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(ResistrationList.this,ResistrationList.class);
                            startActivity(intent);
                            finish();
                        }
                        else if(iDataUpload==0)
                            Toast.makeText(ResistrationList.this,getResources().getString(R.string.DatauploadNotsuccessfullyHindi), Toast.LENGTH_LONG).show();
                    }
                });
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * Sends each row from getDataFromtblPayeeDetailUpload() with an Upload_tblPartyDetails SOAP
     * 1.2 call, one request per GUID, and on success marks it isupload=1 and uploads its images.
     */
    public void UploadEnterdData() {


        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "Upload_tblPartyDetails";
        String URL = "http://payee-service.example/webServiceModalPopup.asmx";
        String SOAP_ACTION = "http://tempuri.org/Upload_tblPartyDetails";
        // One wrapper object is reused for every payee; its tblPartyDetails key is replaced on
        // each pass.
        JSONObject jsonObject_Assessment=new JSONObject();
        payeeDetailObj = dataprovider.getDataFromtblPayeeDetailUpload();
        if (payeeDetailObj != null && payeeDetailObj.size() > 0) {
            // Success only when every pending payee is uploaded: any failure below sets 0, and nothing sets it back.
            iDataUpload = 1;
            for (int i = 0; i < payeeDetailObj.size(); i++) {
                String sGuid = payeeDetailObj.get(i).getGUID();
                // Reloads the full row for this GUID.
                payeeDetailObj1 = dataprovider.getDataFromtblPayeeDetailUpload(sGuid);
                try {

                    if(payeeDetailObj1.size() > 0) {
                        Gson gson = new Gson();
                        // Gson turns the list into a JSON array using PayeeDetailObj's field
                        // names, and only its first element is sent, as {"tblPartyDetails":{...}}.
                        String objectString = gson.toJson(payeeDetailObj1);
                        JSONArray jsonArray = new JSONArray(objectString);
                        Object cobject = jsonArray.get(0);
                        jsonObject_Assessment.put("tblPartyDetails",cobject);

                    }
                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                    request.addProperty("sData", jsonObject_Assessment.toString());


                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                    envelope.dotNet = true;

                    envelope.setOutputSoapObject(request);


                    // 6 * 60 * 1000 = 360000 ms, a six-minute timeout per payee.
                    HttpTransportSE aht = new HttpTransportSE(URL, 6 * 60 * 1000);
                    aht.call(SOAP_ACTION, envelope);
                    SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();

                    Log.i("Response", "Result Celsius: " + resultsString);

                    // Uppercased so the TABLE and RETVALUE keys match whatever case the server
                    // uses.
                    JSONObject jobject = new JSONObject(resultsString.toString().toUpperCase());

                    JSONArray mJsonArray = null;
                    try {
                        mJsonArray = jobject.getJSONArray("Table".toUpperCase());
                        for (int j = 0; j < mJsonArray.length(); j++) {
                            JSONObject c = mJsonArray.getJSONObject(j);
                            String RetValue = c.getString("RETVALUE");

                            // An absent, empty or "null" RETVALUE counts as failure;
                            // equalsIgnoreCase matters because the text was uppercased to "NULL".
                            if(RetValue!=null&&!RetValue.equalsIgnoreCase("null") && RetValue.length() > 0) {
                                if (RetValue.equals("1")) {
                                    // The row is marked uploaded before its images are sent;
                                    // UploadImage sets it back to 0 if an image call fails.
                                    String sql = "Update tblPartyDetails set isupload=1 where GUID='" + sqlEscape(sGuid) + "'";
                                    dataprovider.executeSql(sql);
                                    UploadImage(sGuid);
                                } else {
                                    iDataUpload = 0;
                                }
                            }else {
                                iDataUpload = 0;
                            }
                        }

                    } catch (Exception e) {
                        // Covers a response missing TABLE or RETVALUE.
                        iDataUpload = 0;
                        System.out.println(e);
                    }

                } catch (Exception e) {
                    // Covers request, transport and parse failures for this payee; the loop still
                    // goes on to the next one.
                    iDataUpload = 0;
                    e.printStackTrace();
                }
            }
        } else {
            // With no rows to send, a toast is shown and iDataUpload keeps its value.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(ResistrationList.this, R.string.noNewData, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends each tracked image file for one payee GUID as Base64 through the Partydeatilsimage
     * SOAP call.
     */
    public void UploadImage(String sGUID) {
        image = dataprovider.getTbl_ImageTracker(sGUID);
        if (image != null && image.size() > 0) {
            for (int r = 0; r < image.size(); r++) {
                image.get(r).getImageFlag();
                String sImageFieldName = image.get(r).getImageFieldName();
                String simagePath = image.get(r).getImageName();


                // Image files are read from the PayeeImages/PayeeImages folder on external
                // storage, looked up by the tracker's image name.
                String filepath = Environment.getExternalStorageDirectory().toString() + "/PayeeImages/PayeeImages";
                File fileName = new File(filepath);
                String Path = fileName.getPath();
                String sPath = Path + File.separator;
                Bitmap bitmap = BitmapFactory.decodeFile(sPath + simagePath);
                // Missing or undecodable files give a null bitmap and are skipped without changing
                // any state.
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    File file = new File(sPath + simagePath);
                    // File size in whole KB by integer division: 250000 bytes gives 244, above
                    // 200, so quality 60; 150000 bytes gives 146, so quality 100.
                    long originalImage = (file.length()) / 1024;
                    double limit = 200;
                    if (originalImage > limit) {
                        // Every image is sent re-encoded as JPEG, whatever its original format.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    }
                    byte[] bytesdata = stream.toByteArray();
                    String baseimage64 = Base64.encodeToString(bytesdata, Base64.DEFAULT); // compressed image as Base64 text
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                    boolean isConnected = activeNetwork != null &&
                            activeNetwork.isConnected() && activeNetwork.isAvailable();
                    // Without a connection this image is skipped, and neither iDataUpload nor
                    // isupload changes.
                    if (isConnected) {
                        String NAMESPACE = "http://tempuri.org/";
                        String METHOD_NAME = "Partydeatilsimage";
                        String URL = "http://payee-service.example/webServiceModalPopup.asmx";
                        String SOAP_ACTION = "http://tempuri.org/Partydeatilsimage";
                        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                        IMAGE_BYTE_Xml = new PropertyInfo();
                        IMAGE_BYTE_Xml.setName("filebytes");
                        IMAGE_BYTE_Xml.setValue(baseimage64.toString());
                        IMAGE_BYTE_Xml.setType(String.class);
                        request.addProperty(IMAGE_BYTE_Xml);

                        IMAGE_NAME_Xml = new PropertyInfo();
                        IMAGE_NAME_Xml.setName("fileName");
                        IMAGE_NAME_Xml.setValue(simagePath);
                        IMAGE_NAME_Xml.setType(String.class);
                        request.addProperty(IMAGE_NAME_Xml);

                        IMAGE_GUID_Xml = new PropertyInfo();
                        IMAGE_GUID_Xml.setName("sUID");
                        IMAGE_GUID_Xml.setValue(sGUID);
                        IMAGE_GUID_Xml.setType(String.class);
                        request.addProperty(IMAGE_GUID_Xml);

                        IMAGE_imageFieldName_Xml = new PropertyInfo();
                        IMAGE_imageFieldName_Xml.setName("sImageFieldName");
                        IMAGE_imageFieldName_Xml.setValue(String.valueOf(sImageFieldName));
                        IMAGE_imageFieldName_Xml.setType(String.class);
                        request.addProperty(IMAGE_imageFieldName_Xml);

                        // This call uses SOAP 1.1, while the other requests here use 1.2.
                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                        envelope.dotNet = true;
                        envelope.setOutputSoapObject(request);
                        // Transport timeout of 520000 ms, about 8.7 minutes.
                        HttpTransportSE aht = new HttpTransportSE(URL, 520000);
                        try{aht.call(SOAP_ACTION, envelope);
                            // The response body is not checked; only an exception counts as a
                            // failed image.
                            SoapPrimitive resultsString = (SoapPrimitive )envelope.getResponse();

                        }catch(Exception e){
                            // The payee goes back to pending, so the next upload sends it and its picture again.
                            dataprovider.executeSql("Update tblPartyDetails set isupload=0 where GUID=?", new Object[]{sGUID});
                            try {
                                Log.e( "Error" , e.getMessage().toString());}
                            catch (Exception e1 ){
                                Log.e( "Error" , e1.getMessage().toString());
                            }
                            iDataUpload = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when there is an active network that is both available and connected; no active
     * network gives false.
     */
    private boolean isNetworkconn() {
        ConnectivityManager cn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (cn.getActiveNetworkInfo() != null && cn.getActiveNetworkInfo().isAvailable() && cn.getActiveNetworkInfo().isConnected())
            return true;
        else
            return false;
    }
    /**
     * Reloads DetailObject for the chosen type and installs a fresh adapter, which the search
     * listener then filters.
     */
    public void getDataList(String selectedItem) {

        // Rows for the selected type come from the local database.
        DetailObject=dataprovider.getDataFromtblBCSakhiStatus(selectedItem);



        if (DetailObject != null && DetailObject.size() > 0) {
            final String[] stagesArr = new String[DetailObject.size()];
            for (int ik = 0; ik < DetailObject.size(); ik++) {
                stagesArr[ik] = DetailObject.get(ik).getPartyName();
            }

        }
        // A new adapter replaces the old one on every call, so an earlier filter is dropped.
        adapter = new Datalistadapter(ResistrationList.this, DetailObject,ResistrationList.this);
        recycler_view.setAdapter(adapter);
    }


    /**
     * Checks run in order and the first failure shows its toast and returns false; the old
     * password must equal the one kept in Global.
     */
    private boolean ValidateresatePassword(String resetOldPass, String resetNewPass, String resetCNewPass) {
        if (resetOldPass.isEmpty() || !global.getPasssword().equals(resetOldPass) ) {
            Toast.makeText(this, "Wrong Old Password", Toast.LENGTH_SHORT).show();
            return false;
        } else if (resetNewPass.isEmpty() ) {
            Toast.makeText(this, "Wrong New Password" , Toast.LENGTH_SHORT).show();
            return false;
        } else if (resetCNewPass.isEmpty()) {
            Toast.makeText(this, "Wrong Re-Enter New Password" , Toast.LENGTH_SHORT).show();
            return false;
        }else if (!resetNewPass.equals(resetCNewPass)){
            Toast.makeText(this, "Wrong Re-Enter New Password" , Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    // doubles single quotes so a value can sit inside an SQL string literal
    private static String sqlEscape(String value) {
        // A null passes through, and concatenating it into a quoted literal writes the text null,
        // as in 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; a LoginActivity is then started, so
        // Back always lands on login.
        super.onBackPressed();

        Intent intent = new Intent(ResistrationList.this, LoginActivity.class);
        startActivity(intent);
        finish();

    }
}
