/*
 * Holds one ProductRepository, set once at construction and exposed as source.
 */
package analytics;

import repository.ProductRepository;

/** Hands the purchase screen the Play products; BuyPremiumCoroutine opens the purchase flow through source. */
public class Analytics {
    public final ProductRepository source;

    public Analytics(ProductRepository source) {
        this.source = source;
    }
}
