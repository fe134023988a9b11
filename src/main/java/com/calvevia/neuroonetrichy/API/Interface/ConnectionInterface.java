package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.LoginNewResponse;
import com.calvevia.neuroonetrichy.API.Response.LoginResponse;
import com.calvevia.neuroonetrichy.API.Response.UserRegisterationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for login and registration. Every argument is sent as a URL query parameter
 * on a GET request, and Retrofit leaves a null argument out of the URL.
 */
public interface ConnectionInterface {

    @GET("login/dologin")
    Call<LoginNewResponse> callLoginAPI(

            @Query("uname") String uname,
            @Query("pwd") String pwd

    );

    /**
     * Despite the method name, this calls app/login; the typeID and otp parameters travel in the
     * same request as the credentials.
     */
    @GET("app/login")
    Call<LoginResponse> CallGetOTPAPI(

            @Query("appCompanyID") String appCompanyID,
            @Query("username") String username,
            @Query("password") String password,
            @Query("typeID") String typeID,
            @Query("otp") String otp

    );

    /**
     * All thirteen values, including coordinates and pincode, are passed as strings, so the caller
     * does any formatting.
     */
    @GET("app/userRegistration")
    Call<UserRegisterationResponse> CallRegisterationAPI(

            @Query("appCompanyID") String appCompanyID,
            @Query("name") String name,
            @Query("email") String email,
            @Query("mob") String mob,
            @Query("deviceID") String deviceID,
            @Query("imei") String imei,
            @Query("simslot") String simslot,
            @Query("address1") String address1,
            @Query("address2") String address2,
            @Query("pincode") String pincode,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("dealermobno") String dealermobno

    );
}
