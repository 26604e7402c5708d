/*
 * A single callback that is handed the list of current issue objects.
 */
package com.app.twoway.listener;

import com.app.twoway.object.JsonModels;

import java.util.ArrayList;

public interface onCurrentIssueDataLoadListener {
    void getCurrentIssueData(ArrayList<JsonModels.CurrentIssueObj> currentIssueObjs);
}
