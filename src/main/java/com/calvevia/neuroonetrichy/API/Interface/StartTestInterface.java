/*
 * Declares one Retrofit GET call to neuroone/insertCandidatedetails that sends user id, mobile,
 * name and exam id as query parameters; Retrofit drops any that are null.
 */
package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.StartTestResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StartTestInterface {

    @GET("neuroone/insertCandidatedetails")
    Call<StartTestResponse> callinsertCandidateAPI(
            @Query("userIdStr") String userIdStr,
            @Query("mob") String mob,
            @Query("name") String name,
            @Query("examID") String examID
    );
}
