/*
 * Static helpers for constraint layout and 4x4 float matrices. linkMeasurables ties each
 * measurable to the widget its tag resolves to and records parent groups in the state.
 * LayoutNode.ApplyHelper calls it before any applyState. rememberMeasurePolicy keeps one
 * MeasurePolicy in the Composer's slot table and builds a new one only when its inputs change. The
 * matrix helpers read index 12 as the x offset, 13 as the y offset and 15 as the w term. The
 * signature helpers join internal class names with method descriptors into ordered sets.
 */
package app.layout.constraint;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class LayoutUtils {
    /**
     * Links each measurable to the widget registered under its id, and records string ids
     * that carry a parent key in the state's groups.
     */
    public static final void linkMeasurables(LayoutState layoutState, List<? extends androidx.compose.ui.layout.Measurable> measurables) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutState, "state");
        // An empty list gives -1 and skips the loop; otherwise the loop stops after handling the
        // last index.
        int lastIndexMeasurable = measurables.size() - 1;
        if (lastIndexMeasurable >= 0) {
            int index = 0;
            for (;;) {
                androidx.compose.ui.layout.Measurable measurable = measurables.get(index);
                // The tag is resolved in this order: the layout id, then the key of a TagRef found
                // in the parent data, then a fresh object.
                Object tag = androidx.compose.ui.layout.LayoutIdKt.getLayoutId(measurable);
                if (tag == null) {
                    Object parentData = measurable.getParentData();
                    TagRef ref = parentData instanceof TagRef
                            ? (TagRef) parentData
                            : null;
                    tag = ref == null ? null : ref.keyValue();
                    if (tag == null) {
                        // A new instance is made for each untagged measurable, so no two of them
                        // share a tag.
                        tag = new TransactionCopier();
                    }
                }

                androidx.constraintlayout.core.widgets.ConstraintWidget widget = layoutState.widgetFor(tag);
                // The instanceof test also rejects a null result, so a tag with no widget is
                // skipped without error.
                if (widget instanceof androidx.constraintlayout.core.widgets.ConstraintWidget) {
                    widget.setCompanionWidget(measurable);
                    androidx.constraintlayout.core.state.WidgetFrame node = widget.frame;
                    if (node != null) {
                        node.widget = widget;
                    }
                }

                String parent;
                Object tagData = measurable.getParentData();
                if (tagData instanceof TagRef)
                    parent = ((TagRef) tagData).parentKey();
                else
                    parent = null;
                // Groups are recorded only for String tags that resolve to a widget. The list for
                // a parent key is created on first use and then appended to. For example, "a" and
                // "b" both under parent "g" give groups["g"] = ["a", "b"]. Nothing is cleared
                // here, so a repeated call appends the ids again.
                if (parent != null) {
                    if (tag instanceof String) {
                        String childKey = (String) tag;
                        androidx.constraintlayout.core.widgets.ConstraintWidget child = layoutState.widgetFor(childKey);
                        if (child instanceof androidx.constraintlayout.core.widgets.ConstraintWidget) {
                            if (!layoutState.groups.containsKey(parent)) {
                                ArrayList arrayList = new ArrayList();
                                layoutState.groups.put(parent, arrayList);
                            }
                            ArrayList children = layoutState.groups.get(parent);
                            children.add(childKey);
                        }
                    }
                }

                if (index == lastIndexMeasurable)
                    break;

                index = index + 1;
            }
        }
    }
    /**
     * Ones at indices 0, 5, 10 and 15 and zeros elsewhere; setIdentity writes the same values into
     * an existing array.
     */
    public static float[] identityMatrix() { return new float[]{1f,0f,0f,0f, 0f,1f,0f,0f, 0f,0f,1f,0f, 0f,0f,0f,1f }; }

    /**
     * Each type becomes a constructor descriptor in input order; for example, "I" gives
     * "<init>(I)V".
     */
    public static String[] constructorSignatures(String ... types) {
        ArrayList destination = new ArrayList(types.length);
        for (String t : types) {
            destination.add("<init>(" + t + ")V");
        }
        return (String[]) destination.toArray(new String[0]);
    }

    public static LinkedHashSet javaLangSignatures(String owner, String ... signatures) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signatures, "signatures");
        // The varargs array is copied before it is passed to signaturesOf.
        return signaturesOf(javaLangName(owner), Arrays.copyOf(signatures, signatures.length));
    }

    public static LinkedHashSet javaUtilSignatures(String owner, String ... signatures) {
        return signaturesOf(javaUtilName(owner), Arrays.copyOf(signatures, signatures.length));
    }

    public static String javaLangName(String owner) { return j.f_2.a("java/lang/", owner); }

    public static LinkedHashSet signaturesOf(String internalName, String ... signatures) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(internalName, "internalName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signatures, "signatures");
        // A LinkedHashSet keeps the first insertion order and drops duplicates. For example, "X"
        // with "a", "a", "b" gives {"X.a", "X.b"}.
        LinkedHashSet destination = new LinkedHashSet();
        int length = signatures.length;
        for(int i = 0; i < length; i++) {
            destination.add(internalName + '.' + signatures[i]);
        }
        return destination;
    }

    public static String javaUtilFunctionName(String simpleName) { return j.f_2.a("java/util/function/", simpleName); }

    public static String javaUtilName(String simpleName) { return j.f_2.a("java/util/", simpleName); }

    /** Map a point with a 4x4 matrix, dividing by the projected w (0 if w is not finite). */
    public static final long mapPoint(float[] matrix, long offset) {
        float x = t0.c_2.c(offset);
        float y = t0.c_2.d(offset);
        // For a matrix with no projection (indices 3 and 7 zero, 15 one), w is 1. A zero
        // denominator gives an infinite w, which is replaced by 0, so the point maps to (0, 0).
        float w = 1.0f / ((matrix[3]) * x + (matrix[7]) * y + matrix[15]);
        if (Float.isInfinite(w) || Float.isNaN(w)) {
            w = 0.0f;
        }
        // With the identity matrix and x=2, y=3, mappedX is 2 and mappedY is 3. Setting index 12
        // to 5 moves mappedX to 7.
        float mappedX = w*((matrix[0]) * x + (matrix[4]) * y + matrix[12]);
        float mappedY = w*((matrix[1]) * x + (matrix[5]) * y + matrix[13]);
        return androidx.compose.ui.geometry.OffsetKt.Offset(mappedX, mappedY);
    }

    /**
     * Calculates the bounds of a rect when transformed by this matrix: the four corners are
     * mapped and {@code out} is set to the axis-aligned bounding box of the mapped points.
     */
    public static final void transformBounds(float[] matrix, androidx.compose.ui.geometry.MutableRect out) {
        // out is both the input rect and the result. All four corners are mapped before any setter
        // runs, so the new edges never feed back into the mapping. For example, a translation of 5
        // in index 12 turns left 0, right 10 into 5 and 15.
        long point1 = mapPoint(matrix, androidx.compose.ui.geometry.OffsetKt.Offset(out.getLeft(),out.getTop()));
        long point2 = mapPoint(matrix, androidx.compose.ui.geometry.OffsetKt.Offset(out.getLeft(),out.getBottom()));
        long point3 = mapPoint(matrix, androidx.compose.ui.geometry.OffsetKt.Offset(out.getRight(),out.getTop()));
        long point4 = mapPoint(matrix, androidx.compose.ui.geometry.OffsetKt.Offset(out.getRight(),out.getBottom()));
        out.setLeft(Math.min(Math.min(t0.c_2.c(point1), t0.c_2.c(point2)), Math.min(t0.c_2.c(point3), t0.c_2.c(point4))));
        out.setTop(Math.min(Math.min(t0.c_2.d(point1), t0.c_2.d(point2)), Math.min(t0.c_2.d(point3), t0.c_2.d(point4))));
        out.setRight(Math.max(Math.max(t0.c_2.c(point1), t0.c_2.c(point2)), Math.max(t0.c_2.c(point3), t0.c_2.c(point4))));
        out.setBottom(Math.max(Math.max(t0.c_2.d(point1), t0.c_2.d(point2)), Math.max(t0.c_2.d(point3), t0.c_2.d(point4))));
    }

    /** Memoize the creation of our MeasurePolicy */
    public static final androidx.compose.ui.layout.MeasurePolicy rememberMeasurePolicy(MutableState needsUpdate, BuilderLayout layout, Measurer measurer, androidx.compose.runtime.Composer composer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(needsUpdate, "needsUpdate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(measurer, "measurer");
        // Two nested replaceable groups are opened here and closed by the two endReplaceableGroup
        // calls below. The Composer needs them balanced.
        composer.startReplaceableGroup(-441904452);
        Integer fixedKey = 257;
        Object value = needsUpdate.getValue();
        composer.startReplaceableGroup(-3686095);
        // The non-short-circuit | makes all three changed calls run every time, so the composer
        // checks the same three slots on every composition.
        boolean invalid = composer.changed(fixedKey) | composer.changed(value) |
                composer.changed(layout);
        Object it = composer.rememberedValue();
        // The policy is rebuilt when an input changed or when f returned the androidx.compose.runtime.Composer.a_2.a
        // sentinel. Otherwise the stored value is reused as is.
        if (invalid || it == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            if ((Object) layout instanceof BoundsLayout) {
                ArrayList<DesignElement> designElements = measurer.designElements;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(designElements, "designElements");
                // failures while collecting design elements are ignored
                try {
                    designElements.clear();
                    // R8 remnant of parseDesignElementsJSON (a6.a_2.u): no JSON content here, so it always threw; throw null stands for it.
                    throw null;
                } catch (Exception e) {
                }
            }
            // The new policy is stored so that later compositions with unchanged inputs get it
            // back from rememberedValue.
            it = new MeasurePolicy(measurer, layout);
            composer.updateRememberedValue(it);
        }

        composer.endReplaceableGroup();
        androidx.compose.ui.layout.MeasurePolicy policy = (androidx.compose.ui.layout.MeasurePolicy)it;
        composer.endReplaceableGroup();
        return policy;
    }

    /** Initialize the 4x4 matrix to the identity. */
    public static final void setIdentity(float[] matrix) {
        // Writes every one of the 16 entries, so any earlier contents are fully overwritten.
        for(int row = 0; row < 4; ++row)
            for(int col = 0; col < 4; ++col)
                matrix[col*4+row] = row == col ? 1.0f : 0.0f;
    }

    /** Textual representation of the given mode value, or "Invalid" for unknown values. */
    public static String breakTypeName(int type) {
        // Values 0 to 3 map to names; anything else, including negatives, gives "Invalid". For
        // example, 2 gives "Words".
        return type == 0 ? "None" :
            type == 1 ? "Characters" :
                type == 2 ? "Words" :
                    type == 3 ? "Sentences" : "Invalid";
    }

    /** Translate this matrix by the vector (x, y, 0). */
    public static void translateMatrix(float[] matrix, float x, float y) {
        // Multiplies the matrix by the column vector (x, y, 0, 1); the z terms are zero. All four
        // results are computed before any write, so the old entries 12 to 15 are still read. With
        // the identity matrix and x=2, y=3, indices 12 and 13 become 2 and 3.
        float w = matrix[3]*x + matrix[7]*y + matrix[11]*0f + matrix[15];

        float translatedX = matrix[0]*x + matrix[4]*y + matrix[8]*0f + matrix[12];
        float translatedY = matrix[1]*x + matrix[5]*y + matrix[9]*0f + matrix[13];
        float translatedZ = matrix[2]*x + matrix[6]*y + matrix[10]*0f + matrix[14];
        matrix[12] = translatedX; matrix[13] = translatedY; matrix[14] = translatedZ; matrix[15] = w;
    }
}
