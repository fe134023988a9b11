/*
 * The reply to the report list call; ExamReportActivity shows data only when status is true and
 * the list holds at least one report.
 */
package com.calvevia.neuroonetrichy.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.neuroonetrichy.API.Model.ExamReportListModel;

import java.util.ArrayList;

public class ExamReportResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<ExamReportListModel> data;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ExamReportListModel> getData() {
        return data;
    }
}
