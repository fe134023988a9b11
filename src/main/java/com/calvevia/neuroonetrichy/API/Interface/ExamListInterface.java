/*
 * Declares one Retrofit GET call to neuroone/getExamList that sends only the user id string as a
 * query parameter.
 */
package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.ExamListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamListInterface {

    @GET("neuroone/getExamList")
    Call<ExamListResponse> callExamListAPI(
            @Query("userIdStr") String userIdStr
    );
}
