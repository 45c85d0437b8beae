package com.evtera.network;

import b.e;

import com.evtera.network.model.ErrorResponse;
import com.evtera.logging.AppLogger;
import com.evtera.exception.http.AdvancedHttpException;
import com.google.a.f;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ac;
import okhttp3.ad;
import okhttp3.v;

/*
 * Downloads the body of HTTP response
 */
public class ApiResponseParser {

    private final AppLogger log = new AppLogger(AppLogger.LogSource.NETWORK, this);
    private final ac call;
    private final f gson;

    public ApiResponseParser(ac call, f gson) {
        this.call = call;
        this.gson = gson;
    }

    /**
     * Returns null when there is no body or when reading or parsing it throws; such failures are
     * logged with whatever text was read, never rethrown.
     */
    private ErrorResponse parseBody(ad responseBody) {
        ErrorResponse responseModel = null;
        if (responseBody != null) {

            String bodyJson = null;
            try {
                bodyJson = readBodyText(responseBody);

                responseModel = gson.a(bodyJson, ErrorResponse.class);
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
    private String readBodyText(ad responseBody) throws IOException {

        e source = responseBody.c();
        source.b(Long.MAX_VALUE);
        b.c_2 buffer = source.c();

        // Without a content type or a resolved charset this returns null, and parseBody still
        // passes that null text to gson.
        v contentType = responseBody.a();
        if (contentType != null) {
            Charset charset = contentType.a(Charset.forName("UTF-8"));
            if (charset != null) {
                return buffer.u().a(charset);
            }
        }

        return null;
    }

    /**
     * Throws whenever the body parsed into an ErrorResponse; a null body or a failed read or parse
     * returns without throwing.
     */
    public void throwIfError() throws AdvancedHttpException {
        final ad responseBody = call.g();
        ErrorResponse responseModel = parseBody(responseBody);
        if (responseModel != null && responseBody != null) {
            throw new AdvancedHttpException(call, responseModel, responseBody);
        }
    }
}
