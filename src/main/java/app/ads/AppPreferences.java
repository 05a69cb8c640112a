package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import app.constants.AppConstants;

/** The app's one preference store, reached as preferences or sharedPreferences. */
public class AppPreferences {
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(AppConstants.PREFERENCE_NAME, Context.MODE_PRIVATE);
        sharedPreferences = preferences;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    // Hands the text on as it is: no decoding is done here.
    public static String decodeText(String text) {
        return text;
    }
}
