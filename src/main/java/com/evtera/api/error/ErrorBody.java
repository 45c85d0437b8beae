/*
 * Holds one error entry decoded by Gson: its title, its detail and an optional source naming the
 * field concerned. Because getSource never returns null, callers can reach getSource().getField()
 * directly; that field is null when no source was sent.
 */
package com.evtera.api.error;

import com.google.gson.annotations.SerializedName;

public class ErrorBody {

    @SerializedName("title")
    private String title;
    @SerializedName("detail")
    private String detail;
    @SerializedName("source")
    private ErrorSource source;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public ErrorSource getSource() {
        if (source == null) {
            //return an empty errorSource to prevent NPE
            return new ErrorSource();
        }

        return source;
    }

    @Override
    public String toString() {
        return "ErrorBody{" +
                "title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", errorSource=" + source +
                '}';
    }
}
