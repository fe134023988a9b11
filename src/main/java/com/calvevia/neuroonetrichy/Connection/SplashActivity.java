/*
 * Shows a full-screen splash for three seconds, then opens the screen that matches the login state
 * saved through PreferenceManager. A logged-in user whose stored user value is "361" goes to
 * ExamReportActivity, any other logged-in user goes to ExamListActivity, and anyone else goes to
 * LoginNewActivity.
 */
package com.calvevia.neuroonetrichy.Connection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.Activity.ExamReportActivity;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.R;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // A Handler built without a Looper binds to the creating thread, here the main thread, so
        // run executes on the UI thread after the 3000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state is read when the timer fires, not in onCreate, so it reflects any
                // preference writes made during the delay.
                if (PreferenceManager.isLogged(SplashActivity.this)){
                    if (PreferenceManager.getUserValue(SplashActivity.this).equalsIgnoreCase("361")) {
                        Intent intent = new Intent(SplashActivity.this, ExamReportActivity.class);
                        // Every target starts as the root of a fresh task, so Back from it exits
                        // instead of reaching the splash.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(SplashActivity.this, ExamListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(SplashActivity.this, LoginNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                finish();
            }
        },3000);
    }
}
