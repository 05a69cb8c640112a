/*
 * Holds the analytics connection provider passed in at construction, next to an initially empty
 * HashMap cache of AbTesting instances keyed by name.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import abtesting.AbTesting;

import inject.ComponentProvider;

import analytics.AnalyticsConnection;

public class ComponentRegistry {
    public final Map<String, AbTesting> cacheByName = new HashMap();
    public final ComponentProvider<AnalyticsConnection> provider;

    public ComponentRegistry(Context context, ComponentProvider<AnalyticsConnection> reference) {
        this.provider = reference;
    }
}
