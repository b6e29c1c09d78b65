/*
 * A zero-argument function that MessengerClient's lazyHandler runs once to build the ClientHandler
 * for its owning client and that client's logger.
 */
package app.connect;


public final class ClientHandlerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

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
