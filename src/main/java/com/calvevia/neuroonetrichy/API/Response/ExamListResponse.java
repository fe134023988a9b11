/*
 * The reply to the exam list call; ExamListActivity shows data only when status is true and the
 * list holds at least one exam.
 */
package com.calvevia.neuroonetrichy.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.neuroonetrichy.API.Model.ExamListModel;

import java.util.ArrayList;

public class ExamListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<ExamListModel> data;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ExamListModel> getData() {
        return data;
    }
}
