/*
 * Fills the help screen once its view exists: the expandable list in help_fragment gets an adapter
 * over FaqList's items, and the layout id is passed to the HiltHelpFragment base.
 */
package com.oblelin.mibandfinder.app.help

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import app.help.FaqExpandableAdapter
import app.help.FaqList
import app.help.HiltHelpFragment
import com.oblelin.mibandfinder.R

/** The help screen: the FAQ, each question expanding to its answer. */
class HelpFragment : HiltHelpFragment(R.layout.help_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ExpandableListView>(R.id.help_faq_list)
            .setAdapter(FaqExpandableAdapter(requireContext(), FaqList.faqItems))
    }
}
