/*
 * A login reply that carries the user id and company id at its top level, next to the status,
 * instead of inside a nested data object.
 */
package com.calvevia.neuroonetrichy.API.Response;

import com.google.gson.annotations.SerializedName;

public class LoginNewResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("userid")
    private String userid;

    @SerializedName("companyid")
    private String companyid;

    public boolean isStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    public String getCompanyid() {
        return companyid;
    }
}
