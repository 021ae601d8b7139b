package app.di;

import app.device.ui.DeviceFragmentInjector;
import app.help.HelpInjector;
import app.purchase.PurchaseFragmentInjector;
import app.scanner.ScannerFragmentInjector;
import app.scanner.ScannerRequirementsFragment;
import app.scanner.ScannerRequirementsFragmentInjector;

import base.SettingsFragmentInjector;

import com.oblelin.mibandfinder.app.device.DeviceFragment;
import com.oblelin.mibandfinder.app.finder.FinderFragment;
import com.oblelin.mibandfinder.app.help.HelpFragment;
import com.oblelin.mibandfinder.app.scanner.ScannerFragment;

import common.CommonFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import finder.FinderFragmentInjector;
import finder.FinderRequirementsFragment;
import finder.FinderRequirementsInjector;

import main.MainFragment;

/**
 * The per-fragment component: the injector each Hilt fragment base casts it to, and its ViewModels.
 * Each injector's inject(...) is answered by AppComponent's inject...Fragment method for that screen.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        DeviceFragmentInjector, FinderFragmentInjector, FinderRequirementsInjector, HelpInjector,
        PurchaseFragmentInjector, ScannerFragmentInjector, ScannerRequirementsFragmentInjector,
        SettingsFragmentInjector {
    public abstract void injectFinderFragment(FinderFragment fragment);

    public abstract void injectMainFragment(MainFragment fragment);

    public abstract void injectCommonFragment(CommonFragment fragment);

    public abstract void injectHelpFragment(HelpFragment fragment);

    public abstract void injectScannerFragment(ScannerFragment fragment);

    public abstract void injectDeviceFragment(DeviceFragment fragment);

    @Override
    public final void inject(DeviceFragment fragment) {
        injectDeviceFragment(fragment);
    }

    @Override
    public final void inject(FinderFragment fragment) {
        injectFinderFragment(fragment);
    }

    @Override
    public final void inject(FinderRequirementsFragment fragment) {
        injectMainFragment(fragment);
    }

    @Override
    public final void inject(HelpFragment fragment) {
        injectHelpFragment(fragment);
    }

    @Override
    public final void inject(ScannerFragment fragment) {
        injectScannerFragment(fragment);
    }

    @Override
    public final void inject(ScannerRequirementsFragment fragment) {
        injectCommonFragment(fragment);
    }
}
