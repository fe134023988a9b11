/*
 * One question of a test as it is delivered: its text, up to four option texts a1 to a4, and a
 * flag that marks a typed answer.
 */
package com.calvevia.neuroonetrichy.API.Model;

import com.google.gson.annotations.SerializedName;

public class QuestionAnswerModel {

    @SerializedName("question")
    public String question;

    @SerializedName("a1")
    public String a1;

    @SerializedName("a2")
    public String a2;

    @SerializedName("a3")
    public String a3;

    @SerializedName("a4")
    public String a4;

    /**
     * True when the question takes a typed answer; because it is a primitive, it stays false when
     * the key is absent.
     */
    @SerializedName("textField")
    public boolean textField;

    public String getQuestion() {
        return question;
    }

    public String getA1() {
        return a1;
    }

    public String getA2() {
        return a2;
    }

    public String getA3() {
        return a3;
    }

    public String getA4() {
        return a4;
    }

    public boolean isTextField() {
        return textField;
    }
}
