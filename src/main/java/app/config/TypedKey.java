/*
 * Pairs a string key with a value class. equals and hashCode both use both fields, so two keys
 * with the same name but different classes are distinct, while toString shows only the name.
 */
package app.config;


import kotlin.jvm.internal.Intrinsics;

public final class TypedKey<T> implements app.connect.TypedKey<T> {
  public final String key;

  public final Class<T> type;

  public TypedKey(Class valType, String key) {
    this.key = key;
    this.type = valType;
  }

  @Override
  public final boolean equals(Object that) {
    return this == that || //
        (that instanceof TypedKey) && //
        Intrinsics.areEqual(this.key, ((TypedKey<?>) that).key) && //
        Intrinsics.areEqual(this.type, ((TypedKey<?>) that).type);
  }

  @Override
  public final String getKey() {
    return this.key;
  }

  @Override
  public final Class<T> getType() {
    return this.type;
  }

  @Override
  public final int hashCode() {
    // Mixes key then type with the usual 31 multiplier, matching the two fields equals compares.
    int rv = this.key.hashCode();

    rv = rv * 31 + this.type.hashCode();

    return rv;
  }

  @Override
  public final String toString() {
    return this.key;
  }
}
