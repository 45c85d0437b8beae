/*
 * Holds the sign-in form's two text fields and carries them across Android parcels, writing and
 * reading them back in one fixed order.
 */
package com.evtera.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the sign-in form holds: e-mail and password, both null until set.
 */
public class SignInUiData implements Parcelable {

    private String email;
    private String password;

    public SignInUiData() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Email is written first and password second, and the Parcel constructor reads them in
        // that order, so changing only one side would swap the two fields.
        dest.writeString(this.email);
        dest.writeString(this.password);
    }

    protected SignInUiData(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
    }

    /**
     * Android finds this static field to rebuild the form state from a parcel, and it hands the
     * parcel to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SignInUiData> CREATOR = new Parcelable.Creator<SignInUiData>() {
        @Override
        public SignInUiData createFromParcel(Parcel source) {
            return new SignInUiData(source);
        }

        @Override
        public SignInUiData[] newArray(int size) {
            return new SignInUiData[size];
        }
    };
}
