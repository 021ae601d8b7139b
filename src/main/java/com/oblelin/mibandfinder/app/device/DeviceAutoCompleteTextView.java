package com.oblelin.mibandfinder.app.device;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * AutoCompleteTextView with special text replacing behavior.
 */
public final class DeviceAutoCompleteTextView extends AppCompatAutoCompleteTextView
{
    /**
     * Constructor. Called by system when inflating the view.
     *
     * @param context context
     * @param attrs attributes
     */
    public DeviceAutoCompleteTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Inserts nothing: only the composing text is cleared, so a picked suggestion never replaces
     * what the user typed.
     */
    @Override
    public void replaceText(final CharSequence text)
    {
        this.clearComposingText();
    }
}
