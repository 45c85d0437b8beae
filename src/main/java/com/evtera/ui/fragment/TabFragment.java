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

import d.a.a.f;

/**
 * Hosts one tab's nested container. Routing inside the tab uses the router that ciceroneHolder
 * returns for getTabTag().
 */
public abstract class TabFragment extends BaseFragment implements BackPressListener, RouterProvider {

     ContainerRegistry ciceroneHolder;

    public abstract String getTabTag();

    public abstract d.a.a.d_2 createTabNavigator();

    @Override
    public void K() {
        super.K();
        // The navigator is attached in K() and detached in L(), so commands for this tab only take
        // effect between those two calls.
        getTabCicerone().a().a(createTabNavigator());
    }

    @Override
    public void L() {
        // The navigator is detached before super.L() runs.
        getTabCicerone().a().a();
        super.L();
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        // The super call fills the BaseFragment fields, and this call fills ciceroneHolder.
        injector.inject(this);
    }

    public d.a.a.b_2<f> getTabCicerone() {
        // The tag selects the router, so two tabs returning the same tag would share one history.
        return ciceroneHolder.getCicerone(getTabTag());
    }

    @Override
    public f getRouter() {
        return (f) getTabCicerone().b();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_container, container, false);
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        x().a(R.id.tab_fragment_container).a(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed2() {
        // A child that implements BackPressListener handles back itself; otherwise the host's
        // router gets b().
        Fragment currentFragment = x().a(R.id.tab_fragment_container);
        if (currentFragment instanceof BackPressListener) {
            ((BackPressListener) currentFragment).onBackPressed2();
        } else {
            ((RouterProvider) t()).getRouter().b();
        }
    }
}
