/*
 * Looks up bases, fleets and ranks in the shared base_fleet table through the content provider,
 * telling them apart by the type column. Single lookups go through getItem, which runs the shared
 * query and reads only its first row. The rank list is filled once and then kept in the instance,
 * so a replaced instance starts with an empty rank list.
 */
package com.app.twoway.database.baseFleet;

import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.contentprovider.TwoWayContentProvider;
import com.app.twoway.object.JsonModels;
import com.app.twoway.util.SortedListHashMap;

/**
 * Reads the stored bases, fleets and ranks.
 */
public class BaseAndFleetHelper {

    private static BaseAndFleetHelper mHelper;
    private Context mContext;
    /**
     * This cache is filled only while it is empty, so ranks added to the table afterwards are not
     * seen through this instance.
     */
    private SortedListHashMap<Integer, JsonModels.BaseAndFleetObj> mRankList = new SortedListHashMap<>();

    private BaseAndFleetHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static BaseAndFleetHelper getInstance(Context context) {
        if (mHelper == null || mHelper.mContext != context.getApplicationContext()) {
            mHelper = new BaseAndFleetHelper(context);
        }
        return mHelper;
    }

    public JsonModels.BaseAndFleetObj getBase(int id) {
        return getItem(BaseAndFleetTable.TYPE_BASE, id);
    }

    public JsonModels.BaseAndFleetObj getFleet(int id) {
        return getItem(BaseAndFleetTable.TYPE_FLEET, id);
    }

    public JsonModels.BaseAndFleetObj getRank(int id) {
        return getItem(BaseAndFleetTable.TYPE_RANK, id);
    }

    /**
     * The ranks by id, in stored order. Read from the table while the list is empty, then kept.
     */
    public SortedListHashMap<Integer, JsonModels.BaseAndFleetObj> getmRankList() {
        // An empty table leaves the list empty, so the query runs again on every call.
        if (mRankList.size() == 0) {
            Cursor cursor = query(BaseAndFleetTable.COLUMN_TYPE + "=?", new String[]{BaseAndFleetTable.TYPE_RANK});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JsonModels.BaseAndFleetObj rank = readItem(cursor);
                    mRankList.put(rank.id, rank);
                }
                cursor.close();
            }
        }
        return mRankList;
    }

    /**
     * The item of this type and id, or null when none is stored.
     */
    private JsonModels.BaseAndFleetObj getItem(String type, int id) {
        JsonModels.BaseAndFleetObj item = null;
        // Both type and id are bound because the unique key is that pair. For example, id 5 can
        // exist once as a base and once as a fleet, so with both values at most one row matches.
        Cursor cursor = query(BaseAndFleetTable.COLUMN_TYPE + "=? AND " + BaseAndFleetTable.COLUMN_BASE_FLEET_ID + "=?",
                new String[]{type, String.valueOf(id)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                item = readItem(cursor);
            }
            cursor.close();
        }
        return item;
    }

    private Cursor query(String selection, String[] selectionArgs) {
        // Rows come in _id order. A conflicting insert replaces the old row with a new _id, which
        // moves that item to the end.
        return mContext.getContentResolver().query(TwoWayContentProvider.CONTENT_URI_BASE_FLEET, null,
                selection, selectionArgs, BaseAndFleetTable.COLUMN_ID);
    }

    private JsonModels.BaseAndFleetObj readItem(Cursor cursor) {
        JsonModels.BaseAndFleetObj item = new JsonModels.BaseAndFleetObj();
        // All columns are projected, so getColumnIndex finds each of these names.
        item.id = cursor.getInt(cursor.getColumnIndex(BaseAndFleetTable.COLUMN_BASE_FLEET_ID));
        item.name = cursor.getString(cursor.getColumnIndex(BaseAndFleetTable.COLUMN_NAME));
        item.type = cursor.getString(cursor.getColumnIndex(BaseAndFleetTable.COLUMN_TYPE));
        return item;
    }
}
