package com.calvevia.neuroonetrichy.Adapter;

/**
 * Declared as a field of QuestionActivity, which never creates or uses it.
 */
public class AnswerListAdapter {
}
