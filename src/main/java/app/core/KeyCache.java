/*
 * Caches one token per AuthMethod in preferences and hands it out to worker threads. The token is
 * persisted through a preference property written by KeyEncoder and read by KeyParser. getToken
 * serves the stored token while it is unexpired and issued for the requested subject, or for any
 * subject when "*" is asked. Otherwise it invalidates the token, requests a new one through the
 * producer and the session host, and stores whatever results. dispose invalidates the stored token
 * and erases it for every mode except DISPOSE; after a disposing mode getToken returns null.
 */
package app.core;

import android.os.Looper;

import api.BaseRequest;
import app.context.SdkContextImpl;
import app.context.SessionHost;
import app.font.FontUtils;
import app.log.RichLogger;
import app.log.RichMessage;
import app.payment2.Deployment;
import app.tag.Tag2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import log.LogMessage;
import log.Logger;
import preference.PreferenceProperty;
import preference.PreferencePropertiesKt;
import preference.Preferences;
import kotlin.reflect.KProperty;

public final class KeyCache implements TokenProvider {
    /**
     * Metadata for the single delegated key property, filled in by the static block; the accessors
     * read index 0.
     */
    public static final KProperty<Object>[] delegatedProperties;

    /**
     * Set by dispose; while true, getToken returns null without touching storage or making a
     * request.
     */
    public boolean disposed;

    public final SessionHost storage;

    public final AuthMethod type;

    /**
     * Builds the request that fetches a fresh token for the auth type and subject passed to
     * getToken.
     */
    public final Function2<AuthMethod, String, BaseRequest<?, ?, JwtToken>> producer;

    /**
     * Private monitor that serialises getToken, so concurrent callers never fetch at the same time
     * and a later caller sees the token an earlier one stored.
     */
    public final Object lock;

    public final RichLogger logger;

    public final PreferenceProperty keyHolder;

    public KeyCache(SdkContextImpl storage,
                    AuthMethod authType,
                    Function2 keyProducer) {
        this.storage = storage;
        this.type = authType;
        this.producer = keyProducer;
        Object obj = new Object();
        this.lock = obj;

        // Log lines from this cache carry the tag "pk".
        RichLogger richLogger = ((Logger)storage.getLogger()).withTag("pk");
        this.logger = richLogger;
        Preferences preferences =
            storage.createEventSource(-944144946);
        // The preference entry is derived from the auth type's name hash plus a fixed offset, so
        // types with different name hashes store their tokens apart.
        this.keyHolder =
            PreferencePropertiesKt.newProperty(
                authType.name().hashCode() + 1863837571,
                preferences,
                KeyEncoder.INSTANCE,
                new KeyParser(this),
                false,
                48
            );
    }

    @Override
    public final boolean isEnabled() {
        return this.disposed;
    }

    @Override
    public final void dispose(Disposable.DisposeMode mode,
                              Deployment reason) {
        // Only DISPOSE and CLEAR mark the cache disposed; any other mode sets the flag back to
        // false.
        this.disposed =
            mode.disposesState();

        PreferenceProperty key_storage = (PreferenceProperty)this.keyHolder;
        KProperty<Object>[] props = delegatedProperties;
        KProperty<Object> prop = props[0];
        // Reading goes through KeyParser, so a stored entry with a blank field comes back as null
        // and is skipped.
        JwtToken existing_token = (JwtToken)key_storage.read();
        if (existing_token != null) {
            existing_token.invalidate();
        }

        // Every mode except DISPOSE also erases the stored entry; DISPOSE invalidates the
        // in-memory token but leaves the persisted text in place.
        if (mode != Disposable.DisposeMode.DISPOSE) {
            PreferenceProperty key_storage_ = (PreferenceProperty)this.keyHolder;
            props = delegatedProperties;
            KProperty<Object> prop_ = props[0];
            key_storage_.write(null);
        }
    }

    @Override
    public final String toString() {
        int i = this.type.ordinal();
        Object[] objs = new Object[1];
        objs[0] = Integer.valueOf(i);

        return FontUtils.describeWithArgs(
            this,
            objs,
            false
        );
    }

    @Override
    public final JwtToken getToken(Tag2 tag, String requestedSubject) {
        JwtToken resolved_token = null;
        Thread.currentThread();
        // Compares the current thread's id with the main looper's thread; calling from the main
        // thread throws IllegalStateException, because a miss runs the request synchronously.
        Thread main_thread = Looper.getMainLooper().getThread();
        boolean in_main_thread = true;
        if (main_thread.getId() == Thread.currentThread().getId()) {
            throw new IllegalStateException("!worker".toString());
        } else {
            Object obj_lock = this.lock;

            synchronized (obj_lock) {
                if (!this.disposed) {
                    // keyHolderValue carries the candidate token through the cache check, the
                    // fetch and the final write.
                    ObjectRef<JwtToken> keyHolderValue = new ObjectRef<>();

                    PreferenceProperty prefProperty = this.keyHolder;

                    KProperty<Object> prop = delegatedProperties[0];
                    Object localObj1 = prefProperty.read();

                    keyHolderValue.element = (JwtToken)localObj1;

                    if (keyHolderValue.element != null) {
                        // An expired token is logged at level 2, invalidated and dropped, and
                        // control falls through to a fetch.
                        if (JwtToken.isExpired(keyHolderValue.element) == true) {
                            RichLogger richLogger = this.logger;
                            if (richLogger != null) {
                                if (richLogger.isLoggable(2) == true) {
                                    LogMessage message = richLogger.buildMessage(
                                        new Object[]{
                                            keyHolderValue.element,
                                            this.storage.getUpdates(),
                                            this
                                        },
                                        "__B60C03269344093B4C0F0FE95B58A86D52D19DDCF22DAEA7F355E264FD8F8FEF__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s"
                                    );
                                    if (message instanceof RichMessage) {
                                        richLogger.writeRich(2, message, richLogger.target());
                                    } else if (message != null) {
                                        richLogger.write(2, message, richLogger.target());
                                    }
                                }
                            }
                            resolved_token = keyHolderValue.element;
                            resolved_token.invalidate();
                            keyHolderValue.element = null;
                        } else if (Intrinsics.areEqual(keyHolderValue.element.subject, requestedSubject) == true
                                       || Intrinsics.areEqual(requestedSubject, "*") == true) {
                            RichLogger richLogger = this.logger;
                            if (richLogger != null) {
                                if (richLogger.isLoggable(2) == true) {
                                    LogMessage message = richLogger.buildMessage(
                                        new Object[]{
                                            keyHolderValue.element,
                                            this.storage.getUpdates(),
                                            this
                                        },
                                        "__B60C03269344093B4C0F0FE95B58A86DE47AA8EFFF5B1515C9BBB68F5B7E65DD__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s"
                                    );
                                    if (message instanceof RichMessage) {
                                        richLogger.writeRich(2, message, richLogger.target());
                                    } else if (message != null) {
                                        richLogger.write(2, message, richLogger.target());
                                    }
                                }
                            }
                            // Hit: a live token whose subject matches, or any live token when "*"
                            // is asked, is returned without writing anything back.
                            resolved_token = keyHolderValue.element;
                            return resolved_token;
                        } else {
                            // A live token for another subject is invalidated and replaced, so the
                            // cache holds at most one subject per auth type at a time.
                            resolved_token = keyHolderValue.element;
                            resolved_token.invalidate();
                            keyHolderValue.element = null;
                        }
                    }
                    BaseRequest<?, ?, JwtToken> request_o = null;
                    try {
                        SessionHost sessionHost = this.storage;

                        // Miss path: the producer builds the request for this type and subject,
                        // the tag's session is attached, and the session host executes it and
                        // returns the token.
                        request_o = this.producer.invoke(this.type, requestedSubject);
                        BaseRequest.attachSession(request_o, tag);
                        resolved_token = (JwtToken) sessionHost.executeRequest(request_o, null);
                        keyHolderValue.element = resolved_token;

                        // A null result is logged at level 5 and later written, which erases the
                        // stored entry.
                        if (resolved_token == null) {
                            this.logger.logFormatted(
                                5,
                                "__F6CCCD2E9DA24E2AD8CF146D1C617C8F56F2301C70CA052BEB7F5C53F8FFD35B__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                                this.storage.getUpdates(),
                                this
                            );
                        } else if (JwtToken.isExpired(keyHolderValue.element) == true) {
                            // A token that is already expired when it arrives is logged at level
                            // 5, invalidated and discarded like a missing one.
                            RichLogger richLogger = this.logger;
                            if (richLogger != null) {
                                if (richLogger.isLoggable(5) == true) {
                                    LogMessage message = richLogger.buildMessage(
                                        new Object[]{
                                            keyHolderValue.element,
                                            this.storage.getUpdates(),
                                            this
                                        },
                                        "__F6CCCD2E9DA24E2AD8CF146D1C617C8F68CF99D5BABB96F64DF1A22633D31CCD__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s"
                                    );
                                    if (message instanceof RichMessage) {
                                        richLogger.writeRich(5, message, richLogger.target());
                                    } else if (message != null) {
                                        richLogger.write(5, message, richLogger.target());
                                    }
                                }
                            }
                            resolved_token = keyHolderValue.element;
                            resolved_token.invalidate();
                            keyHolderValue.element = null;
                        }
                    } catch (Exception e) {
                        // Any exception from building or running the request is logged at level 6
                        // and not rethrown. The token then stays null unless the request had
                        // already returned one, so the entry is erased and null is returned.
                        this.logger.logFormatted(
                            6,
                            "__320256C7EA362A6C88C21995332FF2FF7454EF76833F5A8DAAD0B40FAE2F3032__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                            this.storage.getUpdates(),
                            this
                        );
                    }

                    PreferenceProperty prefProperty_ = (PreferenceProperty)this.keyHolder;
                    KProperty<Object> prop_ = delegatedProperties[0];
                    // The outcome is persisted through KeyEncoder even when it is null, so a
                    // failed fetch also clears the stored entry.
                    prefProperty_.write(keyHolderValue.element);
                    RichLogger richLogger = this.logger;
                    if (richLogger != null) {
                        // in_main_thread is reused here as a flag for whether a token was
                        // obtained; the level-4 success log is written only then.
                        if (keyHolderValue.element == null) in_main_thread = false;
                        if (in_main_thread == true && richLogger.isLoggable(4) == true) {
                            LogMessage message = richLogger.buildMessage(
                                new Object[]{
                                    keyHolderValue.element,
                                    this.storage.getUpdates(),
                                    this
                                },
                                "__F6CCCD2E9DA24E2AD8CF146D1C617C8F60B83B1E081EB24AB804C96427FBBA68__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s"
                            );
                            if (message instanceof RichMessage) {
                                richLogger.writeRich(4, message, richLogger.target());
                            } else if (message != null) {
                                richLogger.write(4, message, richLogger.target());
                            }
                        }
                    }
                    // Returns the new token, or null when the fetch failed, returned nothing or
                    // returned an expired token.
                    resolved_token = keyHolderValue.element;
                    return resolved_token;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Builds the property metadata for "key" once, when the class loads, before any instance reads
     * or writes the preference.
     */
    static
    {
        KProperty<Object>[] arr = new KProperty[1];

        int i = 0;
        Class<KeyCache> cls = KeyCache.class;
        String property_name = "key";
        String name_and_signature = "getKey()Lio/renbeza/sdk/internal/util/PublicKey;";
        KProperty<Object> prop_value =
            FontUtils.lazyClassMember(
                cls,
                property_name,
                name_and_signature
            );
        arr[i] = prop_value;

        delegatedProperties = arr;
    }
}
