package main;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The finder's requirements sheet as AppComponent's fragment component injects it
 * (injectMainFragment); finder.HiltBottomSheetFragment extends it.
 */
public abstract class MainFragment extends BottomSheetDialogFragment {
}
