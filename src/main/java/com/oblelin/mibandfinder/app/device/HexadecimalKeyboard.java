package com.oblelin.mibandfinder.app.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblelin.mibandfinder.R;


import databinding.KeyboardBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hex key pad with 0-9, A-F, colon, delete and enter keys, sending input to the attached
 * InputConnection.
 */
public final class HexadecimalKeyboard extends ConstraintLayout implements View.OnClickListener
{

    public KeyboardBinding    binding;

    /**
     * The inputConnection to send the events to
     */
    public InputConnection inputConnection;

    /**
     * Mapping between a button id and its regular label
     */
    public final SparseArray<String> labels;

    /**
     * Inflates the key layout and wires every key. Throws NullPointerException naming the first
     * key the layout lacks.
     */
    public HexadecimalKeyboard(final Context context, final AttributeSet attrs)
    {
        super(context, attrs, 0);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so the result is the layout root itself; it is added here
        // and cast to ConstraintLayout when the binding is built.
        final View          view     = inflater.inflate(R.layout.hexadecimal_keyboard_layout, this, false);

        addView(view);

        // Look up every key; the first one missing from the layout is reported below
        int missingId;
        // Each step sets missingId before its lookup, so a break leaves it naming exactly the
        // absent key. The lookup order decides which missing key is reported.
        lookup:
        {
            missingId = R.id.button0;
            final Button button0 = (Button) view.findViewById(missingId);
            if (button0 == null)
            {
                break lookup;
            }
            missingId = R.id.button1;
            final Button button1 = (Button) view.findViewById(missingId);
            if (button1 == null)
            {
                break lookup;
            }
            missingId = R.id.button2;
            final Button button2 = (Button) view.findViewById(missingId);
            if (button2 == null)
            {
                break lookup;
            }
            missingId = R.id.button3;
            final Button button3 = (Button) view.findViewById(missingId);
            if (button3 == null)
            {
                break lookup;
            }
            missingId = R.id.button4;
            final Button button4 = (Button) view.findViewById(missingId);
            if (button4 == null)
            {
                break lookup;
            }
            missingId = R.id.button5;
            final Button button5 = (Button) view.findViewById(missingId);
            if (button5 == null)
            {
                break lookup;
            }
            missingId = R.id.button6;
            final Button button6 = (Button) view.findViewById(missingId);
            if (button6 == null)
            {
                break lookup;
            }
            missingId = R.id.button7;
            final Button button7 = (Button) view.findViewById(missingId);
            if (button7 == null)
            {
                break lookup;
            }
            missingId = R.id.button8;
            final Button button8 = (Button) view.findViewById(missingId);
            if (button8 == null)
            {
                break lookup;
            }
            missingId = R.id.button9;
            final Button button9 = (Button) view.findViewById(missingId);
            if (button9 == null)
            {
                break lookup;
            }
            missingId = R.id.buttonA;
            final Button buttonA = (Button) view.findViewById(missingId);
            if (buttonA == null)
            {
                break lookup;
            }
            missingId = R.id.buttonB;
            final Button buttonB = (Button) view.findViewById(missingId);
            if (buttonB == null)
            {
                break lookup;
            }
            missingId = R.id.buttonC;
            final Button buttonC = (Button) view.findViewById(missingId);
            if (buttonC == null)
            {
                break lookup;
            }
            missingId = R.id.buttonColon;
            final Button buttonColon = (Button) view.findViewById(missingId);
            if (buttonColon == null)
            {
                break lookup;
            }
            missingId = R.id.buttonD;
            final Button buttonD = (Button) view.findViewById(missingId);
            if (buttonD == null)
            {
                break lookup;
            }
            missingId = R.id.buttonDel;
            final Button buttonDel = (Button) view.findViewById(missingId);
            if (buttonDel == null)
            {
                break lookup;
            }
            missingId = R.id.buttonE;
            final Button buttonE = (Button) view.findViewById(missingId);
            if (buttonE == null)
            {
                break lookup;
            }
            missingId = R.id.buttonEnter;
            final Button buttonEnter = (Button) view.findViewById(missingId);
            if (buttonEnter == null)
            {
                break lookup;
            }
            missingId = R.id.buttonF;
            final Button buttonF = (Button) view.findViewById(missingId);
            if (buttonF == null)
            {
                break lookup;
            }

            // Reached only when all nineteen keys were found.
            binding = new KeyboardBinding((ConstraintLayout) view, button0, button1, button2, button3, button4,
                    button5, button6, button7, button8, button9, buttonA, buttonB, buttonC, buttonColon, buttonD,
                    buttonDel, buttonE, buttonEnter, buttonF);
            // The final labels field is assigned only on this path; the other exit is the throw
            // below.
            labels = new SparseArray<>();

            // Init the click listeners
            binding.button0.setOnClickListener(this);
            binding.button1.setOnClickListener(this);
            binding.button2.setOnClickListener(this);
            binding.button3.setOnClickListener(this);
            binding.button4.setOnClickListener(this);
            binding.button5.setOnClickListener(this);
            binding.button6.setOnClickListener(this);
            binding.button7.setOnClickListener(this);
            binding.button8.setOnClickListener(this);
            binding.button9.setOnClickListener(this);
            binding.buttonA.setOnClickListener(this);
            binding.buttonB.setOnClickListener(this);
            binding.buttonC.setOnClickListener(this);
            binding.buttonD.setOnClickListener(this);
            binding.buttonE.setOnClickListener(this);
            binding.buttonF.setOnClickListener(this);

            // Colon, delete and enter share this listener; onClick tells them apart by view id.
            binding.buttonColon.setOnClickListener(this);
            binding.buttonDel.setOnClickListener(this);
            binding.buttonEnter.setOnClickListener(this);

            // Every key but delete and enter gets a label, because those two are handled before
            // the label lookup in onClick.
            labels.put(R.id.button1, "1");
            labels.put(R.id.button2, "2");
            labels.put(R.id.button3, "3");
            labels.put(R.id.button4, "4");
            labels.put(R.id.button5, "5");
            labels.put(R.id.button6, "6");
            labels.put(R.id.button7, "7");
            labels.put(R.id.button8, "8");
            labels.put(R.id.button9, "9");
            labels.put(R.id.button0, "0");
            labels.put(R.id.buttonA, "A");
            labels.put(R.id.buttonB, "B");
            labels.put(R.id.buttonC, "C");
            labels.put(R.id.buttonD, "D");
            labels.put(R.id.buttonE, "E");
            labels.put(R.id.buttonF, "F");
            labels.put(R.id.buttonColon, ":");
            // Skips the error path below.
            return;
        }

        // Reached only by a break, so missingId holds the id of the first absent key.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing null detaches the keyboard; later clicks are then ignored.
     */
    public final void setInputConnection(final InputConnection inputConnection)
    {
        this.inputConnection = inputConnection;
    }

    @Override
    public void onClick(final View view)
    {
        // Return if InputConnection is not set
        if (inputConnection == null)
        {
            return;
        }

        // Send event to InputConnection
        final boolean pressedDel   = view != null && view.getId() == R.id.buttonDel;
        final boolean pressedEnter = view != null && view.getId() == R.id.buttonEnter;
        // A null view is neither delete nor enter and falls through to the label branch.
        if (pressedDel)
        {
            // If text is selected, delete it, otherwise delete previous character
            final InputConnection connection = inputConnection;
            Intrinsics.checkNotNull(connection);

            // Flag 0 asks for plain text. TextUtils.isEmpty treats a null and an empty selection
            // alike, so both delete one character.
            if (TextUtils.isEmpty(connection.getSelectedText(0)))
            {
                // Delete the character before the cursor
                inputConnection.deleteSurroundingText(1, 0);
            }
            else
            {
                // If text is selected, insert empty string to replace existing selection
                inputConnection.commitText("", 1);
            }
        }
        else if (pressedEnter)
        {
            // Confirm the editor action
            inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
        }
        else
        {
            final Integer id = (view != null) ? view.getId() : null;
            Intrinsics.checkNotNull(id);

            // A character key commits its label with the cursor after it. For example, buttonA
            // inserts "A".
            final String character = labels.get(id);
            inputConnection.commitText(character, 1);
        }
    }

}
