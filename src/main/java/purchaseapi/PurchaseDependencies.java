package purchaseapi;

/** What the purchase screen's view model is built with; purchaseimpl.DefaultPurchaseDependencies is the one kind there is. */
public interface PurchaseDependencies {
}
