/*
 * Declares two Retrofit GET calls to the same neuroone/getQuestionList path with identical query
 * parameters; they differ only in the Gson response class that the reply body is parsed into.
 */
package com.calvevia.neuroonetrichy.API.Interface;

import com.calvevia.neuroonetrichy.API.Response.QuestionResponse;
import com.calvevia.neuroonetrichy.API.Response.TestDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TestDetailsInterface {

    @GET("neuroone/getQuestionList")
    Call<TestDetailsResponse> callTestDetailsAPI(
            @Query("userIdStr") String userIdStr,
            @Query("testID") String testID,
            @Query("name") String name,
            @Query("mob") String mob
    );

    /**
     * Sends the same request as callTestDetailsAPI, but maps the body onto QuestionResponse
     * instead of TestDetailsResponse.
     */
    @GET("neuroone/getQuestionList")
    Call<QuestionResponse> callQuestionAPI(
            @Query("userIdStr") String userIdStr,
            @Query("testID") String testID,
            @Query("name") String name,
            @Query("mob") String mob
    );
}
