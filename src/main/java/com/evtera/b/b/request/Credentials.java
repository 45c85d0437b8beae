/*
 * Login email and password, serialized by Gson and also passed between Android components as a
 * Parcelable.
 */
package com.evtera.b.b.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Credentials implements Parcelable {

    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    /**
     * Reads the fields in the order writeToParcel writes them, email then password; changing one
     * order without the other swaps the two values.
     */
    protected Credentials(final Parcel parcel) {
        email = parcel.readString();
        password = parcel.readString();
    }

    public Credentials(final String email, final String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(email);
        parcel.writeString(password);
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, both as single objects and as
     * arrays of a given size.
     */
    public static final Parcelable.Creator<Credentials> CREATOR = new Parcelable.Creator<Credentials>() {
        @Override
        public Credentials createFromParcel(Parcel in) {
            return new Credentials(in);
        }

        @Override
        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };
}
