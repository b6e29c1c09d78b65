package app.connect;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;

import app.config.BundleAccessors;

/**
 * The sending side of a client configuration: packs a request into the android.os.Message that
 * MessengerClient hands to the remote Messenger. The layout is the one HandleRequestAction reads:
 * what = the id's code pair, arg1 = major in the high 16 bits and minor in the low 16 bits, arg2 =
 * the bound's limit, negative when inclusive, and one PersistableBundle per non-empty message slot.
 */
public abstract class BaseClient {

    public Message createMessage(ServiceRequest request, Messenger replyTo) {
        IdPair id = request.getId();
        Message message = Message.obtain();
        // The reverse of CoreUtils.fromCode: minor above the low byte, major in it.
        message.what = (id.minor << 8) | (id.major & 0xFF);
        Version version = request.getState();
        message.arg1 = (version.major << 16) | (version.minor & 0xFFFF);
        Bound bound = request.getCachedState();
        message.arg2 = bound.inclusive ? -bound.limit : bound.limit;
        message.replyTo = replyTo;
        Bundle data = new Bundle();
        for (TypedKey<PersistableBundle> key : BundleAccessors.BundleKeys.allKeys) {
            PersistableBundle bundle = request.toBundle(key);
            // Empty slots are not sent; the reader drops them anyway.
            if (bundle != null && !bundle.isEmpty()) {
                data.putParcelable(key.getKey(), bundle);
            }
        }
        message.setData(data);
        return message;
    }
}
