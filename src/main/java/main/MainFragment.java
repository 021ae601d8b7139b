package main;

/**
 * The finder's requirements sheet as AppComponent's fragment component injects it
 * (injectMainFragment); finder.HiltBottomSheetFragment implements it.
 */
public interface MainFragment {
}
