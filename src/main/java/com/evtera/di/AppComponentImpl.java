package com.evtera.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.evtera.ble.GattClient;
import com.evtera.bluetooth.scan.BluetoothScanner;
import com.evtera.data.ResponseHandler;
import com.evtera.network.api.AccountApi;
import com.evtera.data.api.MainApi;
import com.evtera.network.api.PictureApi;
import com.evtera.data.mapper.dto.BreedDtoMapper;
import com.evtera.data.mapper.dto.CatDtoMapper;
import com.evtera.data.mapper.dto.CatDtoMapperFactory;
import com.evtera.data.mapper.dto.CatsDtoMapper;
import com.evtera.data.mapper.dto.CatsDtoMapperFactory;
import com.evtera.data.mapper.dto.DateDtoMapper;
import com.evtera.data.mapper.dto.DateDtoMapperFactory;
import com.evtera.data.mapper.dto.DeviceDtoMapper;
import com.evtera.data.mapper.dto.DeviceDtoMapperFactory;
import com.evtera.data.mapper.dto.DeviceListDtoMapper;
import com.evtera.data.mapper.dto.MealTypesDtoMapper;
import com.evtera.data.mapper.dto.MealTypesDtoMapperFactory;
import com.evtera.converter.ProfileDetailConverter;
import com.evtera.converter.ProfileGenderMapper;
import com.evtera.converter.RemoteSummaryConverter;
import com.evtera.converter.RemoteSummaryConverterFactory;
import com.evtera.data.mapper.dto.ScheduleDtoMapper;
import com.evtera.data.mapper.dto.ScheduleStatusDtoMapper;
import com.evtera.converter.ShortItemConverter;
import com.evtera.converter.ShortItemConverterFactory;
import com.evtera.api.mapper.AvatarPartConverter;
import com.evtera.data.mapper.entity.CatBreedMapper;
import com.evtera.data.mapper.entity.CatBreedMapperFactory;
import com.evtera.api.mapper.CatMapper;
import com.evtera.api.mapper.CatMapperFactory;
import com.evtera.api.mapper.DeviceMapper;
import com.evtera.api.mapper.DeviceMapperFactory;
import com.evtera.converter.DeviceTypeMapper;
import com.evtera.converter.DeviceTypeMapperFactory;
import com.evtera.data.mapper.entity.MealMapper;
import com.evtera.api.mapper.MobileDeviceMapper;
import com.evtera.data.mapper.entity.ScheduleMapper;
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
import com.evtera.di.module.BluetoothScannerFactory;
import com.evtera.di.module.BluetoothServiceFactory;
import com.evtera.di.module.CacheFactory;
import com.evtera.di.module.CallAdapterFactory;
import com.evtera.di.module.ConnectivityCheckerFactory;
import com.evtera.di.module.ContainerRegistryFactory;
import com.evtera.di.module.ContextFactory;
import com.evtera.di.module.ConverterProviderFactory;
import com.evtera.di.module.DatabaseFactory;
import com.evtera.di.module.DefaultRepositoryFactory;
import com.evtera.di.module.GsonFactory;
import com.evtera.di.module.HeaderInterceptorFactory;
import com.evtera.di.module.HttpClientFactory;
import com.evtera.di.module.ImageLoaderFactory;
import com.evtera.di.module.ListRepositoryFactory;
import com.evtera.di.module.NetworkModule;
import com.evtera.di.module.NetworkModule2;
import com.evtera.di.module.ReactiveModule;
import com.evtera.di.module.RealmCacheFactory;
import com.evtera.di.module.RealmFactory;
import com.evtera.di.module.RealmMapFactory;
import com.evtera.di.module.RepositoryProviders;
import com.evtera.di.module.ResponseHandlerFactory;
import com.evtera.di.module.RetrofitFactory;
import com.evtera.di.module.RetryInterceptorFactory;
import com.evtera.di.module.ScaleMapperFactory;
import com.evtera.di.module.ServiceFactory;
import com.evtera.di.module.StorageFactory;
import com.evtera.di.module.TokenAuthenticatorFactory;
import com.evtera.domain.device.BleAdapter;
import com.evtera.domain.device.BleAdapterFactory;
import com.evtera.domain.device.PortionCalculator;
import com.evtera.domain.device.ble.DeviceDetailsReader;
import com.evtera.domain.device.ble.DeviceStatusReader;
import com.evtera.connect.task.ReadValueTask;
import com.evtera.connect.task.ReadValueTaskFactory;
import com.evtera.sync.time.ClockReader;
import com.evtera.sync.time.ClockSetter;
import com.evtera.sync.time.TimeSync;
import com.evtera.sync.time.TimeSyncFactory;
import com.evtera.sync.time.TimeSyncInjector;
import com.evtera.domain.device.ble.command.CommandReader;
import com.evtera.domain.device.ble.command.CommandWriter;
import com.evtera.connect.task.device.BluetoothDeviceLookup;
import com.evtera.connect.task.device.BluetoothDeviceLookupFactory;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.ConnectedDeviceCheckerFactory;
import com.evtera.domain.device.ble.connection.DeviceConnector;
import com.evtera.connect.task.device.DeviceConnectorFactory;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.connect.task.device.DisconnectActionFactory;
import com.evtera.domain.device.ble.rod.RodController;
import com.evtera.domain.device.ble.schedule.ScheduleReader;
import com.evtera.domain.device.ble.schedule.ScheduleSynchronizer;
import com.evtera.domain.device.ble.settings.DeviceSettingsManager;
import com.evtera.domain.device.ble.settings.SettingsReader;
import com.evtera.domain.device.ble.settings.SettingsWriter;
import com.evtera.sync.status.StatusReader;
import com.evtera.domain.device.ble.status.StatusUpdater;
import com.evtera.domain.device.ble.water.WaterScheduleSynchronizer;
import com.evtera.domain.device.scan.DeviceReconnector;
import com.evtera.bluetooth.scan.DeviceScanPresenter;
import com.evtera.bluetooth.scan.DeviceScanner;
import com.evtera.bluetooth.scan.DeviceScannerFactory;
import com.evtera.bluetooth.scan.MacAddressFixerFactory;
import com.evtera.domain.config.HostResolver;
import com.evtera.domain.interactor.ServerInteractor;
import com.evtera.domain.interactor.account.AccountInteractor;
import com.evtera.domain.interactor.account.ChangePasswordInteractor;
import com.evtera.domain.interactor.account.ForgotPasswordInteractor;
import com.evtera.login.LoginInteractor;
import com.evtera.domain.interactor.account.RegistrationInteractor;
import com.evtera.domain.interactor.breed.BreedsInteractor;
import com.evtera.domain.interactor.cat.AddCatInteractor;
import com.evtera.domain.interactor.cat.CatsInteractor;
import com.evtera.domain.interactor.cat.DeleteCatInteractor;
import com.evtera.domain.interactor.cat.FeederCatsInteractor;
import com.evtera.domain.interactor.cat.UpdateCatInteractor;
import com.evtera.domain.interactor.device.AddDeviceInteractor;
import com.evtera.domain.interactor.device.DeviceDetailsInteractor;
import com.evtera.domain.interactor.device.DeviceDetailsInteractorFactory;
import com.evtera.domain.interactor.device.DeviceSyncInteractor;
import com.evtera.domain.interactor.device.DevicesInteractor;
import com.evtera.domain.interactor.device.RenameDeviceInteractor;
import com.evtera.domain.interactor.meal.DeleteMealInteractor;
import com.evtera.domain.interactor.meal.MealTypesInteractor;
import com.evtera.domain.interactor.meal.MealTypesInteractorFactory;
import com.evtera.domain.interactor.meal.MealsInteractor;
import com.evtera.domain.interactor.meal.SaveMealInteractor;
import com.evtera.domain.interactor.profile.EditProfileInteractor;
import com.evtera.domain.interactor.profile.ProfileInteractor;
import com.evtera.domain.interactor.push.PushTokenInteractor;
import com.evtera.domain.interactor.schedule.ScheduleInteractor;
import com.evtera.domain.interactor.schedule.ScheduleLoader;
import com.evtera.domain.interactor.schedule.ScheduleStatusInteractor;
import com.evtera.domain.interactor.statistic.StatisticInteractor;
import com.evtera.domain.interactor.statistic.StatisticInteractorFactory;
import com.evtera.domain.interactor.statistic.StatisticUploader;
import com.evtera.domain.local.DeviceListStore;
import com.evtera.domain.local.DeviceStore;
import com.evtera.domain.local.FeedingStore;
import com.evtera.domain.local.PushTokenStorage;
import com.evtera.domain.storage.SessionStorage;
import com.evtera.domain.storage.SettingsStorage;
import com.evtera.domain.util.InputValidator;
import com.evtera.domain.util.LocationServiceChecker;
import com.evtera.domain.util.PermissionChecker;
import com.evtera.firebase.FCMInstanceIdService;
import com.evtera.firebase.FcmServiceInjector;
import com.evtera.navigation.ContainerRegistry;
import com.evtera.repository.local.ApiUrlRepository;
import com.evtera.repository.preferences.SettingsRepository;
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
import com.evtera.ui.fragment.home.DeviceAwareFragment;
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
import com.evtera.ui.fragment.home.wizard.WizardDeviceFragment;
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
import com.evtera.ui.model.DeviceModel;
import com.evtera.ui.model.FeedingModel;
import com.evtera.logging.ScaleMapper;
import com.evtera.util.UnitConverter;
import com.evtera.network2.ConnectivityChecker;
import com.evtera.util.network.HeaderInterceptor;
import com.evtera.network2.NetworkRetryInterceptor;
import com.evtera.util.network.TokenAuthenticator;
import com.google.a.f;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.j;

import java.util.List;

import javax.inject.Provider;

import okhttp3.x;

/**
 * Wires the app's object graph by hand. The outer class holds the few providers built from
 * NetworkModule, which are shared by all injectors. create(...) builds one SubComponentImpl per
 * call from the remaining five modules.
 */
public final class AppComponentImpl implements ComponentFactory {
  private Provider<f> gsonProvider;

  private Provider<ApiUrlRepository> repositoryProvider;

  private Provider<c.b.a.a_2> databaseProvider;

  private RetrofitFactory deviceManager;

  /**
   * Private: instances come only through Builder.build(), which create() calls.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Same as new Builder().build(). NetworkModule falls back to a new default instance.
   */
  public static ComponentFactory create() {
    return new Builder().build();
  }

  /**
   * Runs once, from the constructor. databaseProvider takes gsonProvider, and deviceManager takes
   * databaseProvider and repositoryProvider, so the lines must stay in this order. These providers
   * live as long as this AppComponentImpl and are shared by every SubComponentImpl it creates.
   */
  private void initialize(Builder builder) {
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    this.repositoryProvider = DoubleCheck.provider(DefaultRepositoryFactory.create());
    this.databaseProvider = DoubleCheck.provider(AdapterFactory.create(builder.networkModule, gsonProvider));
    // Unlike the three lines above, this is not wrapped in DoubleCheck, so this class adds no
    // caching to it. It is passed as-is to ApiFactory, ArticleServiceFactory and ServiceFactory in
    // each SubComponentImpl.
    this.deviceManager = RetrofitFactory.create(builder.networkModule, databaseProvider, repositoryProvider);
  }

  /**
   * Each call builds a new SubComponentImpl with its own DoubleCheck providers. The objects cached
   * there, such as the GattClient, the realm instance, the MainApi and the token repository, are
   * shared only within one returned AppInjector, and two calls give two separate sets. The outer
   * gsonProvider, repositoryProvider, databaseProvider and deviceManager are shared by all of
   * them. A null module argument fails with NullPointerException in the SubComponentImpl
   * constructor.
   */
  @Override
  public AppInjector create(AppModule appModule, ReactiveModule reactiveModule,
      NetworkModule2 networkModule2, RepositoryProviders repositoryProviders,
      BluetoothModule bluetoothModule) {
    return new SubComponentImpl(appModule, reactiveModule, networkModule2, repositoryProviders, bluetoothModule);
  }

  /**
   * One injector's worth of objects: the module references and the providers cached in
   * initialize(). Every other dependency comes from a create... method that builds a new object on
   * each call.
   */
  private final class SubComponentImpl implements AppInjector {
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<GattClient> gattClientProvider;

    private Provider<j> realmProvider;

    private Provider<BluetoothScanner> scannerProvider;

    private Provider<ContainerRegistry> containerRegistryProvider;

    private DisconnectActionFactory disconnectActionFactory;

    private ReadValueTaskFactory readValueTaskFactory;

    private BluetoothDeviceLookupFactory bluetoothDeviceLookupFactory;

    private DeviceConnectorFactory deviceConnectorFactory;

    private RealmCacheFactory realmCacheFactory;

    private DeviceMapperFactory deviceMapperFactory;

    private CatsDtoMapperFactory catsDtoMapperFactory;

    private MealTypesDtoMapperFactory mealTypesDtoMapperFactory;

    private MealTypesInteractorFactory mealTypesInteractorFactory;

    private RemoteSummaryConverterFactory remoteSummaryConverterFactory;

    private DeviceDtoMapperFactory deviceDtoMapperFactory;

    private CatMapperFactory catMapperFactory;

    private DeviceDetailsInteractorFactory deviceDetailsInteractorFactory;

    private MacAddressFixerFactory macAddressFixerFactory;

    private Provider<DeviceScanner> deviceScannerProvider;

    private Provider<ScaleMapper> scaleMapperProvider;

    private Provider<com.a.a.j> requestManagerProvider;

    private Provider<PictureApi> pictureApiProvider;

    private Provider<ConnectivityChecker> connectivityCheckerProvider;

    private Provider<List<String>> baseUrlsProvider;

    private Provider<HostResolver> hostResolverProvider;

    private Provider<NetworkRetryInterceptor> networkRetryInterceptorProvider;

    private Provider<x> okHttpClientProvider;

    private Provider<Context> contextProvider;

    private Provider<TokenRepository> tokenRepositoryProvider;

    private Provider<HeaderInterceptor> headerInterceptorProvider;

    private Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    private CacheFactory cacheFactory;

    private Provider<ResponseHandler> responseHandlerProvider;

    private Provider<MainApi> apiProvider;

    private Provider<SettingsRepository> settingsRepositoryProvider;

    private Provider<d.a.a.e> converterFactoryProvider;

    private Provider<d.a.a.f> callAdapterFactoryProvider;

    private Provider<AccountApi> accountApiProvider;

    private Provider<BluetoothManager> bluetoothManagerProvider;

    private Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private Provider<BleAdapter> bleAdapterProvider;

    private ConnectedDeviceCheckerFactory connectedDeviceCheckerFactory;

    private final AppModule appModule;

    private final ReactiveModule reactiveModule;

    private final NetworkModule2 networkModule2;

    private final RepositoryProviders repositoryProviders;

    private final BluetoothModule bluetoothModule;

    private SubComponentImpl(AppModule appModuleParam, ReactiveModule reactiveModuleParam,
        NetworkModule2 networkModule2Param, RepositoryProviders repositoryProvidersParam,
        BluetoothModule bluetoothModuleParam) {
      // Preconditions.checkNotNull throws NullPointerException on null. A missing module fails
      // here at construction, not later inside some provider's get().
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      this.reactiveModule = Preconditions.checkNotNull(reactiveModuleParam);
      this.networkModule2 = Preconditions.checkNotNull(networkModule2Param);
      this.repositoryProviders = Preconditions.checkNotNull(repositoryProvidersParam);
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModuleParam);
      // Must come after the five module fields are assigned, because initialize() passes them
      // straight into the factories.
      initialize();
    }

    /**
     * Every field assigned here holds a Provider or factory that keeps the references it is given
     * when created, so the order of these lines is a dependency order. A field must be assigned
     * before any later line passes it on. If a line moved above one of its inputs, it would hand a
     * still-null field to the factory, and the failure would only show at the first get(). Only
     * the fields wrapped in DoubleCheck cache their result. Plain factory fields such as
     * cacheFactory add no caching here.
     */
    private void initialize() {
      connectivityCheckerProvider = DoubleCheck.provider(ConnectivityCheckerFactory.create(appModule));
      baseUrlsProvider = DoubleCheck.provider(BaseUrlsFactory.create(networkModule2));
      // Reads the outer component's repositoryProvider. Every SubComponentImpl therefore resolves
      // hosts against the same shared repository, but with its own cached list of base URLs.
      hostResolverProvider = DoubleCheck.provider(ListRepositoryFactory.create(baseUrlsProvider, AppComponentImpl.this.repositoryProvider));
      // Needs gsonProvider from the outer component, plus hostResolverProvider and
      // connectivityCheckerProvider assigned above. okHttpClientProvider on the next line in turn
      // needs this one.
      networkRetryInterceptorProvider = DoubleCheck.provider(RetryInterceptorFactory.create(AppComponentImpl.this.gsonProvider, hostResolverProvider, connectivityCheckerProvider));
      okHttpClientProvider = DoubleCheck.provider(HttpClientFactory.create(networkRetryInterceptorProvider));
      contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
      // contextProvider must be set first. The cached token repository is then shared by the
      // header interceptor, the token authenticator, session and push token storage, and several
      // interactors.
      tokenRepositoryProvider = DoubleCheck.provider(StorageFactory.create(contextProvider));
      headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(networkModule2, tokenRepositoryProvider));
      tokenAuthenticatorProvider = DoubleCheck.provider(TokenAuthenticatorFactory.create(networkModule2, tokenRepositoryProvider));
      // Kept as a plain factory, not wrapped in DoubleCheck, and passed to all three API providers
      // below.
      cacheFactory = CacheFactory.create(networkModule2);
      responseHandlerProvider = DoubleCheck.provider(ResponseHandlerFactory.create(hostResolverProvider));
      // Needs seven inputs assigned above plus the outer deviceManager. The resulting MainApi is
      // cached once per SubComponentImpl and used by almost every interactor built below.
      apiProvider = DoubleCheck.provider(ApiFactory.create(networkModule2, okHttpClientProvider, headerInterceptorProvider, tokenAuthenticatorProvider, cacheFactory, responseHandlerProvider, AppComponentImpl.this.deviceManager));
      settingsRepositoryProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider));
      converterFactoryProvider = DoubleCheck.provider(ConverterProviderFactory.create(reactiveModule));
      callAdapterFactoryProvider = DoubleCheck.provider(CallAdapterFactory.create(reactiveModule));
      // Unlike apiProvider and pictureApiProvider, this one is given neither
      // headerInterceptorProvider nor tokenAuthenticatorProvider. Login, registration,
      // forgot-password and server interactors take their API from here.
      accountApiProvider = DoubleCheck.provider(ArticleServiceFactory.create(networkModule2, okHttpClientProvider, cacheFactory, responseHandlerProvider, AppComponentImpl.this.deviceManager));
      bluetoothManagerProvider = DoubleCheck.provider(BluetoothManagerFactory.create(bluetoothModule, contextProvider));
      // Part of the chain contextProvider, bluetoothManagerProvider, bluetoothAdapterProvider,
      // bleAdapterProvider. Each needs the one before it already assigned.
      bluetoothAdapterProvider = DoubleCheck.provider(BluetoothAdapterFactory.create(bluetoothModule, bluetoothManagerProvider));
      bleAdapterProvider = DoubleCheck.provider(BleAdapterFactory.create(bluetoothAdapterProvider, contextProvider));
      // Not wrapped in DoubleCheck. It is given to the GattClient, disconnect and scanner
      // factories below, so it must be assigned before them.
      connectedDeviceCheckerFactory = ConnectedDeviceCheckerFactory.create(bluetoothManagerProvider);
      userRepositoryProvider = DoubleCheck.provider(ArchiveFactory.create(contextProvider));
      // Cached once per SubComponentImpl, so every reader, writer, synchronizer and controller
      // built below talks to the same GattClient instance.
      gattClientProvider = DoubleCheck.provider(BluetoothServiceFactory.create(bluetoothModule, contextProvider, connectedDeviceCheckerFactory, userRepositoryProvider));
      // Cached, so deviceRepository() and feedingRepository() wrap the same instance on every
      // call.
      realmProvider = DoubleCheck.provider(RealmFactory.create(appModule));
      scannerProvider = DoubleCheck.provider(BluetoothScannerFactory.create(bluetoothModule, bluetoothAdapterProvider));
      containerRegistryProvider = DoubleCheck.provider(ContainerRegistryFactory.create(reactiveModule));
      // This factory field and the three after it feed only the chain that ends at
      // deviceScannerProvider. The create... methods below build the same types with new instead.
      disconnectActionFactory = DisconnectActionFactory.create(gattClientProvider, connectedDeviceCheckerFactory);
      readValueTaskFactory = ReadValueTaskFactory.create(gattClientProvider);
      bluetoothDeviceLookupFactory = BluetoothDeviceLookupFactory.create(bluetoothAdapterProvider);
      deviceConnectorFactory = DeviceConnectorFactory.create(bluetoothAdapterProvider, bleAdapterProvider, gattClientProvider, disconnectActionFactory, connectedDeviceCheckerFactory, readValueTaskFactory, bluetoothDeviceLookupFactory);
      // Used only by deviceDetailsInteractorFactory. deviceRepository() calls
      // RealmCacheFactory.provide directly.
      realmCacheFactory = RealmCacheFactory.create(appModule, realmProvider);
      deviceMapperFactory = DeviceMapperFactory.create(DeviceTypeMapperFactory.create());
      catsDtoMapperFactory = CatsDtoMapperFactory.create(CatDtoMapperFactory.create(), DateDtoMapperFactory.create());
      mealTypesDtoMapperFactory = MealTypesDtoMapperFactory.create(ShortItemConverterFactory.create());
      mealTypesInteractorFactory = MealTypesInteractorFactory.create(apiProvider, mealTypesDtoMapperFactory);
      remoteSummaryConverterFactory = RemoteSummaryConverterFactory.create(mealTypesInteractorFactory);
      deviceDtoMapperFactory = DeviceDtoMapperFactory.create(DateDtoMapperFactory.create(), catsDtoMapperFactory, remoteSummaryConverterFactory);
      catMapperFactory = CatMapperFactory.create(CatBreedMapperFactory.create());
      deviceDetailsInteractorFactory = DeviceDetailsInteractorFactory.create(realmCacheFactory, apiProvider, deviceMapperFactory, deviceDtoMapperFactory, catMapperFactory);
      macAddressFixerFactory = MacAddressFixerFactory.create(disconnectActionFactory, connectedDeviceCheckerFactory, deviceConnectorFactory, deviceDetailsInteractorFactory);
      // Must follow macAddressFixerFactory, which in turn needs disconnectActionFactory,
      // connectedDeviceCheckerFactory, deviceConnectorFactory and deviceDetailsInteractorFactory
      // to be assigned.
      deviceScannerProvider = DoubleCheck.provider(DeviceScannerFactory.create(bleAdapterProvider, macAddressFixerFactory, scannerProvider));
      // Reads settingsRepositoryProvider, assigned above. The ScaleMapper is then one cached
      // object, injected into every device-aware fragment.
      scaleMapperProvider = DoubleCheck.provider(ScaleMapperFactory.create(appModule, settingsRepositoryProvider));
      requestManagerProvider = DoubleCheck.provider(ImageLoaderFactory.create(contextProvider));
      // Takes the same header interceptor and token authenticator as apiProvider. Avatar uploads
      // in the cat and profile interactors go through this cached instance.
      pictureApiProvider = DoubleCheck.provider(ServiceFactory.create(networkModule2, cacheFactory, okHttpClientProvider, headerInterceptorProvider, tokenAuthenticatorProvider, responseHandlerProvider, AppComponentImpl.this.deviceManager));
    }

    private DeviceSyncInteractor createDeviceSyncInteractor() {
      return new DeviceSyncInteractor(deviceRepository(), feedingRepository(), apiProvider.get());
    }

    private FeedingStore createFeedingStore() {
      return new FeedingStore(feedingRepository());
    }

    private DeviceStatusReader createDeviceStatusReader() {
      return new DeviceStatusReader(gattClientProvider.get());
    }

    private UnitConverter createUnitConverter() {
      return new UnitConverter(settingsRepositoryProvider.get());
    }

    private RodController createRodController() {
      return new RodController(gattClientProvider.get());
    }

    private DeviceMapper createDeviceMapper() {
      return new DeviceMapper(new DeviceTypeMapper());
    }

    private CatMapper createCatMapper() {
      return new CatMapper(new CatBreedMapper());
    }

    private DeviceDetailsInteractor createDeviceDetailsInteractor() {
      return new DeviceDetailsInteractor(deviceRepository(), apiProvider.get(), createDeviceMapper(), createDeviceDtoMapper(), createCatMapper());
    }

    private DeviceDetailsReader createDeviceDetailsReader() {
      return new DeviceDetailsReader(gattClientProvider.get());
    }

    private SettingsReader createSettingsReader() {
      return new SettingsReader(gattClientProvider.get());
    }

    private StatisticUploader createStatisticUploader() {
      return new StatisticUploader(apiProvider.get());
    }

    private SettingsWriter createSettingsWriter() {
      return new SettingsWriter(gattClientProvider.get());
    }

    private CommandReader createCommandReader() {
      return new CommandReader(gattClientProvider.get());
    }

    private CommandWriter createCommandWriter() {
      return new CommandWriter(gattClientProvider.get());
    }

    private ScheduleReader createScheduleReader() {
      return new ScheduleReader(gattClientProvider.get());
    }

    private ScheduleSynchronizer createScheduleSynchronizer() {
      return new ScheduleSynchronizer(gattClientProvider.get(), createCommandWriter(), createScheduleReader());
    }

    private SettingsStorage createSettingsStorage() {
      return new SettingsStorage(settingsRepositoryProvider.get());
    }

    /**
     * The settings repository reaches the calculator twice: once inside SettingsStorage and once
     * directly. Both are the same cached object.
     */
    private PortionCalculator createPortionCalculator() {
      return new PortionCalculator(createSettingsStorage(), createUnitConverter(), settingsRepositoryProvider.get());
    }

    private WaterScheduleSynchronizer createWaterScheduleSynchronizer() {
      return new WaterScheduleSynchronizer(gattClientProvider.get(), createCommandWriter(), createScheduleReader());
    }

    private DeviceSettingsManager createDeviceSettingsManager() {
      // Each call builds fresh helpers: two CommandWriter and two ScheduleReader objects (one pair
      // inside each synchronizer), one CommandReader, one DeviceDtoMapper with its own
      // MealTypesInteractor, and one PortionCalculator with its own SettingsStorage and
      // UnitConverter. All of them share the one cached GattClient, MainApi and settings
      // repository.
      return new DeviceSettingsManager(createSettingsReader(), deviceRepository(), createStatisticUploader(), createSettingsWriter(), createCommandReader(), createScheduleSynchronizer(), apiProvider.get(), createDeviceDtoMapper(), createPortionCalculator(), createWaterScheduleSynchronizer());
    }

    private StatusReader createStatusReader() {
      return new StatusReader(gattClientProvider.get());
    }

    private StatusUpdater createStatusUpdater() {
      return new StatusUpdater(deviceRepository(), createStatusReader());
    }

    private ForgotPasswordInteractor createForgotPasswordInteractor() {
      return new ForgotPasswordInteractor(accountApiProvider.get());
    }

    private CatsInteractor createCatsInteractor() {
      return new CatsInteractor(apiProvider.get(), createCatsDtoMapper());
    }

    private BreedsInteractor createBreedsInteractor() {
      return new BreedsInteractor(apiProvider.get(), new BreedDtoMapper());
    }

    private AddCatInteractor createAddCatInteractor() {
      return new AddCatInteractor(apiProvider.get(), pictureApiProvider.get(), createCatMapper(), new AvatarPartConverter());
    }

    /**
     * This is member injection, not constructor injection. The instance already exists, and its
     * four members are set one after another in the order shown. The same instance is returned so
     * callers can chain.
     */
    private TimeSync injectTimeSync(TimeSync instance) {
      TimeSyncInjector.injectGattClient(instance, gattClientProvider.get());
      TimeSyncInjector.injectUserRepository(instance, userRepositoryProvider.get());
      TimeSyncInjector.injectClockSetter(instance, createClockSetter());
      TimeSyncInjector.injectClockReader(instance, createClockReader());
      return instance;
    }

    private AccountInteractor createAccountInteractor() {
      return new AccountInteractor(apiProvider.get(), tokenRepositoryProvider.get());
    }

    private UpdateCatInteractor createUpdateCatInteractor() {
      return new UpdateCatInteractor(apiProvider.get(), pictureApiProvider.get(), createCatMapper(), new AvatarPartConverter(), deviceRepository());
    }

    private DeleteCatInteractor createDeleteCatInteractor() {
      return new DeleteCatInteractor(apiProvider.get(), deviceRepository());
    }

    private ProfileDetailConverter createProfileDetailConverter() {
      return new ProfileDetailConverter(new ProfileGenderMapper());
    }

    private SessionStorage createSessionStorage() {
      return new SessionStorage(tokenRepositoryProvider.get());
    }

    private ProfileInteractor createProfileInteractor() {
      return new ProfileInteractor(apiProvider.get(), createProfileDetailConverter(), userRepositoryProvider.get(), createSessionStorage());
    }

    private UserMapper createUserMapper() {
      return new UserMapper(new UserGenderConverter());
    }

    private EditProfileInteractor createEditProfileInteractor() {
      return new EditProfileInteractor(apiProvider.get(), pictureApiProvider.get(), createUserMapper(), createProfileDetailConverter(), userRepositoryProvider.get(), new AvatarPartConverter());
    }

    private ScheduleInteractor createScheduleInteractor() {
      // Worked count: one call builds two MealTypesInteractor objects. One is in the
      // RemoteSummaryConverter passed directly. The other is in the DeviceDtoMapper inside the
      // DeviceDetailsInteractor. It also builds its own ScheduleSynchronizer, FeedingStore and
      // PortionCalculator.
      return new ScheduleInteractor(createScheduleSynchronizer(), feedingRepository(), apiProvider.get(), new ScheduleMapper(), createRemoteSummaryConverter(), createFeedingStore(), createDeviceDetailsInteractor(), createPortionCalculator());
    }

    private MealsInteractor createMealsInteractor() {
      return new MealsInteractor(apiProvider.get(), new MealMapper(), new ShortItemConverter());
    }

    private SaveMealInteractor createSaveMealInteractor() {
      return new SaveMealInteractor(apiProvider.get(), new MealMapper(), new ShortItemConverter(), feedingRepository());
    }

    private DeleteMealInteractor createDeleteMealInteractor() {
      return new DeleteMealInteractor(apiProvider.get(), feedingRepository());
    }

    private PushTokenInteractor createPushTokenInteractor() {
      return new PushTokenInteractor(apiProvider.get(), tokenRepositoryProvider.get(), new MobileDeviceMapper(), createPushTokenStorage());
    }

    private FeederCatsInteractor createFeederCatsInteractor() {
      return new FeederCatsInteractor(deviceRepository(), feedingRepository(), apiProvider.get(), createCatMapper());
    }

    /**
     * The only interactor here built through a static factory method instead of new. It is given
     * the cached MainApi and the application Context.
     */
    private StatisticInteractor createStatisticInteractor() {
      return StatisticInteractorFactory.create(apiProvider.get(), contextProvider.get());
    }

    private ChangePasswordInteractor createChangePasswordInteractor() {
      return new ChangePasswordInteractor(apiProvider.get());
    }

    private LoginInteractor createLoginInteractor() {
      return new LoginInteractor(accountApiProvider.get(), createSessionStorage(), userRepositoryProvider.get(), tokenRepositoryProvider.get(), createProfileDetailConverter());
    }

    private DeviceReconnector createDeviceReconnector() {
      // DeviceReconnector also pulls in a full DeviceSettingsManager and StatusUpdater. One call
      // therefore constructs the whole settings graph of createDeviceSettingsManager, plus a
      // DeviceConnector with its own disconnect and checker objects.
      return new DeviceReconnector(createDeviceConnector(), bleAdapterProvider.get(), scannerProvider.get(), createDisconnectAction(), createConnectedDeviceChecker(), createStatusUpdater(), createDeviceStore(), createDeviceSettingsManager(), createClockSetter());
    }

    private ScheduleLoader createScheduleLoader() {
      return new ScheduleLoader(feedingRepository(), createScheduleDtoMapper());
    }

    private AddDeviceInteractor createAddDeviceInteractor() {
      return new AddDeviceInteractor(deviceRepository(), apiProvider.get(), createDeviceDtoMapper(), createScheduleLoader());
    }

    private RegistrationInteractor createRegistrationInteractor() {
      return new RegistrationInteractor(accountApiProvider.get(), createSessionStorage(), userRepositoryProvider.get(), tokenRepositoryProvider.get(), createProfileDetailConverter(), createUserMapper());
    }

    private RenameDeviceInteractor createRenameDeviceInteractor() {
      return new RenameDeviceInteractor(deviceRepository(), apiProvider.get(), createDeviceMapper(), createDeviceDtoMapper());
    }

    private ServerInteractor createServerInteractor() {
      return new ServerInteractor(accountApiProvider.get(), settingsRepositoryProvider.get());
    }

    private FCMInstanceIdService injectInto(FCMInstanceIdService service) {
      FcmServiceInjector.injectPushTokenInteractor(service, createPushTokenInteractor());
      return service;
    }

    /**
     * Base members first, then the activity's own. Each activity gets a new AccountInteractor but
     * the shared ConnectivityChecker, converter factory and call adapter factory.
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
     * Used only when an activity is injected as the base type. The subclass methods above repeat
     * these two base steps themselves instead of calling this one.
     */
    private BaseActivity injectInto(BaseActivity activity) {
      BaseActivityInjector.injectConnectivityChecker(activity, connectivityCheckerProvider.get());
      BaseActivityInjector.injectAccountInteractor(activity, createAccountInteractor());
      return activity;
    }

    /**
     * Every injectInto for a fragment starts with this same base step. BaseFragment's connectivity
     * checker is therefore always set before any fragment-specific member.
     */
    private BaseFragment injectInto(BaseFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      return fragment;
    }

    private AuthorizationLoadingFragment injectInto(AuthorizationLoadingFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      AuthorizationLoadingFragmentInjector.injectLoginInteractor(fragment, createLoginInteractor());
      AuthorizationLoadingFragmentInjector.injectRegistrationInteractor(fragment, createRegistrationInteractor());
      return fragment;
    }

    /**
     * The same cached ConnectivityChecker goes in twice, once through the base injector and once
     * through SignInFragmentInjector, so both members refer to one object.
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

    private SplashFragment injectInto(SplashFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SplashFragmentInjector.injectHostResolver(fragment, hostResolverProvider.get());
      SplashFragmentInjector.injectServerInteractor(fragment, createServerInteractor());
      return fragment;
    }

    private TokenCheckFragment injectInto(TokenCheckFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      TokenCheckFragmentInjector.injectPushTokenStorage(fragment, createPushTokenStorage());
      TokenCheckFragmentInjector.injectAccountInteractor(fragment, createAccountInteractor());
      return fragment;
    }

    private TabFragment injectInto(TabFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      TabFragmentInjector.injectContainerRegistry(fragment, containerRegistryProvider.get());
      return fragment;
    }

    /**
     * Follows the chain DeviceAwareFragment, then BaseDeviceDetailsFragment. The scale mapper is
     * the same cached object in both of its slots, while each create... call gives a fresh
     * instance.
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

    private BaseDeviceFragment injectInto(BaseDeviceFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      BaseDeviceFragmentInjector.injectDisconnectAction(fragment, createDisconnectAction());
      // Unlike the scale mapper, this is a new ConnectedDeviceChecker, separate from the one
      // injected through DeviceAwareFragmentInjector above.
      BaseDeviceFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      return fragment;
    }

    private DeviceListFragment injectInto(DeviceListFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceListFragmentInjector.injectDeviceScanner(fragment, deviceScannerProvider.get());
      DeviceListFragmentInjector.injectDeviceListStore(fragment, createDeviceListStore());
      DeviceListFragmentInjector.injectPermissionChecker(fragment, new PermissionChecker());
      DeviceListFragmentInjector.injectDevicesInteractor(fragment, createDevicesInteractor());
      DeviceListFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceListFragmentInjector.injectBluetoothScanner(fragment, scannerProvider.get());
      DeviceListFragmentInjector.injectDeviceSyncInteractor(fragment, createDeviceSyncInteractor());
      return fragment;
    }

    private DeviceAwareFragment injectInto(DeviceAwareFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      return fragment;
    }

    /**
     * createDeviceStore() runs twice here, giving two DeviceStore objects. Both wrap repositories
     * over the same cached realm instance.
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

    private ConnectingFragment injectInto(ConnectingFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      ConnectingFragmentInjector.injectDeviceReconnector(fragment, createDeviceReconnector());
      ConnectingFragmentInjector.injectPermissionChecker(fragment, new PermissionChecker());
      ConnectingFragmentInjector.injectAddDeviceInteractor(fragment, createAddDeviceInteractor());
      return fragment;
    }

    private HomeTabFragment injectInto(HomeTabFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      TabFragmentInjector.injectContainerRegistry(fragment, containerRegistryProvider.get());
      HomeTabFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      return fragment;
    }

    /**
     * Adds the feeder members after the DeviceAwareFragment and BaseDeviceFragment steps. As in
     * BaseDeviceFragment, two distinct ConnectedDeviceChecker objects are injected.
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

    private SelectMealTypeFragment injectInto(SelectMealTypeFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SelectMealTypeFragmentInjector.injectMealTypesInteractor(fragment, createMealTypesInteractor());
      SelectMealTypeFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      SelectMealTypeFragmentInjector.injectMealsInteractor(fragment, createMealsInteractor());
      SelectMealTypeFragmentInjector.injectSaveMealInteractor(fragment, createSaveMealInteractor());
      SelectMealTypeFragmentInjector.injectDeleteMealInteractor(fragment, createDeleteMealInteractor());
      return fragment;
    }

    private LocationPermissionFragment injectInto(LocationPermissionFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      PermissionFragmentInjector.injectPermissionChecker(fragment, new PermissionChecker());
      LocationPermissionFragmentInjector.injectLocationServiceChecker(fragment, new LocationServiceChecker());
      return fragment;
    }

    private PermissionFragment injectInto(PermissionFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      PermissionFragmentInjector.injectPermissionChecker(fragment, new PermissionChecker());
      return fragment;
    }

    private PlayGameFragment injectInto(PlayGameFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      DeviceAwareFragmentInjector.injectDeviceStore(fragment, createDeviceStore());
      DeviceAwareFragmentInjector.injectConnectedDeviceChecker(fragment, createConnectedDeviceChecker());
      DeviceAwareFragmentInjector.injectScaleMapper(fragment, scaleMapperProvider.get());
      PlayGameFragmentInjector.injectRodController(fragment, createRodController());
      return fragment;
    }

    private StatisticHistogramsFragment injectInto(StatisticHistogramsFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      StatisticHistogramsFragmentInjector.injectStatisticInteractor(fragment, createStatisticInteractor());
      return fragment;
    }

    /**
     * Same steps as for BaseDeviceDetailsFragment, plus a WaterScheduleSynchronizer. That
     * synchronizer is a separate object from the one inside the DeviceSettingsManager injected
     * above.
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

    private WizardConnectionStep4NameDeviceFragment injectInto(WizardConnectionStep4NameDeviceFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      WizardConnectionStep4NameDeviceFragmentInjector.injectRenameDeviceInteractor(fragment, createRenameDeviceInteractor());
      return fragment;
    }

    private WizardDeviceFragment injectInto(WizardDeviceFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      WizardDeviceFragmentInjector.injectDeviceScanPresenter(fragment, createDeviceScanPresenter());
      WizardDeviceFragmentInjector.injectPermissionChecker(fragment, new PermissionChecker());
      return fragment;
    }

    private AuthorizedForgotPasswordFragment injectInto(AuthorizedForgotPasswordFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      AuthorizedForgotPasswordFragmentInjector.injectForgotPasswordInteractor(fragment, createForgotPasswordInteractor());
      AuthorizedForgotPasswordFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      return fragment;
    }

    private ChangePasswordFragment injectInto(ChangePasswordFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      ChangePasswordFragmentInjector.injectChangePasswordInteractor(fragment, createChangePasswordInteractor());
      ChangePasswordFragmentInjector.injectLoginInteractor(fragment, createLoginInteractor());
      return fragment;
    }

    private EditProfileFragment injectInto(EditProfileFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      EditProfileFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      EditProfileFragmentInjector.injectInputValidator(fragment, new InputValidator());
      EditProfileFragmentInjector.injectEditProfileInteractor(fragment, createEditProfileInteractor());
      return fragment;
    }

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

    private CatFragment injectInto(CatFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      CatFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      CatFragmentInjector.injectAddCatInteractor(fragment, createAddCatInteractor());
      CatFragmentInjector.injectUpdateCatInteractor(fragment, createUpdateCatInteractor());
      CatFragmentInjector.injectDeleteCatInteractor(fragment, createDeleteCatInteractor());
      CatFragmentInjector.injectInputValidator(fragment, new InputValidator());
      return fragment;
    }

    private CatsListFragment injectInto(CatsListFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      CatsListFragmentInjector.injectCatsInteractor(fragment, createCatsInteractor());
      CatsListFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      return fragment;
    }

    private SelectBreedFragment injectInto(SelectBreedFragment fragment) {
      BaseFragmentInjector.injectConnectivityChecker(fragment, connectivityCheckerProvider.get());
      SelectBreedFragmentInjector.injectImageLoader(fragment, requestManagerProvider.get());
      SelectBreedFragmentInjector.injectBreedsInteractor(fragment, createBreedsInteractor());
      return fragment;
    }

    private PushTokenStorage createPushTokenStorage() {
      return new PushTokenStorage(tokenRepositoryProvider.get());
    }

    private ConnectedDeviceChecker createConnectedDeviceChecker() {
      return new ConnectedDeviceChecker(bluetoothManagerProvider.get());
    }

    private DisconnectAction createDisconnectAction() {
      return new DisconnectAction(gattClientProvider.get(), createConnectedDeviceChecker());
    }

    private ReadValueTask createReadValueTask() {
      return new ReadValueTask(gattClientProvider.get());
    }

    private BluetoothDeviceLookup createBluetoothDeviceLookup() {
      return new BluetoothDeviceLookup(bluetoothAdapterProvider.get());
    }

    private DeviceConnector createDeviceConnector() {
      // The connector builds its own DisconnectAction, which holds one ConnectedDeviceChecker, and
      // it is also handed a second ConnectedDeviceChecker directly. Both checkers use the one
      // cached BluetoothManager.
      return new DeviceConnector(bluetoothAdapterProvider.get(), bleAdapterProvider.get(), gattClientProvider.get(), createDisconnectAction(), createConnectedDeviceChecker(), createReadValueTask(), createBluetoothDeviceLookup());
    }

    /**
     * Builds a new repository object on every call, but each one wraps the single instance cached
     * in realmProvider. Two DeviceStore objects built from two calls therefore share one realm
     * instance.
     */
    private RealmRepository<String, DeviceModel> deviceRepository() {
      return RealmCacheFactory.provide(appModule, realmProvider.get());
    }

    private DeviceListStore createDeviceListStore() {
      return new DeviceListStore(deviceRepository());
    }

    private ClockSetter createClockSetter() {
      return new ClockSetter(userRepositoryProvider.get(), gattClientProvider.get());
    }

    private ClockReader createClockReader() {
      return new ClockReader(gattClientProvider.get());
    }

    /**
     * TimeSyncFactory.newInstance() returns an object whose GattClient, user repository, clock
     * setter and clock reader are set only by injectTimeSync. Build TimeSync through this method;
     * newInstance alone leaves those members unset by this class.
     */
    private TimeSync createTimeSync() {
      return injectTimeSync(TimeSyncFactory.newInstance());
    }

    private DeviceScanPresenter createDeviceScanPresenter() {
      // Worked count: one call builds four ConnectedDeviceChecker objects. Two come from
      // createDeviceConnector (one inside its DisconnectAction, one passed directly), one is
      // inside the separate DisconnectAction, and one is passed directly here. All four are given
      // the same cached BluetoothManager.
      return new DeviceScanPresenter(createDeviceConnector(), createDeviceListStore(), bleAdapterProvider.get(), scannerProvider.get(), createDisconnectAction(), createConnectedDeviceChecker(), createTimeSync());
    }

    private DeviceStore createDeviceStore() {
      return new DeviceStore(deviceRepository());
    }

    private CatsDtoMapper createCatsDtoMapper() {
      return new CatsDtoMapper(new CatDtoMapper(), new DateDtoMapper());
    }

    private MealTypesDtoMapper createMealTypesDtoMapper() {
      return new MealTypesDtoMapper(new ShortItemConverter());
    }

    private MealTypesInteractor createMealTypesInteractor() {
      return new MealTypesInteractor(apiProvider.get(), createMealTypesDtoMapper());
    }

    private RemoteSummaryConverter createRemoteSummaryConverter() {
      return new RemoteSummaryConverter(createMealTypesInteractor());
    }

    /**
     * Each DeviceDtoMapper gets two separate DateDtoMapper objects: one passed directly and one
     * inside its CatsDtoMapper. It also gets one RemoteSummaryConverter with its own
     * MealTypesInteractor.
     */
    private DeviceDtoMapper createDeviceDtoMapper() {
      return new DeviceDtoMapper(new DateDtoMapper(), createCatsDtoMapper(), createRemoteSummaryConverter());
    }

    private DeviceListDtoMapper createDeviceListDtoMapper() {
      return new DeviceListDtoMapper(createDeviceDtoMapper());
    }

    /**
     * Same pattern as deviceRepository(), but for FeedingModel through RealmMapFactory. Every call
     * wraps the one cached realm instance.
     */
    private RealmRepository<String, FeedingModel> feedingRepository() {
      return RealmMapFactory.provide(appModule, realmProvider.get());
    }

    private ScheduleDtoMapper createScheduleDtoMapper() {
      return new ScheduleDtoMapper(createDeviceListDtoMapper(), createRemoteSummaryConverter());
    }

    private ScheduleStatusDtoMapper createScheduleStatusDtoMapper() {
      return new ScheduleStatusDtoMapper(createScheduleDtoMapper());
    }

    private ScheduleStatusInteractor createScheduleStatusInteractor() {
      return new ScheduleStatusInteractor(feedingRepository(), createScheduleStatusDtoMapper());
    }

    /**
     * Worked count: one call builds three MealTypesInteractor objects. One comes through
     * createDeviceListDtoMapper. Two come through createScheduleStatusInteractor: one in the
     * DeviceDtoMapper under its DeviceListDtoMapper, and one in the ScheduleDtoMapper's own
     * RemoteSummaryConverter. All three use the single cached MainApi.
     */
    private DevicesInteractor createDevicesInteractor() {
      return new DevicesInteractor(deviceRepository(), apiProvider.get(), createDeviceListDtoMapper(), createScheduleStatusInteractor());
    }

    /**
     * The public inject overloads only forward to the matching private injectInto. Java chooses
     * the overload from the static type of the argument, so a subclass instance passed as its base
     * type gets only the base members. A FeederFragment passed as DeviceAwareFragment gets three
     * members, not nine.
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
    public void inject(DeviceAwareFragment deviceAwareFragment) {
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
    public void inject(WizardDeviceFragment wizardDeviceFragment) {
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
   * Holds the one module the outer class needs. The other five are supplied later to create(...).
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {
    }

    public ComponentFactory build() {
      // Nothing in this class assigns networkModule before build(), so this branch always supplies
      // the default module.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }
  }
}
