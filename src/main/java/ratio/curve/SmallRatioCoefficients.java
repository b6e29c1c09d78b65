package ratio.curve;

import kj.k0_2;
import kj.w_2;

import nj.h_2;
import nj.i_2;
import nj.k_2;
import nj.n_2;

import u5.b_2;

/**
 * Holds no state, so INSTANCE and new instances behave the same.
 */
public final class SmallRatioCoefficients implements CoefficientSet, b_2 {
    public static final SmallRatioCoefficients INSTANCE = new SmallRatioCoefficients();

    /**
     * Compares two nodes structurally. It and equivalentTypes recurse into each other, ending when
     * the types are identical or neither pair check applies.
     */
    public static boolean equivalentNodes(n_2 graph, i_2 left, i_2 right) {
        // Check basic properties
        if (graph.h(left) != graph.h(right)
                || graph.R(left) != graph.R(right)
                || (graph.D(left) == null) != (graph.D(right) == null)) {
            return false;
        }

        if (!graph.m(graph.c(left), graph.c(right))) return false;

        // A true from j0 ends the check before any child is compared.
        if (graph.j0(left, right)) return true;

        // Check structural children
        int domCount = graph.h(left);
        // The first check made both counts equal, so right is indexed in range. Children are
        // matched by position, so their order matters.
        for (int i = 0; i < domCount; i++) {
            k_2 edgeLeft = graph.i(left, i);
            k_2 edgeRight = graph.i(right, i);

            boolean relativeLeft = graph.x(edgeLeft);
            if (relativeLeft != graph.x(edgeRight)) return false;
            if (!relativeLeft) {
                if (graph.I(edgeLeft) != graph.I(edgeRight)) return false;
                if (!equivalentTypes(graph, graph.a0(edgeLeft), graph.a0(edgeRight))) return false;
            }
        }
        return true;
    }

    public static boolean equivalentTypes(n_2 graph, h_2 a, h_2 b) {
        if (a == b) return true;
        k0_2 tupleA = graph.b(a);
        k0_2 tupleB = graph.b(b);
        if (tupleA != null && tupleB != null) {
            return equivalentNodes(graph, tupleA, tupleB);
        }

        w_2 funcA = graph.O(a);
        w_2 funcB = graph.O(b);
        if (funcA != null && funcB != null) {
            return equivalentNodes(graph, graph.f(funcA), graph.f(funcB))
                    && equivalentNodes(graph, graph.e(funcA), graph.e(funcB));
        }
        return false;
    }

    @Override
    public float getCoefficientB() {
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
