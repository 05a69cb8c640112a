package com.elvinor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * Drives the app as its host does: the backend stand-in serves a fresh copy of stubs/backend/data, every activity the
 * app starts is launched, finished ones are destroyed and the one below comes back to the front.
 */
public class AppDriver {
    public static final File DATA = new File("target/backend-data");
    public static BackendServer server;
    private static String url;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Intent> external = new ArrayList<>();

    /** Starts the backend once per class loader (sandbox) and resets its data to the shipped files. */
    public AppDriver() throws Exception {
        DATA.mkdirs();
        for (File f : new File("stubs/backend/data").listFiles()) {
            Files.copy(f.toPath(), new File(DATA, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (server == null) {
            server = new BackendServer(DATA);
            url = server.start(0);
        }
        // Each Robolectric sandbox has its own server; the setting points at this one while its test runs.
        System.setProperty("backend.url", url);
        server.requests.clear();
    }

    /** Sets a flag's value in the ad config the backend serves. */
    public AppDriver flag(String key, Object value) throws Exception {
        File file = new File(DATA, "ads.json");
        JSONObject config = new JSONObject(new String(Files.readAllBytes(file.toPath())));
        config.getJSONObject("Flags").put(key, new JSONObject().put("value", value));
        Files.write(file.toPath(), config.toString().getBytes());
        return this;
    }

    /** Launches the manifest's launcher activity, as the home screen does. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty() && !front().isFinishing()) {
                top().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            return (T) controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given app time, waiting for the backend's replies, and follows navigation. */
    public Activity run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            follow();
        }
        return stack.isEmpty() ? null : front();
    }

    /** Runs until the front activity is of the given type, for at most 20 s of app time. */
    public <T extends Activity> T runUntil(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 400 && !(front() != null && type.isInstance(front()) && !front().isFinishing()); i++) {
            run(50);
        }
        return type.cast(front());
    }

    public Activity front() {
        return stack.isEmpty() ? null : top().get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                start(next);
            } else {
                external.add(next);
            }
        }
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                if (i == stack.size() - 1) {
                    topGone = true;
                    controller.pause().stop();
                }
                controller.destroy();
                stack.remove(i);
            }
        }
        if (topGone && !stack.isEmpty()) {
            top().restart().resume();
        }
    }
}
