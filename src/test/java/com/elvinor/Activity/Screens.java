package com.elvinor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.AppDriver;

import org.robolectric.shadows.ShadowDialog;


/** What the screen tests do as a user: tap a view by its text or id, open a screen once the app has started. */
public class Screens {
    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the row that holds it. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps a view of the dialog in front. */
    public static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the app until the terms screen (the ad config is loaded then), then the screen from its caller's Intent. */
    public static <T extends Activity> T open(AppDriver app, Class<T> type) throws Exception {
        app.launch();
        Activity terms = app.runUntil(TermsOfUseActivity.class);
        if (type != TermsOfUseActivity.class) {
            app.start(new Intent(terms, type));
        }
        return app.runUntil(type);
    }

    /** The last intent the app sent to another app. */
    public static Intent external(AppDriver app) {
        return app.external.get(app.external.size() - 1);
    }

    /** The last intent with this action the app sent to another app, or null. */
    public static Intent external(AppDriver app, String action) {
        Intent found = null;
        for (Intent intent : app.external) {
            found = action.equals(intent.getAction()) ? intent : found;
        }
        return found;
    }
}
