package com.app.twoway.object;

/**
 * One item of a favourite mark sent to the server.
 */
public class FavouriteApiDataModel {
    public int itemType;
    public int itemId;
    public long itemTimestamp;
    public int itemFavouriteStatus;
}
