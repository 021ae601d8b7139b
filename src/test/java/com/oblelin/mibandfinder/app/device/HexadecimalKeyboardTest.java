/*
 * Tests the hexadecimal key pad on its own, outside MainActivity. A plain Activity themed with
 * AppTheme creates the pad, and an EditText's InputConnection receives its keys. An editor-action
 * listener records every action the pad sends. A last case checks that
 * DeviceAutoCompleteTextView.replaceText leaves the text as it was.
 */
package com.oblelin.mibandfinder.app.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.oblelin.mibandfinder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain Application replaces the app's own, so no dependency graph is built for these view-only
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HexadecimalKeyboardTest {

    private Activity activity;
    private HexadecimalKeyboard keyboard;
    private EditText field;
    private final List<Integer> actions = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is applied before the pad is created, so the pad is built with the app's
        // theme.
        activity.setTheme(R.style.AppTheme);
        keyboard = new HexadecimalKeyboard(activity, null);
        field = new EditText(activity);
        // The lambda returns the result of add, which is always true for an ArrayList, so every
        // action counts as handled.
        field.setOnEditorActionListener((v, actionId, event) -> actions.add(actionId));
        keyboard.setInputConnection(field.onCreateInputConnection(new EditorInfo()));
    }

    @Test
    public void keysTypeColonDeletesAndEnterSends() {
        keyboard.binding.buttonA.performClick();
        keyboard.binding.button0.performClick();
        keyboard.binding.buttonColon.performClick();
        keyboard.binding.buttonF.performClick();
        assertEquals("A0:F", field.getText().toString());

        keyboard.binding.buttonDel.performClick();
        assertEquals("A0:", field.getText().toString());
        // With the range 0 to 2 selected, Del removes the selected "A0" instead of one character
        // before the cursor, leaving ":".
        field.setSelection(0, 2);
        keyboard.binding.buttonDel.performClick();
        assertEquals(":", field.getText().toString());

        keyboard.binding.buttonEnter.performClick();
        // Enter sends IME_ACTION_SEND exactly once.
        assertEquals(List.of(EditorInfo.IME_ACTION_SEND), actions);
    }

    @Test
    public void withoutConnectionKeysAreIgnored() {
        // A null connection turns key presses into no-ops instead of errors.
        keyboard.setInputConnection(null);
        keyboard.binding.button9.performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void autoCompleteReplaceTextInsertsNothing() {
        DeviceAutoCompleteTextView view = new DeviceAutoCompleteTextView(activity, null);
        view.setText("AA:BB");
        // replaceText is the AutoCompleteTextView hook a completion calls. Here the text is
        // unchanged afterwards.
        view.replaceText("11:22:33:44:55:66");
        assertEquals("AA:BB", view.getText().toString());
    }
}
