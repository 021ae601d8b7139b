package app.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.y_2;

import com.oblelin.mibandfinder.app.scanner.ScannerFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltFragment extends n_2 implements s7.b_2 {

  public ContextWrapper contextWrapper;
  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltFragment() {
  }

  public HiltFragment(int i) {
    super(i);
  }

  @Override
  public final Object f() {
    // Double-checked creation. The field is volatile, so the manager is built at most once even if
    // two threads call f() together.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
        }
      }
    }
    return this.componentManager.f();
  }

  public final void initializeContext() {
    // The wrapper is made once from what super.m() returns at that moment, and it is never
    // replaced.
    if (this.contextWrapper == null) {
      this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.m(), this);
    }
  }

  @Override
  public void G(Context context) {
    super.G(context);
    initializeContext();
    inject();
  }

  @Override
  public void F(Activity activity) {
    Q = true;
    boolean z2 = true;
    // With no wrapper yet, the check always passes. Once a wrapper exists, the activity behind it
    // must be the one passed in.
    if (this.contextWrapper != null) {
      z2 = false;
    }

    y_2.b(z2 || dagger.hilt.android.internal.managers.f_2.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater M(Bundle bundle) {
    return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(super.M(bundle), this));
  }

  // Injects the dependencies once, through the generated component.
  public void inject() {
    if (!this.injected) {
      // The flag is set before injecting, so G and F together inject only once.
      this.injected = true;
      ((ScannerFragmentInjector) f()).inject((ScannerFragment) this);
    }

  }

  @Override
  public e0_2.b_2 l() {
    return q7.a_2.a(this, super.l());
  }

  @Override
  public Context m() {
    // Returns null only while there is neither a base context nor a wrapper.
    if (super.m() == null && this.contextWrapper == null) {
      return null;
    }

    initializeContext();
    return this.contextWrapper;
  }

}
