/*
 * A bottom-sheet dialog base that takes its dependencies from a Hilt fragment component. The
 * component manager is built lazily and only once, behind a lock. Each attach builds a context
 * wrapper around the host context and then calls inject(), which casts the component to
 * ScannerRequirementsFragmentInjector and the fragment to ScannerRequirementsFragment, so that
 * subclass is the only one it can serve. getContext and the layout inflater hand out Hilt-wrapped
 * contexts, and the default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package app.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

  public ContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltBottomSheetFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // The field is checked again inside the lock so two threads cannot both build a manager, and
    // the volatile field makes the built manager visible to other threads.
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
    // Built once. Later calls keep the first wrapper even if super.getContext() changes.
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
    // A wrapper exists only after an earlier attach. A second attach must come from the same
    // activity, or checkState throws with the message below.
    if (this.contextWrapper != null) {
      firstAttach = false;
    }

    Preconditions.checkState(firstAttach || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Each call wraps the inflater's context from super in a new Hilt wrapper, so views inflated
    // through it can reach the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  // Injects the dependencies once, through the generated component.
  public void inject() {
    if (!this.injected) {
      // Guards against injecting twice when both onAttach calls run.
      this.injected = true;
      ((ScannerRequirementsFragmentInjector) generatedComponent()).inject((ScannerRequirementsFragment) this);
    }

  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Once a wrapper exists, it is returned even after super.getContext() becomes null.
    if (super.getContext() == null && this.contextWrapper == null) {
      return null;
    }

    initializeContext();
    return this.contextWrapper;
  }

}
