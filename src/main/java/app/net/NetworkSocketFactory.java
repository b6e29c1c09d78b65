/*
 * Socket factory that picks its underlying factory anew on each socket creation. The choice comes
 * from the request of the CallContext active on the calling thread: that request's Android Network
 * supplies sockets when set, otherwise the default SocketFactory does. Because of this, a
 * CallContext must be current on whichever thread opens the connection. TlsSocketFactory uses this
 * class for raw sockets, and ApiClient passes it to OkHttp.
 */
package app.net;

import android.net.Network;

import app.font.FontUtils;

import log.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * Socket factory supporting network-centric socket connections based on the called context.
 */
public final class NetworkSocketFactory extends SocketFactory {

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return getNetworkFactory().createSocket();
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return getNetworkFactory().createSocket(host, port);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return getNetworkFactory().createSocket(host, port, localHost, localPort);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return getNetworkFactory().createSocket(host, port);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return getNetworkFactory().createSocket(address, port, localAddress, localPort);
    }

    /**
     * Reads the thread's active CallContext without a null check, so calling this with no context
     * set throws a NullPointerException.
     */
    public static SocketFactory getNetworkFactory() {
        SocketFactory factory;
        CallContext context = CallContext.CurrentCall.current$app_log();
        Network network = context.request.network;
        if (network == null) {
            factory = SocketFactory.getDefault();
        } else {
            Logger l = context.logger;
            // The network choice is logged at level 2 only when the logger accepts that level,
            // which avoids formatting work otherwise.
            if (l != null && l.isLoggable(2)) {
                Object[] messageArgs = new Object[]{network, context};
                String messageFormat = "__84AD254D1A201BD20920FF42DBD79C0DF9934C941DAA5B328DB25DCF28BF9A28__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s";
                l.logMessage(2, l.buildMessage(messageArgs, messageFormat), l.config.prefix);
            }

            // Sockets from the network's own factory are bound to that network, so traffic uses it
            // regardless of the system default route.
            factory = network.getSocketFactory();
        }

        return factory;
    }

}
