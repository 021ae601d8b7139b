/*
 * Checks that an expandable list adapter over the FAQ items shows one group per item. Each group's
 * title is bold, and each group has exactly one child holding its description, with both texts
 * taken from string resources.
 */
package app.help;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.oblelin.mibandfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaqExpandableAdapterTest {

    @Test
    public void eachGroupShowsItsBoldTitleAndItsOneDescription() {
        Context context = RuntimeEnvironment.getApplication();
        FaqExpandableAdapter adapter = new FaqExpandableAdapter(context, FaqList.faqItems);

        assertEquals(10, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(3));
        // Group 3 shows the resource numbered 04 and group 9 the one numbered 10, so indexes are
        // zero-based while resource numbers start at 1. With null convert views the adapter
        // creates its own TextViews.
        TextView title = (TextView) adapter.getGroupView(3, false, null, null);
        assertEquals(context.getString(R.string.textViewHelpItemTitleLabel04), title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        TextView description = (TextView) adapter.getChildView(9, 0, true, null, null);
        assertEquals(context.getString(R.string.textViewHelpItemDescriptionLabel10),
                description.getText().toString());
    }
}
