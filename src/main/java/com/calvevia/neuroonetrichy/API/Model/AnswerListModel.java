/*
 * One answered question of a submitted test, as a report carries it: the question text, the answer
 * given and the right answer, each filled by Gson from the JSON key named above it.
 */
package com.calvevia.neuroonetrichy.API.Model;

import com.google.gson.annotations.SerializedName;

public class AnswerListModel {

    @SerializedName("question")
    public String question;

    @SerializedName("answer")
    public String answer;

    @SerializedName("rightAnswer")
    public String rightAnswer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }
}
