package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import app.constants.AppConstants;

/** The app's one preference store. */
public class AppPreferences {
    public SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(AppConstants.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    // Hands the text on as it is: no decoding is done here.
    public static String decodeText(String text) {
        return text;
    }
}
