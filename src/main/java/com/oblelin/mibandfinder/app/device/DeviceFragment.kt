/*
 * Runs the screen where a band's MAC address is picked or typed, binding the inflated layout to a
 * DeviceViewModel. onCreate sets transitions and a back handler. onCreateView then builds the
 * binding and wires the input, keyboard and buttons to helper listener classes, each given this
 * fragment. While the view is started, four coroutines collect view model flows: device lists fill
 * the dropdown, paged devices fill the name and address, UI state drives icons and helper or error
 * text, and loading shows or hides a banner. Typing goes back to the view model through search.
 */
package com.oblelin.mibandfinder.app.device

import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionInflater
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.oblelin.mibandfinder.R
import databinding.DeviceFragmentBinding
import app.device.ui.ButtonClickListener
import app.device.ui.DeviceAdapter
import app.device.ui.DeviceEditorActionListener
import app.device.ui.DeviceFocusChangeListener
import app.device.ui.DeviceItemClickListener
import app.device.ui.DeviceMacDropdownListener
import app.device.ui.EditTextTouchListener
import app.device.ui.FragmentNavigationListener
import app.device.ui.Hilt_DeviceFragment
import app.device.ui.PermissionClickListener
import kotlinx.coroutines.launch
import validation.UiState

class DeviceFragment : Hilt_DeviceFragment() {

  /**
   * Holds the latest filled banner so it can be destroyed when a new one fills or when the view is
   * torn down.
   */
  private var adView: AdColonyAdView? = null
  val viewModel by viewModels<DeviceViewModel>()
  /**
   * Assigned only in onCreateView, so reading it earlier, including from the back callback, throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: DeviceFragmentBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    enterTransition = TransitionInflater.from(requireContext())
      .inflateTransition(R.transition.delayed_fade)

    sharedElementEnterTransition = TransitionInflater.from(requireContext())
      .inflateTransition(R.transition.slide_fade_bottom)

    // Set callback for handling hardware back button or back navigation
    val callback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // When the MAC field has focus, the first back press only clears focus and the fragment
        // stays, so a second press is needed to leave.
        when {
          binding.deviceMacInputText.hasFocus() -> {
            binding.deviceMacInputText.clearFocus()
          }

          else -> {
            // Disabling first stops the dispatcher from routing the back press to this same
            // callback again, which would loop. It stays disabled afterwards.
            isEnabled = false
            activity?.onBackPressed()
          }
        }
      }
    }

    // Passing the fragment as owner means the callback only receives presses while the fragment is
    // at least STARTED and is removed when it is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.device_fragment, container, false).let { itView ->

    binding = DeviceFragmentBinding.bind(itView)

    // Starts empty. The devices collector below replaces its contents on every emission.
    val adapter = DeviceAdapter(requireContext(), R.layout.device_input_item, mutableListOf())

    binding.deviceMacInputText.onFocusChangeListener = DeviceFocusChangeListener(this)

    binding.deviceMacInputText.setOnTouchListener(
      EditTextTouchListener(this)
    )

    // The in-layout keyboard writes through the field's own input connection, so its keys edit the
    // MAC text directly.
    binding.keyboard
      .setInputConnection(
        binding.deviceMacInputText
          .onCreateInputConnection(EditorInfo())
      )

    binding.deviceMacInputText
      .setAdapter(adapter)

    // Adds the banner ad view to the layout once the ad request is filled
    val listener = object : AdColonyAdViewListener() {
      override fun onRequestFilled(ad: AdColonyAdView) {
        // A banner filled earlier is released and taken out before the new one takes its place.
        adView?.destroy()
        adView = ad
        binding.banner.addView(ad)
      }
    }

    // Collect the view model state while the view is started
    viewLifecycleOwner.lifecycleScope.launch {
      // Child launches are cancelled on STOP and started again on START, so every flow is
      // collected afresh each time the view returns.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

        launch {
          // Clearing before adding replaces the list, so entries never pile up across emissions.
          viewModel.devices.collect { devices ->
            adapter.also {
              it.clear()
              it.addAll(devices)
            }
          }
        }

        launch {
          viewModel.pagedDevices.collect {
            it.let {
              binding.deviceNameText
                .text = it.device.name
              // Passing false skips the dropdown filtering. The text watcher below still runs, so
              // this also triggers a search.
              binding.deviceMacInputText
                .setText(it.device.macAddress, false)
              binding.deviceMacInputText
                .clearFocus()
            }
          }
        }

        launch {
          viewModel.uiState.collect {
            it.let {
              // Branches are checked in order and smart-cast it, so Valid can read label. Any
              // state not listed leaves the views unchanged.
              when {
                (it is UiState.Idle) -> {
                  // Only Idle clears both helper and error text. Other branches set at most one of
                  // them and leave the other as it was.
                  binding.deviceMacInput.helperText = null
                  binding.deviceMacInput.error = null
                }

                (it is UiState.Valid) -> {
                  binding.deviceMacInput
                    .setEndIconDrawable(
                      ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_check_circle_24,
                        null
                      )
                    )
                  binding.deviceNameText
                    .text = it.label
                }

                (it is UiState.Invalid) -> {
                  binding.deviceMacInput
                    .setEndIconDrawable(
                      ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_error_24,
                        null
                      )
                    )
                  binding.deviceMacInput
                    .error = resources
                    .getString(R.string.textViewMacAddressPartialValueError)
                }

                (it is UiState.Unknown) -> {
                  binding.deviceMacInput
                    .setEndIconDrawable(
                      ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_cancel_circle,
                        null
                      )
                    )
                  binding.deviceNameText
                    .text = getString(R.string.textViewDeviceLabel)
                }

                (it is UiState.Dropdown) -> {
                  binding.deviceMacInput
                    .setEndIconDrawable(
                      ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_arrow_drop_down_24,
                        null
                      )
                    )

                  binding.deviceMacInput
                    .setEndIconContentDescription(
                      getString(R.string.endIconMacAddressField)
                    )

                  binding.deviceMacInput
                    .helperText = getString(R.string.macAddressHelperText)

                  binding.deviceNameText
                    .text = getString(R.string.textViewDeviceLabel)
                }

                else -> { }
              }
            }
          }
        }

        launch {
          // Each true value issues a new banner request and shows the container. When that request
          // fills, the listener above replaces any earlier banner. False only hides the container
          // and keeps the current ad view.
          viewModel.loading.collect { value ->
            when {
              (value) -> {
                AdColony.requestAdView("YOUR_ADCOLONY_ZONE_ID", listener, AdColonyAdSize.BANNER)
                binding.banner.visibility = View.VISIBLE
              }
              !(value) -> {
                binding.banner.visibility = View.GONE
              }
            }
          }
        }
      }
    }

    // This listener and the ones below get the fragment itself, so they can reach the binding and
    // viewModel it exposes.
    binding.deviceFindButton
      .setOnClickListener(
        ButtonClickListener(this@DeviceFragment)
      )

    binding.deviceHelpButton
      .setOnClickListener(
        PermissionClickListener(this@DeviceFragment)
      )

    binding.deviceScanButton
      .setOnClickListener(
        FragmentNavigationListener(this@DeviceFragment)
      )

    binding.deviceMacInput
      .setEndIconOnClickListener(
        DeviceMacDropdownListener(this)
      )

    binding.deviceMacInputText
      .addTextChangedListener(
        object : TextWatcher {
          // Nothing to do before a change. Only onTextChanged reacts.
          override fun beforeTextChanged(
            value: CharSequence?, start: Int, count: Int, after: Int
          ) { }

          // Runs on every edit, including programmatic setText. The query is uppercased and
          // searched with showError = false.
          override fun onTextChanged(
            value: CharSequence?, start: Int, before: Int, count: Int
          ) = value.toString()
            .uppercase()
            .let { it ->
              viewModel
                .search(query = it, showError = false)
            }

          // Left empty, as the search already ran in onTextChanged.
          override fun afterTextChanged(editable: Editable?) { }
        }
      )

    binding.deviceMacInputText
      .setOnItemClickListener(
        DeviceItemClickListener(this)
      )

    binding.deviceMacInputText
      .setOnEditorActionListener(
        DeviceEditorActionListener(this)
      )

    // Skipped when running in Firebase Test Lab
    if (Settings.System.getString(requireActivity().contentResolver, "firebase.test.lab") != "true") {
      // Launched in the view model's scope rather than the view's, so it keeps running if the view
      // is destroyed first.
      viewModel.viewModelScope.launch {
        viewModel.showBanner()
      }
    }

    // Returned as the result of let, so the inflated view is what onCreateView hands back.
    itView
  }

  // Releases the banner ad view
  override fun onDestroyView() {
    // Destroyed before super so the ad is released while its container in the binding still
    // exists.
    adView?.destroy()
    super.onDestroyView()
  }
}
