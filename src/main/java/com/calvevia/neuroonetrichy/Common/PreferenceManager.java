/*
 * Wraps SharedPreferences reads and writes for login state, user and company ids, phone numbers, a
 * notification token, a row id, the logged-in user model and the question list. The scalar values
 * live in the "SETTINGS" file under fixed keys, and their getters return false or an empty string
 * when the key was never written. The user model and question list are stored as JSON through
 * Gson, the list in a separate "shared preferences" file. Writes use apply, which queues them to
 * disk in the background while later reads in the process see them at once.
 */
package com.calvevia.neuroonetrichy.Common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvevia.neuroonetrichy.API.Model.LoginModel;
import com.calvevia.neuroonetrichy.API.Model.TestDetailsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferenceManager {

    public static void setLoggedStatus(Activity activity, boolean isLogged) {
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("IS_LOGGED_STATUS", isLogged).apply();
    }

    public static boolean isLogged(Activity activity) {
        // Defaults to false, so a fresh install reads as logged out.
        return (activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("IS_LOGGED_STATUS", false));
    }

    public static void setUserModelData(Activity activity, LoginModel loginModel) {
        Gson gson = new Gson();
        // Gson writes the model's non-transient fields by name, which lets getUserModelData
        // rebuild it with LoginModel.class.
        String json = gson.toJson(loginModel);
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("USER_DATA", json).apply();
    }

    public static LoginModel getUserModelData(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("USER_DATA", "");
        return gson.fromJson(json, LoginModel.class);
    }

    /**
     * Takes a Context rather than an Activity, so any Context can store or read the token.
     */
    public static void setNotificationToken(Context context, String token) {
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("TokenId", token).apply();
    }

    public static String getNotificationToken(Context context) {
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("TokenId", "");

    }

    public static void setDealerMobile(Context context, String mobileNumber) {
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("Mobile", mobileNumber).apply();
    }

    public static String getDealerMobile(Context context) {
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("Mobile", "");
    }

    public static void setUserMobile(Context context, String mobileNumber) {
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("UserMobile", mobileNumber).apply();
    }

    public static String getUserMobile(Context context) {
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("UserMobile", "");
    }



    public static void setProductRowIdValue(Activity activity, String rowID) {
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("Row_ID", rowID).apply();
    }

    public static String getProductRowIdValue(Activity activity) {
        return activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("Row_ID", "");
    }

    public static void setUserValue(Activity activity, String userValue) {
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("USER_VALUE", userValue).apply();
    }

    public static String getUserValue(Activity activity) {
        return activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("USER_VALUE", "");
    }

    public static void setCompanyValue(Activity activity, String companyValue) {
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("CompanyID", companyValue).apply();
    }

    public static String getCompanyValue(Activity activity) {
        return activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("CompanyID", "");
    }



    /**
     * Replaced, not filled, by each getQuestionListModelData call, so after a read it holds
     * whatever that read returned, including null.
     */
    public static ArrayList<TestDetailsModel> testDetailsModels = new ArrayList<>();

    public static void setQuestionListModelData(Activity activity, ArrayList<TestDetailsModel> testDetailsModelArrayList) {

        SharedPreferences sharedPreferences =
                activity.getSharedPreferences("shared preferences", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();

        String json = gson.toJson(testDetailsModelArrayList);

        editor.putString("task list", json);

        editor.apply();
    }

    public static ArrayList<TestDetailsModel> getQuestionListModelData(Activity activity) {

        SharedPreferences sharedPreferences =
                activity.getSharedPreferences("shared preferences", Context.MODE_PRIVATE);

        Gson gson = new Gson();

        String json = sharedPreferences.getString("task list", null);

        // The anonymous TypeToken subclass keeps the generic element type that ArrayList.class
        // would lose to erasure; without it Gson would build maps instead of TestDetailsModel
        // items.
        Type type = new TypeToken<ArrayList<TestDetailsModel>>() {
        }.getType();

        // When nothing has been saved, json is null and Gson returns null, so callers get null
        // rather than an empty list.
        testDetailsModels = gson.fromJson(json, type);

        return testDetailsModels;
    }



}
