/*
 * Starts MainActivity under Robolectric and checks that the dependency graph reaches every layer.
 * One test reads the Hilt-generated component from the application, queries its DeviceDao and
 * checks that the nav host shows the device screen. The other asks a ViewModelProvider bound to
 * the activity for each screen's ViewModel. Each test builds its own activity with setup(), which
 * drives it to the resumed state before any assertion runs.
 */
package com.oblelin.mibandfinder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.data.device.DeviceDao;
import app.di.AppComponent;

import com.oblelin.mibandfinder.R;
import com.oblelin.mibandfinder.app.device.DeviceFragment;
import com.oblelin.mibandfinder.app.device.DeviceViewModel;
import com.oblelin.mibandfinder.app.finder.FinderViewModel;
import com.oblelin.mibandfinder.app.purchase.PurchaseViewModel;
import com.oblelin.mibandfinder.app.scanner.ScannerViewModel;
import com.oblelin.mibandfinder.app.settings.SettingsViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: MiBandFinderApp builds AppComponent, MainActivity hosts the nav graph. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs queued main-looper work first so that the navigation's fragment transactions have
     * committed. The screen is the nav host's primary navigation fragment, which is null when none
     * has been set.
     */
    private static Fragment shownScreen(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startShowsTheInjectedDeviceScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The application is cast to GeneratedComponentManager, so this only works when the app
        // under test is a Hilt application. The cast to AppComponent assumes that is the type of
        // the generated component.
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
        // Room's database as AppComponent configures it opens with the schema AppDatabase_Impl checks.
        DeviceDao dao = component.deviceDaoProvider.get();
        // The query runs on another thread because Room rejects main-thread queries by default.
        // get() blocks until the answer arrives, and a fresh database holds no row for this
        // address, so the result is null.
        assertNull(Executors.newSingleThreadExecutor().submit(() -> dao.findByMacAddress("AA:BB:CC:DD:EE:FF")).get());

        DeviceFragment screen = (DeviceFragment) shownScreen(activity);
        assertTrue(screen.injected);
        assertTrue(screen.getView().isShown());
        assertNotNull(activity.viewModel);
        // Leaving clears the retained component through Hilt's lifecycle object.
        controller.pause().stop().destroy();
    }

    @Test
    public void everyViewModelIsBuiltFromTheComponentsBindings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewModelProvider provider = new ViewModelProvider(activity);
        Class<?>[] viewModels = {DeviceViewModel.class, FinderViewModel.class, MainActivityViewModel.class,
                PurchaseViewModel.class, ScannerViewModel.class, SettingsViewModel.class};
        for (Class<?> viewModel : viewModels) {
            // asSubclass turns each Class<?> into a Class<? extends ViewModel> that provider.get
            // accepts. The provider is scoped to the activity, so each model is created once and
            // kept there for later gets.
            assertEquals(viewModel, provider.get(viewModel.asSubclass(ViewModel.class)).getClass());
        }
    }
}
