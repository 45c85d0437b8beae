/*
 * Picks a working server base URL from an ordered host list by probing each with a short OPTIONS
 * request. The last working URL is kept in memory and tried first. A newly chosen host is saved to
 * the URL store and announced to every registered listener, and resolution fails only when no host
 * answers.
 */
package com.evtera.domain.config;

import com.evtera.logging.AppLogger;
import com.evtera.network.MessageCallback;
import com.evtera.network.ResultCallback;
import com.evtera.repository.local.ApiUrlRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class HostResolver implements ResultCallback {

    private final List<String> hosts;
    private final ApiUrlRepository hostStore;

    private String activeUrl;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.SERVICE, this);
    private final Set<MessageCallback> listeners;

    public HostResolver(List<String> hostList, ApiUrlRepository store) {
        this.hosts = hostList;
        this.hostStore = store;
        this.listeners = new HashSet<>();
    }

    public Single<String> resolve() {
        // defer reruns the probing on every subscription, so each subscriber gets a fresh check
        // rather than a stored result.
        return Single.defer(this::resolveHost);
    }

    private SingleSource resolveHost() throws Exception {
        try {
            // Any failure while rechecking the cached URL is ignored, and the full list is probed
            // instead.
            if (activeUrl != null && isReachable(activeUrl)) {
                logger.verbose("Initiated latest workable url: " + activeUrl);
                return Single.just(activeUrl);
            }
        } catch (Exception e) {
        }
        // Hosts are tried in list order and the first that answers wins; a host whose probe throws
        // IOException is logged and skipped.
        for (String host : hosts) {
            logger.verbose("Checking host: " + host);
            try {
                if (isReachable(host)) {
                    hostStore.setBaseUrl(host);
                    activeUrl = host;
                    notifyListeners();
                    return Single.just(host);
                }
            } catch (IOException e) {
                logger.error(e);
            }
        }
        return Single.error(new Throwable("Hosts are not available."));
    }

    private void notifyListeners() {
        // Listeners receive the URL read back from the store, not the local variable.
        String currentUrl = hostStore.getBaseUrl();
        for (MessageCallback listener : listeners) {
            listener.onMessage(currentUrl);
        }
    }

    // Probes the host with an OPTIONS request; any HTTP response counts as reachable
    private boolean isReachable(String url) throws IOException {
        URL siteUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) siteUrl.openConnection();
        // The connect and read steps are each bounded, at 1 s per host.
        connection.setConnectTimeout(1000);
        connection.setReadTimeout(1000);
        connection.setRequestMethod("OPTIONS");
        try {
            int code = connection.getResponseCode();
            // -1 means the reply was not valid HTTP; a timeout or refused connection throws
            // IOException rather than returning false.
            return code != -1;
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void deliver(MessageCallback callback) {
        // Null listeners are rejected, and the set keeps one entry per equal callback.
        Objects.requireNonNull(callback);
        listeners.add(callback);
    }
}
