package com.app.twoway.object;

/**
 * The server's answer to a favourite mark.
 */
public class MarkFavouriteJsonModel {

    public static class MarkFavouriteResponse {
        public MarkFavouriteData data;
    }

    public static class MarkFavouriteData {
        public boolean status;
    }
}
