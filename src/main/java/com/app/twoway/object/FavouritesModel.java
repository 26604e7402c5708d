package com.app.twoway.object;

/**
 * The favourite state every cached item carries.
 */
public class FavouritesModel {
    public int isFavourite;
    public long favouriteSortTimestamp;
    public int favouriteSentStatus;
}
