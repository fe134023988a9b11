package com.calvevia.neuroonetrichy.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calvevia.neuroonetrichy.R;

/**
 * The end of an exam whose time ran out: the success screen with the timed-out message.
 */
public class TimedOutActivity extends ExamSuccessActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvMessage)).setText(R.string.timed_out);
    }
}
