package app.device.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.y_2;

import com.oblelin.mibandfinder.app.device.DeviceFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base of {@link DeviceFragment}: wraps the fragment context and injects the fragment once it
 * is attached.
 */
public abstract class Hilt_DeviceFragment extends androidx.fragment.app.n_2 implements s7.b_2 {
  public ContextWrapper contextWrapper;

  public boolean injected;

  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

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
  public void F(Activity activity) {
    Q = true;
    // Re-attaching to a different activity fails here. A retained fragment would keep a wrapper
    // around the old activity.
    y_2.b(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.f_2.b(contextWrapper)
                == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater M(Bundle savedInstanceState) {
    LayoutInflater inflater = super.M(savedInstanceState);
    // The inflater is wrapped so that inflated views get the fragment's context.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object f() {
    // Double-checked creation. The volatile field makes sure other threads only see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.f_2(this);
        }
      }
    }
    return componentManager.f();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.m(), this);
    }
  }

  public void inject() {
    // Both F and G call this, and either can run first. The flag limits injection to one per
    // fragment instance.
    if (!injected) {
      injected = true;
      ((DeviceFragmentInjector) f())
          .inject((DeviceFragment) this);
    }
  }

  @Override
  public void G(Context context) {
    super.G(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context m() {
    // Before attach, when neither a base context nor a wrapper exists, this returns null.
    // Otherwise it always returns the wrapper.
    if (super.m() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public e0_2.b_2 l() {
    return q7.a_2.a(this, super.l());
  }
}
