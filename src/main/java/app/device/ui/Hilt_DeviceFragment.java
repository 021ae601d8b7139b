/*
 * Gives the device fragment a Hilt component and a context wrapper bound to it. Both onAttach
 * overloads create the wrapper on demand and run injection, and getContext and onGetLayoutInflater
 * hand out wrapped contexts. generatedComponent builds the FragmentComponentManager on first use.
 * The default view model factory is wrapped so view models can be built from the component.
 */
package app.device.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.oblelin.mibandfinder.app.device.DeviceFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link DeviceFragment}: wraps the fragment context and injects the fragment once it
 * is attached.
 */
public abstract class Hilt_DeviceFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built once from the base context and reused; getContext returns it in place of the raw
   * context.
   */
  public ContextWrapper contextWrapper;

  public boolean injected;

  /**
   * volatile together with lock gives double-checked creation: after the first call the read needs
   * no lock, and two racing threads still build one manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public Hilt_DeviceFragment() {
    super();
    injected = false;
  }

  public Hilt_DeviceFragment(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only to the same activity. A fragment reattached to a new
    // activity would keep a wrapper of the old one, so that case fails with IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper)
                == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context that can reach the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // Both onAttach methods call this, and either can run first. The flag limits injection to one per
    // fragment instance.
    if (!injected) {
      injected = true;
      ((DeviceFragmentInjector) generatedComponent())
          .inject((DeviceFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is neither a base context nor a wrapper, as before attach. Once
    // a wrapper exists it is returned even if the base context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
