/*
 * Groups the finder screen's views so code can reach them through one object instead of repeated
 * lookups. It does no lookup itself: whoever inflates finder_fragment finds each view and passes
 * it to the constructor. The fields are final, so the holder stays fixed for that view hierarchy,
 * and no argument is checked, so a null passed in stays null.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.visualizer.amplitude.AudioRecordView;

/**
 * View holder of finder_fragment: its root and every view that the finder screen looks up.
 */
public final class FinderBinding {

    public final ConstraintLayout root;
    public final ImageView macImage;
    public final TextView macText;
    public final TextView nameText;
    public final ProgressBar progressBar;
    public final TextView signalStrength1;
    public final TextView signalStrength2;
    public final TextView signalStrength3;
    public final TextView signalStrength4;
    public final TextView signalStrength5;
    public final ImageView signalStrengthImage;
    public final TextView signalStrengthText;
    public final TextView signalStrengthValueText;
    /**
     * AudioRecordView comes from the com.visualizer.amplitude library, not from the platform.
     */
    public final AudioRecordView signalStrengthView;
    public final FloatingActionButton startButton;
    public final FloatingActionButton stopButton;
    /**
     * Guidelines are invisible ConstraintLayout helpers that only position other views; they are
     * held here like any other view.
     */
    public final Guideline leftMarginGuideline;
    public final Guideline rightMarginGuideline;

    /**
     * Parameters follow the field order. With so many of one type, swapping two TextView or button
     * arguments still compiles and only shows up as the wrong views at run time.
     */
    public FinderBinding(
            ConstraintLayout root,
            ImageView macImage,
            TextView macText,
            TextView nameText,
            ProgressBar progressBar,
            TextView signalStrength1,
            TextView signalStrength2,
            TextView signalStrength3,
            TextView signalStrength4,
            TextView signalStrength5,
            ImageView signalStrengthImage,
            TextView signalStrengthText,
            TextView signalStrengthValueText,
            AudioRecordView signalStrengthView,
            FloatingActionButton startButton,
            FloatingActionButton stopButton,
            Guideline leftMarginGuideline,
            Guideline rightMarginGuideline) {
        this.root = root;
        this.macImage = macImage;
        this.macText = macText;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.signalStrength1 = signalStrength1;
        this.signalStrength2 = signalStrength2;
        this.signalStrength3 = signalStrength3;
        this.signalStrength4 = signalStrength4;
        this.signalStrength5 = signalStrength5;
        this.signalStrengthImage = signalStrengthImage;
        this.signalStrengthText = signalStrengthText;
        this.signalStrengthValueText = signalStrengthValueText;
        this.signalStrengthView = signalStrengthView;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.leftMarginGuideline = leftMarginGuideline;
        this.rightMarginGuideline = rightMarginGuideline;
    }
}
