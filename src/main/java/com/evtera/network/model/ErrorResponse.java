/*
 * Gson model of an error response body holding an "errors" array, with null-safe access to the
 * first error.
 */
package com.evtera.network.model;

import com.evtera.api.error.ErrorBody;

import java.util.ArrayList;
import java.util.List;

public class ErrorResponse {

	@com.google.gson.annotations.SerializedName(value = "errors")
	private List<ErrorBody> errors;

	public List<ErrorBody> getErrors() {
		return errors == null ? new ArrayList<>() : errors;
	}

	/**
	 * Returns null when the errors are missing or empty, since getErrors substitutes an empty
	 * list; otherwise returns the first error's title.
	 */
	public String getFirstErrorTitle() {
		return getErrors().size() == 0 ? null : getErrors().iterator().next().getTitle();
	}

	public String getFirstErrorDetail() {
		return getErrors().size() == 0 ? null : getErrors().iterator().next().getDetail();
	}

	@Override
	public String toString() {
		return "ResponseError{" +
			"errorBodyList=" + errors +
			'}';
	}
}
