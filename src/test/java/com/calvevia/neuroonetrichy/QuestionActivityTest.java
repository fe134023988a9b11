/*
 * Drives the exam screen against the stub's first exam of three questions, the third of which
 * takes typed text. Scores are checked by reading the stored submission back through the app's own
 * report API. The tests cover moving back and forth, the 10-minute timer ending the exam, failed
 * and retried submits with the stub stopped, a screen whose questions never loaded, the timer
 * after the activity is destroyed, and the quit dialog.
 */
package com.calvevia.neuroonetrichy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.ExamReportInterface;
import com.calvevia.neuroonetrichy.API.Model.ExamReportListModel;
import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.Activity.ExamSuccessActivity;
import com.calvevia.neuroonetrichy.Activity.QuestionActivity;
import com.calvevia.neuroonetrichy.Activity.TimedOutActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class QuestionActivityTest extends AppTest {
    /**
     * The first two questions of the stub's first exam; the third starts with "Type the colour".
     */
    static final String FIRST = "What is 7 x 8?", SECOND = "Which of these is a prime number?";

    static void press(QuestionActivity exam, int id, String questionShown) {
        exam.findViewById(id).performClick();
        // The question text changes only after the click has been handled, so the wait confirms
        // the move.
        waitFor(() -> text(exam, R.id.tvQuestion).startsWith(questionShown));
    }

    static boolean shown(QuestionActivity exam, int id) {
        return exam.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The submission the stub stored, as the report lists it. */
    static ExamReportListModel storedSubmission() throws Exception {
        // This is a synchronous call on the test thread with user 361 and empty filters. The first
        // entry is the submission because the stub restarts empty for each test.
        return APIClient.getClient().create(ExamReportInterface.class)
                .callExamReportListAPI("361", "", "", "", "").execute().body().getData().get(0);
    }

    @Test
    public void previousShowsTheQuestionAgainAndSubmitScoresEachOnce() throws Exception {
        QuestionActivity exam = startExam("Asha", "9000000001");
        assertEquals(FIRST, text(exam, R.id.tvQuestion));
        assertEquals("56", text(exam, R.id.tvAnswer2));
        assertEquals(false, shown(exam, R.id.PreviousLayout));
        // Question 1 first gets option 1. Going back later and picking option 2, the "56" answer,
        // replaces that choice.
        exam.findViewById(R.id.rbRadioButton1).performClick();
        press(exam, R.id.NextLayout, SECOND);
        assertEquals("2", text(exam, R.id.tvQuestionNumber));

        press(exam, R.id.PreviousLayout, FIRST);
        assertEquals("1", text(exam, R.id.tvQuestionNumber));
        assertEquals(false, shown(exam, R.id.PreviousLayout));
        exam.findViewById(R.id.rbRadioButton2).performClick();
        press(exam, R.id.NextLayout, SECOND);
        exam.findViewById(R.id.rbRadioButton1).performClick();
        press(exam, R.id.NextLayout, "Type the colour");
        // The last question shows a text field and hides Next.
        assertEquals(true, shown(exam, R.id.edAnswer));
        assertEquals(false, shown(exam, R.id.NextLayout));

        exam.findViewById(R.id.btSubmit).performClick();
        ExamSuccessActivity success = launch(ExamSuccessActivity.class, startedFrom(exam));
        ExamReportListModel stored = storedSubmission();
        // Three questions each counted once, despite revisits: question 1 now right, question 2
        // with option 1 wrong, and question 3 left empty.
        assertEquals("1", stored.getCorrectAnswerCount());
        assertEquals("1", stored.getWrongAnsweredCount());
        assertEquals("1", stored.getNotAnsweredCount());

        success.onBackPressed();
        // Leaving the success screen returns to the exam list.
        assertEquals(ExamListActivity.class.getName(), startedFrom(success).getComponent().getClassName());
    }

    @Test
    public void runningOutOfTimeSubmitsAndEndsTimedOut() throws Exception {
        QuestionActivity exam = startExam("Asha", "9000000001");
        exam.findViewById(R.id.rbRadioButton2).performClick();
        // Ten minutes of looper time runs the exam timer out, which both submits and opens the
        // timed-out screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(TimedOutActivity.class.getName(), startedFrom(exam).getComponent().getClassName());
        ExamReportListModel stored = storedSubmission();
        // Only question 1 was answered (correctly), so two are not answered and the full 10:00 is
        // recorded as taken.
        assertEquals("1", stored.getCorrectAnswerCount());
        assertEquals("2", stored.getNotAnsweredCount());
        assertEquals("10:00", stored.getTakenDuration());
    }

    @Test
    public void failedSubmitsSayItAndTheRetrySendsEachQuestionOnce() throws Exception {
        QuestionActivity exam = startExam("Asha", "9000000001");
        exam.findViewById(R.id.rbRadioButton2).performClick();
        press(exam, R.id.NextLayout, SECOND);
        press(exam, R.id.NextLayout, "Type the colour");
        type(exam, R.id.edAnswer, "blue");

        stopStub();
        exam.findViewById(R.id.btSubmit).performClick();
        // The failed submit must hide the progress bar again so the user can retry.
        waitFor(() -> "Unable to submit the exam".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, shown(exam, R.id.progressBar));
        // The timeout also tries to submit and fails, which adds the second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(false, shown(exam, R.id.progressBar));

        // Restarting on the same port lets the same screen's next submit succeed.
        startStub();
        exam.findViewById(R.id.btSubmit).performClick();
        assertEquals(ExamSuccessActivity.class.getName(), startedFrom(exam).getComponent().getClassName());
        // %7E is "~". The ids 1~2~3~ each appear once, so the two failed attempts left no
        // duplicates.
        assertEquals(true, stubSaid("insertExam").contains("questionid=1%7E2%7E3%7E&"));
        ExamReportListModel stored = storedSubmission();
        // Question 1 (option 2) and question 3 ("blue") count as correct, and question 2 was
        // skipped.
        assertEquals("2", stored.getCorrectAnswerCount());
        assertEquals("1", stored.getNotAnsweredCount());
    }

    @Test
    public void unloadedTestIgnoresNextAndSaysSubmitFailed() throws Exception {
        stopStub();
        // With an empty intent and no stub, no questions ever load.
        QuestionActivity exam = launch(QuestionActivity.class, new Intent());
        // The progress bar hides once loading has given up, which marks the screen as settled.
        waitFor(() -> !shown(exam, R.id.progressBar));
        // Next must do nothing with no questions loaded, and Submit must fail with its toast shown
        // at once.
        exam.findViewById(R.id.NextLayout).performClick();
        exam.findViewById(R.id.btSubmit).performClick();
        assertEquals("Unable to submit the exam", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDestroyedExamStopsItsTimer() {
        QuestionActivity exam = startExam("Asha", "9000000001");
        exam.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // The text is read from the instance held here. Had its timer kept running after recreate,
        // ten minutes would have taken it to 00:00.
        assertEquals(false, "00:00".equals(text(exam, R.id.tvRemainingTime)));
    }

    @Test
    public void backAsksBeforeQuitting() {
        QuestionActivity exam = startExam("Asha", "9000000001");
        exam.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to Quit Exam?", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the exam open and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(exam).getNextStartedActivity());

        exam.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button quits to the exam list.
        assertEquals(ExamListActivity.class.getName(), startedFrom(exam).getComponent().getClassName());
    }
}
