package app.device.ui

import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.oblelin.mibandfinder.app.device.DeviceFragment

class EditTextTouchListener(private val fragment: DeviceFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val editText = view as EditText
        val previousType = editText.inputType
        // Handle the touch without an input type so the text can be selected without opening the keyboard
        editText.inputType = InputType.TYPE_NULL
        editText.setTextIsSelectable(true)
        editText.onTouchEvent(event)
        // Restores the original input type so typing works afterwards. Returning true consumes the
        // touch, so the default handling never runs.
        editText.inputType = previousType
        fragment.binding.deviceLayout.transitionToEnd()
        return true
    }
}
