/*
 * The logged-in user as the login reply's data object carries it, holding only the user id.
 */
package com.calvevia.neuroonetrichy.API.Model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("userid")
    public String userid;

    public String getUserid() {
        return userid;
    }
}
