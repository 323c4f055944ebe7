/*
 * Shows a RecyclerView screen with three header images and handles data upload and network checks.
 * Exportdata calls ExportFarmerData only when a connection is available and otherwise shows a
 * no-network toast. ExportFarmerData shows a progress dialog, and a worker thread posts a UI step
 * that reports the outcome by iDataUpload, then dismisses the dialog. Back must be pressed twice
 * within two seconds to leave, which also clears the BC id held in Global.
 */
package zenvarex.payeeregistrations;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import zenvarex.payeeregistrations.Dataprovider.Dataprovider;

import org.json.JSONArray;

public class ShowDataList extends AppCompatActivity {
    RecyclerView recycler_view;
    JSONArray loginDataarr = null;
    Dataprovider dataprovider;
    ProgressDialog progressDialog;
    Global global;
    ImageView imageView3, imageView4, imageView5;

    int iDataUpload;
    Dialog dialog;
    int downloadData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data_list);
        dataprovider = new Dataprovider(this);
        global = (Global) getApplicationContext();

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view1);
        LinearLayoutManager layout = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(layout);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        imageView5 = (ImageView) findViewById(R.id.imageView5);
    }

    /**
     * Shows the no-network toast when no connection is found; an exception during the check is
     * shown as a toast with its message.
     */
    public void downloadData() {
        try {
            if (!isNetworkconn()) {
                Toast.makeText(ShowDataList.this, getResources().getString(R.string.NonetworkaccessHindi), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(ShowDataList.this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }


    public void Exportdata() {
        try {
            if (isNetworkconn()) {
               ExportFarmerData();

            } else {
                Toast.makeText(ShowDataList.this, getResources().getString(R.string.NonetworkaccessHindi), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(ShowDataList.this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void ExportFarmerData() {
        progressDialog = ProgressDialog.show(ShowDataList.this, "", getResources().getString(R.string.UploadingdataHindi));
        Thread t = new Thread() {
            public void run() {
                // Toasts and starting an activity must run on the main thread, which is why
                // runOnUiThread is used. iDataUpload 1 shows success and restarts this activity to
                // reload it, 0 shows failure, and any other value shows nothing.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (iDataUpload == 1) {
                            Toast.makeText(ShowDataList.this, getResources().getString(R.string.DatauploadsuccessfullyHindi), Toast.LENGTH_LONG).show();
                            Intent i = new Intent(ShowDataList.this, ShowDataList.class);
                            startActivity(i);
                            finish();
                        } else if (iDataUpload == 0) {
                            Toast.makeText(ShowDataList.this, getResources().getString(R.string.DatauploadNotsuccessfullyHindi), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Runs right after the Runnable is posted, so the dialog may close before or after
                // the toast appears.
                progressDialog.dismiss();
            }
        };
        t.start();
    }

    private boolean isNetworkconn() {
        final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connection counts only when an active network exists and is both available and
        // connected; if there is no active network, the result is false.
        return (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected());
    }

    /**
     * Set by the first back press and cleared 2000 ms later by the posted Runnable.
     */
    Boolean doubleBackToExitPressedOnce = false;

    public void onBackPressed() {

        // A second press within that window leaves the screen normally, then sets the BC id to an
        // empty string.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            global.setBCid("");
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.GoOut, Toast.LENGTH_SHORT).show();

        // For example, presses at 0 ms and 1500 ms exit the screen; presses at 0 ms and 2500 ms
        // only show the GoOut toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;

            }
        }, 2000);
    }

}
