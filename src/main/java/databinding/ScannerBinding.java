/*
 * Holds the scan screen's views so the fragment reaches them by field. ScannerFragment looks each
 * one up from the inflated scanner_fragment layout and passes it in, and its onCreateView returns
 * the root.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View holder of scanner_fragment: its root, the progress bar, the result list and the start and
 * stop buttons.
 */
public final class ScannerBinding {

    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final FloatingActionButton startButton;
    public final FloatingActionButton stopButton;

    /**
     * The order is root, progress bar, list, then start before stop, matching how ScannerFragment
     * passes them.
     */
    public ScannerBinding(
            ConstraintLayout root,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            FloatingActionButton startButton,
            FloatingActionButton stopButton) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.startButton = startButton;
        this.stopButton = stopButton;
    }
}
