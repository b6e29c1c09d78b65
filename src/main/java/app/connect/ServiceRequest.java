package app.connect;

import android.os.Messenger;
import android.os.PersistableBundle;

import app.common2.Named;

public interface ServiceRequest extends Named {

   /* ---- instance methods ---- */

   boolean getError();

   CallOptions getCallback();

   Bound getCachedState();

   ConnectionId getPayload();

   PersistableBundle getExtras();

   IdPair getId();

   String getKey();

   @Override
   String getName();

   String getLabel();

   Version getState();

   Messenger getMessenger();

   /**
    * This reads the cached state's inclusive flag, so getCachedState must not return null here or
    * this throws NullPointerException.
    */
   public default boolean isActive() {
      return getCachedState().inclusive;
   }

   /**
    * The request's call options (its callback options).
    */
   public default CallOptions getOptions() {
      return getCallback();
   }

   Object combine(TypedKey one, TypedKey two);

   PersistableBundle toBundle(TypedKey<PersistableBundle> key);

   /**
    * The bundle stored under key, as toBundle reads it.
    */
   public default PersistableBundle getBundle(TypedKey<PersistableBundle> key) {
      return toBundle(key);
   }

   /**
    * Reads the request's state before its bundles are read, as the readers do inside their try:
    * a request whose state cannot be read counts as unreadable there.
    */
   public default void checkAccess() {
      getState();
   }

   /**
    * The value under two in the bundle stored under one, as combine reads it.
    */
   public default Object getNestedValue(TypedKey one, TypedKey two) {
      return combine(one, two);
   }
}
