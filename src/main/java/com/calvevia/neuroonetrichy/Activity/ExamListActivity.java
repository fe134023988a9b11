/*
 * Fetches the logged-in user's exams and shows them in a RecyclerView, with a progress bar during
 * each call and a no-data message when the list is empty. Both backend calls send the user id
 * stored at login. When a row is tapped, ExamListAdapter calls back into callStartTestAPI. That
 * method checks the typed name and mobile, registers the candidate for the exam, and opens the
 * question screen only when the reply's status is true.
 */
package com.calvevia.neuroonetrichy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.ExamListInterface;
import com.calvevia.neuroonetrichy.API.Interface.StartTestInterface;
import com.calvevia.neuroonetrichy.API.Model.ExamListModel;
import com.calvevia.neuroonetrichy.API.Response.ExamListResponse;
import com.calvevia.neuroonetrichy.API.Response.StartTestResponse;
import com.calvevia.neuroonetrichy.Adapter.ExamListAdapter;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the exams of the logged-in user. A tap on an exam records the candidate typed above the
 * list and starts the test.
 */
public class ExamListActivity extends AppCompatActivity {

    RecyclerView rvExamList;
    TextView tvNoDataFound;
    ProgressBar progressBar;
    EditText edName, edMobile;

    ExamListAdapter examListAdapter;
    /**
     * Starts empty so the adapter has a list to draw before the reply arrives. A reply later
     * replaces the adapter's reference, so after that this field and the adapter's list are
     * different objects.
     */
    ArrayList<ExamListModel> examListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exam_list);

        initUI();
    }

    private void initUI() {

        rvExamList = findViewById(R.id.rvExamList);
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        progressBar = findViewById(R.id.progressBar);
        edName = findViewById(R.id.edName);
        edMobile = findViewById(R.id.edMobile);

        // The call starts before the adapter exists. This works because the client posts callbacks
        // to the main looper, so onResponse runs only after initUI has returned and set the
        // adapter.
        callExamListAPI();

        examListAdapter = new ExamListAdapter(examListModels, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvExamList.setLayoutManager(layoutManager);
        rvExamList.setAdapter(examListAdapter);
    }

    private void callExamListAPI() {

        progressBar.setVisibility(View.VISIBLE);

        Call<ExamListResponse> call = APIClient.getClient().create(ExamListInterface.class).
                callExamListAPI(PreferenceManager.getUserValue(this));
        call.enqueue(new Callback<ExamListResponse>() {
            @Override
            public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {

                try {
                    // A null body or null data throws here and falls into the catch, which only
                    // hides the progress bar and leaves the list as it was.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        // Swaps the adapter's list reference rather than copying the items, then
                        // redraws every row.
                        examListAdapter.examListModels = response.body().getData();
                        examListAdapter.notifyDataSetChanged();
                        tvNoDataFound.setVisibility(View.GONE);
                    } else {
                        // Clears whichever list the adapter holds at that moment, which may be a
                        // list from an earlier reply rather than the field above.
                        examListAdapter.examListModels.clear();
                        examListAdapter.notifyDataSetChanged();
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ExamListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records the candidate against the tapped exam, then opens QuestionActivity with the extras
     * it reads.
     */
    public void callStartTestAPI(ExamListModel examListModel) {
        String name = edName.getText().toString();
        String mobile = edMobile.getText().toString();
        // Only emptiness is checked, so any non-empty text passes, for example a one-digit mobile
        // number.
        if (name.length() == 0 || mobile.length() == 0) {
            Toast.makeText(this, "Please enter the candidate's name and mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar stays up until the reply or the failure hides it; nothing stops a
        // second tap in the meantime.
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(StartTestInterface.class).callinsertCandidateAPI(PreferenceManager.getUserValue(this), mobile, name, examListModel.getId()).enqueue(new Callback<StartTestResponse>() {
            @Override
            public void onResponse(Call<StartTestResponse> call, Response<StartTestResponse> response) {
                progressBar.setVisibility(View.GONE);
                // A reply with an error status has a null body, so it takes the toast branch here
                // instead of throwing.
                if (response.body() != null && response.body().isStatus()) {
                    Intent intent = new Intent(ExamListActivity.this, QuestionActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("mobile number", mobile);
                    intent.putExtra("test id", examListModel.getId());
                    startActivity(intent);
                } else {
                    Toast.makeText(ExamListActivity.this, "Unable to start the test", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StartTestResponse> call, Throwable t) {
                // A network failure only hides the progress bar, with no message shown and no
                // screen opened.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
