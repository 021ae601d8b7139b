package app.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.oblelin.mibandfinder.app.scanner.ScannerFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

  public ContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltFragment() {
  }

  public HiltFragment(int i) {
    super(i);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation. The field is volatile, so the manager is built at most once even if
    // two threads call generatedComponent() together.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  public final void initializeContext() {
    // The wrapper is made once from what super.getContext() returns at that moment, and it is never
    // replaced.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean firstAttach = true;
    // With no wrapper yet, the check always passes. Once a wrapper exists, the activity behind it
    // must be the one passed in.
    if (this.contextWrapper != null) {
      firstAttach = false;
    }

    Preconditions.checkState(firstAttach || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  // Injects the dependencies once, through the generated component.
  public void inject() {
    if (!this.injected) {
      // The flag is set before injecting, so the two onAttach calls inject only once.
      this.injected = true;
      ((ScannerFragmentInjector) generatedComponent()).inject((ScannerFragment) this);
    }

  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null only while there is neither a base context nor a wrapper.
    if (super.getContext() == null && this.contextWrapper == null) {
      return null;
    }

    initializeContext();
    return this.contextWrapper;
  }

}
