/*
 * The reply that carries the test to take: status flags success and data holds the test details as
 * a list.
 */
package com.calvevia.neuroonetrichy.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.neuroonetrichy.API.Model.TestDetailsModel;

import java.util.ArrayList;

public class TestDetailsResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<TestDetailsModel> data;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<TestDetailsModel> getData() {
        return data;
    }
}
