/*
 * Runs a timed exam: it fetches a test's details for the user, name and mobile number passed in,
 * shows one question at a time, and records the chosen option or typed answer for each question.
 * The first fetch fills the header and starts a countdown of the exam's minutes. Each Next or
 * Previous fetches the details again to show the question at index i. Next and submit go through
 * setAnswerModel, which keeps answerModels matched by position to the test list. Submit, pressed
 * or forced when the countdown ends, joins those entries into "~"-separated strings, sends them
 * with the remaining-time text, and on success opens a result screen in a fresh task.
 */
package com.calvevia.neuroonetrichy.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.SubmitTestInterface;
import com.calvevia.neuroonetrichy.API.Interface.TestDetailsInterface;
import com.calvevia.neuroonetrichy.API.Model.AnswerModel;
import com.calvevia.neuroonetrichy.API.Model.QuestionAnswerModel;
import com.calvevia.neuroonetrichy.API.Model.TestDetailsModel;
import com.calvevia.neuroonetrichy.API.Response.SubmitTestResponse;
import com.calvevia.neuroonetrichy.API.Response.TestDetailsResponse;
import com.calvevia.neuroonetrichy.Adapter.AnswerListAdapter;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvNameNumber, tvMobileNumber, tvExamName, tvTotalQuestion, tvTotaltime, tvQuestionNumber, tvQuestion, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvNoDataFound, tvRemainingTime;
    RecyclerView rvAnswerList;
    ImageView ivPrevious, ivNext;
    Button btSubmit;
    /**
     * Hold the selection for the question on screen; answerId is "1" to "4" for an option, or the
     * text "null" once Next or Previous clears it. strquestionId is the displayed question number.
     * duration mirrors the countdown text.
     */
    String answerId, stranswer, strquestionId, duration;
    AnswerListAdapter answerListAdapter;
    RelativeLayout PreviousLayout, NextLayout, rlRadioButtonLayout, rlmainLayout;
    RadioButton rbRadioButton1, rbRadioButton2, rbRadioButton3, rbRadioButton4;
    boolean isChecked;
    ArrayList<TestDetailsModel> testDetailsModels = new ArrayList<>();
    ArrayList<QuestionAnswerModel> questionAnswerModels = new ArrayList<>();
    EditText edAnswer;
    /**
     * i is the 0-based index into the test list of the question on screen, and j is the number
     * shown to the user. The click handlers keep j == i + 1.
     */
    int lastquestion, i = 0, j = 1;
    /**
     * Rebuilt on each submit attempt as "~"-separated lists, one item per answerModels entry.
     */
    String strgetquestionId = "", strgetanswer = "", strgetanswerid = "";
    /**
     * One entry per question index from 0 up to the current i, written by setAnswerModel.
     */
    ArrayList<AnswerModel> answerModels = new ArrayList<>();
    ProgressBar progressBar;
    String name, mobilenumber, testid, examnumber, timeleft, testname;
    CountDownTimer countDownTimer;
    /**
     * examduration is the exam length in minutes as parsed from the server. timeLeftinMilliseconds
     * starts at that length in milliseconds and is overwritten on every tick.
     */
    long timeLeftinMilliseconds, examduration;
    RadioGroup rgRadioGroupLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_question);
        initUI();
    }

    private void initUI() {

        tvNameNumber = findViewById(R.id.tvNameNumber);

        ivPrevious = findViewById(R.id.ivPrevious);

        ivNext = findViewById(R.id.ivNext);

        btSubmit = findViewById(R.id.btSubmit);

        tvMobileNumber = findViewById(R.id.tvMobileNumber);

        tvExamName = findViewById(R.id.tvExamName);

        tvRemainingTime = findViewById(R.id.tvRemainingTime);

        PreviousLayout = findViewById(R.id.PreviousLayout);

        NextLayout = findViewById(R.id.NextLayout);

        tvNoDataFound = findViewById(R.id.tvNoDataFound);

        progressBar = findViewById(R.id.progressBar);

        tvTotalQuestion = findViewById(R.id.tvTotalQuestion);

        tvTotaltime = findViewById(R.id.tvTotaltime);

        tvQuestionNumber = findViewById(R.id.tvQuestionNumber);

        tvQuestion = findViewById(R.id.tvQuestion);

        tvAnswer1 = findViewById(R.id.tvAnswer1);

        tvAnswer2 = findViewById(R.id.tvAnswer2);

        tvAnswer3 = findViewById(R.id.tvAnswer3);

        tvAnswer4 = findViewById(R.id.tvAnswer4);

        rbRadioButton1 = findViewById(R.id.rbRadioButton1);

        rbRadioButton2 = findViewById(R.id.rbRadioButton2);

        rbRadioButton3 = findViewById(R.id.rbRadioButton3);

        rbRadioButton4 = findViewById(R.id.rbRadioButton4);

        rlRadioButtonLayout = findViewById(R.id.rlRadioButtonLayout);

        edAnswer = findViewById(R.id.edAnswer);

        rlmainLayout = findViewById(R.id.rlmainLayout);

        // getStringExtra gives null for a missing key, and these values are passed unchanged into
        // every test-details and submit request.
        name = getIntent().getStringExtra("name");
        mobilenumber = getIntent().getStringExtra("mobile number");
        testid = getIntent().getStringExtra("test id");

        // Starts the first, asynchronous fetch with question index 0. Its response fills the
        // header, shows the first question and starts the countdown.
        callTestDetailsAPIMethod(testid, name, mobilenumber, i);

        NextLayout.setOnClickListener(this);

        PreviousLayout.setOnClickListener(this);

        btSubmit.setOnClickListener(this);

        rbRadioButton1.setOnClickListener(this);

        rbRadioButton2.setOnClickListener(this);

        rbRadioButton3.setOnClickListener(this);

        rbRadioButton4.setOnClickListener(this);

        // The displayed remaining time is sent as the duration on submit
        tvRemainingTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                duration = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.NextLayout:
                // There is nothing to move to until the test details have loaded.
                if (testDetailsModels.isEmpty()) {
                    break;
                }
                // The recorded question id is the displayed 1-based number. On the first question
                // i = 0 and j = 1, so the entry at index 0 gets quesid "1".
                tvQuestionNumber.setText(String.valueOf(j));
                strquestionId = tvQuestionNumber.getText().toString();
                // Records question i before i moves on. Without this, the answer chosen here would
                // never reach answerModels.
                setAnswerModel();
                // Resets the selection so the next question starts unanswered. It is the same text
                // "null" that string concatenation produces later for a never-set null field.
                answerId = "null";
                stranswer = "null";
                strquestionId = tvQuestionNumber.getText().toString();
                i = i + 1;
                j = j + 1;
                tvQuestionNumber.setText(String.valueOf(j));
                PreviousLayout.setVisibility(View.VISIBLE);
                // Next hides on the last index. With three questions (indexes 0 to 2), stepping
                // from 0 gives i = 1 and Next stays visible. Stepping from 1 gives i = 2 == 3 - 1,
                // so Next hides.
                if (i == testDetailsModels.get(0).getTestList().size() - 1) {
                    NextLayout.setVisibility(View.GONE);
                } else {
                    NextLayout.setVisibility(View.VISIBLE);
                }
                // The option handlers keep at most one button checked, so clearing the first
                // checked one unchecks the whole set.
                if (rbRadioButton1.isChecked()) {
                    rbRadioButton1.setChecked(false);
                } else if (rbRadioButton2.isChecked()) {
                    rbRadioButton2.setChecked(false);
                } else if (rbRadioButton3.isChecked()) {
                    rbRadioButton3.setChecked(false);
                } else if (rbRadioButton4.isChecked()) {
                    rbRadioButton4.setChecked(false);
                }
                edAnswer.setText("");
                // Fetches the whole test again and shows the question at the new i. The header and
                // timer are left as they are.
                callTestDetailsAPIRefresh(testid, name, mobilenumber, i);
                break;
            case R.id.PreviousLayout:
                // Stepping back keeps j == i + 1 and clears the answer fields; the entry recorded
                // for question i is replaced when setAnswerModel records it again. Question i is
                // loaded, and Previous hides at the first question.
                i = i - 1;
                j = j - 1;
                tvQuestionNumber.setText(String.valueOf(j));
                rbRadioButton1.setChecked(false);
                rbRadioButton2.setChecked(false);
                rbRadioButton3.setChecked(false);
                rbRadioButton4.setChecked(false);
                answerId = "null";
                stranswer = "null";
                edAnswer.setText("");
                NextLayout.setVisibility(View.VISIBLE);
                PreviousLayout.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                callTestDetailsAPIRefresh(testid, name, mobilenumber, i);
                break;
            case R.id.btSubmit:
                callSubmitAPI();
                break;
            // Each option click checks its own button and unchecks the other three by hand. It
            // then stores the option number as answerId, the option's displayed text as the
            // answer, and the displayed number as the question id.
            case R.id.rbRadioButton1:
                rbRadioButton1.setChecked(true);
                rbRadioButton2.setChecked(false);
                rbRadioButton3.setChecked(false);
                rbRadioButton4.setChecked(false);
                answerId = "1";
                stranswer = tvAnswer1.getText().toString();
                strquestionId = tvQuestionNumber.getText().toString();
                break;
            case R.id.rbRadioButton2:
                rbRadioButton1.setChecked(false);
                rbRadioButton2.setChecked(true);
                rbRadioButton3.setChecked(false);
                rbRadioButton4.setChecked(false);
                answerId = "2";
                stranswer = tvAnswer2.getText().toString();
                strquestionId = tvQuestionNumber.getText().toString();
                break;
            case R.id.rbRadioButton3:
                rbRadioButton1.setChecked(false);
                rbRadioButton2.setChecked(false);
                rbRadioButton3.setChecked(true);
                rbRadioButton4.setChecked(false);
                answerId = "3";
                stranswer = tvAnswer3.getText().toString();
                strquestionId = tvQuestionNumber.getText().toString();
                break;
            case R.id.rbRadioButton4:
                rbRadioButton1.setChecked(false);
                rbRadioButton2.setChecked(false);
                rbRadioButton3.setChecked(false);
                rbRadioButton4.setChecked(true);
                answerId = "4";
                stranswer = tvAnswer4.getText().toString();
                strquestionId = tvQuestionNumber.getText().toString();
                break;
        }
    }

    private void callSubmitAPI() {

        try {
            // Records the question on screen first, so submitting from question 3 (i = 2) after
            // entries for indexes 0 and 1 sends three entries.
            tvQuestionNumber.setText(String.valueOf(j));
            strquestionId = tvQuestionNumber.getText().toString();
            setAnswerModel();
            // Question ids, answers and answer ids are sent as "~"-separated lists, built afresh
            // on each attempt
            strgetquestionId = "";
            strgetanswer = "";
            strgetanswerid = "";
            // The loop variable shadows the field i. For example, option 2 "Paris" on question 1
            // and "42" typed into question 2's text field give ids "1~2~", answers "Paris~42~" and
            // answer ids "2~null~". Every item, the last included, is followed by "~".
            for (int i = 0; i < answerModels.size(); i++) {
                strgetquestionId = strgetquestionId + answerModels.get(i).getQuesid();
                strgetquestionId = strgetquestionId + "~";
                // Entries are matched to questions by position, so answerModels index i must be
                // test list index i. Text-field questions send the typed answer, the others the
                // chosen option text. If the test details have not loaded, get(0) throws and the
                // catch says the exam was not submitted.
                if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                    strgetanswer = strgetanswer + answerModels.get(i).getEdittextanswer();
                    strgetanswer = strgetanswer + "~";
                } else {
                    strgetanswer = strgetanswer + answerModels.get(i).getAnswer();
                    strgetanswer = strgetanswer + "~";
                }
                strgetanswerid = strgetanswerid + answerModels.get(i).getAnswerid();
                strgetanswerid = strgetanswerid + "~";
            }
            // Arguments go in the order answers, question ids, duration, answer ids.
            // callSubmitTest takes them in that order under parameter names that shadow the
            // fields.
            callSubmitTest(strgetanswer, strgetquestionId, duration, strgetanswerid);
        } catch (Exception ex) {
            Toast.makeText(this, "Unable to submit the exam", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the entry of question i, in place of any that an earlier submit attempt left, so the
     * list holds one entry per question up to i.
     */
    private void setAnswerModel() {
        // Drops the entry at index i and any after it, then appends, so the new entry lands at
        // index i. subList needs i <= size. This holds because every Next records index i before i
        // grows, and Previous only lowers i. Entries for later questions are dropped here and are
        // written again as Next passes them.
        answerModels.subList(i, answerModels.size()).clear();
        AnswerModel answerModel = new AnswerModel();
        answerModel.setAnswerid(answerId);
        answerModel.setAnswer(stranswer);
        answerModel.setQuesid(strquestionId);

        // An empty text field is stored as the text "null", so an unanswered text question is sent
        // the same way as an unanswered option.
        if (edAnswer.getText().toString().equalsIgnoreCase("")) {
            answerModel.setEdittextanswer("null");
        } else {
            answerModel.setEdittextanswer(edAnswer.getText().toString());
        }
        answerModels.add(answerModel);
    }

    /**
     * questionIndex is the test list index to show; this first load also starts the countdown.
     */
    private void callTestDetailsAPIMethod(String testid, String name, String mobilenumber, int questionIndex) {
        progressBar.setVisibility(View.VISIBLE);
        TestDetailsInterface testDetailsInterface = APIClient.getClient().create(TestDetailsInterface.class);
        // The first argument is the stored user value read from PreferenceManager. The same four
        // arguments are sent by the refresh fetch.
        Call<TestDetailsResponse> testDetailsResponseCall = testDetailsInterface.callTestDetailsAPI(PreferenceManager.getUserValue(QuestionActivity.this), testid, name, mobilenumber);
        testDetailsResponseCall.enqueue(new Callback<TestDetailsResponse>() {
            @Override
            public void onResponse(Call<TestDetailsResponse> call, Response<TestDetailsResponse> response) {
                try {
                    // Retrofit gives a null body for a non-success HTTP response. The
                    // NullPointerException then lands in the catch below, which only hides the
                    // progress bar.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            // Replaces the list wholesale. All later code reads element 0 as the
                            // one record holding the test header and its question list.
                            testDetailsModels = response.body().getData();
                            tvNameNumber.setText(testDetailsModels.get(0).getName() + "\t|\t" + testDetailsModels.get(0).getExamNo());
                            tvMobileNumber.setText(testDetailsModels.get(0).getMob());
                            tvExamName.setText(testDetailsModels.get(0).getExamName());
                            tvTotalQuestion.setText(testDetailsModels.get(0).getTotalQuestions());
                            tvTotaltime.setText(testDetailsModels.get(0).getExamDuration() + "\tminutes");
                            // A 30-minute exam gives 30 * 60 * 1000 = 1,800,000 ms. A non-numeric
                            // duration throws here, so the catch skips the timer and leaves the
                            // question unshown.
                            examduration = Long.parseLong(testDetailsModels.get(0).getExamDuration());
                            timeLeftinMilliseconds = examduration * 60 * 1000;
                            // Only this first fetch starts the countdown. The refresh path on Next
                            // and Previous never creates a second timer.
                            startTimer();
                            if (testDetailsModels.get(0).getTestList().size() > 0) {
                                // A test of one question has nothing to move to.
                                if (questionIndex == testDetailsModels.get(0).getTestList().size() - 1) {
                                    NextLayout.setVisibility(View.GONE);
                                }

                                // questionIndex is the value of i when the request was sent, which
                                // is 0 from initUI.
                                tvQuestion.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getQuestion());
                                tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getA1());
                                tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getA2());
                                tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getA3());
                                tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getA4());
                                tvQuestionNumber.setText(String.valueOf(j));
                                // A text-field question swaps the option group for the edit text.
                                // Submit then sends the typed text for this index instead of the
                                // option text.
                                if (testDetailsModels.get(0).getTestList().get(questionIndex).isTextField()) {
                                    rlRadioButtonLayout.setVisibility(View.GONE);
                                    edAnswer.setVisibility(View.VISIBLE);
                                } else {
                                    rlRadioButtonLayout.setVisibility(View.VISIBLE);
                                    edAnswer.setVisibility(View.GONE);

                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }

                        } else {
                            // With a successful status but no data, the whole exam layout is
                            // replaced by the no-data message.
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            rlmainLayout.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);

                        }

                    } else {
                        tvNoDataFound.setVisibility(View.VISIBLE);
                        rlmainLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            private void startTimer() {
                // Ticks once per second for the remaining milliseconds and calls onFinish when
                // they run out.
                countDownTimer = new CountDownTimer(timeLeftinMilliseconds, 1000) {
                    @Override
                    public void onTick(long timeLeftinMilliseconds) {

                        // The tick parameter shadows the field, so the field is reached through
                        // QuestionActivity.this.
                        QuestionActivity.this.timeLeftinMilliseconds = timeLeftinMilliseconds;

                        // Minutes are not zero-padded but seconds are. 125,000 ms gives 2 minutes
                        // and 5 seconds, shown as "2:05". 605,000 ms shows "10:05".
                        int minutes = (int) (QuestionActivity.this.timeLeftinMilliseconds / 60000);
                        int seconds = (int) (QuestionActivity.this.timeLeftinMilliseconds % 60000 / 1000);

                        timeleft = "" + minutes;
                        timeleft = timeleft + ":";
                        if (seconds < 10) {
                            timeleft = timeleft + "0";
                        }
                        timeleft += seconds;

                        // Setting the text fires the TextWatcher in initUI, so duration always
                        // matches what the user sees.
                        tvRemainingTime.setText(timeleft);
                    }

                    @Override
                    public void onFinish() {
                        // Shows progress while the forced submit runs, because the user did not
                        // start it.
                        progressBar.setVisibility(View.VISIBLE);
                        // Set before submitting so the TextWatcher makes duration "00:00". That
                        // value is what the timed-out submit sends.
                        tvRemainingTime.setText("00:00");

                        callTimedoutSubmitAPI();
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<TestDetailsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Repeats the first fetch to show the question at questionIndex. It does not start the timer,
     * set the question number or hide the layout on a failed or empty response.
     */
    private void callTestDetailsAPIRefresh(String testid, String name, String mobilenumber, int questionIndex) {
        progressBar.setVisibility(View.VISIBLE);
        TestDetailsInterface testDetailsInterface = APIClient.getClient().create(TestDetailsInterface.class);
        Call<TestDetailsResponse> testDetailsResponseCall = testDetailsInterface.callTestDetailsAPI(PreferenceManager.getUserValue(QuestionActivity.this), testid, name, mobilenumber);
        testDetailsResponseCall.enqueue(new Callback<TestDetailsResponse>() {
            @Override
            public void onResponse(Call<TestDetailsResponse> call, Response<TestDetailsResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            testDetailsModels = response.body().getData();
                            tvNameNumber.setText(testDetailsModels.get(0).getName() + "\t|\t" + testDetailsModels.get(0).getExamNo());
                            tvMobileNumber.setText(testDetailsModels.get(0).getMob());
                            tvExamName.setText(testDetailsModels.get(0).getExamName());
                            tvTotalQuestion.setText(testDetailsModels.get(0).getTotalQuestions());
                            tvTotaltime.setText(testDetailsModels.get(0).getExamDuration() + "\tminutes");
                            if (testDetailsModels.get(0).getTestList().size() > 0) {

                                tvQuestion.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getQuestion());
                                tvAnswer1.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getA1());
                                tvAnswer2.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getA2());
                                tvAnswer3.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getA3());
                                tvAnswer4.setText(testDetailsModels.get(0).getTestList().get(questionIndex).getA4());

                                if (testDetailsModels.get(0).getTestList().get(questionIndex).isTextField()) {
                                    rlRadioButtonLayout.setVisibility(View.GONE);
                                    edAnswer.setVisibility(View.VISIBLE);
                                    // For a text-field question, the answer is taken from the edit
                                    // text, which the click handler cleared just before this
                                    // fetch. Submit reads the recorded edit-text answer for such
                                    // questions, not this field.
                                    stranswer = edAnswer.getText().toString();
                                } else {
                                    rlRadioButtonLayout.setVisibility(View.VISIBLE);
                                    edAnswer.setVisibility(View.GONE);

                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }

                        } else {
                            // Unlike the first fetch, an empty or failed refresh leaves the
                            // previous question on screen.
                            progressBar.setVisibility(View.GONE);

                        }

                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TestDetailsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void callSubmitTest(String stranswer, String strquestionId, String duration, String strgetanswerid) {
        progressBar.setVisibility(View.VISIBLE);
        SubmitTestInterface submitTestInterface = APIClient.getClient().create(SubmitTestInterface.class);
        // The answers and question ids arrive here under the names stranswer and strquestionId,
        // which shadow the fields. The API receives duration, then question ids, answers and
        // answer ids.
        Call<SubmitTestResponse> submitTestResponseCall = submitTestInterface.callSubmitTestAPI(PreferenceManager.getUserValue(QuestionActivity.this), testid, name, mobilenumber, duration, strquestionId, stranswer, strgetanswerid);
        submitTestResponseCall.enqueue(new Callback<SubmitTestResponse>() {
            @Override
            public void onResponse(Call<SubmitTestResponse> call, Response<SubmitTestResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        // Cancelling stops onFinish from starting a second, timed-out submission
                        // after this one succeeded.
                        countDownTimer.cancel();
                        Intent rIntent = new Intent(QuestionActivity.this, ExamSuccessActivity.class);
                        // CLEAR_TASK with NEW_TASK removes the exam screen from the back stack, so
                        // Back cannot return to a submitted exam.
                        rIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(rIntent);
                    } else {
                        // A false status leaves the exam on screen with the timer running, so
                        // Submit can be pressed again.
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SubmitTestResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(QuestionActivity.this, "Unable to submit the exam", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the same three lists as callSubmitAPI, but is reached from the timer's onFinish. Its
     * catch also hides the progress bar that onFinish showed.
     */
    private void callTimedoutSubmitAPI() {
        try {
            tvQuestionNumber.setText(String.valueOf(j));
            strquestionId = tvQuestionNumber.getText().toString();
            setAnswerModel();
            strgetquestionId = "";
            strgetanswer = "";
            strgetanswerid = "";
            for (int i = 0; i < answerModels.size(); i++) {
                strgetquestionId = strgetquestionId + answerModels.get(i).getQuesid();
                strgetquestionId = strgetquestionId + "~";
                if (testDetailsModels.get(0).getTestList().get(i).isTextField()) {
                    strgetanswer = strgetanswer + answerModels.get(i).getEdittextanswer();
                    strgetanswer = strgetanswer + "~";
                } else {
                    strgetanswer = strgetanswer + answerModels.get(i).getAnswer();
                    strgetanswer = strgetanswer + "~";
                }
                strgetanswerid = strgetanswerid + answerModels.get(i).getAnswerid();
                strgetanswerid = strgetanswerid + "~";
            }
            callTimedoutSubmitTest(strgetanswer, strgetquestionId, duration, strgetanswerid);
        } catch (Exception ex) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Unable to submit the exam", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same request as callSubmitTest. On success it opens the timed-out screen instead
     * of the success screen.
     */
    private void callTimedoutSubmitTest(String strgetanswer, String strgetquestionId, String duration, String strgetanswerid) {
        progressBar.setVisibility(View.VISIBLE);
        SubmitTestInterface submitTestInterface = APIClient.getClient().create(SubmitTestInterface.class);
        Call<SubmitTestResponse> submitTestResponseCall = submitTestInterface.callSubmitTestAPI(PreferenceManager.getUserValue(QuestionActivity.this), testid, name, mobilenumber, duration, strgetquestionId, strgetanswer, strgetanswerid);
        submitTestResponseCall.enqueue(new Callback<SubmitTestResponse>() {
            @Override
            public void onResponse(Call<SubmitTestResponse> call, Response<SubmitTestResponse> response) {
                try {
                    // The timer has already finished when this runs, so a false status or failure
                    // here is followed by no further automatic submit.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        countDownTimer.cancel();
                        Intent rIntent = new Intent(QuestionActivity.this, TimedOutActivity.class);
                        rIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(rIntent);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SubmitTestResponse> call, Throwable t) {
                // Shows the same message as a failed manual submit.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(QuestionActivity.this, "Unable to submit the exam", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The timer ends with the screen, so a destroyed exam cannot submit itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when the first fetch failed or has not answered yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back does not call the superclass, so it never closes the exam by itself. Only the
            // confirm button leaves, and it goes to the exam list without submitting.
            AlertDialog quitDialog = new AlertDialog.Builder(
                    QuestionActivity.this).create();
            quitDialog.setMessage("Are you sure want to Quit Exam?");
            quitDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The timer only exists once the test details have loaded
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Opens the exam list as a fresh task, clearing this screen from the back
                    // stack.
                    Intent intent = new Intent(QuestionActivity.this,
                            ExamListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            quitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel closes the dialog and keeps the exam and its timer running.
                    dialog.dismiss();
                }
            });
            quitDialog.show();
        } catch (Exception ex) {

        }
    }
}
