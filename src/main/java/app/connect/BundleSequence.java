/*
 * Makes any implementer iterable over bundle keys. The default iterator walks the shared
 * BundleKeys.allKeys collection, so implementers that don't override it all yield those keys.
 */
package app.connect;

import android.os.PersistableBundle;

import app.config.BundleAccessors.BundleKeys;

import java.util.Iterator;

public interface BundleSequence extends Iterable<TypedKey<PersistableBundle>>, kotlin.jvm.internal.markers.KMappedMarker {

   /* ---- overridden methods of Iterable<TypedKey<PersistableBundle>> ---- */

   @Override
   default Iterator<TypedKey<PersistableBundle>> iterator() {
      return BundleKeys.allKeys.iterator();
   }
}
