/*
 * Declares one Retrofit GET call to neuroone/getAnswerList that sends a user id, mobile, name and
 * test id as query parameters and parses the reply as ExamDetailedReportListResponse.
 */
package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.ExamDetailedReportListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamDetailedReportListInterface {

    @GET("neuroone/getAnswerList")
    Call<ExamDetailedReportListResponse> callExamDetailedReportListAPI(
            @Query("userIdStr") String userIdStr,
            @Query("mob") String mob,
            @Query("name") String name,
            @Query("testID") String testID
    );
}
