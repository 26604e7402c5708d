package com.app.twoway.network.api;

import android.content.Context;

import com.app.twoway.data.AppConstant;
import com.app.twoway.data.AppPreference;
import com.app.twoway.object.MarkFavouriteJsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The marks the app sends to its server. Each call posts its arguments as JSON to its URL
 * constant, with the BASE_URL prefix replaced by the server address setting. The request codes
 * are accepted as the callers pass them; no caller reads them back.
 */
public class RequestApi implements AppConstant {
    private static RequestApi mRequestApi;

    private static final BaseTask.ResponseParser<JSONObject> JSON_PARSER = new BaseTask.ResponseParser<JSONObject>() {
        @Override
        public JSONObject parse(JSONObject response) {
            return response;
        }
    };

    public static RequestApi getInstance() {
        if (mRequestApi == null) {
            mRequestApi = new RequestApi();
        }
        return mRequestApi;
    }

    /**
     * eventIds[i] is sent with statusList[i].
     */
    public void postEventAttendStatus(AppRequest appRequest, Context context, JSONArray statusList, JSONArray eventIds, int reqCode) {
        JSONObject body = new JSONObject();
        try {
            body.put("event_ids", eventIds);
            body.put("rsvp_status", statusList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(appRequest, context, URL_FOR_EVENT_ATTEND, body, JSON_PARSER);
    }

    /**
     * flag is "1" to mark unread and "" to mark read; readStatus is the status the items get.
     */
    public void markReadOrUnreadRequest(AppRequest appRequest, Context context, int itemType, JSONArray ids, String flag, int reqCode, int readStatus) {
        JSONObject body = new JSONObject();
        try {
            body.put("activity_type", itemType);
            body.put("activity_ids", ids);
            body.put("unread", flag);
            body.put("read_status", readStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(appRequest, context, URL_FOR_MARK_READ, body, JSON_PARSER);
    }

    /**
     * postParams maps each item type ("1" to "5") to a comma list of ids.
     */
    public void markViewRequest(AppRequest appRequest, Context context, JSONObject postParams) {
        send(appRequest, context, URL_FOR_MARK_VIEW, postParams, JSON_PARSER);
    }

    public void markUnmarkFavouriteRequest(AppRequest appRequest, Context context, JSONArray favourites, int taskCode) {
        JSONObject body = new JSONObject();
        try {
            body.put("favourites", favourites);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(appRequest, context, URL_FOR_MARK_FAVOURITE, body, new BaseTask.ResponseParser<MarkFavouriteJsonModel.MarkFavouriteResponse>() {
            @Override
            public MarkFavouriteJsonModel.MarkFavouriteResponse parse(JSONObject response) throws JSONException {
                MarkFavouriteJsonModel.MarkFavouriteResponse favouriteResponse = new MarkFavouriteJsonModel.MarkFavouriteResponse();
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    favouriteResponse.data = new MarkFavouriteJsonModel.MarkFavouriteData();
                    favouriteResponse.data.status = data.getBoolean("status");
                }
                return favouriteResponse;
            }
        });
    }

    private <T> void send(AppRequest appRequest, Context context, String url, JSONObject body, BaseTask.ResponseParser<T> parser) {
        String address = AppPreference.getInstance(context).getServerAddress() + url.substring(BASE_URL.length());
        new BaseTask<T>(appRequest, url, address, body.toString(), parser).execute();
    }
}
