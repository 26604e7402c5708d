/*
 * Holds one journal model, which adds no members to ParentObJ.
 */
package com.app.twoway.object;

import com.app.twoway.database.ParentObJ;

public class JournalsJsonModel {

    public static class JournalObject extends ParentObJ {
    }
}
