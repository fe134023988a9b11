/*
 * Gson maps the registration reply onto a boolean status and one nested object.
 */
package com.calvevia.neuroonetrichy.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.neuroonetrichy.API.Model.UserRegisterationModel;

public class UserRegisterationResponse {

    @SerializedName("status")
    private boolean status;

    /**
     * The errormsg key is read as a UserRegisterationModel object, so Gson rejects a reply that
     * carries a plain string there.
     */
    @SerializedName("errormsg")
    private UserRegisterationModel userRegisterationModel;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public UserRegisterationModel getUserRegisterationModel() {
        return userRegisterationModel;
    }

    public void setUserRegisterationModel(UserRegisterationModel userRegisterationModel) {
        this.userRegisterationModel = userRegisterationModel;
    }
}
