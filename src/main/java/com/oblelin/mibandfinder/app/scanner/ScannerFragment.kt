/*
 * Builds the binding and a RecyclerView adapter over a list this fragment owns. While the view is
 * started, two collectors mirror the view model's scan state and device list. The start and stop
 * buttons hand off to listener objects, a tapped result is saved through the view model before
 * navigating back, and onPause stops the scan.
 */
package com.oblelin.mibandfinder.app.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import app.device.ui.ButtonClickListener
import app.device.ui.FragmentNavigationListener
import app.scanner.HiltFragment
import app.scanner.ScanResultDiffCallback
import app.scanner.ScanResultListener
import app.scanner.ScanState
import app.scanner.ScannerRequirementsFragment
import app.scanner.ScannerResultAdapter
import com.oblelin.mibandfinder.R
import databinding.ScannerBinding
import kotlinx.coroutines.launch
import model.DeviceInfo

/**
 * Lists the devices found by a Bluetooth LE scan; a tap on one saves it as the current device and
 * returns to the device screen.
 */
class ScannerFragment : HiltFragment(), ScanResultListener {
    private lateinit var binding: ScannerBinding
    val viewModel: ScannerViewModel by viewModels()
    /**
     * The adapter holds this same list, so it is changed in place and the adapter notified, never
     * replaced.
     */
    private val results = mutableListOf<DeviceInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device screen's scan button turns into the start button (scanner_start_button).
        sharedElementEnterTransition = ChangeBounds()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A root that is not a ConstraintLayout throws ClassCastException here.
        val layout = inflater.inflate(R.layout.scanner_fragment, container, false) as ConstraintLayout
        binding = ScannerBinding(
            layout,
            layout.findViewById(R.id.scanner_progress_bar),
            layout.findViewById(R.id.scanner_recycler_view),
            layout.findViewById(R.id.scanner_start_button),
            layout.findViewById(R.id.scanner_stop_button),
        )
        val adapter = ScannerResultAdapter(requireContext(), results, this)
        // Stable ids require the adapter to give each item a fixed id.
        adapter.setHasStableIds(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector needs its own launch because collect never returns; both stop in
            // onStop and restart in onStart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { state ->
                        val scanning = state == ScanState.SCANNING
                        // INVISIBLE rather than GONE keeps each view's space, so the layout does
                        // not shift between states.
                        binding.stopButton.visibility = if (scanning) View.VISIBLE else View.INVISIBLE
                        binding.startButton.visibility = if (scanning) View.INVISIBLE else View.VISIBLE
                        binding.progressBar.visibility = if (scanning) View.VISIBLE else View.INVISIBLE
                    }
                }
                launch {
                    viewModel.devices.collect { devices ->
                        // The callback keeps the lists it is given, so it gets a copy of the old one.
                        val diff = DiffUtil.calculateDiff(ScanResultDiffCallback(results.toList(), devices))
                        // The list changes only after the diff is computed. For example, old [A,
                        // B] and new [B, C], with B the same device in both, dispatch a removal of
                        // A and an insertion of C.
                        results.clear()
                        results.addAll(devices)
                        diff.dispatchUpdatesTo(adapter)
                    }
                }
            }
        }

        binding.startButton.setOnClickListener(ButtonClickListener(this, 3))
        binding.stopButton.setOnClickListener(FragmentNavigationListener(this, 3))

        return binding.root
    }

    fun showRequirementsDialog() {
        // The tag lookup keeps repeated taps from stacking duplicate sheets.
        if (childFragmentManager.findFragmentByTag("ScannerRequirementsDialog") == null) {
            ScannerRequirementsFragment().show(childFragmentManager, "ScannerRequirementsDialog")
        }
    }

    // The chosen device is saved first; then the device screen, which shows it, comes back.
    override fun onScanResult(address: String, name: String) {
        // If the view is destroyed while the device is being saved, this coroutine is cancelled,
        // the wait ends and no navigation happens.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectDevice(address, name).join()
            findNavController().popBackStack()
        }
    }

    override fun onPause() {
        // No scan runs while the screen is not in front.
        viewModel.stop()
        super.onPause()
    }
}
