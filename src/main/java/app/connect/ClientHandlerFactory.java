package app.connect;

import eh.Lambda;
import dh.Function0;

/**
 * The lazy initializer for lazyHandler. It builds a handler on the client's worker looper, using
 * the client's logger.
 */
public final class ClientHandlerFactory extends Lambda implements Function0 {

   public final MessengerClient owner;

   public ClientHandlerFactory(MessengerClient client) {
      super(0);
      owner = client;
   }

   @Override
   public Object invoke() {
      return new MessengerClient.ClientHandler(owner, owner.logger);
   }
}
