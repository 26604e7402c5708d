/*
 * Reads one user's stored profile through the app's content provider and turns the matching row
 * into a UserProfile. One shared instance, kept in a static field, holds the application context.
 * getUserData takes the signed-in id from AppPreference and passes it to getDetails, which runs
 * the query and returns null when nothing matches.
 */
package com.app.twoway.database.users;

import android.content.Context;
import android.database.Cursor;

import com.app.twoway.data.AppPreference;
import com.app.twoway.database.contentprovider.TwoWayContentProvider;
import com.app.twoway.object.JsonModels;

/**
 * Reads the stored user profiles.
 */
public class UserDetailsHelper {

    private static UserDetailsHelper mHelper;
    private Context mContext;

    private UserDetailsHelper(Context context) {
        // The application context outlives any activity, so the static instance keeps no screen in
        // memory.
        mContext = context.getApplicationContext();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static UserDetailsHelper getInstance(Context context) {
        // Comparing with the application context rather than the passed one lets calls from
        // different activities of one application share an instance.
        if (mHelper == null || mHelper.mContext != context.getApplicationContext()) {
            mHelper = new UserDetailsHelper(context);
        }
        return mHelper;
    }

    /**
     * The profile of the signed-in user (AppPreference's user id), or null when none is stored.
     */
    public JsonModels.UserProfile getUserData() {
        return getDetails(AppPreference.getInstance(mContext).getUserId());
    }

    /**
     * The stored profile of the user with this id, or null.
     */
    public JsonModels.UserProfile getDetails(int id) {
        JsonModels.UserProfile user = null;
        // The id is bound to the ? placeholder. The table's unique user_id leaves at most one
        // matching row.
        Cursor cursor = mContext.getContentResolver().query(TwoWayContentProvider.CONTENT_URI_USER_DETAILS, null,
                UserDetailsTable.COLUMN_USER_ID + "=?", new String[]{String.valueOf(id)}, null);
        // A null cursor, or one with no rows, leaves user null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                user = new JsonModels.UserProfile();
                user.id = cursor.getInt(cursor.getColumnIndex(UserDetailsTable.COLUMN_USER_ID));
                user.is_uri = cursor.getInt(cursor.getColumnIndex(UserDetailsTable.COLUMN_IS_URI));
                user.photo = cursor.getString(cursor.getColumnIndex(UserDetailsTable.COLUMN_PHOTO));
                user.street1 = cursor.getString(cursor.getColumnIndex(UserDetailsTable.COLUMN_STREET1));
                user.street2 = cursor.getString(cursor.getColumnIndex(UserDetailsTable.COLUMN_STREET2));
                user.state = cursor.getString(cursor.getColumnIndex(UserDetailsTable.COLUMN_STATE));
                user.zip = cursor.getString(cursor.getColumnIndex(UserDetailsTable.COLUMN_ZIP));
                user.city = cursor.getString(cursor.getColumnIndex(UserDetailsTable.COLUMN_CITY));
                user.country = cursor.getString(cursor.getColumnIndex(UserDetailsTable.COLUMN_COUNTRY));
            }
            cursor.close();
        }
        return user;
    }
}
