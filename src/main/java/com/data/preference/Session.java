/*
 * Keeps the signed-in user's state in a private SharedPreferences file. createLoginSession or
 * storeUserData write the login flag and user fields, getUserDetails and isLoggedIn read them
 * back, and logoutUser empties the file. Every writer reuses the one Editor made in the
 * constructor and ends with commit, so values reach disk before the method returns. checkLogin
 * reads the flag and, when it is unset, starts SignInActivity from the stored Context.
 */
package com.data.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.ui.activity.SignInActivity;

import java.util.HashMap;

public class Session {
    // LogCat tag
    private static String TAG = Session.class.getSimpleName();

    // Shared Preferences
    SharedPreferences pref;

    /**
     * Created once and shared by all writers; the puts each method queues are flushed by that
     * method's own commit.
     */
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "SessionManagePre";

    /**
     * Set true by both login writers and false by setLogin(false); logoutUser removes it, and
     * isLoggedIn treats a missing value as false.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_USERNAME = "name";
    public static final String KEY_PASSWORD = "pass";
    public static final String KEY_Emp_Id = "emp_id";
    public static final String KEY_Emp_Name = "emp_name";
    public static final String KEY_Department_ID = "depart_id";
    public static final String KEY_Office_ID = "Office_Id";

    public Session(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createLoginSession(String name, String pass) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        editor.putString(KEY_USERNAME, name);
        editor.putString(KEY_PASSWORD, pass);
        // commit changes
        editor.commit();
    }

    /**
     * Marks the user logged in and overwrites the stored user name; the password entry written by
     * createLoginSession is left as it was.
     */
    public void storeUserData(String user_name, String emp_id, String emp_name, String depart_id, String Office_Id)
    {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        editor.putString(KEY_USERNAME, user_name);
        editor.putString(KEY_Emp_Id, emp_id);
        editor.putString(KEY_Emp_Name, emp_name);
        editor.putString(KEY_Department_ID, depart_id);
        editor.putString(KEY_Office_ID, Office_Id);

        editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // Each lookup falls back to null, so a key never written still appears in the map with a
        // null value; the stored employee name is not returned here.
        user.put(KEY_USERNAME, pref.getString(KEY_USERNAME, null));
        user.put(KEY_Department_ID, pref.getString(KEY_Department_ID, null));
        user.put(KEY_Emp_Id, pref.getString(KEY_Emp_Id, null));
        user.put(KEY_Office_ID, pref.getString(KEY_Office_ID, null));

        // return user
        return user;
    }

    public void checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in
            Intent i = new Intent(_context, SignInActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // NEW_TASK lets the activity start even when _context is not an Activity, such as an
            // application context.
            _context.startActivity(i);
        }
    }

    /**
     * Clear session details
     */
    public void logoutUser() {
        // Clearing all user data from Shared Preferences
        editor.clear();
        // clear removes every key, including IS_LOGIN, so isLoggedIn returns false afterwards.
        editor.commit();

    }

    /**
     * Quick check for login
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void setLogin(boolean isLoggedIn) {

        editor.putBoolean(IS_LOGIN, isLoggedIn);

        // commit changes
        editor.commit();

        Log.d(TAG, "User login session modified!");
    }
}
