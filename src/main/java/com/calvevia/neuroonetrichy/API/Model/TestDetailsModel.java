/*
 * The test to be taken: the candidate's name and mobile, the exam's number and name, its question
 * count and duration, and the questions in testList.
 */
package com.calvevia.neuroonetrichy.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TestDetailsModel {

    @SerializedName("name")
    public String name;

    @SerializedName("mob")
    public String mob;

    @SerializedName("examNo")
    public String examNo;

    @SerializedName("examName")
    public String examName;

    @SerializedName("totalQuestions")
    public String totalQuestions;

    /**
     * The duration is a string as the server sends it, so any timing based on it must parse it
     * first.
     */
    @SerializedName("examDuration")
    public String examDuration;

    /**
     * Holds the questions in the order the reply lists them.
     */
    @SerializedName("testList")
    public ArrayList<QuestionAnswerModel> testList;

    public String getName() {
        return name;
    }

    public String getMob() {
        return mob;
    }

    public String getExamNo() {
        return examNo;
    }

    public String getExamName() {
        return examName;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public String getExamDuration() {
        return examDuration;
    }

    public ArrayList<QuestionAnswerModel> getTestList() {
        return testList;
    }
}
