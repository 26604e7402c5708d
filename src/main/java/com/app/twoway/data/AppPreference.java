/*
 * A single wrapper around one private SharedPreferences file, obtained through getInstance. It has
 * typed getters and setters for the user id, an offline event-attend flag, the user's sub-group
 * ids with their changed flag, and the server address. Each setter uses apply, so getters see the
 * value at once while it is written to disk in the background.
 */
package com.app.twoway.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's settings kept in SharedPreferences.
 */
public class AppPreference {
    public static final String PREFERENCE_NAME = "AppPreference";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_OFFLINE_SUBMIT_EVENT_ATTEND_STATUS = "offline_submit_event_attend_status";
    private static final String KEY_USER_SUB_GROUP_IDS = "user_sub_group_ids";
    private static final String KEY_USER_SUB_GROUP_DATA_CHANGED = "user_sub_group_data_changed";
    private static final String KEY_SERVER_ADDRESS = "server_address";

    private static AppPreference mAppPreference;
    private Context mContext;
    private SharedPreferences mPreferences;

    private AppPreference(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        mContext = context.getApplicationContext();
        mPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static AppPreference getInstance(Context context) {
        if (mAppPreference == null || mAppPreference.mContext != context.getApplicationContext()) {
            mAppPreference = new AppPreference(context);
        }
        return mAppPreference;
    }

    public int getUserId() {
        // Returns 0 when no user id has been stored.
        return mPreferences.getInt(KEY_USER_ID, 0);
    }

    public void setUserId(int userId) {
        mPreferences.edit().putInt(KEY_USER_ID, userId).apply();
    }

    public boolean isOfflineSumbitEventAttendStatus() {
        // False until a status is stored.
        return mPreferences.getBoolean(KEY_OFFLINE_SUBMIT_EVENT_ATTEND_STATUS, false);
    }

    public void setIsOfflineSumbitEventAttendStatus(boolean status) {
        mPreferences.edit().putBoolean(KEY_OFFLINE_SUBMIT_EVENT_ATTEND_STATUS, status).apply();
    }

    /**
     * The ids are stored joined by commas; nothing stored gives null.
     */
    public String[] getUserSubGroupIdsData() {
        String ids = mPreferences.getString(KEY_USER_SUB_GROUP_IDS, null);
        // The empty case is checked first because splitting "" would give one empty id; "3,7"
        // gives ["3", "7"].
        return ids == null ? null : TextUtils.isEmpty(ids) ? new String[0] : ids.split(",");
    }

    public void setUserSubGroupIdsData(String[] subGroupIds) {
        // Storing null removes the key, so the getter returns null again. An empty array is stored
        // as "" and read back as an empty array.
        mPreferences.edit().putString(KEY_USER_SUB_GROUP_IDS, subGroupIds == null ? null : TextUtils.join(",", subGroupIds)).apply();
    }

    public boolean isUserSubGroupDataChanged() {
        return mPreferences.getBoolean(KEY_USER_SUB_GROUP_DATA_CHANGED, false);
    }

    public void setUserSubGroupDataChanged(boolean changed) {
        mPreferences.edit().putBoolean(KEY_USER_SUB_GROUP_DATA_CHANGED, changed).apply();
    }

    /**
     * The address requests go to, in place of AppConstant.BASE_URL; it ends with "rest/".
     */
    public String getServerAddress() {
        // Falls back to the built-in address until one is set.
        return mPreferences.getString(KEY_SERVER_ADDRESS, AppConstant.BASE_URL);
    }

    public void setServerAddress(String serverAddress) {
        mPreferences.edit().putString(KEY_SERVER_ADDRESS, serverAddress).apply();
    }
}
