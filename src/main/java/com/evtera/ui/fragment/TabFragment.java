/*
 * Container fragment for one tab that hosts its screens in R.id.tab_fragment_container of its
 * child fragment manager. The Cicerone instance is looked up by getTabTag in the injected
 * ContainerRegistry. On resume it passes createTabNavigator() to getTabCicerone().a().a(...), and
 * on pause it calls a() on the same object without an argument. It acts as RouterProvider for its
 * child screens, and it forwards back presses and activity results to the screen on top of the
 * tab.
 */
package com.evtera.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.ContainerRegistry;
import com.evtera.navigation.RouterProvider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Router;

public abstract class TabFragment extends BaseFragment implements BackPressListener, RouterProvider {

     ContainerRegistry ciceroneHolder;

    public abstract String getTabTag();

    public abstract Navigator createTabNavigator();

    @Override
    public void onResume() {
        super.onResume();
        // This runs after super.onResume, so createTabNavigator is called on every resume;
        // SocialTabFragment caches the navigator, so it returns the same one each time.
        getTabCicerone().a().a(createTabNavigator());
    }

    /**
     * Tabs are switched by show/hide: once shown, the tab and the screen on top of its stack set up
     * the action bar as on resume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupActionBar();
            // The top child may be null or not a BaseFragment; only a BaseFragment gets its action
            // bar set up.
            Fragment top = getChildFragmentManager().findFragmentById(R.id.tab_fragment_container);
            if (top instanceof BaseFragment) {
                ((BaseFragment) top).setupActionBar();
            }
        }
    }

    @Override
    public void onPause() {
        getTabCicerone().a().a();
        super.onPause();
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    public Cicerone<Router> getTabCicerone() {
        // ciceroneHolder is injected in onCreate, so this throws NullPointerException if called
        // before then.
        return ciceroneHolder.getCicerone(getTabTag());
    }

    @Override
    public Router getRouter() {
        return (Router) getTabCicerone().b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_container, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Throws NullPointerException if the container holds no fragment.
        getChildFragmentManager().findFragmentById(R.id.tab_fragment_container).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void handleBackPress() {
        // A top screen that implements BackPressListener handles back itself; otherwise b() is
        // called on the activity's router.
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.tab_fragment_container);
        if (currentFragment instanceof BackPressListener) {
            ((BackPressListener) currentFragment).handleBackPress();
        } else {
            ((RouterProvider) requireActivity()).getRouter().b();
        }
    }
}
