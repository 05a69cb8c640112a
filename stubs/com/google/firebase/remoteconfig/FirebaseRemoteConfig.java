// Stand-in for Firebase Remote Config: fetchAndActivate reads the values from the backend stand-in.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Every fetch is GET <backend.url>remoteconfig, a flat JSON object of string values.
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Held only in memory, so each process starts with no active values until a fetch; the real
     * SDK keeps activated values across launches.
     */
    private volatile Map<String, String> activeValues = Collections.emptyMap();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    // Every fetch goes to the backend: the minimum fetch interval is not applied.
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    // True when the fetched values differ from the active ones, which they then replace.
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            Map<String, String> fetched = fetch();
            if (fetched.equals(activeValues)) {
                return false;
            }
            activeValues = fetched;
            return true;
        });
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : "";
    }

    private static Map<String, String> fetch() throws Exception {
        // Values come from this backend, by default on local port 8080, rather than from Firebase
        // servers; a non-200 reply fails the task with an IOException.
        String baseUrl = System.getProperty("backend.url", "http://127.0.0.1:8080/");
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "remoteconfig").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject json = new JSONObject(body);
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }
}
