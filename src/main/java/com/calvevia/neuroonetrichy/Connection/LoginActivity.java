/*
 * Lets a user request a one-time password by mobile number and moves on to the OTP screen once the
 * server accepts the number. onCreate sets a full-screen layout, and initUI requests permissions
 * before wiring the login button and the new-user link to onClick. The login button sends the
 * typed number through CallGetOTPMethod, whose Retrofit callback stores the number under
 * UserMobile and clears the task before opening OtpActivity. A rejected number, an unreadable
 * response or a network failure each hide the progress bar, and only a rejected number shows a
 * message.
 */
package com.calvevia.neuroonetrichy.Connection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.ConnectionInterface;
import com.calvevia.neuroonetrichy.API.Response.LoginResponse;
import com.calvevia.neuroonetrichy.Activity.OtpActivity;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{
    EditText edMobileNumber;
    TextView tvNewUser;
    Button btLogin;
    ProgressBar progressBar;
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        initUI();
    }

    private void initUI() {
        checkFilePermissions();
        edMobileNumber = findViewById(R.id.edMobileNumber);
        tvNewUser = findViewById(R.id.tvNewUser);
        btLogin = findViewById(R.id.btLogin);
        progressBar = findViewById(R.id.progressBar);

        btLogin.setOnClickListener(this);
        tvNewUser.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btLogin:
                // Only emptiness is checked; any non-empty text is sent to the server exactly as
                // typed.
                if (edMobileNumber.getText().length() >0 ) {
                    CallGetOTPMethod();
                }else {
                    Toast.makeText(this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                }
                break;

            // Registration opens on top of this screen without flags, so Back returns here.
            case R.id.tvNewUser:
                Intent userIntent = new Intent(this, UserRegisterActivity.class);
                startActivity(userIntent);
                break;
        }
    }

    /**
     * Call Get OTP Method
     */
    private void CallGetOTPMethod() {
        progressBar.setVisibility(View.VISIBLE);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, which is why the callbacks can touch
        // views directly.
        APIClient.getClient().create(ConnectionInterface.class).CallGetOTPAPI("204",edMobileNumber.getText().toString(), "", "1","").enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    // A null body, as Retrofit returns for a non-2xx status, throws here and is
                    // caught below, so it ends like a network failure: the spinner is hidden and
                    // no message is shown.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        // Saved before navigating because clearing the task next destroys this
                        // activity and the EditText holding the number.
                        PreferenceManager.setUserMobile(LoginActivity.this, edMobileNumber.getText().toString());
                        Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                        // Clearing the task removes this login screen, so Back from the OTP screen
                        // does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, "Mobile Number is Not Registered", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On Android M or later, requests the app's permissions when the storage,
     * phone or internet checks don't all pass.
     */
    private void checkFilePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = this.checkSelfPermission("Manifest.permission.READ_EXTERNAL_STORAGE");
            permissionCheck += this.checkSelfPermission("Manifest.permission.WRITE_EXTERNAL_STORAGE");
            permissionCheck += this.checkSelfPermission("Manifest.permission.CALL_PHONE");
            permissionCheck += this.checkSelfPermission("Manifest.permission.INTERNET");
            // Each check returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum
            // stays 0 only when all four are granted; a single denial makes it -1 and triggers the
            // request.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Asks for seven permissions, more than the four checked above, and the result
                // comes back tagged with request code 1001.
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.INTERNET, Manifest.permission.USE_FINGERPRINT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001); //Any number
            }
        } else {
            Log.d(TAG, "checkBTPermissions: No need to check permissions. SDK version < LOLLIPOP.");
        }
    }
}
