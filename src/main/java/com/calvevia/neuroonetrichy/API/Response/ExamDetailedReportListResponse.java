/*
 * The reply that carries detailed reports: status flags success and data lists the reports, and
 * data stays null when the key is absent.
 */
package com.calvevia.neuroonetrichy.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.neuroonetrichy.API.Model.ExamDetailedReportListModel;

import java.util.ArrayList;

public class ExamDetailedReportListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<ExamDetailedReportListModel> data;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ExamDetailedReportListModel> getData() {
        return data;
    }
}
