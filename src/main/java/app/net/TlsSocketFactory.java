/*
 * SSL socket factory that splits work between two factories. Every raw socket is created by a
 * NetworkSocketFactory, so it follows the network of the current call. The layered
 * createSocket(Socket, host, port, autoClose) and the cipher suite lists come from the default
 * HTTPS factory. OkHttp first opens a raw socket and then asks for the layered one, so TLS runs on
 * a socket bound to the call's network.
 */
package app.net;

import app.font.FontUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory that opens plain sockets on the network of the current call and layers TLS on them with the
 * default SSL socket factory.
 */
public final class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Captured once at construction; later changes to the HttpsURLConnection default do not affect
     * this instance.
     */
    public final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    public final NetworkSocketFactory networkFactory = new NetworkSocketFactory();

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return networkFactory.createSocket();
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return networkFactory.createSocket(host, port);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return networkFactory.createSocket(host, port, localHost, localPort);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return networkFactory.createSocket(host, port);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return networkFactory.createSocket(address, port, localAddress, localPort);
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Wraps an already connected socket in TLS; with autoClose true, closing the TLS socket
        // also closes the underlying one.
        return defaultFactory.createSocket(s, host, port, autoClose);
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return defaultFactory.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return defaultFactory.getSupportedCipherSuites();
    }

}
