package com.evtera.domain.config;

import java.net.URI;

/**
 * The one setting that points the app at another server: the system property
 * "evtera.server" (e.g. "http://127.0.0.1:8080/"). When it is set, the scheme, host and port of
 * each fixed server address are replaced by its own; otherwise the fixed address stays.
 */
public final class ServerSetting {

    public static final String PROPERTY = "evtera.server";

    private ServerSetting() {
    }

    public static String apply(String fixedUrl) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return fixedUrl;
        }
        URI fixed = URI.create(fixedUrl);
        String path = fixed.getRawPath() == null ? "" : fixed.getRawPath();
        return server.replaceAll("/+$", "") + path;
    }
}
