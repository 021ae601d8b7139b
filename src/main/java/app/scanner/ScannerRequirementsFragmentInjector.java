package app.scanner;

/**
 * HiltBottomSheetFragment casts its component to this type for injection.
 */
public interface ScannerRequirementsFragmentInjector {

  void inject(ScannerRequirementsFragment scannerRequirementsFragment);

}
