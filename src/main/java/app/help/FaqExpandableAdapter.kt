/*
 * Backs an expandable FAQ list where each FaqItem becomes one group showing its title string and
 * exactly one child showing its description string, both read from string resources on each call.
 * The view methods get their text through getGroup and getChild. They reuse the recycled
 * convertView when the list passes one, and otherwise inflate the title or description layout. Ids
 * are plain positions, and children cannot be selected.
 */
package app.help

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.oblelin.mibandfinder.R

class FaqExpandableAdapter(
    private val context: Context,
    private val faqItems: List<FaqItem>
) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // childPosition is ignored, because each group has only the one description child that
        // getChildrenCount reports.
        return context.resources.getString(faqItems[groupPosition].descriptionRes)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val descriptionText = getChild(groupPosition, childPosition) as String
        var view = convertView
        if (view == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null root, the layout_ attributes on the inflated root are not applied
            // against the list.
            view = inflater.inflate(R.layout.help_faq_desc, null)
        }
        val descTextView = view!!.findViewById<TextView>(R.id.help_faq_item_desc_text)
        descTextView.text = descriptionText
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Exactly one child per group, so childPosition is always 0 in the other child methods.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return context.resources.getString(faqItems[groupPosition].titleRes)
    }

    override fun getGroupCount(): Int {
        return faqItems.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val groupTitle = getGroup(groupPosition) as String
        var view = convertView
        if (view == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.help_faq_title, null)
        }
        val titleTextView = view!!.findViewById<TextView>(R.id.help_faq_item_title_text)
        // Bold is set again on every bind, so a recycled title view always ends up bold.
        titleTextView.setTypeface(null, Typeface.BOLD)
        titleTextView.text = groupTitle
        return view
    }

    override fun hasStableIds(): Boolean {
        // Ids equal positions, so they stay tied to one item only while faqItems keeps the same
        // order.
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
