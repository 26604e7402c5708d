/*
 * Holds one newsletter model, which adds no members to ParentObJ.
 */
package com.app.twoway.object;

import com.app.twoway.database.ParentObJ;

public class NewsLettersJsonModel {

    public static class NewsLetter extends ParentObJ {
    }
}
