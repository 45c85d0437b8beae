/*
 * Immutable request body holding the current password, the new password and its confirmation,
 * which Gson writes under their snake_case keys.
 */
package com.evtera.b.b.request;

import com.google.gson.annotations.SerializedName;

public class PasswordChange {

    @SerializedName("current_password")
    private final String currentPassword;
    @SerializedName("password")
    private final String password;
    @SerializedName("password_confirmation")
    private final String passwordConfirmation;

    public PasswordChange(final String currentPassword, final String password, final String passwordConfirmation) {
        this.currentPassword = currentPassword;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }
}
