/*
 * Handler callback that hands each incoming Message to a HandleRequestAction run on the client
 * through ThreadUtils.runNamed. It reports the message handled only while the client is not
 * unavailable; toString returns the client's name.
 */
package app.connect;

import android.os.Handler;
import android.os.Message;
import app.common2.ThreadUtils;

public final class MessageCallback implements Handler.Callback {
    public final MessengerClient client;

    public MessageCallback(MessengerClient messengerRegistry) {
        this.client = messengerRegistry;
    }

    @Override
    public final boolean handleMessage(Message message) {
        MessengerClient messengerClient = this.client;
        ThreadUtils.runNamed(messengerClient, (String) null, new HandleRequestAction(messengerClient, message), 7);
        return !this.client.isUnavailable();
    }

    @Override
    public final String toString() {
        return this.client.name;
    }
}
