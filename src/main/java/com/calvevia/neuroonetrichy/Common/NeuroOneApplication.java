/*
 * Keeps a process-wide reference to the running Application, along with an in-memory list of test
 * details that any screen can read or replace through the getter and setter.
 */
package com.calvevia.neuroonetrichy.Common;

import android.app.Application;

import com.calvevia.neuroonetrichy.API.Model.TestDetailsModel;

import java.util.ArrayList;

public class NeuroOneApplication extends Application {
    public static NeuroOneApplication neuroOneApplication;
    ArrayList<TestDetailsModel> testDetailsModelArrayList;



    public static NeuroOneApplication getInstance()
    {
        return neuroOneApplication;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned only here, so getInstance returns null to any code that runs before
        // Application.onCreate, and the list stays null until it is set.
        neuroOneApplication = this;
    }

    public ArrayList<TestDetailsModel> getTestDetailsModelArrayList() {
        return testDetailsModelArrayList;
    }

    public void setTestDetailsModelArrayList(ArrayList<TestDetailsModel> testDetailsModelArrayList) {
        this.testDetailsModelArrayList = testDetailsModelArrayList;
    }
}
