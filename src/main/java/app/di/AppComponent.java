package app.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.s_2;

import app.data.device.BluetoothAddressValidator;
import app.data.device.DeviceDao;
import app.data.device.DeviceRepository;
import app.billing.GooglePlayProductRepository;

import billing.BillingRepository;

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

import registry.DeviceRegistry;
import purchase.PurchaseUseCase;
import f1.t_2;
import f1.w_2;
import f1.z;
import finder2.BluetoothDeviceFinder;
import scan.ScanRepository;
import devicescan.DeviceList;
import devicescan.DeviceScanner;
import wrapper.BleRepositoryWrapper;
import cache.DeviceCache;
import entitlement.EntitlementDao;
import entitlement.EntitlementRepository;
import ble.BleDataSource;
import ble.RetryPolicy;
import mapper.ScanStateMapper;
import analytics.AnalyticsLogger;
import sync.DeviceSync;
import bluetooth.BleRepository;
import finder.device.FindDeviceUseCase;
import ads.AdLoader;
import ads.AdPolicy;
import clock.Clock;
import scanner.ScanForDevicesUseCase;
import model.DeviceInfo;
import main.MainFragment;
import common.CommonFragment;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * App-wide bindings. SwitchingProvider.get() reads the provider fields set in this constructor, so
 * no get() may run before the constructor returns.
 */
public final class AppComponent extends ComponentBase {
    public final AppComponent selfRef;
    public final r7.a_2 appModule;
    public AppComponent(r7.a_2 applicationModule) {
        selfRef = this;
        appModule = applicationModule;
        // The ids here must match the case labels in SwitchingProvider.get(), and renumbering one
        // means changing both.
        u7.a_2 appDatabaseSource = new SwitchingProvider(selfRef, 1);
        Object sentinel = t7.a_2.c;
        // A source is wrapped in t7.a_2 only when it is not one already, so a provider is never
        // wrapped twice.
        appDatabaseProvider = !(appDatabaseSource instanceof t7.a_2) ? new t7.a_2<>(appDatabaseSource) : appDatabaseSource;
        u7.a_2 deviceDaoSource = new SwitchingProvider(selfRef, 0);
        deviceDaoProvider = !(deviceDaoSource instanceof t7.a_2) ? new t7.a_2<>(deviceDaoSource) : deviceDaoSource;
        u7.a_2 scanDaoSource = new SwitchingProvider(selfRef, 3);
        scanDaoProvider = !(scanDaoSource instanceof t7.a_2) ? new t7.a_2<>(scanDaoSource) : scanDaoSource;
        // The id-2 source is stored unwrapped in repositoryProvider, whose get() always runs case
        // 2 and builds a new EntitlementRepository. bleRepositoryProvider gets the wrapped form.
        u7.a_2 repositorySource = new SwitchingProvider(selfRef, 2);
        repositoryProvider = repositorySource;
        bleRepositoryProvider = !(repositorySource instanceof t7.a_2) ? new t7.a_2<>(repositorySource) : repositorySource;
        // Each source from here on fills two fields: the raw SwitchingProvider and its wrapped
        // form. The bindings below read only the wrapped one.
        u7.a_2 cacheSource = new SwitchingProvider(selfRef, 4);
        cacheProvider = cacheSource;
        settingsProvider = !(cacheSource instanceof t7.a_2) ? new t7.a_2<>(cacheSource) : cacheSource;
        u7.a_2 contextSource = new SwitchingProvider(selfRef, 5);
        contextProvider = contextSource;
        clockProvider = !(contextSource instanceof t7.a_2) ? new t7.a_2<>(contextSource) : contextSource;
        u7.a_2 sensorSource = new SwitchingProvider(selfRef, 6);
        sensorProvider = sensorSource;
        useCaseProvider = !(sensorSource instanceof t7.a_2) ? new t7.a_2<>(sensorSource) : sensorSource;
        u7.a_2 dataSource = new SwitchingProvider(selfRef, 7);
        dataProvider = dataSource;
        scannerProvider = !(dataSource instanceof t7.a_2) ? new t7.a_2<>(dataSource) : dataSource;
        u7.a_2 bleSource = new SwitchingProvider(selfRef, 8);
        bleSourceProvider = bleSource;
        eventSourceProvider = !(bleSource instanceof t7.a_2) ? new t7.a_2<>(bleSource) : bleSource;
    }

    @Override
    public void injectApp(MiBandFinderApp application) {
    }

    @Override
    public p7.b_2 serviceComponentBuilder() {
        return new ServiceComponentBuilder(selfRef);
    }

    public u7.a_2<AppDatabase> appDatabaseProvider;

    public u7.a_2<DeviceDao> deviceDaoProvider;
    public u7.a_2<EntitlementDao> scanDaoProvider;
    public u7.a_2<EntitlementRepository> repositoryProvider;
    public u7.a_2<BleRepository> bleRepositoryProvider;
    public u7.a_2<DeviceCache> cacheProvider;
    public u7.a_2<AnalyticsLogger> settingsProvider;
    public u7.a_2<BluetoothAddressValidator> contextProvider;
    public u7.a_2<Clock> clockProvider;
    public u7.a_2<BluetoothDeviceFinder> sensorProvider;
    public u7.a_2<BillingRepository> useCaseProvider;
    public u7.a_2<GooglePlayProductRepository> dataProvider;
    public u7.a_2<ScanRepository> scannerProvider;
    public u7.a_2<BleDataSource> bleSourceProvider;
    public u7.a_2<DeviceScanner> eventSourceProvider;

    /**
     * One class serves every app-level binding. The id picks the case, and an unknown id throws
     * AssertionError carrying that id.
     */
    public static final class SwitchingProvider<T> implements u7.a_2<T> {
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
                // The DAO comes from the database provider, so case 1 runs first. A null DAO
                // throws NullPointerException with the message below.
                case 0:
                    AppDatabase appDatabase = appComponent.appDatabaseProvider.get();
                    f4.e_2.f(appDatabase, "appDatabase");
                    DeviceDao deviceDao = appDatabase.deviceDao();
                    T t = (T) Objects.requireNonNull(deviceDao,
                            "Cannot return null from a non-@Nullable @Provides method");
                    return t;
                // Builds the Room database step by step: configuration, reflective load of the
                // implementation class, checks on supplied auto migration specs and type
                // converters, then hand-out.
                case 1: {
                    Context context = f6.o_2.a(appComponent.appModule);
                    t_2.b_2 migrationContainer = new t_2.b_2();
                    Executor ioExecutor = l.a_2.o;
                    j1.c_2 openHelperFactory = new j1.c_2();
                    ActivityManager activityManager;
                    // 3 turns on write-ahead logging further down; low-RAM devices get 2
                    f1.j_2 configuration = new f1.j_2(context, "mbf-db", openHelperFactory, migrationContainer, null, false,
                            (activityManager = (ActivityManager) context.getSystemService("activity")) != null
                            && !activityManager.isLowRamDevice() ? 3 : 2, ioExecutor, ioExecutor, null, true, false, null, null, null,
                            null, null, null);
                    // the generated "<Name>_Impl" class is looked up by reflection
                    String packageName = AppDatabase.class.getPackage().getName();
                    String canonicalName = AppDatabase.class.getCanonicalName();
                    // For a top-level class p.q.AppDatabase this gives AppDatabase_Impl, loaded as
                    // p.q.AppDatabase_Impl. A nested p.Outer.Db gives Outer_Db_Impl. With an empty
                    // package, both the prefix strip and the dot are skipped.
                    String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                            .replace('.', '_') + "_Impl";
                    Object instance;
                    // Each of the three reflection failures is rethrown as a RuntimeException
                    // naming the class, and the caught exception is not attached as its cause.
                    try {
                        instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                                AppDatabase.class.getClassLoader()).newInstance();
                    } catch (ClassNotFoundException exception) {
                        throw new RuntimeException(android.support.v4.media.b_2.a("cannot find implementation for ")
                                .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                                .append(" does not exist").toString());
                    } catch (IllegalAccessException exception) {
                        throw new RuntimeException(android.support.v4.media.b_2.a("Cannot access the constructor")
                                .append(AppDatabase.class.getCanonicalName()).toString());
                    } catch (InstantiationException exception) {
                        throw new RuntimeException(android.support.v4.media.b_2.a("Failed to create an instance of ")
                                .append(AppDatabase.class.getCanonicalName()).toString());
                    }
                    t_2 database = (t_2) instance;
                    // database.d has to be set here first, because the helper lookups and the
                    // write-ahead call below read it.
                    database.d = database.d(configuration);
                    Set specClasses = database.f();
                    BitSet usedSpecs = new BitSet();
                    // Every required auto migration spec class must match one supplied instance.
                    // The scan runs from the end, so when several match, the last one wins and the
                    // earlier ones stay unmarked.
                    Iterator iterator = specClasses.iterator();
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        int foundIndex = -1;
                        if (!hasNext) {
                            break;
                        }
                        Class specClass = (Class) iterator.next();
                        for (int index = configuration.f.size() - 1; index >= 0; index--) {
                            if (specClass.isAssignableFrom(configuration.f.get(index).getClass())) {
                                usedSpecs.set(index);
                                foundIndex = index;
                                break;
                            }
                        }
                        if (foundIndex < 0) {
                            throw new IllegalArgumentException(android.support.v4.media.b_2.a("A required auto migration spec (")
                                    .append(specClass.getCanonicalName())
                                    .append(") is missing in the database configuration.").toString());
                        }
                        database.h.put(specClass, configuration.f.get(foundIndex));
                    }
                    // Any supplied spec still unmarked is rejected, including a second instance of
                    // a class that was already matched.
                    for (int index = configuration.f.size() - 1; index >= 0; index--) {
                        if (!usedSpecs.get(index)) {
                            throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                        }
                    }
                    // An auto migration is registered only while the configuration holds no
                    // migration keyed by start version 0. Once such an entry exists, later ones
                    // are skipped and the existing one is kept.
                    for (g1.b_2 migration : database.e(database.h)) {
                        Map migrationsByStart = Collections.unmodifiableMap(configuration.d.a);
                        Objects.requireNonNull(migration);
                        if (!migrationsByStart.containsKey(0)) {
                            t_2.b_2 container = configuration.d;
                            g1.b_2[] migrations = {migration};
                            Objects.requireNonNull(container);
                            for (int index = 0; index < 1; index++) {
                                g1.b_2 added = migrations[index];
                                Objects.requireNonNull(added);
                                HashMap<Integer, TreeMap<Integer, g1.b_2>> byStart = container.a;
                                Integer version = 0;
                                TreeMap<Integer, g1.b_2> byEnd = byStart.get(version);
                                if (byEnd == null) {
                                    byEnd = new TreeMap<>();
                                    container.a.put(version, byEnd);
                                }
                                g1.b_2 existing = byEnd.get(version);
                                if (existing != null) {
                                    Log.w("ROOM", "Overriding migration " + existing + " with " + added);
                                }
                                byEnd.put(version, added);
                            }
                        }
                    }
                    w_2 copyHelper = database.n(w_2.class, database.d);
                    if (copyHelper != null) {
                        copyHelper.s = configuration;
                    }
                    if (database.n(f1.g_2.class, database.d) != null) {
                        Objects.requireNonNull(database.e);
                        throw null;
                    }
                    boolean writeAheadLogging = configuration.g == 3;
                    database.d.setWriteAheadLoggingEnabled(writeAheadLogging);
                    database.g = null;
                    database.b = configuration.h;
                    database.c = new z(configuration.i);
                    database.f = false;
                    Map requiredConverters = database.g();
                    BitSet usedConverters = new BitSet();
                    // Same rule as for specs: every converter class a key needs must match a
                    // supplied instance. The scan runs from the end, so the last match wins, and a
                    // missing one throws with both the converter and the key named.
                    for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                        Class key = (Class) entry.getKey();
                        for (Class converterClass : (List<Class>) entry.getValue()) {
                            int index = configuration.e.size() - 1;
                            while (true) {
                                if (index < 0) {
                                    index = -1;
                                    break;
                                }
                                if (converterClass.isAssignableFrom(configuration.e.get(index).getClass())) {
                                    usedConverters.set(index);
                                    break;
                                }
                                index--;
                            }
                            if (index < 0) {
                                throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                        + key.getCanonicalName() + " is missing in the database configuration.");
                            }
                            database.m.put(converterClass, configuration.e.get(index));
                        }
                    }
                    // A supplied converter that no key used is rejected, and so is a duplicate of
                    // one already matched.
                    for (int index = configuration.e.size() - 1; index >= 0; index--) {
                        if (!usedConverters.get(index)) {
                            Object converter = configuration.e.get(index);
                            throw new IllegalArgumentException("Unexpected type converter " + converter
                                    + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                        }
                    }
                    return (T) database;
                }
                // Builds a new EntitlementRepository on every call. Its DAO comes through
                // scanDaoProvider, which is case 3.
                case 2:
                    return (T) new EntitlementRepository(appComponent.scanDaoProvider.get());
                case 3:
                    AppDatabase appDatabase0 = appComponent.appDatabaseProvider.get();
                    f4.e_2.f(appDatabase0, "appDatabase");
                    EntitlementDao entitlementDao = appDatabase0.entitlementDao();
                    T t0 = (T) Objects.requireNonNull(entitlementDao,
                            "Cannot return null from a non-@Nullable @Provides method");
                    return t0;
                // Cases 4 to 8 build a new object on every call from the application module.
                // Whether callers share one depends only on which field they read.
                case 4:
                    return (T) new DeviceCache(f6.o_2.a(appComponent.appModule));
                case 5:
                    return (T) new BluetoothAddressValidator();
                case 6:
                    return (T) new BluetoothDeviceFinder(f6.o_2.a(appComponent.appModule));
                case 7:
                    Objects.requireNonNull(appComponent);
                    return (T) new GooglePlayProductRepository(f6.o_2.a(appComponent.appModule));
                case 8:
                    return (T) new BleDataSource(f6.o_2.a(appComponent.appModule));
                // Reached only when a SwitchingProvider is created with an id that has no case.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Scoped to the retained activity. managerProvider is wrapped in the same way as the app-level
     * providers.
     */
    public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        public final ActivityRetainedComponent selfRef;
        public final AppComponent appComponent;
        public ActivityRetainedComponent(AppComponent component) {
            selfRef = this;
            this.appComponent = component;
            u7.a_2 managerSource = new ActivityRetainedSwitchingProvider(component, selfRef, 0);
            Object sentinel = t7.a_2.c;
            managerProvider = !(managerSource instanceof t7.a_2) ? new t7.a_2<>(managerSource) : managerSource;
        }

        @Override
        public p7.a_2 activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponent, selfRef);
        }

        public u7.a_2 managerProvider;

        /**
         * The provided object is cast to n7.a_2, so anything else throws ClassCastException here.
         */
        @Override
        public n7.a_2 retainedLifecycle() {
            return (n7.a_2) managerProvider.get();
        }

        /**
         * Ignores its arguments and returns a new object on every call; only the wrapper in
         * managerProvider decides sharing.
         */
        public static final class ActivityRetainedSwitchingProvider<T> implements u7.a_2<T> {
            public ActivityRetainedSwitchingProvider(AppComponent component, ActivityRetainedComponent retainedComponent, int providerId) {
            }
            @Override
            public T get() {
                return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
            }
        }
    }

    /**
     * Per-activity component. It keeps the app and retained components for the builders it hands
     * out.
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
        public p7.c_2 fragmentComponentBuilder() {
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, selfRef);
        }

        /**
         * These six class names must stay the same as the keys that
         * ViewModelComponent.getViewModelMap() puts in its map.
         */
        @Override
        public q7.a_2.c_2 getViewModelFactoryBuilder() {
            Application application = e3.t_2.f(appComponent.appModule.a);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            List<String> viewModelClasses = new ArrayList<>(6);
            viewModelClasses.add("com.oblelin.mibandfinder.app.device.DeviceViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.finder.FinderViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.MainActivityViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.purchase.PurchaseViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.scanner.ScannerViewModel");
            viewModelClasses.add("com.oblelin.mibandfinder.app.settings.SettingsViewModel");
            // With six names the last branch always runs. The other branches cover an empty or a
            // one-name list, and every branch yields an unmodifiable set.
            Set<String> viewModelClassSet = viewModelClasses.isEmpty() ? Collections.emptySet() : viewModelClasses.size() == 1 ? Collections.singleton(viewModelClasses.get(0)) : Collections.unmodifiableSet(new HashSet<>(viewModelClasses));
            ViewComponentBuilder builder = new ViewComponentBuilder(appComponent, activityRetainedComponent);
            return new q7.a_2.c_2(application, viewModelClassSet, builder);
        }
    }

    /**
     * Fragments reuse the activity's ViewModel factory builder, so they see the same application
     * and the same set of ViewModel names.
     */
    public static final class FragmentComponent extends FragmentComponentBase {
        public final ActivityComponent activityComponent;

        public FragmentComponent(AppComponent component, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent, androidx.fragment.app.n_2 fragment) {
            this.activityComponent = activityComponent;
        }

        /**
         * A new builder on every call, because the activity method builds a fresh one each time.
         */
        @Override
        public q7.a_2.c_2 getFragmentViewModelFactoryBuilder() {
            return activityComponent.getViewModelFactoryBuilder();
        }

        @Override
        public void injectFinderFragment(FinderFragment fragment) {
        }

        @Override
        public void injectMainFragment(MainFragment fragment) {
        }

        @Override
        public void injectCommonFragment(CommonFragment fragment) {
        }

        @Override
        public void injectHelpFragment(HelpFragment fragment) {
        }

        @Override
        public void injectScannerFragment(ScannerFragment fragment) {
        }

        @Override
        public void injectDeviceFragment(DeviceFragment fragment) {
        }

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
        }

        @Override
        public void injectPurchaseFragment(PurchaseFragment fragment) {
        }
    }

    /**
     * Holds the parent components. The fragment field starts null.
     */
    public static final class FragmentComponentBuilder implements p7.c_2 {
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public final ActivityComponent activityComponent;
        public androidx.fragment.app.n_2 fragment;

        public FragmentComponentBuilder(AppComponent component, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    public static final class ActivityComponentBuilder implements p7.a_2 {
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public Activity activity;

        public ActivityComponentBuilder(AppComponent component, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    public static final class ViewComponentBuilder implements p7.d_2 {
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public a0_2 owner;

        public ViewComponentBuilder(AppComponent component, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    public static final class ServiceComponentBuilder implements p7.b_2 {
        public final AppComponent appComponent;
        public ServiceComponentBuilder(AppComponent component) {
            this.appComponent = component;
        }
    }

    /**
     * Providers 0 to 4 and 6 are left unwrapped, so each get() builds a new ViewModel. Only id 5
     * is wrapped, and case 4 reads it through deviceRegistryProvider.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {
        public final ViewModelComponent selfRef;
        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public ViewModelComponent(AppComponent component, ActivityRetainedComponent activityRetainedComponent, a0_2 owner) {
            selfRef = this;
            this.appComponent = component;
            this.activityRetainedComponent = activityRetainedComponent;
            deviceViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 0);
            finderViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 1);
            mainViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 2);
            purchaseViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 3);
            // Id 5 is created ahead of id 4, but case 4 reads this field only inside get(), so the
            // assignment order matters only up to the constructor's end.
            u7.a_2 deviceRegistrySource = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 5);
            Object sentinel = t7.a_2.c;
            deviceRegistryProvider = !(deviceRegistrySource instanceof t7.a_2) ? new t7.a_2<>(deviceRegistrySource) : deviceRegistrySource;
            scannerViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 4);
            settingsViewModelProvider = new ViewModelSwitchingProvider(component, activityRetainedComponent, selfRef, 6);
        }

        /**
         * Keys are fully qualified class names and must match the set in
         * getViewModelFactoryBuilder().
         */
        @Override
        public Map<String, u7.a_2<c0_2>> getViewModelMap() {
            s_2 builder = new s_2(6);
            u7.a_2<DeviceViewModel> deviceViewModelProvider = this.deviceViewModelProvider; builder.a.put("com.oblelin.mibandfinder.app.device.DeviceViewModel", deviceViewModelProvider);
            u7.a_2<FinderViewModel> finderViewModelProvider = this.finderViewModelProvider; builder.a.put("com.oblelin.mibandfinder.app.finder.FinderViewModel", finderViewModelProvider);
            u7.a_2<MainActivityViewModel> mainViewModelProvider = this.mainViewModelProvider; builder.a.put("com.oblelin.mibandfinder.app.MainActivityViewModel", mainViewModelProvider);
            u7.a_2<PurchaseViewModel> purchaseViewModelProvider = this.purchaseViewModelProvider; builder.a.put("com.oblelin.mibandfinder.app.purchase.PurchaseViewModel", purchaseViewModelProvider);
            u7.a_2<ScannerViewModel> scannerViewModelProvider = this.scannerViewModelProvider; builder.a.put("com.oblelin.mibandfinder.app.scanner.ScannerViewModel", scannerViewModelProvider);
            u7.a_2<SettingsViewModel> settingsViewModelProvider = this.settingsViewModelProvider; builder.a.put("com.oblelin.mibandfinder.app.settings.SettingsViewModel", settingsViewModelProvider);
            // With six entries the map is never empty, so an unmodifiable view of the filled map
            // is always returned.
            return builder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(builder.a);
        }

        /**
         * Each call builds a new AdLoader with its own DeviceRepository. The logger comes from the
         * wrapped settingsProvider.
         */
        public final AdLoader createBleScanner() {
            DeviceRepository deviceRepository = createDeviceUseCase(appComponent);
            AnalyticsLogger analyticsLogger = appComponent.settingsProvider.get();
            return new AdLoader(deviceRepository, analyticsLogger);
        }

        public u7.a_2<DeviceViewModel> deviceViewModelProvider;
        public u7.a_2<FinderViewModel> finderViewModelProvider;
        public u7.a_2<MainActivityViewModel> mainViewModelProvider;
        public u7.a_2<PurchaseViewModel> purchaseViewModelProvider;
        public u7.a_2<DeviceList<DeviceInfo>> deviceRegistryProvider;
        public u7.a_2<ScannerViewModel> scannerViewModelProvider;
        public u7.a_2<SettingsViewModel> settingsViewModelProvider;

        public static final class ViewModelSwitchingProvider<T> implements u7.a_2<T> {
            public final ViewModelComponent viewModelComponent;
            public final int id;
            public ViewModelSwitchingProvider(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, ViewModelComponent component, int providerId) {
                this.viewModelComponent = component;
                this.id = providerId;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // This case makes two DeviceRepository objects directly, and createBleScanner()
                // makes a third. All three wrap a DAO taken from deviceDaoProvider.
                switch (id) {
                    case 0:
                        DeviceRepository dUseCase = createDeviceUseCase(viewModelComponent.appComponent);
                        DeviceRegistry registry = new DeviceRegistry(dUseCase);
                        BleRepository bleRepo = viewModelComponent.appComponent.bleRepositoryProvider.get();
                        BleRepositoryWrapper wrapper = new BleRepositoryWrapper(bleRepo);
                        DeviceRepository deviceRepository = createDeviceUseCase(viewModelComponent.appComponent);
                        DeviceSync sync = new DeviceSync(deviceRepository);
                        AdLoader adLoader = viewModelComponent.createBleScanner();
                        Clock clock = viewModelComponent.appComponent.clockProvider.get();
                        AnalyticsLogger analyticsLogger = viewModelComponent.appComponent.settingsProvider.get();
                        AdPolicy adPolicy = new AdPolicy(clock, analyticsLogger);
                        return (T) new DeviceViewModel(registry, wrapper, sync, adLoader, adPolicy);
                    case 1:
                        DeviceRepository dRepo = createDeviceUseCase(viewModelComponent.appComponent);
                        DeviceSync sync0 = new DeviceSync(dRepo);
                        BillingRepository iBilling = viewModelComponent.appComponent.useCaseProvider.get();
                        DeviceRepository dRepo0 = createDeviceUseCase(viewModelComponent.appComponent);
                        // Each FinderViewModel gets its own one-thread scheduled executor, which
                        // is passed into m_2.
                        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
                        f4.e_2.e(service, "newScheduledThreadPool(1)");
                        androidx.appcompat.widget.m_2 dsChecker = new androidx.appcompat.widget.m_2(service);
                        AnalyticsLogger analyticsLogger0 = viewModelComponent.appComponent.settingsProvider.get();
                        FindDeviceUseCase finderUC = new FindDeviceUseCase(iBilling, dRepo0, dsChecker, analyticsLogger0);
                        return (T) new FinderViewModel(sync0, finderUC);
                    case 2:
                        return (T) new MainActivityViewModel();
                    case 3:
                        BleRepository bRepo = viewModelComponent.appComponent.bleRepositoryProvider.get();
                        ScanRepository scanner = viewModelComponent.appComponent.scannerProvider.get();
                        AnalyticsLogger analytics = viewModelComponent.appComponent.settingsProvider.get();
                        PurchaseUseCase uc = new PurchaseUseCase(bRepo, scanner, analytics);
                        ScanRepository scanner0 = viewModelComponent.appComponent.scannerProvider.get();
                        ScanStateMapper mapper = new ScanStateMapper(scanner0);
                        return (T) new PurchaseViewModel(uc, mapper);
                    case 4:
                        // The registry comes from this ViewModelComponent's wrapped id-5 provider,
                        // not from the app component.
                        DeviceList<DeviceInfo> deviceRegistry = viewModelComponent.deviceRegistryProvider.get();
                        DeviceScanner scanner1 = viewModelComponent.appComponent.eventSourceProvider.get();
                        AnalyticsLogger analytics0 = viewModelComponent.appComponent.settingsProvider.get();
                        ScanForDevicesUseCase scanUC = new ScanForDevicesUseCase(deviceRegistry, scanner1, analytics0);
                        AdLoader loader = viewModelComponent.createBleScanner();
                        return (T) new ScannerViewModel(scanUC, loader);
                    case 5:
                        return (T) new RetryPolicy(10000L);
                    case 6:
                        // Like case 0, this case builds two separate DeviceRepository objects over
                        // DAOs from deviceDaoProvider.
                        DeviceRepository dbHelper = createDeviceUseCase(viewModelComponent.appComponent);
                        DeviceRegistry registry0 = new DeviceRegistry(dbHelper);
                        BleRepository bleRepo0 = viewModelComponent.appComponent.bleRepositoryProvider.get();
                        BleRepositoryWrapper wrapper0 = new BleRepositoryWrapper(bleRepo0);
                        DeviceRepository deviceRepository0 = createDeviceUseCase(viewModelComponent.appComponent);
                        AnalyticsLogger analyticsLogger1 = viewModelComponent.appComponent.settingsProvider.get();
                        androidx.appcompat.widget.m_2 sync1 = new androidx.appcompat.widget.m_2(deviceRepository0, analyticsLogger1);
                        return (T) new SettingsViewModel(registry0, wrapper0, sync1);
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * A new DeviceRepository on every call. Whether the DAO inside is shared depends on the
     * wrapper in deviceDaoProvider.
     */
    public static DeviceRepository createDeviceUseCase(AppComponent appComp) {
        DeviceDao deviceDaoProvider = appComp.deviceDaoProvider.get();
        return new DeviceRepository(deviceDaoProvider);
    }
}
