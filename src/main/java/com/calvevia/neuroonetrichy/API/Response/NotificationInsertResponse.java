/*
 * A reply that carries only a status flag, which is true when the server reports success.
 */
package com.calvevia.neuroonetrichy.API.Response;

import com.google.gson.annotations.SerializedName;

public class NotificationInsertResponse {

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
