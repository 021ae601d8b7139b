/*
 * Shows the device being searched for and how strong its signal is, and it starts and stops that
 * search with the screen's lifecycle and the Bluetooth adapter. Four collectors on the view model
 * update the screen. They set the name and MAC text, swap the start and stop buttons, show the
 * progress bar while connecting, and turn each RSSI reading into a waveform level. That level is
 * kept in an atomic field and drawn by a runnable on the main thread every 700 ms. onResume starts
 * the search and registers a receiver for adapter state changes, and onPause stops the search and
 * unregisters it, so the two calls always come as a pair.
 */
package com.oblelin.mibandfinder.app.finder

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.TransitionInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.oblelin.mibandfinder.R
import com.oblelin.mibandfinder.app.finder.FinderViewModel.SearchState
import com.visualizer.amplitude.AudioRecordView
import finder.FinderRequirementsFragment
import finder.HiltFragment
import databinding.FinderBinding
import app.di.DeviceState
import kotlinx.coroutines.launch
import app.device.ui.ButtonClickListener
import app.device.ui.FragmentNavigationListener
import connection.ConnectionState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

class FinderFragment : HiltFragment() {
    private lateinit var binding: FinderBinding
    val viewModel : FinderViewModel by viewModels()
    /**
     * Shared by the rssi collector, which writes it, and waveformUpdater, which reads it. It
     * starts at 1 and goes back to 1 on disconnect, which flattens the waveform.
     */
    private val signalLevel = AtomicInteger(1)
    /**
     * Bound to the main looper, so waveformUpdater touches views only on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared-element enter and return transitions animate views shared with the screen
        // that navigates here, and the enter and exit transitions fade the rest.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.change_bounds)
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.delayed_fade)
        exitTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.fade_exit)
        sharedElementReturnTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_fade_bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.finder_fragment, container, false)
        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T = layout.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))
        binding = FinderBinding(
            layout as ConstraintLayout,
            requireChild<ImageView>(R.id.finder_mac_image),
            requireChild<TextView>(R.id.finder_mac_text),
            requireChild<TextView>(R.id.finder_name_text),
            requireChild<ProgressBar>(R.id.finder_progress_bar),
            requireChild<TextView>(R.id.finder_signal_strength_1),
            requireChild<TextView>(R.id.finder_signal_strength_2),
            requireChild<TextView>(R.id.finder_signal_strength_3),
            requireChild<TextView>(R.id.finder_signal_strength_4),
            requireChild<TextView>(R.id.finder_signal_strength_5),
            requireChild<ImageView>(R.id.finder_signal_strength_image),
            requireChild<TextView>(R.id.finder_signal_strength_text),
            requireChild<TextView>(R.id.finder_signal_strength_value_text),
            requireChild<AudioRecordView>(R.id.finder_signal_strength_view),
            requireChild<FloatingActionButton>(R.id.finder_start_button),
            requireChild<FloatingActionButton>(R.id.finder_stop_button),
            requireChild<Guideline>(R.id.leftMarginGuideline),
            requireChild<Guideline>(R.id.rightMarginGuideline),
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED. They are cancelled on
            // stop and launched again on start. Each flow has its own launch so one long-running
            // collect cannot block the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.searchResult.collect { currentDeviceResult ->
                        if (currentDeviceResult != DeviceState.Empty) {
                            // Only a Current state changes the text, so any other state leaves the
                            // last shown name and MAC on screen.
                            when (currentDeviceResult) {
                                is DeviceState.Current -> {
                                    binding.nameText.text = currentDeviceResult.device.name
                                    binding.macText.text = currentDeviceResult.device.macAddress
                                }
                                else -> {}
                            }
                        }
                    }
                }
                launch {
                    viewModel.uiState.collect { searchStateResult ->
                        when (searchStateResult) {
                            SearchState.Scanning -> {
                                binding.stopButton.visibility = View.VISIBLE
                                binding.startButton.visibility = View.INVISIBLE
                                binding.signalStrengthView.alpha = 1.0f
                                // Removing any pending callback before posting keeps at most one
                                // 700 ms loop running, even if Scanning is emitted twice.
                                handler.removeCallbacks(waveformUpdater)
                                handler.post(waveformUpdater)
                            }
                            SearchState.Idle -> {
                                binding.stopButton.visibility = View.INVISIBLE
                                binding.startButton.visibility = View.VISIBLE
                                binding.signalStrengthView.alpha = 0.75f
                                // Removing the callback ends the loop, so the waveform freezes at
                                // its last drawn level while idle.
                                handler.removeCallbacks(waveformUpdater)
                            }
                            else -> {}
                        }
                    }
                }
                launch {
                    viewModel.rssi.collect { rssi ->
                        val rssiDbm = min(max(rssi.toLong(), -105L), -30L)
                        // This maps -105 dBm to 0 and -30 dBm to 22759, since 75 / 0.003295255 is
                        // just under 22760 and toInt truncates. A reading of -70 gives 35 /
                        // 0.003295255, which truncates to 10621.
                        val rssiLevel = ((rssiDbm + 105L) / 0.003295255).toInt()
                        Log.v("MBF", "   APP: signalValue: $rssiLevel")
                        signalLevel.set(rssiLevel)
                    }
                }

                launch {
                    viewModel.connectionState.collect { connectionState ->
                        when (connectionState) {
                            ConnectionState.CONNECTED -> {
                                binding.progressBar.visibility = View.INVISIBLE
                            }
                            ConnectionState.DISCONNECTED -> {
                                binding.progressBar.visibility = View.INVISIBLE
                                signalLevel.set(1)
                                // A search still active at the moment of disconnect is restarted
                                // by stopping and then starting it. Once the search has been
                                // stopped, for example from onPause, it is left alone.
                                if (viewModel.searchJob?.isActive == true) {
                                    viewModel.stop()
                                    viewModel.start()
                                }
                            }
                            ConnectionState.CONNECTING -> {
                                binding.progressBar.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        binding.startButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.stopButton.setOnClickListener(FragmentNavigationListener(this, 1))

        return binding.root
    }

    /**
     * Draws the current signalLevel and then posts itself again after 700 ms, so it keeps
     * redrawing until a callback removal stops it.
     */
    private val waveformUpdater = object : Runnable {
        override fun run() {
            binding.signalStrengthView.update(signalLevel.get())
            handler.postDelayed(this, 700L)
        }
    }

    private val stateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
    /**
     * Reacts to the adapter being switched while the screen is resumed. When it turns off, the
     * receiver stops the search and asks for the requirements. When it turns on, it dismisses the
     * requirements dialog if one is showing.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                if (state == BluetoothAdapter.STATE_OFF) {
                    viewModel.stop()
                    showRequirementsDialog()
                }
                if (state == BluetoothAdapter.STATE_ON) {
                    // Looks the dialog up by the same tag that showRequirementsDialog uses. The
                    // cast assumes that whatever holds the tag is a BottomSheetDialogFragment.
                    val dialog = childFragmentManager.findFragmentByTag("FinderRequirementsDialog")
                    dialog?.let {
                        (it as BottomSheetDialogFragment).dismiss()
                    }
                }
            }
        }
    }

    fun showRequirementsDialog() {
        val dialog = childFragmentManager.findFragmentByTag("FinderRequirementsDialog")
        // The tag check keeps repeated calls, from onResume or from the receiver, from stacking
        // more than one dialog.
        if (dialog == null) {
            FinderRequirementsFragment().show(childFragmentManager, "FinderRequirementsDialog")
        }
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // The dialog is shown when there is no default adapter or it is disabled, or when
        // BLUETOOTH_CONNECT is not granted on API 31 and above. Only when none of these holds does
        // the search start.
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled != true ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
        ) {
            showRequirementsDialog()
        } else {
            viewModel.start()
        }
        // The receiver is registered on every resume, whichever branch ran, and onPause
        // unregisters it, so each register is matched by one unregister.
        requireActivity().registerReceiver(stateReceiver, stateFilter)
    }

    override fun onPause() {
        // The search is stopped before the receiver is removed, so nothing keeps scanning while
        // the screen is not in front.
        viewModel.stop()
        requireActivity().unregisterReceiver(stateReceiver)
        super.onPause()
    }
}
