package common;

/**
 * The scanner's requirements sheet as AppComponent's fragment component injects it
 * (injectCommonFragment); app.scanner.HiltBottomSheetFragment implements it.
 */
public interface CommonFragment {
}
