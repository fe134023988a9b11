package com.calvevia.neuroonetrichy.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.neuroonetrichy.API.Model.LoginModel;

public class LoginResponse {

    @SerializedName("status")
    private boolean status;

    /**
     * The logged-in user; only a reply to a right OTP carries it.
     */
    @SerializedName("data")
    private LoginModel data;

    public boolean isStatus() {
        return status;
    }

    public LoginModel getData() {
        return data;
    }
}
