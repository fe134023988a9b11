/*
 * Checks the operator's exam list. The rows come from the stub, and clicking a row starts the
 * question screen with the candidate's details and registers the candidate with the stub. An empty
 * name is refused before anything is sent, and with no logged-in user the no-data text shows.
 */
package com.calvevia.neuroonetrichy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.Activity.QuestionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExamListActivityTest extends AppTest {

    @Test
    public void listsTheExamsAndStartsATestForTheCandidate() {
        ExamListActivity examList = launch(ExamListActivity.class, login(OPERATOR, OPERATOR_PASSWORD));
        RecyclerView exams = list(examList, R.id.rvExamList, 2);
        // Row 1 is the second exam, which has a single question.
        assertEquals("Basic Reasoning", rowText(exams, 1, R.id.tvExamName));
        assertEquals("EX-02", rowText(exams, 1, R.id.tvExamNo));
        assertEquals("1", rowText(exams, 1, R.id.tvTotalQuestion));

        type(examList, R.id.edName, "Asha");
        type(examList, R.id.edMobile, "9000000001");
        row(exams, 1).performClick();
        Intent test = startedFrom(examList);
        assertEquals(QuestionActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Asha", test.getStringExtra("name"));
        assertEquals("9000000001", test.getStringExtra("mobile number"));
        // The extras keys contain spaces; the second exam's id is "2".
        assertEquals("2", test.getStringExtra("test id"));
        // Registration is asynchronous. Its query carries user id 101 from the operator login, the
        // mobile number, the name and exam id 2.
        waitFor(() -> stubSaid("insertCandidatedetails?userIdStr=101&mob=9000000001&name=Asha&examID=2") != null);

        // The test of one question opens with nothing to move to.
        QuestionActivity question = launch(QuestionActivity.class, test);
        waitFor(() -> text(question, R.id.tvQuestion).length() > 0);
        // A one-question exam hides Next from the start.
        assertEquals(View.GONE, question.findViewById(R.id.NextLayout).getVisibility());
    }

    @Test
    public void emptyNameGivesAToastAndNoCall() {
        ExamListActivity examList = launch(ExamListActivity.class, login(OPERATOR, OPERATOR_PASSWORD));
        RecyclerView exams = list(examList, R.id.rvExamList, 2);
        type(examList, R.id.edMobile, "9000000001");
        row(exams, 0).performClick();
        // The toast is shown synchronously, so no wait is needed. No screen is started and the
        // stub never sees insertCandidatedetails.
        assertEquals("Please enter the candidate's name and mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(examList).getNextStartedActivity());
        assertNull(stubSaid("insertCandidatedetails"));
    }

    @Test
    public void unknownUserSeesTheNoDataText() {
        // No login happens in this test, so the screen has no stored user to list exams for.
        ExamListActivity examList = launch(ExamListActivity.class, null);
        waitFor(() -> examList.findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) examList.findViewById(R.id.rvExamList)).getAdapter().getItemCount());
    }
}
