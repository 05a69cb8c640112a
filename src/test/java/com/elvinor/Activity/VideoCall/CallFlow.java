package com.elvinor.Activity.VideoCall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MainActivity;
import com.elvinor.Activity.Screens;
import com.elvinor.AppDriver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Calls as the user makes them: the splash loads the config, the home screen's random chat, Accept in the report dialog. */
class CallFlow {
    /** Launches the app and opens the home screen once the splash has loaded the config. */
    static AppDriver home(AppDriver app) throws Exception {
        Screens.open(app, MainActivity.class);
        app.run(500);
        return app;
    }

    /** The random users the general config serves: the addresses of their media under the backend's media/. */
    static void users(String... media) throws Exception {
        StringBuilder list = new StringBuilder();
        for (String name : media) {
            list.append(list.length() == 0 ? "" : ", ").append("{\"userId\": \"${base}media/").append(name).append("\"}");
        }
        Files.write(new File(AppDriver.DATA, "general_config.json").toPath(), ("{\"randomUsers\": [" + list + "]}").getBytes());
    }

    /** Taps the random chat on the home screen and accepts the report dialog. */
    static void accept(AppDriver app) throws Exception {
        app.runUntil(MainActivity.class).findViewById(R.id.LL_LiveVideoCall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
    }

    static <T extends Activity> T call(AppDriver app, Class<T> screen) throws Exception {
        accept(app);
        T call = app.runUntil(screen);
        app.run(200);
        return call;
    }

    /** Runs until the latest dialog holds the view of this id. */
    static Dialog dialogWith(AppDriver app, int id) throws Exception {
        await(app, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view a call screen labels with this description (its buttons without ids). */
    static void tap(Activity screen, String description) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(views.get(0).performClick());
    }

    static void tap(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
    }

    /** Runs until the condition holds: the backend's replies and the player's loads come in real time. */
    static void await(AppDriver app, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            app.run(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The requests the backend received under this route name. */
    static ArrayList<BackendServer.Request> sent(String route) {
        ArrayList<BackendServer.Request> found = new ArrayList<>();
        for (BackendServer.Request request : AppDriver.server.requests) {
            if (request.name().equals(route)) {
                found.add(request);
            }
        }
        return found;
    }
}
