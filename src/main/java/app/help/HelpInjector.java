/*
 * Lets a component inject dependencies into a HelpFragment.
 */
package app.help;

import com.oblelin.mibandfinder.app.help.HelpFragment;

public interface HelpInjector {
    void inject(HelpFragment fragment);
}
