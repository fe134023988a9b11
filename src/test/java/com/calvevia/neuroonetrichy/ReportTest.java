/*
 * Checks the reports account's view. After a candidate submits an exam, the report list shows one
 * row with its counts, and clicking that row opens the per-question answers. With no submissions,
 * the no-data text shows.
 */
package com.calvevia.neuroonetrichy;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.Activity.AnswerReportActivity;
import com.calvevia.neuroonetrichy.Activity.ExamReportActivity;
import com.calvevia.neuroonetrichy.Activity.QuestionActivity;

import org.junit.Test;

public class ReportTest extends AppTest {

    private ExamReportActivity reports() {
        // The reports account logs in inside the app and lands on the report screen.
        return launch(ExamReportActivity.class, login("reports@company.example", "PASSWORD_PLACEHOLDER"));
    }

    @Test
    public void reportListsTheSubmissionAndItsAnswers() {
        QuestionActivity exam = startExam("Asha", "9000000001");
        exam.findViewById(R.id.rbRadioButton2).performClick();
        // Only question 1 is answered, with the right option, before submitting.
        exam.findViewById(R.id.btSubmit).performClick();
        // Waiting for the success screen makes sure the submission is stored before the reports
        // are read.
        startedFrom(exam);

        ExamReportActivity reports = reports();
        RecyclerView submissions = list(reports, R.id.rvExamReportList, 1);
        // The name and exam number are joined with tab, bar, tab.
        assertEquals("Asha\t|\tEX-01", rowText(submissions, 0, R.id.tvNameNumber));
        assertEquals("1", rowText(submissions, 0, R.id.tvCorrectAnswer));
        assertEquals("0", rowText(submissions, 0, R.id.tvWrongAnswer));
        // Questions 2 and 3 were skipped.
        assertEquals("2", rowText(submissions, 0, R.id.tvNotAnswer));

        row(submissions, 0).performClick();
        AnswerReportActivity answers = launch(AnswerReportActivity.class, startedFrom(reports));
        RecyclerView rows = list(answers, R.id.rvAnswerReportList, 3);
        assertEquals("Asha\t|\tEX-01", text(answers, R.id.tvNameNumber));
        assertEquals("3", text(answers, R.id.tvTotalQuestion));
        assertEquals("2", text(answers, R.id.tvNotAnswer));
        // Row 0 shows the candidate's answer. Row 1 shows "Not answered" next to the right answer.
        assertEquals("56", rowText(rows, 0, R.id.tvAnswer));
        assertEquals("Not answered", rowText(rows, 1, R.id.tvAnswer));
        assertEquals("29", rowText(rows, 1, R.id.tvRightAnswer));
    }

    @Test
    public void noSubmissionsShowTheNoDataText() {
        ExamReportActivity reports = reports();
        // A freshly started stub holds no submissions.
        waitFor(() -> reports.findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);
    }
}
