/*
 * Wraps an OkHttp error response, its parsed ErrorResponse and the raw body into one unchecked
 * exception. The error-list, title and description getters all delegate to the ErrorResponse, so a
 * null one makes them throw NullPointerException. getMessage returns toString, so logs show all
 * three parts instead of a null message.
 */
package com.evtera.exception.http;

import java.util.List;

import com.evtera.exception.AppException;
import com.evtera.network.model.ErrorResponse;
import com.evtera.api.error.ErrorBody;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP error response together with its parsed error body.
 */
public class AdvancedHttpException extends AppException {
  private final ErrorResponse responseError;

  private final Response response;
  private final ResponseBody body;

  public AdvancedHttpException(Response response, ErrorResponse responseError, ResponseBody body) {
    this.response = response;
    this.responseError = responseError;
    this.body = body;
  }

  public Response getResponse() {
    return response;
  }

  public List<ErrorBody> getErrors() {
    return responseError.getErrors();
  }

  public String getErrorTitle() {
    return responseError.getFirstErrorTitle();
  }

  public String getErrorDescription() {
    return responseError.getFirstErrorDetail();
  }

  @Override
  public String getMessage() {
    return toString();
  }

  @Override
  public String toString() {
    return "AdvancedHttpException{" +
            "responseError=" + responseError +
            ", response=" + response +
            ", body=" + body +
            '}';
  }
}
