/*
 * Declares one Retrofit GET call to neuroone/getExamReport with five query parameters: a user id,
 * the values named searchStr, mobLike and nameLike, and an exam id.
 */
package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.ExamReportResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamReportInterface {

    @GET("neuroone/getExamReport")
    Call<ExamReportResponse> callExamReportListAPI(
            @Query("userIdStr") String userIdStr,
            @Query("searchStr") String searchStr,
            @Query("mobLike") String mobLike,
            @Query("nameLike") String nameLike,
            @Query("examID") String examID
    );
}
