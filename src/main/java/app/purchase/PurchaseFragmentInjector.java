/*
 * Declares the single member-injection hook for PurchaseFragment, which the fragment component
 * implements.
 */
package app.purchase;

import com.oblelin.mibandfinder.app.purchase.PurchaseFragment;

/**
 * HiltPurchaseFragment casts its component to this type to inject a PurchaseFragment.
 */
public interface PurchaseFragmentInjector {
    void inject(PurchaseFragment purchaseFragment);
}
