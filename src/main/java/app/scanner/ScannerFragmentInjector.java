/*
 * Declares the inject method that HiltFragment calls on its generated component.
 */
package app.scanner;

import com.oblelin.mibandfinder.app.scanner.ScannerFragment;

public interface ScannerFragmentInjector {

  void inject(ScannerFragment scannerFragment);

}
