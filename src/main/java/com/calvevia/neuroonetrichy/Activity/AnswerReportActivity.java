/*
 * Shows one candidate's answer list for a test in a full-screen view. initUI reads the candidate,
 * test and summary values from the launching Intent, starts the answer-list request, and then
 * wires the RecyclerView. The callback fills the list and a summary header, mixing server values
 * with Intent extras. Back always reopens ExamReportActivity in a cleared task.
 */
package com.calvevia.neuroonetrichy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.ExamDetailedReportListInterface;
import com.calvevia.neuroonetrichy.API.Model.AnswerListModel;
import com.calvevia.neuroonetrichy.API.Model.ExamDetailedReportListModel;
import com.calvevia.neuroonetrichy.API.Response.ExamDetailedReportListResponse;
import com.calvevia.neuroonetrichy.Adapter.AnswerReportListAdapter;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnswerReportActivity extends AppCompatActivity {

    RecyclerView rvAnswerReportList;
    TextView tvNoDataFound;
    ProgressBar progressBar;
    TextView tvNameNumber, tvExamNameDate, tvExamDuration, tvTakenDuration,
            tvTotalQuestion, tvCorrectAnswer, tvWrongAnswer, tvNotAnswer;

    RelativeLayout rlDetailsLayout;
    View view;

    /**
     * Intent extras; a missing one stays null, and TextView shows null text as empty.
     */
    String testid;
    String mobile;
    String name;
    String actualduration;
    String takenduration;
    String examdate;
    String correctanswer;
    String wronganswer;
    String notanswer;

    /**
     * Replaced by the server's data list on a non-empty response; only element 0 is ever read.
     */
    ArrayList<ExamDetailedReportListModel> examDetailedReportListModels = new ArrayList<>();

    AnswerReportListAdapter answerReportListAdapter;
    /**
     * Handed to the adapter at construction; responses reassign the adapter's own field, never
     * this one.
     */
    ArrayList<AnswerListModel> answerListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_answer_report);

        initUI();
    }

    private void initUI() {

        rvAnswerReportList = findViewById(R.id.rvAnswerReportList);
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        progressBar = findViewById(R.id.progressBar);
        tvNameNumber = findViewById(R.id.tvNameNumber);
        tvExamNameDate = findViewById(R.id.tvExamNameDate);
        tvExamDuration = findViewById(R.id.tvExamDuration);
        tvTakenDuration = findViewById(R.id.tvTakenDuration);
        tvTotalQuestion = findViewById(R.id.tvTotalQuestion);
        tvCorrectAnswer = findViewById(R.id.tvCorrectAnswer);
        tvWrongAnswer = findViewById(R.id.tvWrongAnswer);
        tvNotAnswer = findViewById(R.id.tvNotAnswer);

        rlDetailsLayout = findViewById(R.id.rlDetailsLayout);
        view = findViewById(R.id.view);

        // These extras must be read before the request starts, because the callback reads
        // examdate, the durations and the counts.
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        testid = getIntent().getStringExtra("testid");

        actualduration = getIntent().getStringExtra("actualduration");
        takenduration = getIntent().getStringExtra("takenduration");
        examdate = getIntent().getStringExtra("examdate");
        correctanswer = getIntent().getStringExtra("correctanswer");
        wronganswer = getIntent().getStringExtra("wronganswer");
        notanswer = getIntent().getStringExtra("notanswer");

        // The request goes out before the adapter is created below; the callback reaches the
        // adapter only after initUI returns, because Retrofit on Android runs callbacks on the
        // main thread.
        callExamDetailedListAPI(mobile, name, testid);

        answerReportListAdapter = new AnswerReportListAdapter(answerListModels, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnswerReportList.setLayoutManager(layoutManager);
        rvAnswerReportList.setAdapter(answerReportListAdapter);
    }

    /**
     * Shows the progress bar, then fetches asynchronously; every callback path, including
     * exceptions and failures, hides it again.
     */
    private void callExamDetailedListAPI(String mobile, String name, String testid) {

        progressBar.setVisibility(View.VISIBLE);

        // The first query value comes from PreferenceManager, not the Intent; mobile, name and
        // test id are the extras passed in.
        Call<ExamDetailedReportListResponse> call = APIClient.getClient().create(ExamDetailedReportListInterface.class).
                callExamDetailedReportListAPI(PreferenceManager.getUserValue(this), mobile, name, testid);
        call.enqueue(new Callback<ExamDetailedReportListResponse>() {
            @Override
            public void onResponse(Call<ExamDetailedReportListResponse> call, Response<ExamDetailedReportListResponse> response) {

                // If body() is null, as Retrofit returns on a non-2xx status, the call below
                // throws and the catch only hides the progress bar, leaving both the list and the
                // no-data message unchanged.
                try {
                    if (response.body().isStatus()) {

                        if (response.body().getData().size() > 0) {

                            // The adapter's list field is reassigned by reference, so
                            // notifyDataSetChanged has to follow for the list to redraw.
                            answerReportListAdapter.answerListModels = response.body().getData().get(0).getTestList();
                            answerReportListAdapter.notifyDataSetChanged();

                            examDetailedReportListModels = response.body().getData();
                            // Parts are joined with tab, pipe, tab: name N and exam number 12 give
                            // N\t|\t12.
                            tvNameNumber.setText(examDetailedReportListModels.get(0).getName() + "\t|\t" + examDetailedReportListModels.get(0).getExamNo());
                            tvExamNameDate.setText(examDetailedReportListModels.get(0).getExamName() + "\t|\t" + examdate);
                            tvExamDuration.setText(actualduration);
                            tvTakenDuration.setText(takenduration);
                            // Only the question total comes from the server; the durations and the
                            // correct, wrong and unanswered counts are Intent extras, not
                            // recomputed from the fetched answers.
                            tvTotalQuestion.setText(examDetailedReportListModels.get(0).getTotalQuestions());
                            tvCorrectAnswer.setText(correctanswer);
                            tvWrongAnswer.setText(wronganswer);
                            tvNotAnswer.setText(notanswer);
                            progressBar.setVisibility(View.GONE);
                            tvNoDataFound.setVisibility(View.GONE);

                        } else {
                            // Empty data clears the adapter's list in place and hides the details
                            // block, but unlike the status-false branch it leaves the view field
                            // visible.
                            answerReportListAdapter.answerListModels.clear();
                            answerReportListAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            rlDetailsLayout.setVisibility(View.GONE);
                        }
                    } else {

                        answerReportListAdapter.answerListModels.clear();
                        answerReportListAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        tvNoDataFound.setVisibility(View.VISIBLE);
                        rlDetailsLayout.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Views set before the exception keep their new values.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ExamDetailedReportListResponse> call, Throwable t) {
                // Called on network or conversion errors; only the progress bar changes.
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Does not call super, so this screen is not simply finished; NEW_TASK with CLEAR_TASK clears
     * the task ExamReportActivity starts in and makes it that task's root.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AnswerReportActivity.this, ExamReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
