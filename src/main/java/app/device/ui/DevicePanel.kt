package app.device.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import databinding.FragmentDeviceBinding

// The device screen's motion layout under the names EditTextTouchListener calls: a touch on the
// MAC field brings up the key pad.
val FragmentDeviceBinding.devicePanel: MotionLayout get() = deviceLayout

fun MotionLayout.onInputTouched() = transitionToEnd()
