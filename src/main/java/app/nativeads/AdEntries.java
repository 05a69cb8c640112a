/*
 * Appends a new AdEntry built from the key and ad id to the given list.
 */
package app.nativeads;

import java.util.ArrayList;

import app.models.AdEntry;

public final class AdEntries {
    public static void addEntry(String key, String adId, ArrayList<AdEntry> allAdIds) {
        allAdIds.add(new AdEntry(key, adId));
    }
}
