/*
 * Holds the keys of the hexadecimal keypad and the layout that contains them: digits 0 to 9,
 * letters A to F, colon, delete and enter. The caller finds every view and passes it in. The
 * fields are final and never checked for null.
 */
package databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of hexadecimal_keyboard_layout: its root and its nineteen keys.
 */
public final class KeyboardBinding {

    /**
     * Named rootView, unlike the root field of the other holders.
     */
    public final ConstraintLayout rootView;
    public final Button button0;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;
    public final Button button8;
    public final Button button9;
    public final Button buttonA;
    public final Button buttonB;
    public final Button buttonC;
    public final Button buttonColon;
    public final Button buttonD;
    public final Button buttonDel;
    public final Button buttonE;
    public final Button buttonEnter;
    public final Button buttonF;

    /**
     * Parameters are in alphabetical field order, which puts buttonColon after buttonC and places
     * buttonDel and buttonEnter among the letters rather than at the end. Twenty arguments of one
     * type mean a misordered call still compiles.
     */
    public KeyboardBinding(
            ConstraintLayout rootView,
            Button button0,
            Button button1,
            Button button2,
            Button button3,
            Button button4,
            Button button5,
            Button button6,
            Button button7,
            Button button8,
            Button button9,
            Button buttonA,
            Button buttonB,
            Button buttonC,
            Button buttonColon,
            Button buttonD,
            Button buttonDel,
            Button buttonE,
            Button buttonEnter,
            Button buttonF) {
        this.rootView = rootView;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.buttonColon = buttonColon;
        this.buttonD = buttonD;
        this.buttonDel = buttonDel;
        this.buttonE = buttonE;
        this.buttonEnter = buttonEnter;
        this.buttonF = buttonF;
    }
}
