/*
 * Takes the OTP the user types and checks it with the same login call LoginActivity uses, sending
 * the mobile number stored earlier. On a true status it stores the logged-in flag, the user model
 * and the user id. It then replaces the whole task with the exam list. Every other reply shows an
 * invalid-OTP toast, and a network failure only hides the progress bar.
 */
package com.calvevia.neuroonetrichy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.ConnectionInterface;
import com.calvevia.neuroonetrichy.API.Response.LoginResponse;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the OTP sent to the mobile number that LoginActivity stored.
 */
public class OtpActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edOtp;
    Button btVerify;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_otp);
        edOtp = findViewById(R.id.edOtp);
        btVerify = findViewById(R.id.btVerify);
        progressBar = findViewById(R.id.progressBar);
        btVerify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only an empty field is rejected; the length and digits of the code are left for the
        // server to check.
        if (edOtp.getText().length() > 0) {
            callVerifyOTPMethod();
        } else {
            Toast.makeText(this, "Please Enter OTP", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same app/login call as LoginActivity, with the typed code as the otp.
     */
    private void callVerifyOTPMethod() {
        progressBar.setVisibility(View.VISIBLE);
        // The mobile number comes from preferences, so LoginActivity must have stored it before
        // this screen runs. The other fixed arguments are passed exactly as LoginActivity's call
        // passes them.
        APIClient.getClient().create(ConnectionInterface.class).CallGetOTPAPI("204", PreferenceManager.getUserMobile(this), "", "1", edOtp.getText().toString()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressBar.setVisibility(View.GONE);
                // A null body, which comes from an error status, is treated the same as a wrong
                // code.
                if (response.body() != null && response.body().isStatus()) {
                    PreferenceManager.setLoggedStatus(OtpActivity.this, true);
                    // Only a reply to a right OTP carries data, so data is read only inside this
                    // true-status branch.
                    PreferenceManager.setUserModelData(OtpActivity.this, response.body().getData());
                    // The user id must be stored before the exam list starts, because
                    // ExamListActivity reads it for both of its calls.
                    PreferenceManager.setUserValue(OtpActivity.this, response.body().getData().getUserid());
                    Intent intent = new Intent(OtpActivity.this, ExamListActivity.class);
                    // Clearing the task removes the login and OTP screens, so Back from the exam
                    // list cannot return to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(OtpActivity.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // On a network failure the button stays usable and no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
