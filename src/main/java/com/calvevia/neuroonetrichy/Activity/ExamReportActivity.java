/*
 * Fetches every submitted test report for the stored user id and lists it in a RecyclerView,
 * showing a progress bar during the call and a no-data message when nothing comes back. The
 * screen's state is kept only in the adapter's list, which each reply replaces or clears. Rows and
 * taps are handled by ExamReportListAdapter.
 */
package com.calvevia.neuroonetrichy.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.ExamReportInterface;
import com.calvevia.neuroonetrichy.API.Model.ExamReportListModel;
import com.calvevia.neuroonetrichy.API.Response.ExamReportResponse;
import com.calvevia.neuroonetrichy.Adapter.ExamReportListAdapter;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists every submitted test for the reports account; a tap opens its answers.
 */
public class ExamReportActivity extends AppCompatActivity {

    RecyclerView rvExamReportList;
    TextView tvNoDataFound;
    ProgressBar progressBar;

    ExamReportListAdapter examReportListAdapter;
    /**
     * Starts empty so the adapter has a list before the reply arrives; a reply then replaces the
     * adapter's reference rather than filling this list.
     */
    ArrayList<ExamReportListModel> examReportListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exam_report);

        initUI();
    }

    private void initUI() {

        rvExamReportList = findViewById(R.id.rvExamReportList);
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        progressBar = findViewById(R.id.progressBar);

        // Called before the adapter is built. The client posts its callbacks to the main looper,
        // so onResponse cannot run until initUI has finished and the adapter exists.
        callExamReportListAPI();

        examReportListAdapter = new ExamReportListAdapter(examReportListModels, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvExamReportList.setLayoutManager(layoutManager);
        rvExamReportList.setAdapter(examReportListAdapter);
    }

    private void callExamReportListAPI() {

        progressBar.setVisibility(View.VISIBLE);

        Call<ExamReportResponse> call = APIClient.getClient().create(ExamReportInterface.class).
                callExamReportListAPI(PreferenceManager.getUserValue(this), "", "", "", "");
        call.enqueue(new Callback<ExamReportResponse>() {
            @Override
            public void onResponse(Call<ExamReportResponse> call, Response<ExamReportResponse> response) {

                try {
                    // A null body or null data throws here, and the catch only hides the progress
                    // bar, so the list and the no-data message keep their previous state.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        examReportListAdapter.examReportListModels = response.body().getData();
                        examReportListAdapter.notifyDataSetChanged();
                        tvNoDataFound.setVisibility(View.GONE);
                    } else {
                        // Clears the adapter's current list in place, so any earlier rows
                        // disappear and the no-data message takes their place.
                        examReportListAdapter.examReportListModels.clear();
                        examReportListAdapter.notifyDataSetChanged();
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ExamReportResponse> call, Throwable t) {
                // On a network failure only the progress bar is hidden; no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
