/*
 * Reads the body of an OkHttp Response, decodes it with Gson into an ErrorResponse and throws
 * AdvancedHttpException when that yields a model. throwIfError takes the body from the held
 * Response and calls parseBody, which gets the text from readBodyText and logs it. Any read or
 * parse exception is logged and becomes a null result. A non-null model always throws, and the
 * status code is not checked here.
 */
package com.evtera.network;

import okio.BufferedSource;

import com.evtera.network.model.ErrorResponse;
import com.evtera.logging.AppLogger;
import com.evtera.exception.http.AdvancedHttpException;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

/*
 * Downloads the body of HTTP response
 */
public class ApiResponseParser {

    private final AppLogger log = new AppLogger(AppLogger.LogSource.NETWORK, this);
    private final Response call;
    private final Gson gson;

    public ApiResponseParser(Response call, Gson gson) {
        this.call = call;
        this.gson = gson;
    }

    /**
     * Returns null for a missing body, for text that could not be read or for input that Gson maps
     * to null, and throwIfError treats each of these as no error.
     */
    private ErrorResponse parseBody(ResponseBody responseBody) {
        ErrorResponse responseModel = null;
        if (responseBody != null) {

            String bodyJson = null;
            try {
                bodyJson = readBodyText(responseBody);

                responseModel = gson.fromJson(bodyJson, ErrorResponse.class);
                log.info("<-- response body " + bodyJson);
            } catch (Exception e) {
                log.error(e, "<-- response body " + bodyJson);
            }
        } else {
            log.info("<-- response body is null");
        }
        return responseModel;
    }

    // Reads the buffered body from a copy, so the original body stays unconsumed
    private String readBodyText(ResponseBody responseBody) throws IOException {

        BufferedSource source = responseBody.source();
        // Buffers the whole body first; without this the clone would hold only the bytes already
        // read.
        source.request(Long.MAX_VALUE);
        okio.Buffer buffer = source.buffer();

        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // A Content-Type without a charset parameter is decoded as UTF-8.
            Charset charset = contentType.charset(Charset.forName("UTF-8"));
            if (charset != null) {
                return buffer.clone().readString(charset);
            }
        }

        // With no Content-Type header there is no text; Gson returns null for null input, so
        // throwIfError does not throw.
        return null;
    }

    public void throwIfError() throws AdvancedHttpException {
        final ResponseBody responseBody = call.body();
        ErrorResponse responseModel = parseBody(responseBody);
        if (responseModel != null && responseBody != null) {
            throw new AdvancedHttpException(call, responseModel, responseBody);
        }
    }
}
