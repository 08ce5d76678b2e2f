/*
 * Wraps one SharedPreferences file shared by the camera module and exposes only string sets.
 */
package cn.sylato.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The camera module's preferences (file "ubia_preference"); init() once with a context before use.
 */
public class PreferenceUtil {
    private static final PreferenceUtil INSTANCE = new PreferenceUtil();
    private SharedPreferences mPreferences;

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Until this runs, mPreferences is null and every get or put fails.
        mPreferences = context.getApplicationContext().getSharedPreferences("ubia_preference", Context.MODE_PRIVATE);
    }

    public Set<String> getStringSet(String key) {
        // Returns a modifiable copy, since the set SharedPreferences hands back must not be
        // changed in place; a missing key gives an empty set.
        return new LinkedHashSet<>(mPreferences.getStringSet(key, Collections.<String>emptySet()));
    }

    public void putStringSet(String key, Set<String> values) {
        // Stores a copy, so later changes to the caller's set do not alter what is saved; apply
        // writes in the background.
        mPreferences.edit().putStringSet(key, new LinkedHashSet<>(values)).apply();
    }
}
