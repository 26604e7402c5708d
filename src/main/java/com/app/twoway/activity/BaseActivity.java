package com.app.twoway.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.twoway.R;
import com.app.twoway.data.AppPreference;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;

/**
 * What every screen of the app shares: toasts, the device size, the keyboard, analytics, the
 * downloaded documents and moving between screens.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String KEY_OPENED_DOCUMENTS = "opened_documents";
    private static ArrayList<String> mOpenedDocumentList = new ArrayList<>();

    public void showToastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showNetworkError() {
        showToastShort(getString(R.string.network_error));
    }

    public float getDeviceWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public float getDeviceHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public void eventAnalytic(Bundle bundle, String eventName) {
        FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
    }

    public void hideKeyBoard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Downloaded documents are kept in the app's files folder under their file name.
     */
    public boolean deleteDownloadedDoc(String fileName) {
        File file = new File(getFilesDir(), fileName);
        return file.exists() && file.delete();
    }

    /**
     * Replaces the list of opened documents when one is given, then adds the document id if asked.
     */
    public void setListOfOpenedDocument(ArrayList<String> openedDocumentList, boolean addDocument, String docId) {
        if (openedDocumentList != null) {
            mOpenedDocumentList = openedDocumentList;
        }
        if (addDocument && !mOpenedDocumentList.contains(docId)) {
            mOpenedDocumentList.add(docId);
        }
    }

    /**
     * Keeps the list of opened documents in preferences as a JSON array and returns it.
     */
    public String arraylistToJsonString() {
        String json = new JSONArray(mOpenedDocumentList).toString();
        SharedPreferences preferences = getSharedPreferences(AppPreference.PREFERENCE_NAME, MODE_PRIVATE);
        preferences.edit().putString(KEY_OPENED_DOCUMENTS, json).apply();
        return json;
    }

    public void switchActivityWithData(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Clears every screen and starts again from the launcher.
     */
    public void restartApplication() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
