package app.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.y_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.b_2 implements s7.b_2 {

  public ContextWrapper contextWrapper;
  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltBottomSheetFragment() {
  }

  @Override
  public final Object f() {
    // Checked again under componentLock. Because the field is volatile, other threads see the
    // finished manager, so only one is ever created.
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
    // Built once. Later calls keep the first wrapper even if super.m() changes.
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
    // The first call always passes. Later calls must find this same activity behind the existing
    // wrapper.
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
      // Guards against injecting twice when both G and F run.
      this.injected = true;
      ((ScannerRequirementsFragmentInjector) f()).inject((ScannerRequirementsFragment) this);
    }

  }

  @Override
  public e0_2.b_2 l() {
    return q7.a_2.a(this, super.l());
  }

  @Override
  public Context m() {
    // Once a wrapper exists, it is returned even after super.m() becomes null.
    if (super.m() == null && this.contextWrapper == null) {
      return null;
    }

    initializeContext();
    return this.contextWrapper;
  }

}
