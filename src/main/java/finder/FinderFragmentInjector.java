/*
 * Hook that HiltFragment casts its generated component to, so that it can inject a FinderFragment.
 */
package finder;

import com.oblelin.mibandfinder.app.finder.FinderFragment;

public interface FinderFragmentInjector {

    void inject(FinderFragment finderFragment);

}
