/*
 * The detailed report of one submitted test: the candidate's name, the exam's number and name, its
 * question count, and the answered questions in testList.
 */
package com.calvevia.neuroonetrichy.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamDetailedReportListModel {

    @SerializedName("name")
    public String name;

    @SerializedName("examNo")
    public String examNo;

    @SerializedName("examName")
    public String examName;

    /**
     * The count is kept as the string the JSON carries, so any arithmetic on it needs parsing
     * first.
     */
    @SerializedName("totalQuestions")
    public String totalQuestions;

    @SerializedName("testList")
    public ArrayList<AnswerListModel> testList;

    public String getName() {
        return name;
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

    public ArrayList<AnswerListModel> getTestList() {
        return testList;
    }
}
