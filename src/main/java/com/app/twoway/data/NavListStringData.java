/*
 * Looks up section display names from the navigation item rows through the app's content provider.
 * Each public getter passes its section key to getItemName, which runs a fresh query on every
 * call, so nothing is cached and a renamed section shows at once. The instance keeps only the
 * application context.
 */
package com.app.twoway.data;

import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.contentprovider.TwoWayContentProvider;
import com.app.twoway.database.navigation_item.NavigationItemTable;

/**
 * The names the sections of the app are given, from the navigation item table.
 */
public class NavListStringData {

    private static NavListStringData mNavListStringData;
    private Context mContext;

    private NavListStringData(Context context) {
        // The application context is kept, so the instance holds no activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static NavListStringData getInstance(Context context) {
        if (mNavListStringData == null || mNavListStringData.mContext != context.getApplicationContext()) {
            mNavListStringData = new NavListStringData(context);
        }
        return mNavListStringData;
    }

    public String getContactString() {
        return getItemName(NavigationItemTable.KEY_CONTACTS);
    }

    public String getDocumentString() {
        return getItemName(NavigationItemTable.KEY_DOCUMENTS);
    }

    public String getNewsLetterString() {
        return getItemName(NavigationItemTable.KEY_NEWSLETTERS);
    }

    public String getDestinationString() {
        return getItemName(NavigationItemTable.KEY_DESTINATIONS);
    }

    public String getJournalString() {
        return getItemName(NavigationItemTable.KEY_JOURNALS);
    }

    public String getEmergencyString() {
        return getItemName(NavigationItemTable.KEY_EMERGENCY);
    }

    public String getEventString() {
        return getItemName(NavigationItemTable.KEY_EVENTS);
    }

    /**
     * The section's stored name, or "" when it has none.
     */
    private String getItemName(String key) {
        String name = "";
        // The key is bound as a selection argument rather than joined into the SQL text.
        Cursor cursor = mContext.getContentResolver().query(TwoWayContentProvider.CONTENT_URI_NAVIGATION_ITEM, null,
                NavigationItemTable.COLUMN_ITEM_KEY + "=?", new String[]{key}, null);
        if (cursor != null) {
            // Only the first matching row is read; with no row, the name stays empty.
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndex(NavigationItemTable.COLUMN_ITEM_NAME));
                // A null stored name is also turned into the empty result, so callers never get
                // null.
                name = (value != null) ? value : "";
            }
            // Closed only when the query returned a cursor.
            cursor.close();
        }
        return name;
    }
}
