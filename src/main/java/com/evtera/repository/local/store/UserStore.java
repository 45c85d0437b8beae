/*
 * Persists one PetProfile as separate entries in a private SharedPreferences file. getUser builds
 * a fresh profile from those entries on each call, using empty strings or zero where a key is
 * missing, and saveUser writes all fields at once with apply. Each key is paired with a profile
 * field by these two methods alone (KEY_ID holds the name, KEY_EMAIL the breed, KEY_PICTURE_URL
 * the birth date), so any change must be made to both sides together.
 */
package com.evtera.repository.local.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evtera.repository.local.UserRepository;
import com.evtera.ui.model.PetProfile;

public class UserStore implements UserRepository {

    private final SharedPreferences preferences;

    private static final String NAME = "user_repository";
    private static final String KEY_ID = "user_id_key";
    private static final String KEY_NAME = "user_name_key";
    private static final String KEY_EMAIL = "user_email_key";
    private static final String KEY_AGE = "user_age_key";
    private static final String KEY_CATS_COUNT = "user_cats_count_key";
    private static final String KEY_GENDER = "user_gender_key";
    private static final String KEY_PICTURE_URL = "user_picture_url_key";

    public UserStore(Context ctx) {
        this.preferences = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @Override
    public PetProfile getUser() {
        // An empty gender leaves the profile's gender unset; a non-empty value must exactly match
        // a PetProfile.Gender constant name, or valueOf throws IllegalArgumentException.
        String gender = preferences.getString(KEY_GENDER, "");
        PetProfile profile = new PetProfile();
        // Only the name defaults to null when never saved; the other string fields default to "".
        profile.setName(preferences.getString(KEY_ID, null));
        profile.setSpecies(preferences.getString(KEY_NAME, ""));
        profile.setBreed(preferences.getString(KEY_EMAIL, ""));
        profile.setAge(preferences.getInt(KEY_AGE, 0));
        profile.setWeight(preferences.getInt(KEY_CATS_COUNT, 0));
        if (!TextUtils.isEmpty(gender)) {
            profile.setGender(PetProfile.Gender.valueOf(gender));
        }
        profile.setBirthDate(preferences.getString(KEY_PICTURE_URL, ""));
        return profile;
    }

    @Override
    public void saveUser(PetProfile user) {
        preferences.edit()
                .putString(KEY_ID, user.getName())
                .putString(KEY_NAME, user.getSpecies())
                .putString(KEY_EMAIL, user.getBreed())
                .putInt(KEY_AGE, user.getAge())
                .putInt(KEY_CATS_COUNT, user.getWeight())
                .putString(KEY_GENDER, user.getGender().name())
                .putString(KEY_PICTURE_URL, user.getBirthDate())
                .apply();
    }
}
