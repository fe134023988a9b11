/*
 * Declares one Retrofit GET call to neuroone/insertExam that carries a whole submission as URL
 * query parameters, all Strings: user and exam ids, candidate name and mobile, duration taken, and
 * the question and answer values.
 */
package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.SubmitTestResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubmitTestInterface {

    @GET("neuroone/insertExam")
    Call<SubmitTestResponse> callSubmitTestAPI(
            @Query("userIdStr") String userIdStr,
            @Query("examId") String examId,
            @Query("userName") String userName,
            @Query("mobile") String mobile,
            @Query("durationTaken") String durationTaken,
            @Query("questionid") String questionid,
            @Query("answerStr") String answerStr,
            @Query("answerID") String answerID
    );
}
