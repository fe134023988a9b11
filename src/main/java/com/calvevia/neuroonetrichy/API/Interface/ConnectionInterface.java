package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.LoginNewResponse;
import com.calvevia.neuroonetrichy.API.Response.LoginResponse;
import com.calvevia.neuroonetrichy.API.Response.UserRegisterationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for login and registration. The two logins send their arguments as form
 * fields of a POST request, so no credential ends up in a URL; registration sends its arguments as
 * URL query parameters of a GET request. Retrofit leaves a null argument out.
 */
public interface ConnectionInterface {

    @FormUrlEncoded
    @POST("login/dologin")
    Call<LoginNewResponse> callLoginAPI(

            @Field("uname") String uname,
            @Field("pwd") String pwd

    );

    /**
     * Despite the method name, this calls app/login; the typeID and otp parameters travel in the
     * same request as the credentials.
     */
    @FormUrlEncoded
    @POST("app/login")
    Call<LoginResponse> CallGetOTPAPI(

            @Field("appCompanyID") String appCompanyID,
            @Field("username") String username,
            @Field("password") String password,
            @Field("typeID") String typeID,
            @Field("otp") String otp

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
