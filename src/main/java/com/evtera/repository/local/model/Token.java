/*
 * Wraps a bearer token string, and getBearer turns a null or empty value into an empty string.
 */
package com.evtera.repository.local.model;

import android.text.TextUtils;

public class Token {

    private String bearer;

    public Token(String bearer) {
        this.bearer = bearer;
    }

    public String getBearer() {
        // The first call rewrites a null field to "", so toString can show null only before
        // getBearer has run.
        if (TextUtils.isEmpty(bearer)) bearer = "";
        return bearer;
    }

    @Override
    public String toString() {
        return "Token{" +
                "bearer='" + bearer + '\'' +
                '}';
    }
}
