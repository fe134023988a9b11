/*
 * Gson maps one JSON exam-report row onto this holder: who sat which exam and when, the allotted
 * and taken durations, and the correct, wrong and unanswered counts. Every field is a public
 * String bound to its key by @SerializedName, with a getter and a setter over that same field.
 */
package com.calvevia.neuroonetrichy.API.Model;

import com.google.gson.annotations.SerializedName;

public class ExamReportListModel {

    @SerializedName("id")
    public String id;

    /**
     * Keys here are camelCase, such as userName, examNo and noofQuestions, unlike the lowercase
     * keys in ExamListModel, so the two classes do not read the same JSON.
     */
    @SerializedName("userName")
    public String userName;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("examName")
    public String examName;

    @SerializedName("examNo")
    public String examNo;

    /**
     * The exam date is a String with no parsing, so its format is whatever the server returns.
     */
    @SerializedName("examDate")
    public String examDate;

    /**
     * Both durations are kept in whatever text form the server sends; nothing here converts or
     * compares them.
     */
    @SerializedName("actualDuration")
    public String actualDuration;

    @SerializedName("takenDuration")
    public String takenDuration;

    @SerializedName("noofQuestions")
    public String noofQuestions;

    /**
     * The three counts are Strings too, and nothing here checks that they add up to noofQuestions.
     */
    @SerializedName("correctAnswerCount")
    public String correctAnswerCount;

    @SerializedName("wrongAnsweredCount")
    public String wrongAnsweredCount;

    @SerializedName("notAnsweredCount")
    public String notAnsweredCount;

    /**
     * Accessors add no validation, and because the fields are public, callers may also bypass them
     * and assign directly.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamNo() {
        return examNo;
    }

    public void setExamNo(String examNo) {
        this.examNo = examNo;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(String actualDuration) {
        this.actualDuration = actualDuration;
    }

    public String getTakenDuration() {
        return takenDuration;
    }

    public void setTakenDuration(String takenDuration) {
        this.takenDuration = takenDuration;
    }

    public String getNoofQuestions() {
        return noofQuestions;
    }

    public void setNoofQuestions(String noofQuestions) {
        this.noofQuestions = noofQuestions;
    }

    public String getCorrectAnswerCount() {
        return correctAnswerCount;
    }

    public void setCorrectAnswerCount(String correctAnswerCount) {
        this.correctAnswerCount = correctAnswerCount;
    }

    public String getWrongAnsweredCount() {
        return wrongAnsweredCount;
    }

    public void setWrongAnsweredCount(String wrongAnsweredCount) {
        this.wrongAnsweredCount = wrongAnsweredCount;
    }

    public String getNotAnsweredCount() {
        return notAnsweredCount;
    }

    public void setNotAnsweredCount(String notAnsweredCount) {
        this.notAnsweredCount = notAnsweredCount;
    }
}
