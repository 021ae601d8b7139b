// Stand-in for the audio waveform view com.visualizer.amplitude.AudioRecordView (an outside library
// that cannot be had here): it keeps the amplitudes it is given and draws them as bars.
package com.visualizer.amplitude

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AudioRecordView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val values = ArrayList<Int>()
    /**
     * Colour and bar sizes are fixed and no XML attribute is read, unlike the library, whose chunk
     * colour, width and spacing come from attributes.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2196F3.toInt() }
    private val barWidth = 3 * resources.displayMetrics.density
    private val gap = 2 * resources.displayMetrics.density

    /** The kept amplitudes, oldest first; as many as there are bars across the view. */
    val amplitudes: List<Int> get() = values.toList()

    /** Adds one amplitude (0 up to MAX_AMPLITUDE) as the newest bar and draws again. */
    fun update(amplitude: Int) {
        values.add(amplitude)
        val bars = maxOf(1, (width / (barWidth + gap)).toInt())
        while (values.size > bars) values.removeAt(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        values.forEachIndexed { index, amplitude ->
            val half = maxOf(1f, middle * minOf(amplitude, MAX_AMPLITUDE) / MAX_AMPLITUDE)
            val left = index * (barWidth + gap)
            canvas.drawRect(left, middle - half, left + barWidth, middle + half, paint)
        }
    }

    companion object {
        /** The largest amplitude an audio recorder reports; it fills the view's height. */
        const val MAX_AMPLITUDE = 32767
    }
}
