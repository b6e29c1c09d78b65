/*
 * Supplies the constants AspectRatioModel uses for ratios up to 0.8, and implements b_2 with a()
 * always true and shutdown doing nothing. It also holds two static helpers that compare Kotlin
 * type markers structurally through a TypeGraph. equivalentTypes handles identity and the
 * SimpleType and FlexibleType forms and calls equivalentNodes, which checks the node properties
 * and calls equivalentTypes again for each argument, so the two recurse through each other.
 */
package ratio.curve;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

import u5.b_2;

public final class SmallRatioCoefficients implements CoefficientSet, b_2 {
    public static final SmallRatioCoefficients INSTANCE = new SmallRatioCoefficients();

    public static boolean equivalentNodes(TypeGraph graph, SimpleTypeMarker left, SimpleTypeMarker right) {
        // Check basic properties
        if (graph.h(left) != graph.h(right)
                || graph.R(left) != graph.R(right)
                || (graph.D(left) == null) != (graph.D(right) == null)) {
            // Nodes differ when h or R gives different values, or when D is null on only one side.
            return false;
        }

        // The c results must also pass m; after that a true j0 settles the match without walking
        // the arguments.
        if (!graph.m(graph.c(left), graph.c(right))) return false;

        if (graph.j0(left, right)) return true;

        // Check structural children
        int domCount = graph.h(left);
        // h(left) equals h(right) by the first check, so i stays in range on both sides.
        for (int i = 0; i < domCount; i++) {
            TypeArgumentMarker edgeLeft = graph.i(left, i);
            TypeArgumentMarker edgeRight = graph.i(right, i);

            boolean relativeLeft = graph.x(edgeLeft);
            if (relativeLeft != graph.x(edgeRight)) return false;
            if (!relativeLeft) {
                if (graph.I(edgeLeft) != graph.I(edgeRight)) return false;
                if (!equivalentTypes(graph, graph.a0(edgeLeft), graph.a0(edgeRight))) return false;
            }
        }
        return true;
    }

    public static boolean equivalentTypes(TypeGraph graph, KotlinTypeMarker a, KotlinTypeMarker b) {
        // The same reference is equivalent at once.
        if (a == b) return true;
        SimpleType tupleA = graph.b(a);
        SimpleType tupleB = graph.b(b);
        // Only when b gives a SimpleType for both sides are they compared as nodes; otherwise the
        // FlexibleType test follows.
        if (tupleA != null && tupleB != null) {
            return equivalentNodes(graph, tupleA, tupleB);
        }

        FlexibleType funcA = graph.O(a);
        FlexibleType funcB = graph.O(b);
        if (funcA != null && funcB != null) {
            // Flexible pairs match only when both their f nodes and their e nodes match.
            return equivalentNodes(graph, graph.f(funcA), graph.f(funcB))
                    && equivalentNodes(graph, graph.e(funcA), graph.e(funcB));
        }
        // Pairs that take neither form on both sides are not equivalent.
        return false;
    }

    @Override
    public float getCoefficientB() {
        // AspectRatioModel builds its own instance and never reads INSTANCE; the four values are
        // the same either way.
        return -0.027f;
    }

    @Override
    public float getCoefficientC() {
        return -0.278f;
    }

    @Override
    public float getCoefficientD() {
        return 0.15f;
    }

    @Override
    public float getCoefficientE() {
        return 2.75f;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void shutdown() {
    }
}
