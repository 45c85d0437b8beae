/*
 * Builds the app's dependency graph and fills in the fields of activities, fragments and the push
 * token service. AppComponentImpl, made through create() and Builder, keeps a few singleton
 * providers for JSON, URL storage and HTTP setup. Each call to its create method with five modules
 * returns a SubComponentImpl that shares those providers and adds its own singletons for network,
 * Realm, Bluetooth and navigation. SubComponentImpl.initialize chains its providers in dependency
 * order. Each public inject call then forwards to an injectInto overload, which hands singletons
 * and helper objects to static injector methods. DoubleCheck objects are shared within one
 * SubComponentImpl, while the private create methods build their helpers again on every call.
 */
package com.evtera.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.evtera.ble.GattClient;
import com.bumptech.glide.RequestManager;
import com.evtera.api.mapper.CustomMealMapper;
import com.evtera.network.api.AccountApi;
import com.evtera.api.mapper.DeviceTypeConverter;
import com.evtera.network.api.PictureApi;
import com.evtera.api.mapper.DeviceTypeConverterFactory;
import com.evtera.api.mapper.GenderConverter;
import com.evtera.api.mapper.GenderConverterFactory;
import com.evtera.api.mapper.ScheduleFeedingMapper;
import com.evtera.bluetooth.auth.AuthSender;
import com.evtera.bluetooth.scan.Scanner;
import com.evtera.bluetooth.time.DeviceTimeReader;
import com.evtera.bluetooth.time.DeviceTimeWriter;
import com.evtera.connect.bluetooth.BleAdapter;
import com.evtera.connect.bluetooth.BleAdapterFactory;
import com.evtera.connect.task.LegacyMoveAction;
import com.evtera.connect.task.MoveNowAction;
import com.evtera.converter.ProfileDetailConverter;
import com.evtera.converter.ProfileGenderMapper;
import com.evtera.converter.RemoteSummaryConverter;
import com.evtera.converter.RemoteSummaryConverterFactory;
import com.evtera.connect.task.device.DeviceConnector;
import com.evtera.connect.task.sensor.AccelerometerReader;
import com.evtera.converter.ShortItemConverter;
import com.evtera.converter.ShortItemConverterFactory;
import com.evtera.api.mapper.AvatarPartConverter;
import com.evtera.connect.task.sensor.SensorReadCoordinator;
import com.evtera.converter.DetailConverter;
import com.evtera.api.mapper.CatMapper;
import com.evtera.api.mapper.CatMapperFactory;
import com.evtera.api.mapper.DeviceMapper;
import com.evtera.api.mapper.DeviceMapperFactory;
import com.evtera.converter.DeviceTypeMapper;
import com.evtera.converter.DeviceTypeMapperFactory;
import com.evtera.converter.DetailConverterFactory;
import com.evtera.api.mapper.MobileDeviceMapper;
import com.evtera.converter.FilteredSummaryListConverter;
import com.evtera.api.mapper.UserGenderConverter;
import com.evtera.api.mapper.UserMapper;
import com.evtera.di.module.AdapterFactory;
import com.evtera.di.module.ApiFactory;
import com.evtera.di.module.AppModule;
import com.evtera.di.module.ArchiveFactory;
import com.evtera.di.module.ArticleServiceFactory;
import com.evtera.di.module.BaseUrlsFactory;
import com.evtera.di.module.BluetoothAdapterFactory;
import com.evtera.di.module.BluetoothManagerFactory;
import com.evtera.di.module.BluetoothModule;
import com.evtera.converter.GenderMapper;
import com.evtera.di.module.BluetoothServiceFactory;
import com.evtera.di.module.CacheFactory;
import com.evtera.di.module.CallAdapterFactory;
import com.evtera.converter.GenderMapperFactory;
import com.evtera.converter.ItemSummaryMapper;
import com.evtera.di.module.ContextFactory;
import com.evtera.converter.ShortItemListConverter;
import com.evtera.di.module.DatabaseFactory;
import com.evtera.di.module.DefaultRepositoryFactory;
import com.evtera.di.module.GsonFactory;
import com.evtera.di.module.HeaderInterceptorFactory;
import com.evtera.di.module.HttpClientFactory;
import com.evtera.di.module.ImageLoaderFactory;
import com.evtera.di.module.ListRepositoryFactory;
import com.evtera.di.module.NetworkModule;
import com.evtera.di.module.ApiModule;
import com.evtera.di.module.ReactiveModule;
import com.evtera.di.module.RealmCacheFactory;
import com.evtera.di.module.RealmFactory;
import com.evtera.di.module.RealmMapFactory;
import com.evtera.di.module.RepositoryProviders;
import com.evtera.converter.ShortItemListConverterFactory;
import com.evtera.di.module.RetrofitFactory;
import com.evtera.converter.SummaryConverter;
import com.evtera.converter.SummaryItemConverter;
import com.evtera.di.module.ServiceFactory;
import com.evtera.di.module.StorageFactory;
import com.evtera.converter.UserConverter;
import com.evtera.converter.UserConverterFactory;
import com.evtera.detail.DetailsLoader;
import com.evtera.detail.DetailsRefresher;
import com.evtera.di.module.AppConfigFactory;
import com.evtera.di.module.AuthInterceptorFactory;
import com.evtera.connect.task.ReadValueTask;
import com.evtera.connect.task.ReadValueTaskFactory;
import com.evtera.sync.time.ClockReader;
import com.evtera.sync.time.ClockSetter;
import com.evtera.sync.time.TimeSync;
import com.evtera.sync.time.TimeSyncFactory;
import com.evtera.sync.time.TimeSyncInjector;
import com.evtera.di.module.BleDeviceFactory;
import com.evtera.di.module.DeviceApiFactory;
import com.evtera.connect.task.device.BluetoothDeviceLookup;
import com.evtera.connect.task.device.BluetoothDeviceLookupFactory;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.ConnectedDeviceCheckerFactory;
import com.evtera.di.module.JsonConverterFactory;
import com.evtera.connect.task.device.DeviceConnectorFactory;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.connect.task.device.DisconnectActionFactory;
import com.evtera.di.module.PageSourceFactory;
import com.evtera.di.module.SessionServiceFactory;
import com.evtera.di.module.TokenInterceptorFactory;
import com.evtera.domain.config.ConfigApplier;
import com.evtera.domain.consumer.CredentialSaver;
import com.evtera.domain.consumer.LimitChecker;
import com.evtera.sync.status.StatusReader;
import com.evtera.domain.food.FoodService;
import com.evtera.domain.interactor.device.ItemFetcher;
import com.evtera.domain.interactor.device.ItemListLoader;
import com.evtera.bluetooth.scan.DeviceScanPresenter;
import com.evtera.bluetooth.scan.DeviceScanner;
import com.evtera.bluetooth.scan.DeviceScannerFactory;
import com.evtera.bluetooth.scan.MacAddressFixerFactory;
import com.evtera.domain.config.HostResolver;
import com.evtera.domain.interactor.device.ItemRefresher;
import com.evtera.domain.interactor.device.ItemRefresherFactory;
import com.evtera.domain.interactor.device.ItemUpdater;
import com.evtera.domain.interactor.device.ItemUploader;
import com.evtera.login.LoginInteractor;
import com.evtera.domain.usecase.DeviceInfoLookup;
import com.evtera.domain.usecase.DeviceListSource;
import com.evtera.domain.usecase.DeviceLookup;
import com.evtera.domain.usecase.TokenValidator;
import com.evtera.location.LocationPermissionChecker;
import com.evtera.location.LocationPermissionRequester;
import com.evtera.location.StoragePermissionRequester;
import com.evtera.logging.TotalCalculator;
import com.evtera.network.ResultCallback;
import com.evtera.network.api.ApiService;
import com.evtera.network.AuthHeaderInterceptor;
import com.evtera.network.TokenRefreshInterceptor;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.search.SearchHistoryDeleter;
import com.evtera.search.SearchInteractor;
import com.evtera.search.SearchQueryLoader;
import com.evtera.search.SortedItemsLoader;
import com.evtera.search.SortedItemsLoaderFactory;
import com.evtera.statistics.ChartDataLoader;
import com.evtera.statistics.ChartDataLoaderFactory;
import com.evtera.statistics.TimeTableWriter;
import com.evtera.sync.ItemCacheUpdater;
import com.evtera.sync.ItemSaveAction;
import com.evtera.sync.MediaSyncer;
import com.evtera.sync.schedule.HistoryParser;
import com.evtera.sync.schedule.ScheduleUpdater;
import com.evtera.sync.schedule.ValueReader;
import com.evtera.sync.status.FeederScheduleWriter;
import com.evtera.sync.writer.ThrottledWriter;
import com.evtera.ui.fragment.home.DeviceConnectFragment;
import com.evtera.ui.fragment.home.wizard.ConnectingWizardFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;
import com.evtera.usecase.auth.ConfirmLoginUseCase;
import com.evtera.usecase.auth.EmailSignInUseCase;
import com.evtera.usecase.auth.PasswordResetUseCase;
import com.evtera.firebase.FCMInstanceIdService;
import com.evtera.firebase.FcmServiceInjector;
import com.evtera.navigation.ContainerRegistry;
import com.evtera.repository.local.ApiUrlRepository;
import com.evtera.usecase.auth.SignInUseCase;
import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.UserRepository;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.activity.AuthorizationActivityInjector;
import com.evtera.ui.activity.BaseActivity;
import com.evtera.ui.activity.BaseActivityInjector;
import com.evtera.ui.activity.LocationPermissionActivity;
import com.evtera.ui.activity.LocationPermissionActivityInjector;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.activity.MainActivityInjector;
import com.evtera.ui.activity.SplashActivity;
import com.evtera.ui.activity.SplashActivityInjector;
import com.evtera.ui.activity.WizardActivity;
import com.evtera.ui.activity.WizardActivityInjector;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.fragment.BaseFragmentInjector;
import com.evtera.ui.fragment.TabFragment;
import com.evtera.ui.fragment.TabFragmentInjector;
import com.evtera.ui.fragment.authorization.AuthorizationLoadingFragment;
import com.evtera.ui.fragment.authorization.AuthorizationLoadingFragmentInjector;
import com.evtera.ui.fragment.authorization.SignInFragment;
import com.evtera.ui.fragment.authorization.SignInFragmentInjector;
import com.evtera.ui.fragment.authorization.SignUpFragment;
import com.evtera.ui.fragment.authorization.SignUpFragmentInjector;
import com.evtera.ui.fragment.home.BaseDeviceDetailsFragment;
import com.evtera.ui.fragment.home.BaseDeviceDetailsFragmentInjector;
import com.evtera.ui.fragment.home.BaseDeviceFragment;
import com.evtera.ui.fragment.home.BaseDeviceFragmentInjector;
import com.evtera.usecase.auth.LogoutUseCase;
import com.evtera.ui.fragment.home.DeviceAwareFragmentInjector;
import com.evtera.ui.fragment.home.DeviceListFragment;
import com.evtera.ui.fragment.home.DeviceListFragmentInjector;
import com.evtera.ui.fragment.home.HomeTabFragment;
import com.evtera.ui.fragment.home.HomeTabFragmentInjector;
import com.evtera.ui.fragment.home.connect.BaseConnectionErrorFragment;
import com.evtera.ui.fragment.home.connect.BaseConnectionErrorFragmentInjector;
import com.evtera.ui.fragment.home.connect.ConnectingFragment;
import com.evtera.ui.fragment.home.connect.ConnectingFragmentInjector;
import com.evtera.ui.fragment.home.connect.ConnectionErrorOopsFragment;
import com.evtera.ui.fragment.home.connect.ConnectionErrorOopsFragmentInjector;
import com.evtera.ui.fragment.home.feeder.FeederFragment;
import com.evtera.ui.fragment.home.feeder.FeederFragmentInjector;
import com.evtera.ui.fragment.home.feeder.cat.SelectCatListFragment;
import com.evtera.ui.fragment.home.feeder.cat.SelectCatListFragmentInjector;
import com.evtera.ui.fragment.home.feeder.schedule.ScheduleFeedingFragment;
import com.evtera.ui.fragment.home.feeder.schedule.ScheduleFeedingFragmentInjector;
import com.evtera.ui.fragment.home.feeder.schedule.meal.SelectMealTypeFragment;
import com.evtera.ui.fragment.home.feeder.schedule.meal.SelectMealTypeFragmentInjector;
import com.evtera.ui.fragment.home.permission.LocationPermissionFragment;
import com.evtera.ui.fragment.home.permission.LocationPermissionFragmentInjector;
import com.evtera.ui.fragment.home.permission.PermissionFragment;
import com.evtera.ui.fragment.home.permission.PermissionFragmentInjector;
import com.evtera.ui.fragment.home.rod.PlayGameFragment;
import com.evtera.ui.fragment.home.rod.PlayGameFragmentInjector;
import com.evtera.ui.fragment.home.water.StatisticHistogramsFragment;
import com.evtera.ui.fragment.home.water.StatisticHistogramsFragmentInjector;
import com.evtera.ui.fragment.home.water.WaterDeviceDetailsFragment;
import com.evtera.ui.fragment.home.water.WaterDeviceDetailsFragmentInjector;
import com.evtera.ui.fragment.home.water.WaterDeviceFragment;
import com.evtera.ui.fragment.home.water.WaterDeviceFragmentInjector;
import com.evtera.ui.fragment.home.wizard.WizardConnectionStep4NameDeviceFragment;
import com.evtera.ui.fragment.home.wizard.WizardConnectionStep4NameDeviceFragmentInjector;
import com.evtera.usecase.list.LoadItemsUseCase;
import com.evtera.ui.fragment.home.wizard.WizardDeviceFragmentInjector;
import com.evtera.ui.fragment.password.AuthorizedForgotPasswordFragment;
import com.evtera.ui.fragment.password.AuthorizedForgotPasswordFragmentInjector;
import com.evtera.ui.fragment.password.ChangePasswordFragment;
import com.evtera.ui.fragment.password.ChangePasswordFragmentInjector;
import com.evtera.ui.fragment.settings.EditProfileFragment;
import com.evtera.ui.fragment.settings.EditProfileFragmentInjector;
import com.evtera.ui.fragment.settings.SettingsFragment;
import com.evtera.ui.fragment.settings.SettingsFragmentInjector;
import com.evtera.ui.fragment.settings.cats.CatFragment;
import com.evtera.ui.fragment.settings.cats.CatFragmentInjector;
import com.evtera.ui.fragment.settings.cats.CatsListFragment;
import com.evtera.ui.fragment.settings.cats.CatsListFragmentInjector;
import com.evtera.ui.fragment.settings.cats.SelectBreedFragment;
import com.evtera.ui.fragment.settings.cats.SelectBreedFragmentInjector;
import com.evtera.ui.fragment.splash.SplashFragment;
import com.evtera.ui.fragment.splash.SplashFragmentInjector;
import com.evtera.ui.fragment.splash.TokenCheckFragment;
import com.evtera.ui.fragment.splash.TokenCheckFragmentInjector;
import com.evtera.usecase.sync.LoadSyncItemsUseCase;
import com.evtera.usecase.sync.SaveItemUseCase;
import com.evtera.logging.ScaleMapper;
import com.evtera.usecase.sync.SyncItemUseCase;
import com.evtera.network.ConnectivityChecker;
import com.evtera.usecase.sync.SyncItemWithRealmUseCase;
import com.evtera.network.NetworkRetryInterceptor;
import com.evtera.usecase.sync.SyncListUseCase;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Root component that holds the providers that do not depend on the per-session modules and hands
 * them to every SubComponentImpl it creates. Its constructor is private, so an instance can only
 * come from create() or Builder.build().
 */
public final class AppComponentImpl implements ComponentFactory {
  /**
   * Lazy singleton Gson built from the NetworkModule. It feeds databaseProvider in this class and,
   * through the outer reference, the retry interceptor of each subcomponent.
   */
  private Provider<Gson> gsonProvider;

  /**
   * One ApiUrlRepository for the whole root component. ListRepositoryFactory combines it with each
   * subcomponent's base URL list to build that subcomponent's HostResolver, so every subcomponent
   * sees the same repository.
   */
  private Provider<ApiUrlRepository> repositoryProvider;

  /**
   * Lazy singleton GsonConverterFactory, built by AdapterFactory from the NetworkModule and
   * gsonProvider. Because both are memoized, the converter factory and the Gson it receives are
   * each built once, on first use.
   */
  private Provider<GsonConverterFactory> databaseProvider;

  /**
   * Stored without a DoubleCheck wrapper, so no memoizing is added here. It is passed into the
   * main API, account API and picture API providers of every subcomponent.
   */
  private RetrofitFactory deviceManager;

  /**
   * The only caller is Builder.build(), which sets networkModule before this runs, so initialize
   * can always read it.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Shortcut for a Builder with no module set. build() then supplies a default NetworkModule, so
   * the result is always fully initialized.
   */
  public static ComponentFactory create() {
    return new Builder().build();
  }

  /**
   * The order of the four assignments is required: databaseProvider takes gsonProvider, and
   * deviceManager takes databaseProvider and repositoryProvider. If a line moved above one it
   * depends on, a null field would be captured and the failure would only show on first use.
   */
  private void initialize(Builder builder) {
    // DoubleCheck.provider makes the first get() build the value under a lock, and every later
    // get() returns that same object for the life of this component.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    this.repositoryProvider = DoubleCheck.provider(DefaultRepositoryFactory.create());
    this.databaseProvider = DoubleCheck.provider(AdapterFactory.create(builder.networkModule, gsonProvider));
    // Plain factory with no DoubleCheck, kept as a field so that SubComponentImpl.initialize can
    // pass it to three service providers.
    this.deviceManager = RetrofitFactory.create(builder.networkModule, databaseProvider, repositoryProvider);
  }

  /**
   * Each call builds a separate SubComponentImpl with its own lazy singletons, including its own
   * Realm, GattClient and OkHttp client. The four providers above stay shared between all of them.
   * A null module makes the subcomponent constructor throw before anything is initialized.
   */
  @Override
  public AppInjector create(AppModule appModule, ReactiveModule reactiveModule,
      ApiModule apiModule, RepositoryProviders repositoryProviders,
      BluetoothModule bluetoothModule) {
    return new SubComponentImpl(appModule, reactiveModule, apiModule, repositoryProviders, bluetoothModule);
  }

  /**
   * Session-level graph: every DoubleCheck singleton made here lives as long as this object. The
   * non-final provider and factory fields are assigned once in initialize, which the constructor
   * calls last, so none of them is null after construction.
   */
  private final class SubComponentImpl implements AppInjector {
    /**
     * Lazy singleton from ArchiveFactory over the application Context. The GattClient,
     * ClockSetter, TimeSync, profile, login and registration helpers and SettingsFragment all
     * receive this same instance.
     */
    private Provider<UserRepository> userRepositoryProvider;

    /**
     * The one GattClient of this subcomponent. Every helper here that takes a GattClient gets this
     * same instance, so all Bluetooth helpers built by one subcomponent share a single client.
     */
    private Provider<GattClient> gattClientProvider;

    /**
     * Single Realm from RealmFactory. Both deviceRepository() and feedingRepository() wrap it, so
     * device data and schedule data go through one Realm.
     */
    private Provider<Realm> realmProvider;

    /**
     * Scanner from BleDeviceFactory over the shared BluetoothAdapter. The device scanner, the
     * reconnector and the scan presenter all receive this one object.
     */
    private Provider<Scanner> scannerProvider;

    /**
     * Lazy singleton from the ReactiveModule, injected into TabFragment and HomeTabFragment.
     */
    private Provider<ContainerRegistry> containerRegistryProvider;

    /**
     * The factory fields from here to macAddressFixerFactory have no DoubleCheck wrapper. Together
     * they form the chain that deviceScannerProvider needs, which ends in macAddressFixerFactory.
     * The private create methods further down build the same types directly with new instead of
     * going through these factories.
     */
    private DisconnectActionFactory disconnectActionFactory;

    private ReadValueTaskFactory readValueTaskFactory;

    private BluetoothDeviceLookupFactory bluetoothDeviceLookupFactory;

    private DeviceConnectorFactory deviceConnectorFactory;

    private RealmCacheFactory realmCacheFactory;

    private DeviceMapperFactory deviceMapperFactory;

    private UserConverterFactory catsDtoMapperFactory;

    private ShortItemListConverterFactory mealTypesDtoMapperFactory;

    private SortedItemsLoaderFactory mealTypesInteractorFactory;

    private RemoteSummaryConverterFactory remoteSummaryConverterFactory;

    private DetailConverterFactory deviceDtoMapperFactory;

    private CatMapperFactory catMapperFactory;

    private ItemRefresherFactory deviceDetailsInteractorFactory;

    private MacAddressFixerFactory macAddressFixerFactory;

    /**
     * Lazy singleton scanner built from the BleAdapter, the MAC address fixer factory chain and
     * the shared Scanner. Every DeviceListFragment injected from this subcomponent gets the same
     * one.
     */
    private Provider<DeviceScanner> deviceScannerProvider;

    /**
     * Singleton from DeviceApiFactory over the AppModule and the portion settings store. Every
     * device-aware fragment receives this same instance.
     */
    private Provider<ScaleMapper> scaleMapperProvider;

    /**
     * Single image loader tied to the application Context, shared by every fragment here that is
     * given an image loader.
     */
    private Provider<RequestManager> requestManagerProvider;

    /**
     * Picture API built from the same OkHttp client, header and token interceptors, cache factory,
     * response handler and root deviceManager as apiProvider.
     */
    private Provider<PictureApi> pictureApiProvider;

    /**
     * Singleton from the AppModule. Every activity and fragment injected here receives this same
     * instance, and some receive it twice through both base and subclass injectors.
     */
    private Provider<ConnectivityChecker> connectivityCheckerProvider;

    /**
     * Base URL list from the ApiModule. Together with the root URL repository, it is all that the
     * HostResolver is built from.
     */
    private Provider<List<String>> baseUrlsProvider;

    /**
     * Built from baseUrlsProvider and the root repositoryProvider. The retry interceptor, the
     * response handler and SplashFragment all share it.
     */
    private Provider<HostResolver> hostResolverProvider;

    /**
     * Built from the root Gson, the HostResolver and the connectivity checker. It is the only
     * input to okHttpClientProvider.
     */
    private Provider<NetworkRetryInterceptor> networkRetryInterceptorProvider;

    /**
     * Single OkHttp client passed to the main, account and picture service providers, so all three
     * use one client.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Application Context from the AppModule. Token, user and settings storage, the Bluetooth
     * manager, BleAdapter, GattClient, image loader and chart loader all derive from it.
     */
    private Provider<Context> contextProvider;

    /**
     * One token store for this subcomponent. Both interceptors, the logout, login, registration,
     * credential and token validation helpers all receive this same instance.
     */
    private Provider<TokenRepository> tokenRepositoryProvider;

    /**
     * The header and token interceptors both read tokenRepositoryProvider. apiProvider and
     * pictureApiProvider take both of them, while accountApiProvider takes neither.
     */
    private Provider<AuthHeaderInterceptor> headerInterceptorProvider;

    private Provider<TokenRefreshInterceptor> tokenAuthenticatorProvider;

    /**
     * Plain factory with no DoubleCheck wrapper. The same factory object is passed to all three
     * service providers.
     */
    private CacheFactory cacheFactory;

    /**
     * Response handler built from the HostResolver and shared by the three service providers.
     */
    private Provider<ResultCallback> responseHandlerProvider;

    /**
     * Main API service, built with the OkHttp client, both interceptors, the cache factory, the
     * response handler and the root deviceManager. Most helpers below call get() on it, so they
     * all share one service.
     */
    private Provider<ApiService> apiProvider;

    /**
     * Portion settings store over the Context. The unit conversion, portion calculation, limit
     * checking, server config and scale mapping helpers and SplashActivity all share it.
     */
    private Provider<PortionSettingsRepository> settingsRepositoryProvider;

    /**
     * This field and the next hold the NavigatorHolder and Router singletons from the
     * ReactiveModule. Each activity subclass here receives both through its converter and call
     * adapter injector methods.
     */
    private Provider<NavigatorHolder> converterFactoryProvider;

    private Provider<Router> callAdapterFactoryProvider;

    /**
     * Account API built without the header or token interceptors. Password reset, email sign-in,
     * login confirmation and server config use it.
     */
    private Provider<AccountApi> accountApiProvider;

    /**
     * This field and the next two form the Bluetooth chain: the system BluetoothManager, its
     * adapter, and a BleAdapter over that adapter and the Context. Each is built once per
     * subcomponent.
     */
    private Provider<BluetoothManager> bluetoothManagerProvider;

    private Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private Provider<BleAdapter> bleAdapterProvider;

    /**
     * Plain factory over the BluetoothManager. It is passed into gattClientProvider,
     * disconnectActionFactory, deviceConnectorFactory and macAddressFixerFactory.
     */
    private ConnectedDeviceCheckerFactory connectedDeviceCheckerFactory;

    /**
     * Modules given to create(). They are checked for null in the constructor and read by
     * initialize, deviceRepository() and feedingRepository().
     */
    private final AppModule appModule;

    private final ReactiveModule reactiveModule;

    private final ApiModule apiModule;

    private final RepositoryProviders repositoryProviders;

    private final BluetoothModule bluetoothModule;

    /**
     * The modules are null-checked and stored before initialize runs, because initialize passes
     * them straight into the factories.
     */
    private SubComponentImpl(AppModule appModuleParam, ReactiveModule reactiveModuleParam,
        ApiModule networkModule2Param, RepositoryProviders repositoryProvidersParam,
        BluetoothModule bluetoothModuleParam) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a missing module fails
      // here rather than later inside a factory.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      this.reactiveModule = Preconditions.checkNotNull(reactiveModuleParam);
      this.apiModule = Preconditions.checkNotNull(networkModule2Param);
      this.repositoryProviders = Preconditions.checkNotNull(repositoryProvidersParam);
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModuleParam);
      // This call must stay last, since initialize reads all five module fields assigned just
      // above.
      initialize();
    }

    /**
     * Each provider is created from providers assigned earlier in this method, so the order is a
     * dependency order. Moving a line above one it depends on would capture a null field.
     * DoubleCheck delays building each singleton until its first get().
     */
    private void initialize() {
      // The connectivity checker is assigned first because the retry interceptor a few steps below
      // needs it.
      connectivityCheckerProvider = DoubleCheck.provider(ApiFactory.create(appModule));
      baseUrlsProvider = DoubleCheck.provider(BaseUrlsFactory.create(apiModule));
      // Combines this subcomponent's base URL list with the root component's URL repository. The
      // repository is shared across subcomponents, while each subcomponent gets its own resolver.
      hostResolverProvider = DoubleCheck.provider(ListRepositoryFactory.create(baseUrlsProvider, AppComponentImpl.this.repositoryProvider));
      // Takes Gson from the root component through the outer reference. The resulting interceptor
      // is the only thing the OkHttp client is built from.
      networkRetryInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create(AppComponentImpl.this.gsonProvider, hostResolverProvider, connectivityCheckerProvider));
      okHttpClientProvider = DoubleCheck.provider(HttpClientFactory.create(networkRetryInterceptorProvider));
      contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
      // Token storage needs the Context, so contextProvider must already be assigned.
      tokenRepositoryProvider = DoubleCheck.provider(StorageFactory.create(contextProvider));
      // This interceptor and the next both read the single token repository above.
      headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(apiModule, tokenRepositoryProvider));
      tokenAuthenticatorProvider = DoubleCheck.provider(TokenInterceptorFactory.create(apiModule, tokenRepositoryProvider));
      // Unwrapped factory. The same object goes to the main, account and picture service
      // providers.
      cacheFactory = CacheFactory.create(apiModule);
      responseHandlerProvider = DoubleCheck.provider(PageSourceFactory.create(hostResolverProvider));
      // Every provider listed must already be assigned: the client, both interceptors, the cache
      // factory, the response handler and the root deviceManager.
      apiProvider = DoubleCheck.provider(SessionServiceFactory.create(apiModule, okHttpClientProvider, headerInterceptorProvider, tokenAuthenticatorProvider, cacheFactory, responseHandlerProvider, AppComponentImpl.this.deviceManager));
      settingsRepositoryProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider));
      // Both navigation singletons come only from the ReactiveModule and depend on nothing else
      // here.
      converterFactoryProvider = DoubleCheck.provider(JsonConverterFactory.create(reactiveModule));
      callAdapterFactoryProvider = DoubleCheck.provider(CallAdapterFactory.create(reactiveModule));
      // Unlike apiProvider, this provider gets no header or token interceptor.
      accountApiProvider = DoubleCheck.provider(ArticleServiceFactory.create(apiModule, okHttpClientProvider, cacheFactory, responseHandlerProvider, AppComponentImpl.this.deviceManager));
      // The next three lines build the manager from the Context, the adapter from the manager, and
      // the BleAdapter from the adapter plus the Context. They must keep this order.
      bluetoothManagerProvider = DoubleCheck.provider(BluetoothManagerFactory.create(bluetoothModule, contextProvider));
      bluetoothAdapterProvider = DoubleCheck.provider(BluetoothAdapterFactory.create(bluetoothModule, bluetoothManagerProvider));
      bleAdapterProvider = DoubleCheck.provider(BleAdapterFactory.create(bluetoothAdapterProvider, contextProvider));
      // Must come before gattClientProvider, which takes this factory as an input.
      connectedDeviceCheckerFactory = ConnectedDeviceCheckerFactory.create(bluetoothManagerProvider);
      userRepositoryProvider = DoubleCheck.provider(ArchiveFactory.create(contextProvider));
      // The GattClient depends on the Context, the connected-device checker factory and the user
      // repository, so all three are assigned just above.
      gattClientProvider = DoubleCheck.provider(BluetoothServiceFactory.create(bluetoothModule, contextProvider, connectedDeviceCheckerFactory, userRepositoryProvider));
      realmProvider = DoubleCheck.provider(RealmFactory.create(appModule));
      scannerProvider = DoubleCheck.provider(BleDeviceFactory.create(bluetoothModule, bluetoothAdapterProvider));
      containerRegistryProvider = DoubleCheck.provider(AppConfigFactory.create(reactiveModule));
      // The disconnect and read-value factories both wrap the same GattClient provider. The device
      // connector factory needs them and the lookup factory, so they come first.
      disconnectActionFactory = DisconnectActionFactory.create(gattClientProvider, connectedDeviceCheckerFactory);
      readValueTaskFactory = ReadValueTaskFactory.create(gattClientProvider);
      bluetoothDeviceLookupFactory = BluetoothDeviceLookupFactory.create(bluetoothAdapterProvider);
      // All seven inputs were assigned above, and they match the arguments of
      // createDeviceConnector.
      deviceConnectorFactory = DeviceConnectorFactory.create(bluetoothAdapterProvider, bleAdapterProvider, gattClientProvider, disconnectActionFactory, connectedDeviceCheckerFactory, readValueTaskFactory, bluetoothDeviceLookupFactory);
      // Wraps the AppModule and the single Realm provider, in the same way that deviceRepository()
      // calls RealmCacheFactory.provide.
      realmCacheFactory = RealmCacheFactory.create(appModule, realmProvider);
      // This line and the next two take their stateless converter factories from getInstance()
      // instead of creating new ones.
      deviceMapperFactory = DeviceMapperFactory.create(DeviceTypeConverterFactory.getInstance());
      catsDtoMapperFactory = UserConverterFactory.create(GenderMapperFactory.getInstance(), DeviceTypeMapperFactory.getInstance());
      mealTypesDtoMapperFactory = ShortItemListConverterFactory.create(ShortItemConverterFactory.getInstance());
      // Each of the next factories wraps the one before it: meal types loader, then remote summary
      // converter, then detail converter. This matches createMealTypesInteractor,
      // createRemoteSummaryConverter and createDeviceDtoMapper.
      mealTypesInteractorFactory = SortedItemsLoaderFactory.create(apiProvider, mealTypesDtoMapperFactory);
      remoteSummaryConverterFactory = RemoteSummaryConverterFactory.create(mealTypesInteractorFactory);
      deviceDtoMapperFactory = DetailConverterFactory.create(DeviceTypeMapperFactory.getInstance(), catsDtoMapperFactory, remoteSummaryConverterFactory);
      catMapperFactory = CatMapperFactory.create(GenderConverterFactory.getInstance());
      // Same five inputs in the same order as createDeviceDetailsInteractor.
      deviceDetailsInteractorFactory = ItemRefresherFactory.create(realmCacheFactory, apiProvider, deviceMapperFactory, deviceDtoMapperFactory, catMapperFactory);
      // Combines the disconnect, connection check, connector and device refresh factories. Its
      // only consumer here is deviceScannerProvider.
      macAddressFixerFactory = MacAddressFixerFactory.create(disconnectActionFactory, connectedDeviceCheckerFactory, deviceConnectorFactory, deviceDetailsInteractorFactory);
      // Lazy singleton. DeviceListFragment is the only injection in this class that reads it.
      deviceScannerProvider = DoubleCheck.provider(DeviceScannerFactory.create(bleAdapterProvider, macAddressFixerFactory, scannerProvider));
      scaleMapperProvider = DoubleCheck.provider(DeviceApiFactory.create(appModule, settingsRepositoryProvider));
      requestManagerProvider = DoubleCheck.provider(ImageLoaderFactory.create(contextProvider));
      pictureApiProvider = DoubleCheck.provider(ServiceFactory.create(apiModule, cacheFactory, okHttpClientProvider, headerInterceptorProvider, tokenAuthenticatorProvider, responseHandlerProvider, AppComponentImpl.this.deviceManager));
    }

    /**
     * Each call builds a new ItemUploader over the device and schedule repositories and the shared
     * API service.
     */
    private ItemUploader createDeviceSyncInteractor() {
      return new ItemUploader(deviceRepository(), feedingRepository(), apiProvider.get());
    }

    /**
     * Wraps the schedule repository. FeederFragment, ScheduleFeedingFragment and
     * createScheduleInteractor each receive a separate instance.
     */
    private DeviceInfoLookup createFeedingStore() {
      return new DeviceInfoLookup(feedingRepository());
    }

    /**
     * Each call makes a new MoveNowAction, all over the one GattClient. FeederFragment and
     * WaterDeviceFragment use it.
     */
    private MoveNowAction createDeviceStatusReader() {
      return new MoveNowAction(gattClientProvider.get());
    }

    /**
     * Reads the shared portion settings store. It is injected into the feeder and schedule screens
     * and also built inside createPortionCalculator.
     */
    private TotalCalculator createUnitConverter() {
      return new TotalCalculator(settingsRepositoryProvider.get());
    }

    /**
     * Only PlayGameFragment receives this, over the shared GattClient.
     */
    private ThrottledWriter createRodController() {
      return new ThrottledWriter(gattClientProvider.get());
    }

    /**
     * Builds its own DeviceTypeConverter instead of using DeviceMapperFactory, so each call yields
     * two new objects.
     */
    private DeviceMapper createDeviceMapper() {
      return new DeviceMapper(new DeviceTypeConverter());
    }

    /**
     * Builds its own GenderConverter, so each call yields two new objects. The cat add, update and
     * feeder helpers each get their own pair.
     */
    private CatMapper createCatMapper() {
      return new CatMapper(new GenderConverter());
    }

    /**
     * Worked count: one ItemRefresher, two objects from createDeviceMapper, nine from
     * createDeviceDtoMapper and two from createCatMapper, which makes fourteen new objects per
     * call, besides the repository and the shared API.
     */
    private ItemRefresher createDeviceDetailsInteractor() {
      return new ItemRefresher(deviceRepository(), apiProvider.get(), createDeviceMapper(), createDeviceDtoMapper(), createCatMapper());
    }

    /**
     * New LegacyMoveAction over the shared GattClient, injected into the device details fragments.
     */
    private LegacyMoveAction createDeviceDetailsReader() {
      return new LegacyMoveAction(gattClientProvider.get());
    }

    /**
     * New ValueReader over the shared GattClient. Only createDeviceSettingsManager uses it.
     */
    private ValueReader createSettingsReader() {
      return new ValueReader(gattClientProvider.get());
    }

    /**
     * The only helper among these Bluetooth-side builders that takes the API service instead of
     * the GattClient.
     */
    private TimeTableWriter createStatisticUploader() {
      return new TimeTableWriter(apiProvider.get());
    }

    /**
     * New HistoryParser over the shared GattClient, used only inside createDeviceSettingsManager.
     */
    private HistoryParser createSettingsWriter() {
      return new HistoryParser(gattClientProvider.get());
    }

    /**
     * New DeviceTimeReader over the shared GattClient, used only inside
     * createDeviceSettingsManager.
     */
    private DeviceTimeReader createCommandReader() {
      return new DeviceTimeReader(gattClientProvider.get());
    }

    /**
     * Called from both createScheduleSynchronizer and createWaterScheduleSynchronizer, so each of
     * those gets its own writer.
     */
    private DeviceTimeWriter createCommandWriter() {
      return new DeviceTimeWriter(gattClientProvider.get());
    }

    /**
     * Like createCommandWriter, this is built once per synchronizer that needs it, never shared
     * between them.
     */
    private StatusReader createScheduleReader() {
      return new StatusReader(gattClientProvider.get());
    }

    /**
     * Builds a new DeviceTimeWriter and StatusReader for itself and passes the shared GattClient
     * to all three objects, so they use one client.
     */
    private FeederScheduleWriter createScheduleSynchronizer() {
      return new FeederScheduleWriter(gattClientProvider.get(), createCommandWriter(), createScheduleReader());
    }

    /**
     * Wraps the shared portion settings store. Only createPortionCalculator uses it.
     */
    private LimitChecker createSettingsStorage() {
      return new LimitChecker(settingsRepositoryProvider.get());
    }

    /**
     * Reads the settings store directly and also through LimitChecker and TotalCalculator. All
     * three paths lead to the same PortionSettingsRepository instance.
     */
    private FoodService createPortionCalculator() {
      return new FoodService(createSettingsStorage(), createUnitConverter(), settingsRepositoryProvider.get());
    }

    /**
     * Same three inputs as createScheduleSynchronizer, but it yields an AuthSender with its own
     * DeviceTimeWriter and StatusReader.
     */
    private AuthSender createWaterScheduleSynchronizer() {
      return new AuthSender(gattClientProvider.get(), createCommandWriter(), createScheduleReader());
    }

    /**
     * Ten collaborators. createScheduleSynchronizer and createWaterScheduleSynchronizer each build
     * a DeviceTimeWriter and a StatusReader, so one call makes two of each, plus a separate
     * DeviceTimeReader, all over the same GattClient.
     */
    private ScheduleUpdater createDeviceSettingsManager() {
      return new ScheduleUpdater(createSettingsReader(), deviceRepository(), createStatisticUploader(), createSettingsWriter(), createCommandReader(), createScheduleSynchronizer(), apiProvider.get(), createDeviceDtoMapper(), createPortionCalculator(), createWaterScheduleSynchronizer());
    }

    /**
     * New AccelerometerReader over the shared GattClient, used only by createStatusUpdater.
     */
    private AccelerometerReader createStatusReader() {
      return new AccelerometerReader(gattClientProvider.get());
    }

    /**
     * Pairs the device repository with a new AccelerometerReader. It is injected into the details
     * fragments and the reconnector.
     */
    private SensorReadCoordinator createStatusUpdater() {
      return new SensorReadCoordinator(deviceRepository(), createStatusReader());
    }

    /**
     * Uses the account API, which carries no header or token interceptor.
     */
    private PasswordResetUseCase createForgotPasswordInteractor() {
      return new PasswordResetUseCase(accountApiProvider.get());
    }

    /**
     * Each call builds a UserConverter with its own GenderMapper and DeviceTypeMapper.
     * SelectCatListFragment, SettingsFragment and CatsListFragment use it.
     */
    private LoadSyncItemsUseCase createCatsInteractor() {
      return new LoadSyncItemsUseCase(apiProvider.get(), createCatsDtoMapper());
    }

    /**
     * Pairs the main API with a new ItemSummaryMapper, for SelectBreedFragment only.
     */
    private LoadItemsUseCase createBreedsInteractor() {
      return new LoadItemsUseCase(apiProvider.get(), new ItemSummaryMapper());
    }

    /**
     * Needs both the main and the picture API services, plus a new CatMapper and
     * AvatarPartConverter.
     */
    private SyncItemUseCase createAddCatInteractor() {
      return new SyncItemUseCase(apiProvider.get(), pictureApiProvider.get(), createCatMapper(), new AvatarPartConverter());
    }

    /**
     * Field injection for a TimeSync created without arguments. Each setter gets either a
     * singleton or a newly built clock helper, and the same instance is returned so the call can
     * be nested in createTimeSync.
     */
    private TimeSync injectTimeSync(TimeSync instance) {
      TimeSyncInjector.injectGattClient(instance, gattClientProvider.get());
      TimeSyncInjector.injectUserRepository(instance, userRepositoryProvider.get());
      TimeSyncInjector.injectClockSetter(instance, createClockSetter());
      TimeSyncInjector.injectClockReader(instance, createClockReader());
      return instance;
    }

    /**
     * Combines the API with the token store. Every activity injection calls this, so each activity
     * gets its own LogoutUseCase over the shared store.
     */
    private LogoutUseCase createAccountInteractor() {
      return new LogoutUseCase(apiProvider.get(), tokenRepositoryProvider.get());
    }

    /**
     * Same inputs as createAddCatInteractor plus the device repository.
     */
    private SyncItemWithRealmUseCase createUpdateCatInteractor() {
      return new SyncItemWithRealmUseCase(apiProvider.get(), pictureApiProvider.get(), createCatMapper(), new AvatarPartConverter(), deviceRepository());
    }

    /**
     * Pairs the main API with the device repository, for CatFragment only.
     */
    private SaveItemUseCase createDeleteCatInteractor() {
      return new SaveItemUseCase(apiProvider.get(), deviceRepository());
    }

    /**
     * Each call builds a new ProfileGenderMapper. The login, registration and profile helpers each
     * get their own converter.
     */
    private ProfileDetailConverter createProfileDetailConverter() {
      return new ProfileDetailConverter(new ProfileGenderMapper());
    }

    /**
     * Wraps the shared token repository. The login, registration and profile helpers each get a
     * separate CredentialSaver over that one store.
     */
    private CredentialSaver createSessionStorage() {
      return new CredentialSaver(tokenRepositoryProvider.get());
    }

    /**
     * Combines the API, a new profile converter, the shared user repository and a new
     * CredentialSaver.
     */
    private DetailsLoader createProfileInteractor() {
      return new DetailsLoader(apiProvider.get(), createProfileDetailConverter(), userRepositoryProvider.get(), createSessionStorage());
    }

    /**
     * New UserMapper with its own UserGenderConverter, used by the profile edit and registration
     * helpers.
     */
    private UserMapper createUserMapper() {
      return new UserMapper(new UserGenderConverter());
    }

    /**
     * Takes both API services, a new UserMapper, ProfileDetailConverter and AvatarPartConverter,
     * and the shared user repository.
     */
    private DetailsRefresher createEditProfileInteractor() {
      return new DetailsRefresher(apiProvider.get(), pictureApiProvider.get(), createUserMapper(), createProfileDetailConverter(), userRepositoryProvider.get(), new AvatarPartConverter());
    }

    /**
     * Eight collaborators. createScheduleSynchronizer and createDeviceDetailsInteractor are graphs
     * in their own right, and createRemoteSummaryConverter adds a chain of four new objects.
     */
    private MediaSyncer createScheduleInteractor() {
      return new MediaSyncer(createScheduleSynchronizer(), feedingRepository(), apiProvider.get(), new ScheduleFeedingMapper(), createRemoteSummaryConverter(), createFeedingStore(), createDeviceDetailsInteractor(), createPortionCalculator());
    }

    /**
     * New CustomMealMapper and ShortItemConverter per call over the shared API.
     */
    private SearchInteractor createMealsInteractor() {
      return new SearchInteractor(apiProvider.get(), new CustomMealMapper(), new ShortItemConverter());
    }

    /**
     * Same as createMealsInteractor plus the schedule repository.
     */
    private SearchQueryLoader createSaveMealInteractor() {
      return new SearchQueryLoader(apiProvider.get(), new CustomMealMapper(), new ShortItemConverter(), feedingRepository());
    }

    /**
     * Pairs the API with the schedule repository.
     */
    private SearchHistoryDeleter createDeleteMealInteractor() {
      return new SearchHistoryDeleter(apiProvider.get(), feedingRepository());
    }

    /**
     * Uses the token store directly and also through a separately built TokenValidator. Only
     * FCMInstanceIdService receives it.
     */
    private LoginInteractor createPushTokenInteractor() {
      return new LoginInteractor(apiProvider.get(), tokenRepositoryProvider.get(), new MobileDeviceMapper(), createPushTokenStorage());
    }

    /**
     * Needs both repositories, the API and a new CatMapper.
     */
    private SyncListUseCase createFeederCatsInteractor() {
      return new SyncListUseCase(deviceRepository(), feedingRepository(), apiProvider.get(), createCatMapper());
    }

    /**
     * Built through ChartDataLoaderFactory.newInstance instead of a constructor, from the shared
     * API and application Context.
     */
    private ChartDataLoader createStatisticInteractor() {
      return ChartDataLoaderFactory.newInstance(apiProvider.get(), contextProvider.get());
    }

    /**
     * Takes only the main API service, which is the one carrying the header and token
     * interceptors.
     */
    private SignInUseCase createChangePasswordInteractor() {
      return new SignInUseCase(apiProvider.get());
    }

    /**
     * Five inputs. The CredentialSaver and profile converter are built new, while the account API
     * and the user and token repositories are the shared singletons.
     */
    private EmailSignInUseCase createLoginInteractor() {
      return new EmailSignInUseCase(accountApiProvider.get(), createSessionStorage(), userRepositoryProvider.get(), tokenRepositoryProvider.get(), createProfileDetailConverter());
    }

    /**
     * Fully qualified because this DeviceConnector from the scan package is a different type from
     * the imported connect.task.device.DeviceConnector. The first argument is the imported type,
     * from createDeviceConnector. The call also pulls in the full createDeviceSettingsManager
     * graph.
     */
    private com.evtera.bluetooth.scan.DeviceConnector createDeviceReconnector() {
      return new com.evtera.bluetooth.scan.DeviceConnector(createDeviceConnector(), bleAdapterProvider.get(), scannerProvider.get(), createDisconnectAction(), createConnectedDeviceChecker(), createStatusUpdater(), createDeviceStore(), createDeviceSettingsManager(), createClockSetter());
    }

    /**
     * Pairs the schedule repository with createScheduleDtoMapper, fifteen new objects per call.
     */
    private ItemSaveAction createScheduleLoader() {
      return new ItemSaveAction(feedingRepository(), createScheduleDtoMapper());
    }

    /**
     * Combines the device repository, the API, a detail converter and an ItemSaveAction.
     * ConnectingFragment is its only user.
     */
    private ItemFetcher createAddDeviceInteractor() {
      return new ItemFetcher(deviceRepository(), apiProvider.get(), createDeviceDtoMapper(), createScheduleLoader());
    }

    /**
     * Same inputs as createLoginInteractor plus a new UserMapper.
     */
    private ConfirmLoginUseCase createRegistrationInteractor() {
      return new ConfirmLoginUseCase(accountApiProvider.get(), createSessionStorage(), userRepositoryProvider.get(), tokenRepositoryProvider.get(), createProfileDetailConverter(), createUserMapper());
    }

    /**
     * Device repository, API, and new device and detail mappers, for the rename step of the
     * wizard.
     */
    private ItemUpdater createRenameDeviceInteractor() {
      return new ItemUpdater(deviceRepository(), apiProvider.get(), createDeviceMapper(), createDeviceDtoMapper());
    }

    /**
     * Pairs the account API with the settings store. SplashFragment is its only user.
     */
    private ConfigApplier createServerInteractor() {
      return new ConfigApplier(accountApiProvider.get(), settingsRepositoryProvider.get());
    }

    /**
     * The push token interactor is the only field set on the service.
     */
    private FCMInstanceIdService injectInto(FCMInstanceIdService service) {
      FcmServiceInjector.injectPushTokenInteractor(service, createPushTokenInteractor());
      return service;
    }

    /**
     * The two base activity calls come first, then the subclass navigation fields. Each activity
     * overload below repeats the base pair, so every activity shares the connectivity checker and
     * gets its own LogoutUseCase.
     */
    private AuthorizationActivity injectInto(AuthorizationActivity activity) {
      BaseActivityInjector.injectConnectivityChecker(activity, connectivityCheckerProvider.get());
      BaseActivityInjector.injectAccountInteractor(activity, createAccountInteractor());
      AuthorizationActivityInjector.injectConverterFactory(activity, converterFactoryProvider.get());
      AuthorizationActivityInjector.injectCallAdapterFactory(activity, callAdapterFactoryProvider.get());
      return activity;
    }

    private LocationPermissionActivity injectInto(LocationPermissionActivity activity) {
      BaseActivityInjector.injectConnectivityChecker(activity, connectivityCheckerProvider.get());
      BaseActivityInjector.injectAccountInteractor(activity, createAccountInteractor());
      LocationPermissionActivityInjector.injectCallAdapterFactory(activity, callAdapterFactoryProvider.get());
      LocationPermissionActivityInjector.injectConverterFactory(activity, converterFactoryProvider.get());
      return activity;
    }

    private MainActivity injectInto(MainActivity activity) {
      BaseActivityInjector.injectConnectivityChecker(activity, connectivityCheckerProvider.get());
      BaseActivityInjector.injectAccountInteractor(activity, createAccountInteractor());
      MainActivityInjector.injectCallAdapterFactory(activity, callAdapterFactoryProvider.get());
      MainActivityInjector.injectConverterFactory(activity, converterFactoryProvider.get());
      return activity;
    }

    /**
     * SplashActivity is the only activity that also receives the portion settings store.
     */
    private SplashActivity injectInto(SplashActivity activity) {
      BaseActivityInjector.injectConnectivityChecker(activity, connectivityCheckerProvider.get());
      BaseActivityInjector.injectAccountInteractor(activity, createAccountInteractor());
      SplashActivityInjector.injectSettingsRepository(activity, settingsRepositoryProvider.get());
      SplashActivityInjector.injectConverterFactory(activity, converterFactoryProvider.get());
      SplashActivityInjector.injectCallAdapterFactory(activity, callAdapterFactoryProvider.get());
      return activity;
    }

    private WizardActivity injectInto(WizardActivity activity) {
      BaseActivityInjector.injectConnectivityChecker(activity, connectivityCheckerProvider.get());
      BaseActivityInjector.injectAccountInteractor(activity, createAccountInteractor());
      WizardActivityInjector.injectCallAdapterFactory(activity, callAdapterFactoryProvider.get());
      WizardActivityInjector.injectConverterFactory(activity, converterFactoryProvider.get());
      return activity;
    }

    /**
     * Sets only the two base fields. It is what runs when a subclass is passed in through a
     * BaseActivity reference.
     */
    private BaseActivity injectInto(BaseActivity activity) {
      BaseActivityInjector.injectConnectivityChecker(activity, connectivityCheckerProvider.get());
      BaseActivityInjector.injectAccountInteractor(activity, createAccountInteractor());
      return activity;
    }

    /**
     * Every fragment overload below starts with this same call, so all fragments share one
     * connectivity checker.
     */
    private BaseFragment injectInto(BaseFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      return fragment;
    }

    /**
     * Both use cases take the account API and build their own CredentialSaver and converter.
     */
    private AuthorizationLoadingFragment injectInto(AuthorizationLoadingFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      AuthorizationLoadingFragmentInjector.injectLoginInteractor(fragment, createLoginInteractor());
      AuthorizationLoadingFragmentInjector.injectRegistrationInteractor(fragment, createRegistrationInteractor());
      return fragment;
    }

    /**
     * Sets the checker through both the base and the subclass injector. Both receive the same
     * singleton. SignUpFragment below does the same.
     */
    private SignInFragment injectInto(SignInFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SignInFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      return fragment;
    }

    private SignUpFragment injectInto(SignUpFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SignUpFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      return fragment;
    }

    /**
     * Gets the shared HostResolver together with a new server config applier.
     */
    private SplashFragment injectInto(SplashFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SplashFragmentInjector.injectHostResolver(fragment, hostResolverProvider.get());
      SplashFragmentInjector.injectServerInteractor(fragment, createServerInteractor());
      return fragment;
    }

    /**
     * The TokenValidator and LogoutUseCase are both built new over the one token store.
     */
    private TokenCheckFragment injectInto(TokenCheckFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      TokenCheckFragmentInjector.injectPushTokenStorage(fragment, createPushTokenStorage());
      TokenCheckFragmentInjector.injectAccountInteractor(fragment, createAccountInteractor());
      return fragment;
    }

    /**
     * Only the connectivity checker and the container registry, both singletons.
     */
    private TabFragment injectInto(TabFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      TabFragmentInjector.injectContainerRegistry(fragment, containerRegistryProvider.get());
      return fragment;
    }

    /**
     * Device-aware base fields first, then the detail fields. The scale mapper goes through two
     * injectors and is the same singleton both times, while each create call builds a separate
     * object.
     */
    private BaseDeviceDetailsFragment injectInto(BaseDeviceDetailsFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      BaseDeviceDetailsFragmentInjector.injectDeviceDetailsInteractor(fragment, createDeviceDetailsInteractor());
      BaseDeviceDetailsFragmentInjector.injectDeviceSyncInteractor(fragment, createDeviceSyncInteractor());
      BaseDeviceDetailsFragmentInjector.injectDisconnectAction(fragment, createDisconnectAction());
      BaseDeviceDetailsFragmentInjector.injectDeviceDetailsReader(fragment, createDeviceDetailsReader());
      BaseDeviceDetailsFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      BaseDeviceDetailsFragmentInjector.injectDeviceSettingsManager(fragment, createDeviceSettingsManager());
      BaseDeviceDetailsFragmentInjector.injectStatusUpdater(fragment, createStatusUpdater());
      return fragment;
    }

    /**
     * createConnectedDeviceChecker runs twice here, so the two injector methods get two distinct
     * ConnectedDeviceChecker objects over the same BluetoothManager.
     */
    private BaseDeviceFragment injectInto(BaseDeviceFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      BaseDeviceFragmentInjector.injectDisconnectAction(fragment, createDisconnectAction());
      BaseDeviceFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      return fragment;
    }

    /**
     * The scanner is a singleton, while the list store and the devices interactor are built new.
     * The permission checker is created with new.
     */
    private DeviceListFragment injectInto(DeviceListFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceListFragmentInjector.injectDeviceScanner(fragment, deviceScannerProvider.get());
      DeviceListFragmentInjector.injectDeviceListStore(fragment, createDeviceListStore());
      DeviceListFragmentInjector.inject(fragment, new LocationPermissionChecker());
      DeviceListFragmentInjector.injectDevicesInteractor(fragment, createDevicesInteractor());
      DeviceListFragmentInjector.injectDeviceSyncInteractor(fragment, createDeviceSyncInteractor());
      return fragment;
    }

    /**
     * Only the three device-aware fields, with no detail or disconnect helpers.
     */
    private DeviceConnectFragment injectInto(DeviceConnectFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      return fragment;
    }

    /**
     * createDeviceStore runs twice, so the base and subclass injectors get different DeviceLookup
     * objects. The reconnector brings in a full connector and device settings graph.
     */
    private ConnectionErrorOopsFragment injectInto(ConnectionErrorOopsFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      BaseConnectionErrorFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      ConnectionErrorOopsFragmentInjector.injectDeviceReconnector(fragment, createDeviceReconnector());
      ConnectionErrorOopsFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      ConnectionErrorOopsFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      return fragment;
    }

    private BaseConnectionErrorFragment injectInto(BaseConnectionErrorFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      BaseConnectionErrorFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      return fragment;
    }

    /**
     * The reconnector and the add-device interactor are both new graphs. The permission checker is
     * created with new.
     */
    private ConnectingFragment injectInto(ConnectingFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      ConnectingFragmentInjector.injectDeviceReconnector(fragment, createDeviceReconnector());
      ConnectingFragmentInjector.inject(fragment, new LocationPermissionChecker());
      ConnectingFragmentInjector.injectAddDeviceInteractor(fragment, createAddDeviceInteractor());
      return fragment;
    }

    /**
     * Sets the tab container registry through TabFragmentInjector, then adds a device store.
     */
    private HomeTabFragment injectInto(HomeTabFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      TabFragmentInjector.injectContainerRegistry(fragment, containerRegistryProvider.get());
      HomeTabFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      return fragment;
    }

    /**
     * Same base sequence as BaseDeviceFragment, then three feeder helpers.
     */
    private FeederFragment injectInto(FeederFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      BaseDeviceFragmentInjector.injectDisconnectAction(fragment, createDisconnectAction());
      BaseDeviceFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      FeederFragmentInjector.injectFeedingStore(fragment, createFeedingStore());
      FeederFragmentInjector.injectDeviceStatusReader(fragment, createDeviceStatusReader());
      FeederFragmentInjector.injectUnitConverter(fragment, createUnitConverter());
      return fragment;
    }

    /**
     * The cats and feeder cats interactors are new, and the image loader is the shared singleton.
     */
    private SelectCatListFragment injectInto(SelectCatListFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      SelectCatListFragmentInjector.injectCatsInteractor(fragment, createCatsInteractor());
      SelectCatListFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      SelectCatListFragmentInjector.injectFeederCatsInteractor(fragment, createFeederCatsInteractor());
      return fragment;
    }

    /**
     * createPortionCalculator and createUnitConverter both read the same settings store that is
     * also injected directly.
     */
    private ScheduleFeedingFragment injectInto(ScheduleFeedingFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      ScheduleFeedingFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      ScheduleFeedingFragmentInjector.injectFeedingStore(fragment, createFeedingStore());
      ScheduleFeedingFragmentInjector.injectScheduleInteractor(fragment, createScheduleInteractor());
      ScheduleFeedingFragmentInjector.injectPortionCalculator(fragment, createPortionCalculator());
      ScheduleFeedingFragmentInjector.injectUnitConverter(fragment, createUnitConverter());
      ScheduleFeedingFragmentInjector.injectSettingsRepository(fragment, settingsRepositoryProvider.get());
      return fragment;
    }

    /**
     * All four meal helpers share the API singleton. The save and delete helpers also take the
     * schedule repository.
     */
    private SelectMealTypeFragment injectInto(SelectMealTypeFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SelectMealTypeFragmentInjector.injectMealTypesInteractor(fragment, createMealTypesInteractor());
      SelectMealTypeFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      SelectMealTypeFragmentInjector.injectMealsInteractor(fragment, createMealsInteractor());
      SelectMealTypeFragmentInjector.injectSaveMealInteractor(fragment, createSaveMealInteractor());
      SelectMealTypeFragmentInjector.injectDeleteMealInteractor(fragment, createDeleteMealInteractor());
      return fragment;
    }

    /**
     * The base permission slot gets a LocationPermissionChecker and the subclass slot a
     * LocationPermissionRequester. Both are created with new.
     */
    private LocationPermissionFragment injectInto(LocationPermissionFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      PermissionFragmentInjector.injectRxPermissions(fragment, new LocationPermissionChecker());
      LocationPermissionFragmentInjector.injectRxPermissions(fragment, new LocationPermissionRequester());
      return fragment;
    }

    private PermissionFragment injectInto(PermissionFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      PermissionFragmentInjector.injectRxPermissions(fragment, new LocationPermissionChecker());
      return fragment;
    }

    /**
     * Device-aware fields plus a new ThrottledWriter over the shared GattClient.
     */
    private PlayGameFragment injectInto(PlayGameFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      PlayGameFragmentInjector.injectRodController(fragment, createRodController());
      return fragment;
    }

    /**
     * Only the checker and a chart loader from ChartDataLoaderFactory.
     */
    private StatisticHistogramsFragment injectInto(StatisticHistogramsFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      StatisticHistogramsFragmentInjector.injectStatisticInteractor(fragment, createStatisticInteractor());
      return fragment;
    }

    /**
     * Same as BaseDeviceDetailsFragment plus an AuthSender. That sender and the one inside
     * createDeviceSettingsManager are separate objects over one GattClient.
     */
    private WaterDeviceDetailsFragment injectInto(WaterDeviceDetailsFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      BaseDeviceDetailsFragmentInjector.injectDeviceDetailsInteractor(fragment, createDeviceDetailsInteractor());
      BaseDeviceDetailsFragmentInjector.injectDeviceSyncInteractor(fragment, createDeviceSyncInteractor());
      BaseDeviceDetailsFragmentInjector.injectDisconnectAction(fragment, createDisconnectAction());
      BaseDeviceDetailsFragmentInjector.injectDeviceDetailsReader(fragment, createDeviceDetailsReader());
      BaseDeviceDetailsFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      BaseDeviceDetailsFragmentInjector.injectDeviceSettingsManager(fragment, createDeviceSettingsManager());
      BaseDeviceDetailsFragmentInjector.injectStatusUpdater(fragment, createStatusUpdater());
      WaterDeviceDetailsFragmentInjector.injectWaterScheduleSynchronizer(fragment, createWaterScheduleSynchronizer());
      return fragment;
    }

    /**
     * BaseDeviceFragment's sequence plus a new MoveNowAction.
     */
    private WaterDeviceFragment injectInto(WaterDeviceFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      BaseDeviceFragmentInjector.injectDisconnectAction(fragment, createDisconnectAction());
      BaseDeviceFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      WaterDeviceFragmentInjector.injectDeviceStatusReader(fragment, createDeviceStatusReader());
      return fragment;
    }

    /**
     * Only the rename helper, built with new device and detail mappers.
     */
    private WizardConnectionStep4NameDeviceFragment injectInto(WizardConnectionStep4NameDeviceFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      WizardConnectionStep4NameDeviceFragmentInjector.injectRenameDeviceInteractor(fragment, createRenameDeviceInteractor());
      return fragment;
    }

    /**
     * The scan presenter brings a TimeSync from createTimeSync, so this injection is where a
     * TimeSync gets its fields filled.
     */
    private ConnectingWizardFragment injectInto(ConnectingWizardFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      WizardDeviceFragmentInjector.injectDeviceScanPresenter(fragment, createDeviceScanPresenter());
      WizardDeviceFragmentInjector.injectPermissionChecker(fragment, new LocationPermissionChecker());
      return fragment;
    }

    /**
     * The connectivity checker is set twice with the same singleton. The reset helper uses the
     * account API.
     */
    private AuthorizedForgotPasswordFragment injectInto(AuthorizedForgotPasswordFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      AuthorizedForgotPasswordFragmentInjector.injectForgotPasswordInteractor(fragment, createForgotPasswordInteractor());
      AuthorizedForgotPasswordFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      return fragment;
    }

    /**
     * Sign-in uses the main API, and the login helper uses the account API.
     */
    private ChangePasswordFragment injectInto(ChangePasswordFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      ChangePasswordFragmentInjector.injectChangePasswordInteractor(fragment, createChangePasswordInteractor());
      ChangePasswordFragmentInjector.injectLoginInteractor(fragment, createLoginInteractor());
      return fragment;
    }

    /**
     * The image loader is shared, the StoragePermissionRequester is created with new, and the
     * profile edit helper is built per call.
     */
    private EditProfileFragment injectInto(EditProfileFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      EditProfileFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      EditProfileFragmentInjector.injectPermissionsRequester(fragment, new StoragePermissionRequester());
      EditProfileFragmentInjector.injectEditProfileInteractor(fragment, createEditProfileInteractor());
      return fragment;
    }

    /**
     * The profile, cats and account helpers are new per call. The connectivity checker is set
     * twice, and the user repository is the shared singleton.
     */
    private SettingsFragment injectInto(SettingsFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SettingsFragmentInjector.injectProfileInteractor(fragment, createProfileInteractor());
      SettingsFragmentInjector.injectCatsInteractor(fragment, createCatsInteractor());
      SettingsFragmentInjector.injectAccountInteractor(fragment, createAccountInteractor());
      SettingsFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      SettingsFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SettingsFragmentInjector.injectUserRepository(fragment, userRepositoryProvider.get());
      return fragment;
    }

    /**
     * The add, update and delete cat helpers are each built new. The storage permission requester
     * is created with new and set through a setter-named injector method.
     */
    private CatFragment injectInto(CatFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      CatFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      CatFragmentInjector.injectAddCatInteractor(fragment, createAddCatInteractor());
      CatFragmentInjector.injectUpdateCatInteractor(fragment, createUpdateCatInteractor());
      CatFragmentInjector.injectDeleteCatInteractor(fragment, createDeleteCatInteractor());
      CatFragmentInjector.setStoragePermissionRequester(fragment, new StoragePermissionRequester());
      return fragment;
    }

    /**
     * New cats interactor plus the shared image loader.
     */
    private CatsListFragment injectInto(CatsListFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      CatsListFragmentInjector.injectCatsInteractor(fragment, createCatsInteractor());
      CatsListFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      return fragment;
    }

    /**
     * Shared image loader plus a new breeds interactor.
     */
    private SelectBreedFragment injectInto(SelectBreedFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SelectBreedFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      SelectBreedFragmentInjector.injectBreedsInteractor(fragment, createBreedsInteractor());
      return fragment;
    }

    /**
     * Wraps the shared token repository. TokenCheckFragment and createPushTokenInteractor each get
     * their own instance.
     */
    private TokenValidator createPushTokenStorage() {
      return new TokenValidator(tokenRepositoryProvider.get());
    }

    /**
     * New checker per call over the shared BluetoothManager. Several injections call this more
     * than once.
     */
    private ConnectedDeviceChecker createConnectedDeviceChecker() {
      return new ConnectedDeviceChecker(bluetoothManagerProvider.get());
    }

    /**
     * Each call builds its own ConnectedDeviceChecker in addition to using the shared GattClient.
     */
    private DisconnectAction createDisconnectAction() {
      return new DisconnectAction(gattClientProvider.get(), createConnectedDeviceChecker());
    }

    /**
     * New ReadValueTask over the shared GattClient, used by createDeviceConnector.
     */
    private ReadValueTask createReadValueTask() {
      return new ReadValueTask(gattClientProvider.get());
    }

    /**
     * New lookup over the shared BluetoothAdapter, used by createDeviceConnector.
     */
    private BluetoothDeviceLookup createBluetoothDeviceLookup() {
      return new BluetoothDeviceLookup(bluetoothAdapterProvider.get());
    }

    /**
     * Seven inputs that mirror DeviceConnectorFactory but are built directly.
     * createDisconnectAction adds a second ConnectedDeviceChecker beside the one passed here.
     */
    private DeviceConnector createDeviceConnector() {
      return new DeviceConnector(bluetoothAdapterProvider.get(), bleAdapterProvider.get(), gattClientProvider.get(), createDisconnectAction(), createConnectedDeviceChecker(), createReadValueTask(), createBluetoothDeviceLookup());
    }

    /**
     * Not cached here: each call goes back to RealmCacheFactory.provide with the AppModule and the
     * shared Realm, so only the Realm is kept as one object by this class.
     */
    private RealmRepository<String, EvteRaDevice> deviceRepository() {
      return RealmCacheFactory.provide(appModule, realmProvider.get());
    }

    /**
     * Wraps the device repository, for DeviceListFragment and the scan presenter.
     */
    private DeviceListSource createDeviceListStore() {
      return new DeviceListSource(deviceRepository());
    }

    /**
     * Combines the shared user repository with the GattClient. The reconnector and TimeSync each
     * get their own instance.
     */
    private ClockSetter createClockSetter() {
      return new ClockSetter(userRepositoryProvider.get(), gattClientProvider.get());
    }

    /**
     * New ClockReader over the shared GattClient, used only by injectTimeSync.
     */
    private ClockReader createClockReader() {
      return new ClockReader(gattClientProvider.get());
    }

    /**
     * TimeSyncFactory.create() returns an object whose GattClient, user repository, clock
     * setter and clock reader are set only by injectTimeSync. Build TimeSync through this method;
     * create alone leaves those members unset by this class.
     */
    private TimeSync createTimeSync() {
      return injectTimeSync(TimeSyncFactory.create());
    }

    /**
     * Seven inputs. Through createTimeSync it is the only path in this class that builds a
     * TimeSync.
     */
    private DeviceScanPresenter createDeviceScanPresenter() {
      return new DeviceScanPresenter(createDeviceConnector(), createDeviceListStore(), bleAdapterProvider.get(), scannerProvider.get(), createDisconnectAction(), createConnectedDeviceChecker(), createTimeSync());
    }

    /**
     * Wraps the device repository. Many fragment injections call this, some of them twice.
     */
    private DeviceLookup createDeviceStore() {
      return new DeviceLookup(deviceRepository());
    }

    /**
     * Builds a new GenderMapper and DeviceTypeMapper per call, for the cats helpers and the detail
     * converter.
     */
    private UserConverter createCatsDtoMapper() {
      return new UserConverter(new GenderMapper(), new DeviceTypeMapper());
    }

    /**
     * Wraps one new ShortItemConverter.
     */
    private ShortItemListConverter createMealTypesDtoMapper() {
      return new ShortItemListConverter(new ShortItemConverter());
    }

    /**
     * Each call builds a new ShortItemListConverter and ShortItemConverter over the shared API.
     */
    private SortedItemsLoader createMealTypesInteractor() {
      return new SortedItemsLoader(apiProvider.get(), createMealTypesDtoMapper());
    }

    /**
     * Adds one object on top of createMealTypesInteractor, so four new objects per call.
     */
    private RemoteSummaryConverter createRemoteSummaryConverter() {
      return new RemoteSummaryConverter(createMealTypesInteractor());
    }

    /**
     * Worked count: the DetailConverter, a DeviceTypeMapper, three objects from
     * createCatsDtoMapper and four from createRemoteSummaryConverter, which makes nine new objects
     * per call.
     */
    private DetailConverter createDeviceDtoMapper() {
      return new DetailConverter(new DeviceTypeMapper(), createCatsDtoMapper(), createRemoteSummaryConverter());
    }

    /**
     * One SummaryItemConverter around the nine objects of createDeviceDtoMapper, so ten per call.
     */
    private SummaryItemConverter createDeviceListDtoMapper() {
      return new SummaryItemConverter(createDeviceDtoMapper());
    }

    /**
     * Same pattern as deviceRepository, but goes through RealmMapFactory and is typed by Schedule.
     * Both wrap the one Realm.
     */
    private RealmRepository<String, Schedule> feedingRepository() {
      return RealmMapFactory.provide(appModule, realmProvider.get());
    }

    /**
     * Worked count: one SummaryConverter, ten objects from createDeviceListDtoMapper and four from
     * createRemoteSummaryConverter, fifteen new objects per call.
     */
    private SummaryConverter createScheduleDtoMapper() {
      return new SummaryConverter(createDeviceListDtoMapper(), createRemoteSummaryConverter());
    }

    /**
     * Wraps createScheduleDtoMapper, sixteen new objects per call.
     */
    private FilteredSummaryListConverter createScheduleStatusDtoMapper() {
      return new FilteredSummaryListConverter(createScheduleDtoMapper());
    }

    /**
     * Pairs the schedule repository with a sixteen-object converter chain.
     */
    private ItemCacheUpdater createScheduleStatusInteractor() {
      return new ItemCacheUpdater(feedingRepository(), createScheduleStatusDtoMapper());
    }

    /**
     * Device repository, API, a ten-object list converter and the schedule cache updater built
     * above.
     */
    private ItemListLoader createDevicesInteractor() {
      return new ItemListLoader(deviceRepository(), apiProvider.get(), createDeviceListDtoMapper(), createScheduleStatusInteractor());
    }

    /**
     * Every public inject method forwards to the private injectInto overload that matches its
     * parameter type. Java picks the overload from the static type, so passing a subclass through
     * a base-typed reference runs the base overload and sets only the base fields.
     */
    @Override
    public void inject(FCMInstanceIdService service) {
      injectInto(service);
    }

    @Override
    public void inject(AuthorizationActivity authorizationActivity) {
      injectInto(authorizationActivity);
    }

    @Override
    public void inject(LocationPermissionActivity locationPermissionActivity) {
      injectInto(locationPermissionActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectInto(mainActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectInto(splashActivity);
    }

    @Override
    public void inject(WizardActivity wizardActivity) {
      injectInto(wizardActivity);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectInto(baseActivity);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
      injectInto(baseFragment);
    }

    @Override
    public void inject(AuthorizationLoadingFragment authorizationLoadingFragment) {
      injectInto(authorizationLoadingFragment);
    }

    @Override
    public void inject(SignInFragment signInFragment) {
      injectInto(signInFragment);
    }

    @Override
    public void inject(SignUpFragment signUpFragment) {
      injectInto(signUpFragment);
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectInto(splashFragment);
    }

    @Override
    public void inject(TokenCheckFragment tokenCheckFragment) {
      injectInto(tokenCheckFragment);
    }

    @Override
    public void inject(TabFragment tabFragment) {
      injectInto(tabFragment);
    }

    @Override
    public void inject(BaseDeviceDetailsFragment baseDeviceDetailsFragment) {
      injectInto(baseDeviceDetailsFragment);
    }

    @Override
    public void inject(BaseDeviceFragment baseDeviceFragment) {
      injectInto(baseDeviceFragment);
    }

    @Override
    public void inject(DeviceListFragment deviceListFragment) {
      injectInto(deviceListFragment);
    }

    @Override
    public void inject(DeviceConnectFragment deviceAwareFragment) {
      injectInto(deviceAwareFragment);
    }

    @Override
    public void inject(ConnectionErrorOopsFragment connectionErrorOopsFragment) {
      injectInto(connectionErrorOopsFragment);
    }

    @Override
    public void inject(BaseConnectionErrorFragment baseConnectionErrorFragment) {
      injectInto(baseConnectionErrorFragment);
    }

    @Override
    public void inject(ConnectingFragment connectingFragment) {
      injectInto(connectingFragment);
    }

    @Override
    public void inject(HomeTabFragment homeTabFragment) {
      injectInto(homeTabFragment);
    }

    @Override
    public void inject(FeederFragment feederFragment) {
      injectInto(feederFragment);
    }

    @Override
    public void inject(SelectCatListFragment selectCatListFragment) {
      injectInto(selectCatListFragment);
    }

    @Override
    public void inject(ScheduleFeedingFragment scheduleFeedingFragment) {
      injectInto(scheduleFeedingFragment);
    }

    @Override
    public void inject(SelectMealTypeFragment selectMealTypeFragment) {
      injectInto(selectMealTypeFragment);
    }

    @Override
    public void inject(LocationPermissionFragment locationPermissionFragment) {
      injectInto(locationPermissionFragment);
    }

    @Override
    public void inject(PermissionFragment permissionFragment) {
      injectInto(permissionFragment);
    }

    @Override
    public void inject(PlayGameFragment playGameFragment) {
      injectInto(playGameFragment);
    }

    @Override
    public void inject(StatisticHistogramsFragment statisticHistogramsFragment) {
      injectInto(statisticHistogramsFragment);
    }

    @Override
    public void inject(WaterDeviceDetailsFragment waterDeviceDetailsFragment) {
      injectInto(waterDeviceDetailsFragment);
    }

    @Override
    public void inject(WaterDeviceFragment waterDeviceFragment) {
      injectInto(waterDeviceFragment);
    }

    @Override
    public void inject(WizardConnectionStep4NameDeviceFragment wizardConnectionStep4NameDeviceFragment) {
      injectInto(wizardConnectionStep4NameDeviceFragment);
    }

    @Override
    public void inject(ConnectingWizardFragment wizardDeviceFragment) {
      injectInto(wizardDeviceFragment);
    }

    @Override
    public void inject(AuthorizedForgotPasswordFragment authorizedForgotPasswordFragment) {
      injectInto(authorizedForgotPasswordFragment);
    }

    @Override
    public void inject(ChangePasswordFragment changePasswordFragment) {
      injectInto(changePasswordFragment);
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      injectInto(editProfileFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectInto(settingsFragment);
    }

    @Override
    public void inject(CatFragment catFragment) {
      injectInto(catFragment);
    }

    @Override
    public void inject(CatsListFragment catsListFragment) {
      injectInto(catsListFragment);
    }

    @Override
    public void inject(SelectBreedFragment selectBreedFragment) {
      injectInto(selectBreedFragment);
    }
  }

  /**
   * Holds only a NetworkModule. Nothing in this class sets it, so build() falls back to a new
   * default module.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    /**
     * Private, and in this class it is only constructed by create().
     */
    private Builder() {
    }

    /**
     * Supplies the default module before passing itself to the private constructor, whose
     * initialize reads networkModule.
     */
    public ComponentFactory build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }
  }
}
