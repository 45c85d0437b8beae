/*
 * Loads and stores a single PetProfile; UserStore keeps its fields in SharedPreferences.
 */
package com.evtera.repository.local;

import com.evtera.ui.model.PetProfile;

public interface UserRepository {

    PetProfile getUser();

    void saveUser(PetProfile user);
}
