/*
 * Hosts the settings tab, whose child screens are fragments placed in R.id.tab_fragment_container.
 * createTabNavigator builds the navigator once and keeps it, and that navigator maps each screen
 * key, with its data object, to a new fragment. onActivityCreated passes the "settings" key to the
 * tab router only when the container is still empty.
 */
package com.evtera.ui.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.TabFragment;
import com.evtera.ui.fragment.password.AuthorizedForgotPasswordFragment;
import com.evtera.ui.fragment.password.ChangePasswordFragment;
import com.evtera.ui.fragment.settings.cats.CatFragment;
import com.evtera.ui.fragment.settings.cats.CatsListFragment;
import com.evtera.ui.fragment.settings.cats.SelectBreedFragment;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.PetProfile;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Router;

public class SettingsTabFragment extends TabFragment {

    /**
     * Sends the screen-view event for this tab from onViewCreated.
     */
    private final AppLogger screenTracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Built on the first createTabNavigator call and reused after that, so every later call
     * returns the same navigator, bound to this fragment's child fragment manager.
     */
    private Navigator navigator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //noinspection ConstantConditions
        screenTracker.sendToRemote(view.getContext(), "Screen - Settings - Tab");
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public String getTabTag() {
        return "settings_tab";
    }

    @Override
    public Navigator createTabNavigator() {
        if (navigator == null) {
            navigator = new ActivityNavigator(getActivity(), getChildFragmentManager(), R.id.tab_fragment_container) {
                @Override
                protected Intent createIntent(String screenKey, Object data) {
                    // No screen key gets an Intent here; every screen of this tab comes from
                    // createScreen.
                    return null;
                }

                @Override
                protected void exit() {
                    // exit uses the host activity's router, so it does nothing once the fragment
                    // is detached. The activity must implement RouterProvider, or the cast throws
                    // ClassCastException.
                    if (SettingsTabFragment.this.getActivity() != null) {
                        ((RouterProvider) SettingsTabFragment.this.getActivity()).getRouter().b();
                    }
                }

                @Override
                protected Fragment createScreen(String screenKey, Object data) {
                    // The type of data depends on the key: a String for change_password, a Cat for
                    // select_breed, edit_cat and view_cat, and a PetProfile for edit_profile. A
                    // wrong type throws ClassCastException. add_cat ignores data and passes a null
                    // cat.
                    switch (screenKey) {
                        case "settings":
                            return new SettingsFragment();

                        case "cats_list":
                            return new CatsListFragment();

                        case "change_password":
                            return ChangePasswordFragment.newInstance((String) data);

                        case "forgot_pass":
                            return AuthorizedForgotPasswordFragment.newInstance();

                        case "select_breed":
                            return SelectBreedFragment.newInstance((Cat) data);

                        case "edit_cat":
                            return CatFragment.newInstance(CatFragment.MODE_EDIT, (Cat) data);

                        case "add_cat":
                            return CatFragment.newInstance(CatFragment.MODE_ADD, null);

                        case "view_cat":
                            return CatFragment.newInstance(CatFragment.MODE_VIEW, (Cat) data);

                        case "edit_profile":
                            return EditProfileFragment.newInstance((PetProfile) data);
                    }

                    // A key that matches no case gets null instead of a fragment.
                    return null;
                }
            };
        }

        return navigator;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The container check that follows skips the initial "settings" call when a restored child
        // fragment is already in place, so a second settings screen is not pushed on top of it.
        super.onActivityCreated(savedInstanceState);

        //noinspection ConstantConditions
        if (getChildFragmentManager().findFragmentById(R.id.tab_fragment_container) == null) {
            ((Router) getTabCicerone().b()).b("settings");
        }
    }
}
