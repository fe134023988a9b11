/*
 * Declares one Retrofit GET call to task/insertDeviceToken that passes a user id, a device name
 * and a device token as query parameters rather than in a request body.
 */
package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.NotificationInsertResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationInterface {

    @GET("task/insertDeviceToken")
    Call<NotificationInsertResponse> CallNotificationMethod(

            @Query("userID") String userID,
            @Query("deviceName") String deviceName,
            @Query("deviceToken") String deviceToken

    );
}
