/*
 * Passes a ProductRepository to Analytics unchanged and adds nothing of its own.
 */
package mapper;

import analytics.Analytics;

import repository.ProductRepository;

/** The purchase screen's Analytics as AppComponent builds it. */
public final class ScanStateMapper extends Analytics {

    public ScanStateMapper(ProductRepository source) {
        super(source);
    }
}
