/*
 * Collects a user's registration details and sends them to the backend together with the device's
 * Android id and, where available, a last known GPS position. Only the name and mobile are
 * required before the call is made. A true status leads to LoginActivity and closes this screen. A
 * false status shows the server's message when the reply has one, or a generic failure toast
 * otherwise. A network failure only hides the progress bar.
 */
package com.calvevia.neuroonetrichy.Connection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calvevia.neuroonetrichy.API.APIClient;
import com.calvevia.neuroonetrichy.API.Interface.ConnectionInterface;
import com.calvevia.neuroonetrichy.API.Response.UserRegisterationResponse;
import com.calvevia.neuroonetrichy.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a mobile user. Android gives apps neither the IMEI nor the SIM slot, so both go
 * empty; the location is the last known one where the permission is held.
 */
public class UserRegisterActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edName, edEmail, edMobile, edAddress1, edAddress2, edPincode, edDealerMobile;
    Button btRegister;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_register);
        edName = findViewById(R.id.edName);
        edEmail = findViewById(R.id.edEmail);
        edMobile = findViewById(R.id.edMobile);
        edAddress1 = findViewById(R.id.edAddress1);
        edAddress2 = findViewById(R.id.edAddress2);
        edPincode = findViewById(R.id.edPincode);
        edDealerMobile = findViewById(R.id.edDealerMobile);
        btRegister = findViewById(R.id.btRegister);
        progressBar = findViewById(R.id.progressBar);
        btRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The email, address, pincode and dealer mobile may all be empty; they are sent as empty
        // strings.
        if (edName.getText().length() > 0 && edMobile.getText().length() > 0) {
            callRegisterationMethod();
        } else {
            Toast.makeText(this, "Please Enter Name and Mobile Number", Toast.LENGTH_SHORT).show();
        }
    }

    private void callRegisterationMethod() {
        // The Android id is read on every attempt and sent as the device id.
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String latitude = "", longitude = "";
        // Without the fine-location permission no location is read and both coordinates go as
        // empty strings. This screen does not ask for the permission, so it only uses a grant the
        // app already holds.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only the GPS provider's last known fix is used, with no fresh request, so the
            // position may be old or missing.
            Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A null location, when the GPS provider has no cached fix, leaves both coordinates
            // empty.
            if (location != null) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        // The arguments go in a fixed order: name, email and mobile, then the device id, two empty
        // strings, the two address lines, the pincode, the coordinates, and the dealer mobile.
        APIClient.getClient().create(ConnectionInterface.class).CallRegisterationAPI("204", edName.getText().toString(), edEmail.getText().toString(),
                edMobile.getText().toString(), deviceID, "", "", edAddress1.getText().toString(), edAddress2.getText().toString(),
                edPincode.getText().toString(), latitude, longitude, edDealerMobile.getText().toString()).enqueue(new Callback<UserRegisterationResponse>() {
            @Override
            public void onResponse(Call<UserRegisterationResponse> call, Response<UserRegisterationResponse> response) {
                progressBar.setVisibility(View.GONE);
                // A null body from an error status skips both message branches and falls to the
                // generic failure toast.
                if (response.body() != null && response.body().isStatus()) {
                    Toast.makeText(UserRegisterActivity.this, "Registered Successfully", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(UserRegisterActivity.this, LoginActivity.class));
                    // Finishing this screen keeps it off the back stack, so Back from login does
                    // not reopen the form.
                    finish();
                } else if (response.body() != null && response.body().getUserRegisterationModel() != null) {
                    // Shows the server's own text, which may be null or empty if the reply has no
                    // message.
                    Toast.makeText(UserRegisterActivity.this, response.body().getUserRegisterationModel().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserRegisterActivity.this, "Registration Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserRegisterationResponse> call, Throwable t) {
                // On a network failure no toast is shown and the form stays filled, so the user
                // can tap Register again.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
