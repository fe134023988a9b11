/*
 * Gson maps one JSON exam object onto this plain holder: each field is public and bound to its key
 * by @SerializedName, and each getter and setter only reads or overwrites that same field, with no
 * checks.
 */
package com.calvevia.neuroonetrichy.API.Model;

import com.google.gson.annotations.SerializedName;

public class ExamListModel {

    /**
     * Gson matches the annotation value, not the Java field name, so a key change on the server
     * has to be mirrored in the annotation.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("examno")
    public String examno;

    @SerializedName("examname")
    public String examname;

    /**
     * Duration, question count and mark are kept as the Strings received; callers parse them if
     * they need numbers.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("noofquestions")
    public String noofquestions;

    @SerializedName("mark")
    public String mark;

    @SerializedName("instructions")
    public String instructions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamno() {
        return examno;
    }

    public void setExamno(String examno) {
        this.examno = examno;
    }

    public String getExamname() {
        return examname;
    }

    public void setExamname(String examname) {
        this.examname = examname;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNoofquestions() {
        return noofquestions;
    }

    public void setNoofquestions(String noofquestions) {
        this.noofquestions = noofquestions;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
