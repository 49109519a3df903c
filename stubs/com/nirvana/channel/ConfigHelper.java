package com.nirvana.channel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel framework's config: the host sets the values, the agent reads them.
 */
public final class ConfigHelper {
    private static final Map<String, String> CONFIG = new HashMap<>();

    private ConfigHelper() {}

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    /** The value the host set, or "" for a key never set. */
    public static String getConfig(String key) {
        String value = CONFIG.get(key);
        return value == null ? "" : value;
    }
}
