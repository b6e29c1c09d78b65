/*
 * Each default method here forwards one call to a TypeSystemContext member and keeps no state, so
 * any implementing context only has to supply TypeSystemContext itself. Most aliases pass their
 * arguments and result straight through. b and O also narrow the result to kotlin-reflect's
 * concrete SimpleType and FlexibleType classes, and f and e read the two bounds of a flexible
 * type.
 */
package ratio.curve;

import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

/**
 * kotlin-reflect's TypeSystemContext (2.2.21) under the shrunk member names that
 * SmallRatioCoefficients (the strict type-equality check of kotlin-reflect's
 * StrictEqualityTypeChecker) calls; each name is the context member it was shrunk from.
 */
public interface TypeGraph extends TypeSystemContext {

    default int h(SimpleTypeMarker type) {
        return argumentsCount(type);
    }

    default boolean R(SimpleTypeMarker type) {
        return isMarkedNullable(type);
    }

    default DefinitelyNotNullTypeMarker D(SimpleTypeMarker type) {
        return asDefinitelyNotNullType(type);
    }

    default TypeConstructorMarker c(SimpleTypeMarker type) {
        // The cast picks the typeConstructor overload that takes a rigid marker, so the simple
        // type is handed over in that form.
        return typeConstructor((RigidTypeMarker) type);
    }

    default boolean m(TypeConstructorMarker first, TypeConstructorMarker second) {
        return areEqualTypeConstructors(first, second);
    }

    default boolean j0(SimpleTypeMarker first, SimpleTypeMarker second) {
        return identicalArguments(first, second);
    }

    default TypeArgumentMarker i(SimpleTypeMarker type, int index) {
        return getArgument(type, index);
    }

    default boolean x(TypeArgumentMarker argument) {
        return isStarProjection(argument);
    }

    default TypeVariance I(TypeArgumentMarker argument) {
        return getVariance(argument);
    }

    default KotlinTypeMarker a0(TypeArgumentMarker argument) {
        return getType(argument);
    }

    /** asSimpleType of the older API: the rigid form of the type when it is a simple type. */
    default SimpleType b(KotlinTypeMarker type) {
        // The rigid form counts only when it is an actual SimpleType; any other result of
        // asRigidType, null included, gives null.
        RigidTypeMarker rigid = asRigidType(type);
        return rigid instanceof SimpleType ? (SimpleType) rigid : null;
    }

    default FlexibleType O(KotlinTypeMarker type) {
        // Null both when asFlexibleType finds no flexible form and when the form it finds is not a
        // FlexibleType instance.
        FlexibleTypeMarker flexible = asFlexibleType(type);
        return flexible instanceof FlexibleType ? (FlexibleType) flexible : null;
    }

    /**
     * For a platform type such as String!, this is the non-null bound String.
     */
    default SimpleType f(FlexibleType type) {
        return type.getLowerBound();
    }

    /**
     * For a platform type such as String!, this is the nullable bound String?.
     */
    default SimpleType e(FlexibleType type) {
        return type.getUpperBound();
    }
}
