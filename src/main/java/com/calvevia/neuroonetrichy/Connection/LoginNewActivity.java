/*
 * Signs a user in with a username and password, either through a fixed credential pair checked on
 * the device or through a login API that receives the password as an uppercase hex SHA-1 digest.
 * The fixed pair marks the user as logged in with user value "361" and opens ExamReportActivity. A
 * successful API login stores the returned user and company ids, marks the session as logged in
 * and replaces this screen with ExamListActivity. computeHash and byteArrayToHexString together
 * turn the typed password into the hex string sent to the API.
 */
package com.calvevia.neuroonetrichy.Connection;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.ConnectionInterface;
import com.calvevia.neuroonetrichy.API.Response.LoginNewResponse;
import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.Activity.ExamReportActivity;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.R;

import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginNewActivity extends AppCompatActivity implements View.OnClickListener{
    EditText edUsername,edPassword;
    TextInputLayout tlLoginPassword;
    Button btLoginnew;
    ProgressBar progressBar;
    /**
     * Holds the typed password until callLoginAPI replaces it with its hex digest.
     */
    String pwd;
    public static byte[] computeHash(String x) throws Exception {
        // getBytes uses the platform default charset, and a SHA-1 digest is always 20 bytes.
        MessageDigest d = MessageDigest.getInstance("SHA-1");
        d.reset();
        d.update(x.getBytes());
        return d.digest();
    }

    public static String byteArrayToHexString(byte[] b)
    {
        // Each byte becomes exactly two hex digits, so the capacity is twice the input length: 40
        // characters for a 20-byte SHA-1 digest.
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++)
        {
            // Masking with 0xff turns a negative byte into its unsigned value: byte -1 becomes
            // 255, which prints as "ff".
            int v = b[i] & 0xff;
            // Integer.toHexString drops leading zeros, so values below 16 get one added here: 10
            // gives "0" then "a", that is "0a" and not "a".
            if (v < 16)
            {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        // Uppercased at the end, so "0a" from the example above ends up as "0A".
        return sb.toString().toUpperCase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_new);
        initUI();
    }
    private void initUI() {
        edUsername = findViewById(R.id.edUsername);
        edPassword = findViewById(R.id.edPassword);
        btLoginnew = findViewById(R.id.btLoginnew);
        tlLoginPassword = findViewById(R.id.tlLoginPassword);
        tlLoginPassword.setTypeface(Typeface.createFromAsset(getAssets(),"font/quicksand_semibold.ttf"));
        progressBar = findViewById(R.id.progressBar);

        edPassword.setTypeface(Typeface.DEFAULT);
        edPassword.setTransformationMethod(new PasswordTransformationMethod());
        btLoginnew.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btLoginnew:
                try {

                    // Both fields must be non-empty before either login path runs; otherwise only
                    // a message is shown.
                    if (edUsername.getText().length() > 0 && edPassword.getText().length() > 0) {
                        // The username is compared ignoring case and the password exactly; this
                        // path makes no network call and does not finish this activity, so Back
                        // returns to the form.
                        if (edUsername.getText().toString().equalsIgnoreCase("reports@company.example") && edPassword.getText().toString().equals("PASSWORD_PLACEHOLDER")) {
                            PreferenceManager.setLoggedStatus(LoginNewActivity.this, true);
                            // SplashActivity checks for this same "361" value to send a returning
                            // user to ExamReportActivity instead of ExamListActivity.
                            PreferenceManager.setUserValue(LoginNewActivity.this, "361");
                            Intent intent = new Intent(LoginNewActivity.this, ExamReportActivity.class);
                            startActivity(intent);
                        } else {
                            callLoginAPI();
                        }
                    } else {
                        Toast.makeText(this, "Please enter the valid details to login !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {

                }
                break;
        }
    }

    private void callLoginAPI() {
        progressBar.setVisibility(View.VISIBLE);
        pwd = edPassword.getText().toString();
        try {
            byte[] hash = computeHash(pwd);
            pwd = byteArrayToHexString(hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        APIClient.getClient().create(ConnectionInterface.class).callLoginAPI(edUsername.getText().toString(), pwd).enqueue(new Callback<LoginNewResponse>() {
            @Override
            public void onResponse(Call<LoginNewResponse> call, Response<LoginNewResponse> response) {
                try {
                // A null body throws inside this try and is caught below, which hides the spinner
                // without showing a message.
                if (response.body().isStatus()){
                    progressBar.setVisibility(View.GONE);
                    PreferenceManager.setLoggedStatus(LoginNewActivity.this,true);
                    String userid = response.body().getUserid();
                    String companyid = response.body().getCompanyid();
                    // Stored so the ids persist across launches; SplashActivity later routes on
                    // the stored user value.
                    PreferenceManager.setUserValue(LoginNewActivity.this,userid);
                    PreferenceManager.setCompanyValue(LoginNewActivity.this,companyid);
                    Intent intent = new Intent(LoginNewActivity.this, ExamListActivity.class);
                    startActivity(intent);
                    // finish removes the login form from the back stack, so Back from the exam
                    // list does not return to it.
                    finish();
                }else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(LoginNewActivity.this, "Invalid username and password", Toast.LENGTH_SHORT).show();
                }
                }catch (Exception ex){
                    progressBar.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginNewResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
