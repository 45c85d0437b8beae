/*
 * Holds a Retrofit-built API proxy and replaces it when a new server URL arrives through the
 * message callback, so subclasses delegate through whatever proxy the protected service field
 * currently holds.
 */
package com.evtera.network.api;

import retrofit2.Retrofit;

import com.evtera.logging.AppLogger;
import com.evtera.network.MessageCallback;

public abstract class BaseApiClient<A> implements MessageCallback {

	private final AppLogger logger = new AppLogger(AppLogger.LogSource.SERVICE, this);

	protected A service;
	private final Retrofit retrofit;
	private final Class<A> serviceClass;

	BaseApiClient(A service, Retrofit retrofit, Class<A> serviceClass) {
		this.service = service;
		this.retrofit = retrofit;
		this.serviceClass = serviceClass;
	}

	// Rebuilds the service against the new base URL.
	@Override
	public void onMessage(String serverUrl) {
		// Derives a builder from the existing Retrofit, which keeps its other configuration, and
		// changes only the base URL; Retrofit rejects a URL it cannot parse.
		service = retrofit.newBuilder().baseUrl(serverUrl).build().create(serviceClass);
		logger.verbose("Changed url to: " + serverUrl);
	}
}
