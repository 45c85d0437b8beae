package com.evtera.network;

import android.annotation.SuppressLint;

import com.evtera.logging.AppLogger;
import com.evtera.exception.http.HttpException;
import com.evtera.domain.config.HostResolver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * This interceptor passes responses with a status other than 200, 201, 202 or 204 to
 * {@link ApiResponseParser} and handles connection failures.
 *
 * 1. {@link ConnectException} and {@link SocketTimeoutException} are thrown wrapped in {@link HttpException}.
 * 2. on {@link UnknownHostException} or {@link SSLPeerUnverifiedException}, when the device network state
 *    is not connected, {@link HttpException} will be thrown including the source {@link IOException};
 *    otherwise the request is repeated once with the host configured in network settings,
 *    and if that fails the source exception is thrown.
 *
 * see also {@link ConnectivityChecker}
 */
public class NetworkRetryInterceptor implements Interceptor {
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final HostResolver settings;
  private final ConnectivityChecker connectivityChecker;
  private final com.google.gson.Gson gson;

  private final AppLogger logger = new AppLogger(AppLogger.LogSource.NETWORK, this);


  public NetworkRetryInterceptor(com.google.gson.Gson gson, HostResolver settings, ConnectivityChecker connectivityChecker) {
    this.gson = gson;
    this.settings = settings;
    this.connectivityChecker = connectivityChecker;
  }


  /**
   * Only 200, 201, 202 and 204 skip the parser. Every other status, 203 and 206 included, goes to
   * ApiResponseParser.
   */
  private Response handleResponse(Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());

    if (response.code() != 200
        && response.code() != 201
        && response.code() != 202
        && response.code() != 204) {
      new ApiResponseParser(response, gson).throwIfError();
    }

    return response;
  }

  @SuppressLint("CheckResult")
  @Override
  public Response intercept(Chain chain) throws IOException {
    // Parser exceptions that are not among the caught types pass through unchanged.
    try {
      return handleResponse(chain);
    } catch (ConnectException | SocketTimeoutException e) {
        throw new HttpException(e);
    } catch (SSLPeerUnverifiedException | UnknownHostException e) {
      // no connection to host means no connection to internet
      if (!connectivityChecker.observeConnectivity().blockingFirst()) {
        throw new HttpException(e);
      }

      logger.verbose("Request " + chain.request().url().url().toString() + " was failed due to server ssl issue.");
      try {
        // Synchronized on this interceptor, so concurrent retries run one at a time.
        synchronized (this) {
          // A URI without a host gives null here. The failing replace is swallowed below, and the
          // source exception is rethrown.
          String host = new URI(settings.resolve().blockingGet()).getHost();

          String oldHost = chain.request().url().host();

          // String.replace swaps every occurrence of oldHost in the full URL text, path and query
          // included.
          String newUrlString = chain.request().url().url().toString().replace(oldHost, host);

          // Tried only once. The result is returned without the status check in handleResponse.
          return chain.proceed(
              chain.request().newBuilder()
                  .url(newUrlString)
                  .build());
        }
      } catch (Exception e1) {
        // the source exception is thrown below
      }
      // Reached when the retry failed. Rethrows the original exception, not the retry error.
      throw e;
    }
  }
}
