package com.oblelin.mibandfinder.app;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members, so all behavior comes from ViewModel.
 */
public final class MainActivityViewModel extends ViewModel {
}
