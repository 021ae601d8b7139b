/*
 * Hook that HiltBottomSheetFragment casts its generated component to, so that it can inject a
 * FinderRequirementsFragment.
 */
package finder;

public interface FinderRequirementsInjector {

    void inject(FinderRequirementsFragment finderRequirementsFragment);

}
