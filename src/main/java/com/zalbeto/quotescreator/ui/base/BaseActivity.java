/*
 * Subclasses call super.onCreate first and then use the public fields it fills: preferences,
 * database helper and the string-returning API client. The progress dialog is created on first use
 * and kept for the activity's life, so showDialog and dismissDialog toggle one instance. The two
 * toast methods behave the same and differ only by name.
 */
package com.zalbeto.quotescreator.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalbeto.quotescreator.database.DataBaseHelper;
import com.zalbeto.quotescreator.interfaces.QuotesRequestAPI;
import com.zalbeto.quotescreator.util.AppConfig;
import com.zalbeto.quotescreator.util.SharedPrefsUtils;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Shared start-up of every screen: the bundled database is copied in before use, and the
 * preferences and the content server's API are ready. Also the progress dialog and the toasts.
 */
public class BaseActivity extends AppCompatActivity {
    public DataBaseHelper mDBHelper;
    public SharedPrefsUtils sharedPrefsUtils;
    public QuotesRequestAPI quotesRequestAPI;
    /**
     * Null until the first showDialog call.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefsUtils = SharedPrefsUtils.getInstance(this);
        mDBHelper = new DataBaseHelper(this);
        try {
            // An IOException is only printed, and start-up goes on with the helper as it is.
            mDBHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Callbacks are delivered on the main thread, where the screens touch their views.
        quotesRequestAPI = new Retrofit.Builder()
                .baseUrl(AppConfig.SERVER_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build()
                .create(QuotesRequestAPI.class);
    }

    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            // Not cancelable, so Back or an outside tap cannot close it; only dismissDialog does.
            progressDialog.setCancelable(false);
        }
        // Repeated calls while it is showing do nothing, so nested loads still produce one dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        // Does nothing if showDialog never ran or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void ShowErrorToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void ShowSuccessToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showNoInternetDialog() {
        // A null listener on OK means the button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("No internet connection")
                .setMessage("Please check your connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
