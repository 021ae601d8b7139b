/*
 * Assembles the app's object graph as a Hilt component tree: an application-level component at the
 * root, with activity-retained, activity, fragment and ViewModel components made through builders
 * that hand the parent components down. Each switching provider turns an int id into one
 * construction recipe at get() time, and a DoubleCheck wrapper makes the result one instance per
 * owning component. Nothing is built until it is first requested, and dependencies are pulled
 * through the same component's providers, so the first DAO request builds the database. The
 * activity component gives the ViewModel factory a set of class names, and each ViewModelComponent
 * maps those names to providers that build the ViewModels.
 */
package app.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.data.device.BluetoothAddressValidator;
import app.data.device.DeviceDao;
import app.data.device.DeviceRepository;
import app.billing.GooglePlayProductRepository;
import app.device.ui.ContextModule_ProvideContextFactory;
import app.settings.DeleteDeviceUseCase;

import finder.DeviceClient;

import com.oblelin.mibandfinder.app.MainActivity;
import com.oblelin.mibandfinder.app.MainActivityViewModel;
import com.oblelin.mibandfinder.app.MiBandFinderApp;
import com.oblelin.mibandfinder.app.device.DeviceFragment;
import com.oblelin.mibandfinder.app.device.DeviceViewModel;
import com.oblelin.mibandfinder.app.finder.FinderFragment;
import com.oblelin.mibandfinder.app.finder.FinderViewModel;
import com.oblelin.mibandfinder.app.help.HelpFragment;
import com.oblelin.mibandfinder.app.purchase.PurchaseFragment;
import com.oblelin.mibandfinder.app.purchase.PurchaseViewModel;
import com.oblelin.mibandfinder.app.scanner.ScannerFragment;
import com.oblelin.mibandfinder.app.scanner.ScannerViewModel;
import com.oblelin.mibandfinder.app.settings.SettingsFragment;
import com.oblelin.mibandfinder.app.settings.SettingsViewModel;
import com.oblelin.mibandfinder.data.device.AppDatabase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import registry.DeviceRegistry;
import purchase.PurchaseUseCase;
import finder.BluetoothDeviceFinder;
import devicescan.DeviceList;
import devicescan.DeviceScanner;
import wrapper.BleRepositoryWrapper;
import cache.DeviceCache;
import entitlement.EntitlementDao;
import entitlement.EntitlementRepository;
import ble.BleDataSource;
import mapper.ScanStateMapper;
import analytics.AnalyticsLogger;
import source.DeviceSource;
import bluetooth.BleRepository;
import finder.device.FindDeviceUseCase;
import finder.device.RssiPoller;
import usecase.SaveDeviceUseCase;
import usecase.AddressChecker;
import app.validation.AddressValidator;
import scanner.ScanForDevicesUseCase;
import model.DeviceInfo;
import finder.FinderRequirementsFragment;
import app.scanner.ScannerRequirementsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Root of the tree and owner of the app-wide objects: nine ids, 0 to 8, each have one
 * SwitchingProvider, and every child component reaches these objects through the fields below
 * rather than holding its own copies.
 */
public final class AppComponent extends ComponentBase {
    public final AppComponent selfRef;
    public final ApplicationContextModule appModule;
    /**
     * Only providers are created here; SwitchingProvider reads the component's fields inside
     * get(), so the order of these assignments matters only if a get() ran before the constructor
     * returned, which nothing here does.
     */
    public AppComponent(ApplicationContextModule applicationModule) {
        selfRef = this;
        appModule = applicationModule;
        // The id-1 source is kept only in wrapped form, so after the first successful get() every
        // caller, including both DAO cases, receives that same database.
        Provider appDatabaseSource = new SwitchingProvider(selfRef, 1);
        // A source is wrapped in a DoubleCheck only when it is not one already, so a provider is never
        // wrapped twice.
        appDatabaseProvider = DoubleCheck.provider(appDatabaseSource);
        // Wrapping the DAO means every DeviceRepository built by createDeviceRepository shares one
        // DeviceDao on one database.
        Provider deviceDaoSource = new SwitchingProvider(selfRef, 0);
        deviceDaoProvider = DoubleCheck.provider(deviceDaoSource);
        Provider scanDaoSource = new SwitchingProvider(selfRef, 3);
        scanDaoProvider = DoubleCheck.provider(scanDaoSource);
        // The same source is stored twice: repositoryProvider builds a new object on each get(),
        // while bleRepositoryProvider keeps the first one for the life of this component; the five
        // pairs after this one follow the same pattern.
        Provider repositorySource = new SwitchingProvider(selfRef, 2);
        repositoryProvider = repositorySource;
        bleRepositoryProvider = DoubleCheck.provider(repositorySource);
        Provider cacheSource = new SwitchingProvider(selfRef, 4);
        cacheProvider = cacheSource;
        deviceCacheProvider = DoubleCheck.provider(cacheSource);
        Provider addressValidatorSource = new SwitchingProvider(selfRef, 5);
        bluetoothAddressValidatorProvider = addressValidatorSource;
        addressValidatorProvider = DoubleCheck.provider(addressValidatorSource);
        Provider deviceFinderSource = new SwitchingProvider(selfRef, 6);
        bluetoothDeviceFinderProvider = deviceFinderSource;
        deviceFinderProvider = DoubleCheck.provider(deviceFinderSource);
        Provider dataSource = new SwitchingProvider(selfRef, 7);
        dataProvider = dataSource;
        scannerProvider = DoubleCheck.provider(dataSource);
        Provider bleSource = new SwitchingProvider(selfRef, 8);
        bleSourceProvider = bleSource;
        eventSourceProvider = DoubleCheck.provider(bleSource);
    }

    /**
     * The application object receives nothing from this component; the body is empty.
     */
    @Override
    public void injectApp(MiBandFinderApp application) {
    }

    /**
     * Each call gives a new builder, and each build() from it makes a separate
     * ActivityRetainedComponent with its own cached lifecycle object.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(selfRef);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(selfRef);
    }

    /**
     * Cached provider for id 1; ids 0 and 3 read it to get their DAOs, so both DAOs come from one
     * database.
     */
    public Provider<AppDatabase> appDatabaseProvider;

    public Provider<DeviceDao> deviceDaoProvider;
    public Provider<entitlementdao.EntitlementDao> scanDaoProvider;
    public Provider<EntitlementRepository> repositoryProvider;
    public Provider<BleRepository> bleRepositoryProvider;
    public Provider<DeviceCache> cacheProvider;
    public Provider<DeviceCache> deviceCacheProvider;
    public Provider<BluetoothAddressValidator> bluetoothAddressValidatorProvider;
    public Provider<AddressValidator> addressValidatorProvider;
    public Provider<BluetoothDeviceFinder> bluetoothDeviceFinderProvider;
    public Provider<BluetoothDeviceFinder> deviceFinderProvider;
    public Provider<GooglePlayProductRepository> dataProvider;
    public Provider<GooglePlayProductRepository> scannerProvider;
    public Provider<BleDataSource> bleSourceProvider;
    public Provider<BleDataSource> eventSourceProvider;

    /**
     * Holds a back reference and an id instead of objects, and resolves the id through the switch
     * on every get(), so caching comes only from the DoubleCheck wrappers in the constructor. Id
     * map: 0 DeviceDao, 1 AppDatabase, 2 EntitlementRepository, 3 EntitlementDao, 4 DeviceCache, 5
     * BluetoothAddressValidator, 6 BluetoothDeviceFinder, 7 GooglePlayProductRepository, 8
     * BleDataSource.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent appComponent;
        public final int id;
        public SwitchingProvider(AppComponent component, int providerId) {
            this.appComponent = component;
            this.id = providerId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (id) {
                case 0:
                    // Going through the cached database provider instead of building one keeps
                    // DeviceDao and EntitlementDao on the same AppDatabase; whichever DAO is
                    // requested first triggers the database build in case 1.
                    AppDatabase appDatabase = appComponent.appDatabaseProvider.get();
                    Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
                    DeviceDao deviceDao = appDatabase.deviceDao();
                    // A null DAO fails here with a NullPointerException carrying this message, so
                    // the DoubleCheck never caches a null.
                    T t = (T) Objects.requireNonNull(deviceDao,
                            "Cannot return null from a non-@Nullable @Provides method");
                    return t;
                case 1: {
                    // The context comes from the application module; the migration container stays
                    // empty, so no migrations are registered by this code.
                    Context context = ContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
                    // This single IO executor is passed in both executor positions of the
                    // configuration below.
                    Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
                    FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
                    // Assigned inside the condition below; if getSystemService returns null the &&
                    // short-circuits and TRUNCATE is chosen, as for a low-RAM device.
                    ActivityManager activityManager;
                    // Write-ahead logging unless the device is low on RAM, which gets TRUNCATE
                    DatabaseConfiguration configuration = new DatabaseConfiguration(context, "mbf-db", openHelperFactory, migrationContainer, null, false,
                            (activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) != null
                            && !activityManager.isLowRamDevice() ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE,
                            ioExecutor, ioExecutor, null, true, false, null, null, null, null,
                            null, null, null);
                    // the generated "<Name>_Impl" class is looked up by reflection
                    String packageName = AppDatabase.class.getPackage().getName();
                    String canonicalName = AppDatabase.class.getCanonicalName();
                    // Drops the package and the dot after it, turns nested-class dots into
                    // underscores and adds the suffix: for AppDatabase in package p this gives
                    // AppDatabase_Impl and loads p.AppDatabase_Impl, while a nested Outer.Db would
                    // give Outer_Db_Impl.
                    String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                            .replace('.', '_') + "_Impl";
                    Object instance;
                    try {
                        // Loads and initializes the class through AppDatabase's own class loader,
                        // then calls its no-argument constructor; with an empty package the bare
                        // implName is loaded.
                        instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                                AppDatabase.class.getClassLoader()).newInstance();
                    } catch (ClassNotFoundException exception) {
                        // Each of the three reflective failures is rethrown as an unchecked
                        // RuntimeException whose message names AppDatabase, so a failed build
                        // surfaces at the first DAO request.
                        throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                                .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                                .append(" does not exist").toString());
                    } catch (IllegalAccessException exception) {
                        throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                                .append(AppDatabase.class.getCanonicalName()).toString());
                    } catch (InstantiationException exception) {
                        throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                                .append(AppDatabase.class.getCanonicalName()).toString());
                    }
                    // The loaded class must be a RoomDatabase, or this cast throws
                    // ClassCastException before init runs.
                    RoomDatabase database = (RoomDatabase) instance;
                    // RoomDatabase.init sets up the open helper, auto migrations, write-ahead logging,
                    // executors and type converters from the configuration, with these checks.
                    // Every required auto migration spec class must match one supplied instance.
                    // The scan runs from the end, so when several match, the last one wins and the
                    // earlier ones stay unmarked.
                    // Any supplied spec still unmarked is rejected, including a second instance of
                    // a class that was already matched.
                    // Same rule as for specs: every converter class a key needs must match a
                    // supplied instance. The scan runs from the end, so the last match wins, and a
                    // missing one throws with both the converter and the key named.
                    // A supplied converter that no key used is rejected, and so is a duplicate of
                    // one already matched.
                    database.init(configuration);
                    return (T) database;
                }
                case 2:
                    // Built from the cached id-3 DAO, so every repository object made by this case
                    // shares one EntitlementDao.
                    return (T) new EntitlementRepository(appComponent.scanDaoProvider.get());
                case 3:
                    AppDatabase appDatabase0 = appComponent.appDatabaseProvider.get();
                    Intrinsics.checkNotNullParameter(appDatabase0, "appDatabase");
                    EntitlementDao entitlementDao = appDatabase0.entitlementDao();
                    T t0 = (T) Objects.requireNonNull(entitlementDao,
                            "Cannot return null from a non-@Nullable @Provides method");
                    return t0;
                case 4:
                    // Through deviceCacheProvider this one DeviceCache is what every ViewModel
                    // recipe receives as its AnalyticsLogger.
                    return (T) new DeviceCache(ContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
                case 5:
                    return (T) new BluetoothAddressValidator();
                case 6:
                    // Through deviceFinderProvider this is the single DeviceClient that every
                    // FinderViewModel receives.
                    return (T) new BluetoothDeviceFinder(ContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
                case 7:
                    Objects.requireNonNull(appComponent);
                    // Through scannerProvider this one object backs both PurchaseUseCase and
                    // ScanStateMapper in each PurchaseViewModel.
                    return (T) new GooglePlayProductRepository(ContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
                case 8:
                    // Through eventSourceProvider this single object is the DeviceScanner handed
                    // to every ScanForDevicesUseCase.
                    return (T) new BleDataSource(ContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
                default:
                    // Any id outside 0 to 8 fails at once, with the id as the error detail.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Made once per build() of ActivityRetainedComponentBuilder; it keeps one lifecycle object and
     * passes itself to every activity and ViewModel builder made under it, so those children share
     * that scope.
     */
    public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        public final ActivityRetainedComponent selfRef;
        public final AppComponent appComponent;
        public ActivityRetainedComponent(AppComponent component) {
            selfRef = this;
            this.appComponent = component;
            // Id 0 is the only id used; the DoubleCheck makes getActivityRetainedLifecycle()
            // return the same object on every call.
            Provider managerSource = new ActivityRetainedSwitchingProvider(component, selfRef, 0);
            managerProvider = DoubleCheck.provider(managerSource);
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponent, selfRef);
        }

        public Provider managerProvider;

        /**
         * The provided object is cast to ActivityRetainedLifecycle, so anything else throws ClassCastException here.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) managerProvider.get();
        }

        /**
         * get() returns a new lifecycle on each call whatever the id, so the single instance per
         * retained component comes only from the DoubleCheck around it.
         */
        public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
            public ActivityRetainedSwitchingProvider(AppComponent component, ActivityRetainedComponent retainedComponent, int providerId) {
            }
            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Made per activity by ActivityComponentBuilder; it holds the app and retained components and
     * passes both to the fragment and ViewModel builders it creates.
     */
    public static final class ActivityComponent extends ActivityComponentBase {
        public final ActivityComponent selfRef;
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public ActivityComponent(AppComponent component, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
            selfRef = this;
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, selfRef);
        }

        /**
         * These six class names must stay the same as the keys that
         * ViewModelComponent.getHiltViewModelMap() puts in its map.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fails with a NullPointerException if the module yields no Application.
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            List<String> viewModelClasses = new ArrayList<>(6);
            viewModelClasses.add("com.oblelin.mibandfinder.app.device.DeviceViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.finder.FinderViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.MainActivityViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.purchase.PurchaseViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.scanner.ScannerViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.settings.SettingsViewModel");
            // With six names the list takes the last branch, giving an unmodifiable HashSet; the
            // empty and singleton branches apply only to lists of 0 or 1 names.
            Set<String> viewModelClassSet = viewModelClasses.isEmpty() ? Collections.emptySet() : viewModelClasses.size() == 1 ? Collections.singleton(viewModelClasses.get(0)) : Collections.unmodifiableSet(new HashSet<>(viewModelClasses));
            // A new builder on each call, tied to this activity's retained component, so
            // ViewModels made through it share that retained scope and the app-level cached
            // objects.
            ViewModelComponentBuilder builder = new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelClassSet, builder);
        }
    }

    public static final class FragmentComponent extends FragmentComponentBase {
        public final ActivityComponent activityComponent;

        public FragmentComponent(AppComponent component, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent, Fragment fragment) {
            this.activityComponent = activityComponent;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments use their activity's factory, so a fragment and its activity see the same
            // six ViewModel names and the same retained component.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * None of the eight fragment types gets members from this component; each inject method
         * returns without touching the fragment.
         */
        @Override
        public void inject(FinderFragment fragment) {
        }

        @Override
        public void inject(FinderRequirementsFragment fragment) {
        }

        @Override
        public void inject(ScannerRequirementsFragment fragment) {
        }

        @Override
        public void inject(HelpFragment fragment) {
        }

        @Override
        public void inject(ScannerFragment fragment) {
        }

        @Override
        public void inject(DeviceFragment fragment) {
        }

        @Override
        public void inject(SettingsFragment fragment) {
        }

        @Override
        public void inject(PurchaseFragment fragment) {
        }
    }

    /**
     * fragment() rejects null with a NullPointerException; build() passes on the stored field,
     * which is null if fragment() was never called.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public final ActivityComponent activityComponent;
        public Fragment fragment;

        public FragmentComponentBuilder(AppComponent component, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentComponent(appComponent, activityRetainedComponent, activityComponent, fragment);
        }
    }

    /**
     * Holds only the app component; every build() makes a new retained component with its own
     * lifecycle provider.
     */
    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public ActivityRetainedComponentBuilder(AppComponent component) {
            this.appComponent = component;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(appComponent);
        }
    }

    /**
     * activity() rejects null with a NullPointerException; each build() makes a new
     * ActivityComponent over the same app and retained components.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public Activity activity;

        public ActivityComponentBuilder(AppComponent component, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponent(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * savedStateHandle() rejects null; each build() makes a new ViewModelComponent, and with it a
     * new cached device list.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public SavedStateHandle savedStateHandle;

        public ViewModelComponentBuilder(AppComponent component, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponent(appComponent, activityRetainedComponent, savedStateHandle);
        }
    }

    /** The app runs no Hilt service; the builder is there because the library asks for one. */
    public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        public final AppComponent appComponent;
        public Service service;
        public ServiceComponentBuilder(AppComponent component) {
            this.appComponent = component;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            return new ServiceComponent();
        }
    }

    /**
     * Has no members; it only carries the two interfaces.
     */
    public static final class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    }

    /**
     * Providers 0 to 4 and 6 are left unwrapped, so each get() builds a new ViewModel. Only id 5
     * is wrapped, and case 4 reads it through deviceListProvider.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {
        public final ViewModelComponent selfRef;
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        /**
         * Every ViewModelComponent gets its own providers, so the deviceListProvider cache belongs
         * to this component alone: ScannerViewModels from one component would share a list, while
         * those from different components never do.
         */
        public ViewModelComponent(AppComponent component, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
            selfRef = this;
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
            deviceViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 0);
            finderViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 1);
            mainViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 2);
            purchaseViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 3);
            Provider deviceListSource = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 5);
            deviceListProvider = DoubleCheck.provider(deviceListSource);
            scannerViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 4);
            settingsViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 6);
        }

        /**
         * Keys are fully qualified class names and must match the set in
         * getHiltInternalFactoryFactory().
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a fresh map on each call; putting a provider builds nothing, since a
            // ViewModel is made only when the factory calls get() on a value. Id 5 has no key, so
            // the device list is reachable only through ScannerViewModel.
            MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(6);
            builder.put("com.oblelin.mibandfinder.app.device.DeviceViewModel", (Provider) deviceViewModelProvider);
            builder.put("com.oblelin.mibandfinder.app.finder.FinderViewModel", (Provider) finderViewModelProvider);
            builder.put("com.oblelin.mibandfinder.app.MainActivityViewModel", (Provider) mainViewModelProvider);
            builder.put("com.oblelin.mibandfinder.app.purchase.PurchaseViewModel", (Provider) purchaseViewModelProvider);
            builder.put("com.oblelin.mibandfinder.app.scanner.ScannerViewModel", (Provider) scannerViewModelProvider);
            builder.put("com.oblelin.mibandfinder.app.settings.SettingsViewModel", (Provider) settingsViewModelProvider);
            return builder.build();
        }

        /**
         * Each call builds a new SaveDeviceUseCase with its own DeviceRepository. The logger comes from
         * the wrapped deviceCacheProvider.
         */
        public final SaveDeviceUseCase createSaveDeviceUseCase() {
            DeviceRepository deviceRepository = createDeviceRepository(appComponent);
            AnalyticsLogger analyticsLogger = appComponent.deviceCacheProvider.get();
            return new SaveDeviceUseCase(deviceRepository, analyticsLogger);
        }

        public Provider<DeviceViewModel> deviceViewModelProvider;
        public Provider<FinderViewModel> finderViewModelProvider;
        public Provider<MainActivityViewModel> mainViewModelProvider;
        public Provider<PurchaseViewModel> purchaseViewModelProvider;
        public Provider<DeviceList<DeviceInfo>> deviceListProvider;
        public Provider<ScannerViewModel> scannerViewModelProvider;
        public Provider<SettingsViewModel> settingsViewModelProvider;

        /**
         * Keeps only the ViewModel component and the id; app-level objects are read through
         * viewModelComponent.appComponent at get() time. Id map: 0 DeviceViewModel, 1
         * FinderViewModel, 2 MainActivityViewModel, 3 PurchaseViewModel, 4 ScannerViewModel, 5
         * DeviceList, 6 SettingsViewModel.
         */
        public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
            public final ViewModelComponent viewModelComponent;
            public final int id;
            public ViewModelSwitchingProvider(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, ViewModelComponent component, int providerId) {
                this.viewModelComponent = component;
                this.id = providerId;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // This case makes two DeviceRepository objects directly, and createSaveDeviceUseCase()
                // makes a third. All three wrap a DAO taken from deviceDaoProvider.
                switch (id) {
                    case 0:
                        DeviceRepository registryRepository = createDeviceRepository(viewModelComponent.appComponent);
                        DeviceRegistry registry = new DeviceRegistry(registryRepository);
                        // bleRepositoryProvider is cached, so this wraps the same object that
                        // every other DeviceViewModel and SettingsViewModel wraps; only the
                        // wrapper is new.
                        BleRepository bleRepo = viewModelComponent.appComponent.bleRepositoryProvider.get();
                        BleRepositoryWrapper wrapper = new BleRepositoryWrapper(bleRepo);
                        DeviceRepository deviceRepository = createDeviceRepository(viewModelComponent.appComponent);
                        DeviceSource deviceSource = new DeviceSource(deviceRepository);
                        SaveDeviceUseCase saveDeviceUseCase = viewModelComponent.createSaveDeviceUseCase();
                        // The validator and logger are the app-wide cached objects; only the
                        // AddressChecker is new for each ViewModel.
                        AddressValidator addressValidator = viewModelComponent.appComponent.addressValidatorProvider.get();
                        AnalyticsLogger analyticsLogger = viewModelComponent.appComponent.deviceCacheProvider.get();
                        AddressChecker addressChecker = new AddressChecker(addressValidator, analyticsLogger);
                        return (T) new DeviceViewModel(registry, wrapper, deviceSource, saveDeviceUseCase, addressChecker);
                    case 1:
                        // Two separate repositories, one behind DeviceSource and one inside
                        // FindDeviceUseCase, both over the cached DeviceDao.
                        DeviceRepository dRepo = createDeviceRepository(viewModelComponent.appComponent);
                        DeviceSource deviceSource0 = new DeviceSource(dRepo);
                        // The finder is cached app-wide, so every FinderViewModel talks to the
                        // same DeviceClient while each gets its own poller.
                        DeviceClient deviceClient = viewModelComponent.appComponent.deviceFinderProvider.get();
                        DeviceRepository dRepo0 = createDeviceRepository(viewModelComponent.appComponent);
                        // Each FinderViewModel gets its own one-thread scheduled executor, which
                        // is passed into RssiPoller.
                        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
                        // Throws if the executor factory returned null, before the poller is
                        // built.
                        Intrinsics.checkNotNullExpressionValue(service, "newScheduledThreadPool(1)");
                        RssiPoller poller = new RssiPoller(service);
                        DeviceCache analyticsLogger0 = viewModelComponent.appComponent.deviceCacheProvider.get();
                        FindDeviceUseCase finderUC = new FindDeviceUseCase(deviceClient, dRepo0, poller, analyticsLogger0);
                        return (T) new FinderViewModel(deviceSource0, finderUC);
                    case 2:
                        return (T) new MainActivityViewModel();
                    case 3:
                        BleRepository bRepo = viewModelComponent.appComponent.bleRepositoryProvider.get();
                        // Both reads of scannerProvider return the same cached object, so the use
                        // case and the mapper work on one instance.
                        GooglePlayProductRepository scanner = viewModelComponent.appComponent.scannerProvider.get();
                        AnalyticsLogger analytics = viewModelComponent.appComponent.deviceCacheProvider.get();
                        PurchaseUseCase uc = new PurchaseUseCase(bRepo, scanner, analytics);
                        GooglePlayProductRepository scanner0 = viewModelComponent.appComponent.scannerProvider.get();
                        ScanStateMapper mapper = new ScanStateMapper(scanner0);
                        return (T) new PurchaseViewModel(uc, mapper);
                    case 4:
                        // The device list comes from this ViewModelComponent's wrapped id-5 provider,
                        // not from the app component.
                        DeviceList<DeviceInfo> deviceList = viewModelComponent.deviceListProvider.get();
                        // The cached id-8 object, shared with every other ScannerViewModel
                        // whatever its component.
                        DeviceScanner scanner1 = viewModelComponent.appComponent.eventSourceProvider.get();
                        AnalyticsLogger analytics0 = viewModelComponent.appComponent.deviceCacheProvider.get();
                        ScanForDevicesUseCase scanUC = new ScanForDevicesUseCase(deviceList, scanner1, analytics0);
                        // A separate SaveDeviceUseCase with its own repository, not the one any
                        // DeviceViewModel holds.
                        SaveDeviceUseCase saveDeviceUseCase0 = viewModelComponent.createSaveDeviceUseCase();
                        return (T) new ScannerViewModel(scanUC, saveDeviceUseCase0);
                    case 5:
                        // Makes a new list with 10000L passed in on each call, but it is reached
                        // only through the cached deviceListProvider, so there is one list per
                        // ViewModelComponent.
                        return (T) new DeviceList<DeviceInfo>(10000L);
                    case 6:
                        // Like case 0, Settings gets two repositories: one inside the registry and
                        // one inside DeleteDeviceUseCase.
                        DeviceRepository registryRepository0 = createDeviceRepository(viewModelComponent.appComponent);
                        DeviceRegistry registry0 = new DeviceRegistry(registryRepository0);
                        BleRepository bleRepo0 = viewModelComponent.appComponent.bleRepositoryProvider.get();
                        BleRepositoryWrapper wrapper0 = new BleRepositoryWrapper(bleRepo0);
                        DeviceRepository deviceRepository0 = createDeviceRepository(viewModelComponent.appComponent);
                        AnalyticsLogger analyticsLogger1 = viewModelComponent.appComponent.deviceCacheProvider.get();
                        DeleteDeviceUseCase deleteDeviceUseCase = new DeleteDeviceUseCase(deviceRepository0, analyticsLogger1);
                        return (T) new SettingsViewModel(registry0, wrapper0, deleteDeviceUseCase);
                    default:
                        // Any id outside 0 to 6 fails at once, with the id as the error detail.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Returns a new DeviceRepository on every call over the one cached DeviceDao; the first call
     * anywhere also triggers the database build through ids 0 and 1.
     */
    public static DeviceRepository createDeviceRepository(AppComponent appComp) {
        DeviceDao deviceDaoProvider = appComp.deviceDaoProvider.get();
        return new DeviceRepository(deviceDaoProvider);
    }
}
