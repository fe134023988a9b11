/*
 * The server's message about a registration, which UserRegisterActivity shows as a toast when
 * registration does not succeed.
 */
package com.calvevia.neuroonetrichy.API.Model;

import com.google.gson.annotations.SerializedName;

public class UserRegisterationModel {

    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}
