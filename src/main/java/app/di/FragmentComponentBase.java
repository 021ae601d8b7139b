package app.di;

import app.device.ui.DeviceFragmentInjector;
import app.help.HelpInjector;
import app.purchase.PurchaseFragmentInjector;
import app.scanner.ScannerFragmentInjector;
import app.scanner.ScannerRequirementsFragmentInjector;

import base.SettingsFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import finder.FinderFragmentInjector;
import finder.FinderRequirementsInjector;

/**
 * The per-fragment component: the injector each Hilt fragment base casts it to, and its ViewModels.
 * AppComponent's FragmentComponent answers each injector's inject(...) for that screen.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        DeviceFragmentInjector, FinderFragmentInjector, FinderRequirementsInjector, HelpInjector,
        PurchaseFragmentInjector, ScannerFragmentInjector, ScannerRequirementsFragmentInjector,
        SettingsFragmentInjector {
}
