/*
 * Handles a creation event for one container. It reads the view id and the editable and button
 * flags, builds either an AdTextView or an AdLabelView, records it in the container's view maps,
 * and reports it to the container's ad session as a friendly obstruction. For editable views it
 * also copies position, size, font, colour, text and alignment from the event and applies them. It
 * then attaches the view and registers ten per-view handlers, both globally through AdEnvironment
 * and in the container's handler lists. ViewDestroyHandler later relies on the editableFlags entry
 * written here to find which typed map holds the view.
 */
package ads;

import android.view.Gravity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.JsonUtils;

import com.iab.omid.library.adcolony.adsession.AdSession;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

/* Creates an editable text view or a label in the container and registers its handlers. */
public class TextViewFactory
        implements EventHandler {

    public final AdContainer container;

    public TextViewFactory(AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(final AdEvent event) {
        if(container.accepts(event)) {
            AdJson data = event.data;
            int id = JsonUtils.getInt(data, "id");
            TextView view;
            if(JsonUtils.getBoolean(data, "editable")) {
                AdTextView textView = new AdTextView(container.context, event, id, container);
                view = textView;
                AdJson info = textView.event.data;
                textView.adSessionId = info.getString("ad_session_id");
                textView.positionX = JsonUtils.getInt(info, "x");
                textView.positionY = JsonUtils.getInt(info, "y");
                textView.viewWidth = JsonUtils.getInt(info, "width");
                textView.viewHeight = JsonUtils.getInt(info, "height");
                textView.fontFamily = JsonUtils.getInt(info, "font_family");
                textView.fontStyle = JsonUtils.getInt(info, "font_style");
                textView.fontSize = JsonUtils.getInt(info, "font_size");
                textView.backgroundColor = info.getString("background_color");
                textView.fontColor = info.getString("font_color");
                textView.text = info.getString("text");
                textView.alignX = JsonUtils.getInt(info, "align_x");
                textView.alignY = JsonUtils.getInt(info, "align_y");
                // The view is added invisible, and nothing in this method makes it visible, so
                // showing it is left to later events such as TextView.set_visible.
                textView.setVisibility(View.INVISIBLE);
                // Width and height come straight from the event, while x and y become the left and
                // top margins with no gravity. For example, x=10 and y=20 place the view 10 pixels
                // from the left and 20 from the top of the container.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(textView.viewWidth, textView.viewHeight);
                params.setMargins(textView.positionX, textView.positionY, 0, 0);
                params.gravity = Gravity.NO_GRAVITY;
                textView.container.addView(view, params);
                // Family codes 0 to 3 select default, serif, sans serif or monospace; any other
                // code keeps the view's current typeface.
                switch(textView.fontFamily) {
                    case 0:
                        textView.setTypeface(Typeface.DEFAULT);
                        break;
                    case 1:
                        textView.setTypeface(Typeface.SERIF);
                        break;
                    case 2:
                        textView.setTypeface(Typeface.SANS_SERIF);
                        break;
                    case 3:
                        textView.setTypeface(Typeface.MONOSPACE);
                        break;
                }
                // Style must come after family because it is derived from the typeface just set by
                // getTypeface. Unknown style codes leave the typeface unchanged.
                switch(textView.fontStyle) {
                    case 0:
                        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                        break;
                    case 1:
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        break;
                    case 2:
                        textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                        break;
                    case 3:
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                        break;
                }
                textView.setText(textView.text);
                textView.setTextSize(textView.fontSize);
                // The horizontal and vertical gravity flags returned by gravityFor are combined
                // with a bitwise OR into one gravity value.
                textView.setGravity(textView.gravityFor(true, textView.alignX) | textView.gravityFor(false, textView.alignY));
                // An empty colour string keeps the view's default colour; a non-empty string is
                // parsed by Utils.parseColor.
                if(!textView.backgroundColor.equals("")) {
                    textView.setBackgroundColor(Utils.parseColor(textView.backgroundColor));
                }
                if(!textView.fontColor.equals("")) {
                    textView.setTextColor(Utils.parseColor(textView.fontColor));
                }
                // Each handler is registered twice, globally under its event name and in the
                // container's handlers list. The matching names are appended to handlerNames below
                // in the same order, one name per handler.
                TextVisibleHandler visibleHandler = new TextVisibleHandler(textView);
                AdEnvironment.addHandler("TextView.set_visible", visibleHandler);
                textView.container.handlers.add(visibleHandler);
                TextBoundsHandler boundsHandler = new TextBoundsHandler(textView);
                AdEnvironment.addHandler("TextView.set_bounds", boundsHandler);
                textView.container.handlers.add(boundsHandler);
                FontColorHandler fontColorHandler = new FontColorHandler(textView);
                AdEnvironment.addHandler("TextView.set_font_color", fontColorHandler);
                textView.container.handlers.add(fontColorHandler);
                BackgroundColorHandler backgroundColorHandler = new BackgroundColorHandler(textView);
                AdEnvironment.addHandler("TextView.set_background_color", backgroundColorHandler);
                textView.container.handlers.add(backgroundColorHandler);
                TypefaceHandler typefaceHandler = new TypefaceHandler(textView);
                AdEnvironment.addHandler("TextView.set_typeface", typefaceHandler);
                textView.container.handlers.add(typefaceHandler);
                FontSizeHandler fontSizeHandler = new FontSizeHandler(textView);
                AdEnvironment.addHandler("TextView.set_font_size", fontSizeHandler);
                textView.container.handlers.add(fontSizeHandler);
                FontStyleHandler fontStyleHandler = new FontStyleHandler(textView);
                AdEnvironment.addHandler("TextView.set_font_style", fontStyleHandler);
                textView.container.handlers.add(fontStyleHandler);
                GetTextHandler getTextHandler = new GetTextHandler(textView);
                AdEnvironment.addHandler("TextView.get_text", getTextHandler);
                textView.container.handlers.add(getTextHandler);
                SetTextHandler setTextHandler = new SetTextHandler(textView);
                AdEnvironment.addHandler("TextView.set_text", setTextHandler);
                textView.container.handlers.add(setTextHandler);
                TextAlignHandler alignHandler = new TextAlignHandler(textView);
                AdEnvironment.addHandler("TextView.align", alignHandler);
                textView.container.handlers.add(alignHandler);
                textView.container.handlerNames.add("TextView.set_visible");
                textView.container.handlerNames.add("TextView.set_bounds");
                textView.container.handlerNames.add("TextView.set_font_color");
                textView.container.handlerNames.add("TextView.set_background_color");
                textView.container.handlerNames.add("TextView.set_typeface");
                textView.container.handlerNames.add("TextView.set_font_size");
                textView.container.handlerNames.add("TextView.set_font_style");
                textView.container.handlerNames.add("TextView.get_text");
                textView.container.handlerNames.add("TextView.set_text");
                textView.container.handlerNames.add("TextView.align");
                // Recording TRUE tells ViewDestroyHandler to look for this id in editTextViews.
                container.editTextViews.put(id, view);
                container.viewMap.put(id, view);
                container.editableFlags.put(id, Boolean.TRUE);
            } else {
                AdLabelView label;
                // The button flag only changes the style the label is built with; both kinds of
                // label go into textViews.
                if(!JsonUtils.getBoolean(data, "button")) {
                    label = new AdLabelView(container.context, event, id, container);
                } else {
                    label = new AdLabelView(container.context, android.R.style.Widget_DeviceDefault_Button, event, id, container);
                }
                view = label;
                // Setting up the label is left to its initialize method rather than done in this
                // handler.
                label.initialize();
                container.textViews.put(id, view);
                container.viewMap.put(id, view);
                // Recording FALSE tells ViewDestroyHandler to look for this id in textViews.
                container.editableFlags.put(id, Boolean.FALSE);
            }
            // Every created view, editable or not, is reported to the session as an obstruction
            // with purpose OTHER and no reason text.
            FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.OTHER;
            AdSession session = container.adSession;
            if(session != null) {
                // A RuntimeException from the session is swallowed, so the view stays recorded in
                // the container's maps.
                try {
                    session.addFriendlyObstruction(view, purpose, null);
                } catch (RuntimeException e) {
                    // ignored
                }
            }
        }
    }
}
