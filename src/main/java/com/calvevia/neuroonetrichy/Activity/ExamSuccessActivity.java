package com.calvevia.neuroonetrichy.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.neuroonetrichy.R;

/**
 * The end of a submitted exam: shows its message; Back returns to the exam list.
 */
public class ExamSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_success);
    }

    @Override
    public void onBackPressed() {
        // Starts a fresh exam list; the finished exam is not on the back stack.
        Intent intent = new Intent(this, ExamListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
