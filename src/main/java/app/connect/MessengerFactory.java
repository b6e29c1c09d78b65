/*
 * A zero-argument function behind MessengerClient.lazyMessenger. It wraps the client's handler in
 * a Messenger, so reading it builds the handler and looper first.
 */
package app.connect;

import android.os.Messenger;


public final class MessengerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

   public final MessengerClient owner;

   public MessengerFactory(MessengerClient client) {
      super(0);
      owner = client;
   }

   @Override
   public Object invoke() {
      return new Messenger(owner.getHandler());
   }
}
