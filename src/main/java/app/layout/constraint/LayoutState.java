package app.layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The constraints of one measure pass: a widget per layout id (its companion is the measurable,
 * its frame the solved bounds and transform), the links each element's edges were given, and the
 * ids grouped under each constraint-layout tag.
 */
public class LayoutState {
    public final HashMap<String, ArrayList<String>> groups = new HashMap<>();
    public final LinkedHashMap<Object, ConstraintWidget> widgets = new LinkedHashMap<>();
    public final HashMap<Object, ElementLinks> links = new HashMap<>();

    /** The widget of the element with this id, created on first use. */
    public ConstraintWidget widgetFor(Object id) {
        ConstraintWidget widget = widgets.get(id);
        if (widget == null) {
            widget = new ConstraintWidget();
            widget.stringId = String.valueOf(id);
            widget.setDebugName(widget.stringId);
            widgets.put(id, widget);
        }
        return widget;
    }

    /** The links of the element with this id, created (all unlinked, biases 0.5) on first use. */
    public ElementLinks linksFor(Object id) {
        ElementLinks result = links.get(id);
        if (result == null) {
            result = new ElementLinks();
            links.put(id, result);
        }
        return result;
    }

    /** Where an element's four edges are tied, and how it sits between two tied edges. */
    public static final class ElementLinks {
        public VerticalAnchor start;
        public VerticalAnchor end;
        public HorizontalAnchor top;
        public HorizontalAnchor bottom;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
    }
}
