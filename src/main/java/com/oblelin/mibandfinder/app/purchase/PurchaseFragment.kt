/*
 * Builds the purchase view in onCreateView and hands clicks to ButtonClickListener. A coroutine
 * tied to the view's lifecycle redraws the title, description, status and button for every
 * ProductState the view model emits. The button is the only way to start a purchase, and it is
 * enabled only in the Available state.
 */
package com.oblelin.mibandfinder.app.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.device.ui.ButtonClickListener
import app.purchase.HiltPurchaseFragment
import com.oblelin.mibandfinder.R
import kotlinx.coroutines.launch
import product.ProductState

/** The purchase screen: the state of the "app_premium" product and its buy button. */
class PurchaseFragment : HiltPurchaseFragment() {

    /** A field, so that ButtonClickListener (Java) reads it with getValue(). */
    @JvmField
    val viewModel: Lazy<PurchaseViewModel> = viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val layout = inflater.inflate(R.layout.purchase_fragment, container, false)
        val title = layout.findViewById<TextView>(R.id.purchase_title_text)
        val description = layout.findViewById<TextView>(R.id.purchase_description_text)
        val status = layout.findViewById<TextView>(R.id.purchase_status_text)
        val button = layout.findViewById<Button>(R.id.purchase_button)
        // Type 2 runs BuyPremiumCoroutine with this screen's view model and activity
        button.setOnClickListener(ButtonClickListener(this, 2))

        // repeatOnLifecycle collects only while the view is at least STARTED, cancelling in onStop
        // and restarting in onStart, so no update reaches a stopped or destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // viewModel.value creates the view model on first read. The non-Available branches
                // set only the status, so the last title, description and button label stay on
                // screen.
                viewModel.value.state.collect { state ->
                    // Only a product that Play offers and the user does not hold can be bought
                    button.isEnabled = state is ProductState.Available
                    when (state) {
                        is ProductState.Available -> {
                            title.text = state.title
                            description.text = state.description
                            // Clears any status text left over from an earlier non-Available
                            // state.
                            status.text = ""
                            button.text = getString(R.string.purchaseButtonLabel, state.price)
                        }

                        ProductState.Unavailable -> status.setText(R.string.purchaseStateUnavailable)
                        ProductState.Pending -> status.setText(R.string.purchaseStatePending)
                        ProductState.Purchased -> status.setText(R.string.purchaseStatePurchased)
                    }
                }
            }
        }
        return layout
    }
}
