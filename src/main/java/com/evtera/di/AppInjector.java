/*
 * Declares the hand-off point through which the app's activities, fragments and one service get
 * their dependencies: each receiver class passes itself to the inject overload for its own type.
 * An AppInjector is obtained from ComponentFactory.create, which takes five module objects, so
 * those modules must be built before any inject call can be made. The methods return nothing, so a
 * caller sees no result from them.
 */
package com.evtera.di;

import com.evtera.firebase.FCMInstanceIdService;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.activity.BaseActivity;
import com.evtera.ui.activity.LocationPermissionActivity;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.activity.SplashActivity;
import com.evtera.ui.activity.WizardActivity;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.fragment.TabFragment;
import com.evtera.ui.fragment.authorization.AuthorizationLoadingFragment;
import com.evtera.ui.fragment.authorization.SignInFragment;
import com.evtera.ui.fragment.authorization.SignUpFragment;
import com.evtera.ui.fragment.home.BaseDeviceDetailsFragment;
import com.evtera.ui.fragment.home.BaseDeviceFragment;
import com.evtera.ui.fragment.home.DeviceConnectFragment;
import com.evtera.ui.fragment.home.DeviceListFragment;
import com.evtera.ui.fragment.home.HomeTabFragment;
import com.evtera.ui.fragment.home.connect.BaseConnectionErrorFragment;
import com.evtera.ui.fragment.home.connect.ConnectingFragment;
import com.evtera.ui.fragment.home.connect.ConnectionErrorOopsFragment;
import com.evtera.ui.fragment.home.feeder.FeederFragment;
import com.evtera.ui.fragment.home.feeder.cat.SelectCatListFragment;
import com.evtera.ui.fragment.home.feeder.schedule.ScheduleFeedingFragment;
import com.evtera.ui.fragment.home.feeder.schedule.meal.SelectMealTypeFragment;
import com.evtera.ui.fragment.home.permission.LocationPermissionFragment;
import com.evtera.ui.fragment.home.permission.PermissionFragment;
import com.evtera.ui.fragment.home.rod.PlayGameFragment;
import com.evtera.ui.fragment.home.water.StatisticHistogramsFragment;
import com.evtera.ui.fragment.home.water.WaterDeviceDetailsFragment;
import com.evtera.ui.fragment.home.water.WaterDeviceFragment;
import com.evtera.ui.fragment.home.wizard.ConnectingWizardFragment;
import com.evtera.ui.fragment.home.wizard.WizardConnectionStep4NameDeviceFragment;
import com.evtera.ui.fragment.password.AuthorizedForgotPasswordFragment;
import com.evtera.ui.fragment.password.ChangePasswordFragment;
import com.evtera.ui.fragment.settings.EditProfileFragment;
import com.evtera.ui.fragment.settings.SettingsFragment;
import com.evtera.ui.fragment.settings.cats.CatFragment;
import com.evtera.ui.fragment.settings.cats.CatsListFragment;
import com.evtera.ui.fragment.settings.cats.SelectBreedFragment;
import com.evtera.ui.fragment.splash.SplashFragment;
import com.evtera.ui.fragment.splash.TokenCheckFragment;

/**
 * Overloads are chosen at compile time from the argument's static type. A call that passes this
 * from code in a superclass selects that superclass's overload, even when the running object is a
 * subclass with its own entry further down. A new screen class needs its own entry here before a
 * call can resolve to its exact type. Without one, the nearest listed supertype's overload is
 * used, or the call fails to compile if no supertype is listed.
 */
public interface AppInjector {

    void inject(FCMInstanceIdService service);
    void inject(AuthorizationActivity activity);
    void inject(LocationPermissionActivity activity);
    void inject(MainActivity activity);
    void inject(SplashActivity activity);
    void inject(WizardActivity activity);
    void inject(BaseActivity activity);
    void inject(BaseFragment fragment);
    void inject(AuthorizationLoadingFragment fragment);
    void inject(SignInFragment fragment);
    void inject(SignUpFragment fragment);
    void inject(SplashFragment fragment);
    void inject(TokenCheckFragment fragment);
    void inject(TabFragment fragment);
    void inject(BaseDeviceDetailsFragment fragment);
    void inject(BaseDeviceFragment fragment);
    void inject(DeviceListFragment fragment);
    void inject(DeviceConnectFragment fragment);
    void inject(ConnectionErrorOopsFragment fragment);
    void inject(BaseConnectionErrorFragment fragment);
    void inject(ConnectingFragment fragment);
    void inject(HomeTabFragment fragment);
    void inject(FeederFragment fragment);
    void inject(SelectCatListFragment fragment);
    void inject(ScheduleFeedingFragment fragment);
    void inject(SelectMealTypeFragment fragment);
    void inject(LocationPermissionFragment fragment);
    void inject(PermissionFragment fragment);
    void inject(PlayGameFragment fragment);
    void inject(StatisticHistogramsFragment fragment);
    void inject(WaterDeviceDetailsFragment fragment);
    void inject(WaterDeviceFragment fragment);
    void inject(WizardConnectionStep4NameDeviceFragment fragment);
    void inject(ConnectingWizardFragment fragment);
    void inject(AuthorizedForgotPasswordFragment fragment);
    void inject(ChangePasswordFragment fragment);
    void inject(EditProfileFragment fragment);
    void inject(SettingsFragment fragment);
    void inject(CatFragment fragment);
    void inject(CatsListFragment fragment);
    void inject(SelectBreedFragment fragment);

}
