package com.calvevia.neuroonetrichy.API.Model;

/**
 * One recorded answer of a test in progress: the question number, the chosen option's id and
 * text, and the typed answer.
 */
public class AnswerModel {

    public String quesid;

    public String answerid;

    public String answer;

    public String edittextanswer;

    public String getQuesid() {
        return quesid;
    }

    public void setQuesid(String quesid) {
        this.quesid = quesid;
    }

    public String getAnswerid() {
        return answerid;
    }

    public void setAnswerid(String answerid) {
        this.answerid = answerid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getEdittextanswer() {
        return edittextanswer;
    }

    public void setEdittextanswer(String edittextanswer) {
        this.edittextanswer = edittextanswer;
    }
}
