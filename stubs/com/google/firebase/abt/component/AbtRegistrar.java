// Stands in for Firebase A/B testing's registrar (Firebase is not on Maven Central): its factory
// builds the A/B testing component from the container's Context and analytics provider.
package com.google.firebase.abt.component;

import android.content.Context;

import analytics.AnalyticsConnection;
import app.registry.ComponentRegistry;
import components.Container;

public class AbtRegistrar {
    public static Object a(Container container) {
        return new ComponentRegistry(container.get(Context.class), container.getProvider(AnalyticsConnection.class));
    }
}
