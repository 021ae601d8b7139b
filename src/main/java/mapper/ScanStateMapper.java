package mapper;

import repository.ProductRepository;

/** Hands the purchase screen the Play products; BuyPremiumCoroutine opens the purchase flow through source. */
public final class ScanStateMapper {
    public final ProductRepository source;

    public ScanStateMapper(ProductRepository source) {
        this.source = source;
    }
}
