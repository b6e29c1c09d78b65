/*
 * Turns one incoming Message into a Request and passes it to a handler. It checks replyTo, splits
 * arg1 into a Version, gathers non-empty PersistableBundle extras when the major version is at
 * least 1, turns arg2 into a Bound, and hands Config.createRequest a bit set of the problems it
 * met. Requests whose flags include bit 1 or 4 stop after a log line. Others record their error
 * state in the client's activeStates under their bound, which sets the log level and how much is
 * logged. A response goes to the callback found through the bridge's removePending; other
 * requests, and unmatched responses at error level, go to the client's resultHandler.
 */
package app.connect;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.PersistableBundle;

import app.common2.TimedValue;
import app.common2.SimpleTimedValue;
import app.config.BundleAccessors;
import app.layout.CoreUtils;
import app.log.DeferredMessage;
import app.log.RichLogger;
import kotlin.text.StringsKt;
import app.payment.ClientSettings;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import log.LogMessage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import j.ConcatKt;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class HandleRequestAction extends Lambda implements Function0 {
    public final MessengerClient client;
    public final Message message;

    public HandleRequestAction(MessengerClient messengerRegistry, Message message) {
        super(0);
        this.client = messengerRegistry;
        this.message = message;
    }

    /**
     * Every path returns Unit; the effects are log lines and one handler call. Problem bits set
     * below: 1 for a missing replyTo, 2 for a major version below 1, 4 when the default key gave
     * no bundle, and 0x10 when reading some key threw.
     */
    @Override
    public final Object invoke() {
        RequestQueue queue = client.config;
        Message msg = message;
        Config config = (Config) queue;
        Messenger replyTo = msg.replyTo;
        // Stays true unless a response finds no pending timestamp.
        boolean timed = true;
        int problems;
        if (replyTo == null) {
            // A missing reply Messenger is logged but does not stop the request; createRequest
            // still receives the null replyTo.
            config.logger.log(6,
                    "__9C31E7B5FD1891E6CC22F5AF55B00081432F666D371D56600AF9D32105CB7EA5__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    msg, config);
            problems = 1;
        } else {
            problems = 0;
        }
        // arg1 carries the major version in its high 16 bits and the minor one in its low 16 bits
        int arg1 = msg.arg1;
        int major = arg1 >>> 16;
        // The short cast keeps the low half signed, so 0xFFFF becomes minor -1; for example, arg1
        // 0x00020003 gives major 2 and minor 3, printed 2.3.
        Version version = new Version((short) arg1, major);
        LinkedHashMap extras = new LinkedHashMap<>();
        BundleSequence keys;
        // Bundle extras are read only from major version 1 on; below that, keys stays null and bit
        // 2 is set.
        if (major >= 1) {
            keys = BundleAccessors.BundleKeys.INSTANCE;
        } else {
            keys = null;
        }
        Unit scanned;
        if (keys != null) {
            for (TypedKey<PersistableBundle> key : keys) {
                try {
                    String name = key.getKey();
                    BaseBundle bundle;
                    if (msg.peekData() != null) {
                        Bundle data = msg.getData();
                        // The data is read with this app's class loader so that stored bundle
                        // contents can be unparcelled.
                        data.setClassLoader(Config.class.getClassLoader());
                        Parcelable parcelable = data.getParcelable(name);
                        if (parcelable instanceof PersistableBundle) {
                            bundle = (PersistableBundle) parcelable;
                            // Empty bundles count as absent, so extras only ever holds non-empty
                            // bundles under their TypedKey.
                            if (bundle.size() <= 0) {
                                bundle = null;
                            }
                        } else {
                            bundle = null;
                        }
                    } else {
                        bundle = null;
                    }
                    if (bundle != null && !bundle.isEmpty()) {
                        extras.put(key, bundle);
                    }
                } catch (Exception e) {
                    // One failing key is logged and flagged, but the loop carries on with the
                    // remaining keys.
                    config.logger.logException(6, e,
                            "__2ECD8A6C9F9877214121C1FF03B9126847B968A2AEF672D7A01BFF5134B4D971__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                            key, msg);
                    problems |= 0x10;
                }
            }
            // Bit 4 covers every way the default key can come up empty: not present, not a
            // PersistableBundle, empty, or throwing.
            if (extras.get(BundleAccessors.BundleKeys.defaultKey) == null) {
                problems |= 4;
            }
            scanned = Unit.INSTANCE;
        } else {
            scanned = null;
        }
        // scanned is null exactly when keys was null.
        if (scanned == null) {
            config.logger.log(6,
                    "__FA63A3DA231A7A5E800F163517B07DDDBA3808EFC11ED8A714AC7AEE0A159523__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    version, msg);
            problems |= 2;
        }
        // The sign of arg2 marks inclusiveness and its magnitude is the limit: -7 gives Bound <=7,
        // and 7 gives 7=>.
        Request request = config.createRequest(CoreUtils.fromCode(msg.what), version,
                new Bound(Math.abs(msg.arg2), msg.arg2 < 0), problems, extras, replyTo, null);
        int flags = request.flags;
        int level = 5;
        boolean failed;
        // Any nonzero flag is logged at level 6 with the flags padded to five binary digits, so 2
        // prints 00010. Flags without bit 1 or 4 let the request go on but mark it failed.
        if (flags != 0) {
            // flags 1 and 4 reject the request outright
            boolean rejected = (flags & 1) == 1 || (flags & 4) == 4;
            String verdict = rejected ? "__CEB3FDC789798A5356761FF34B69108E__" : "__0CE5463B655F4C6200B39C3EE44AE4D8__";
            client.logger.log(6,
                    "__2A84686A44FDC9A1072D7DCBCB6B5866BAB8C6368A0A118F87067912033A63C6__%s__73E8D0650560B63FC6AF7A96D1AEB3D2__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    verdict, ConcatKt.concat("", StringsKt.padStart(Integer.toBinaryString(flags), 5, '0')), message);
            if (rejected) {
                return Unit.INSTANCE;
            }
            failed = true;
        } else {
            failed = false;
        }
        long now = System.currentTimeMillis();
        boolean error = request.getError();
        Bound bound = request.bound;
        // The put records this request's error state for its bound and returns a pair. Its first
        // element is read as a millisecond time, with zero meaning no active state, and now minus
        // it is logged as the state's age; its second element is compared with TRUE below.
        Pair state = client.activeStates.put(bound, error);
        long since = ((Number) state.getFirst()).longValue();
        Object settled = state.getSecond();
        boolean active = since != 0L;
        // Level 6 for a failed request, or for an error meeting an active state whose second
        // element is not TRUE; level 3 with no active state and no error; 5 otherwise, for example
        // an error while an active state already holds TRUE.
        if (failed || active && !Intrinsics.areEqual(settled, Boolean.TRUE) && error) {
            level = 6;
        } else if (!active && !error) {
            level = 3;
        }
        CallOptions options = request.options;
        boolean detailed;
        // Options decide detail through persistent; without options, detail follows the verbose
        // setting or a failed request.
        if (options != null) {
            detailed = options.persistent;
        } else if (!((ClientSettings) client.settings).verbose && !failed) {
            detailed = false;
        } else {
            detailed = true;
        }
        Function3 handler;
        // Responses look up a pending entry by messenger and bound; its value is a Triple whose
        // first element is the callback, as ScheduleTimeoutAction stores it.
        if (request.isResponse()) {
            ServiceConnections bridge = client.bridge;
            TimedValue removed = bridge.removePending(request.messenger, request.bound);
            TimedValue empty = TimedValue.EMPTY;
            Triple pending = (Triple) removed.getValue();
            Function3 callback = pending != null ? (Function3) pending.getFirst() : null;
            TimedValue found = new SimpleTimedValue<>(removed.getTimestamp(), callback);
            // The callback runs only when both a timestamp and a callback came back; otherwise the
            // response is logged as unmatched.
            if (found.getTimestamp() == null) {
                timed = false;
            }
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Number started = found.getTimestamp();
            Long elapsed;
            if (started != null) {
                long startedMillis = started.longValue();
                // elapsed is the milliseconds since the pending entry's timestamp; converting
                // milliseconds to milliseconds keeps the value.
                elapsed = unit.convert(System.currentTimeMillis() - startedMillis, unit);
            } else {
                elapsed = null;
            }
            handler = (Function3) found.getValue();
            // Fixed label, used when the options carry none.
            String label = "__D317F45FF4626BAA1F6923436CB6C812__";
            if (timed && handler != null) {
                RichLogger logger = client.logger;
                if (logger != null && logger.isLoggable(level)) {
                    CallOptions labelled = request.options;
                    if (labelled != null && labelled.label != null) {
                        label = labelled.label;
                    }
                    LogMessage entry;
                    // Detailed entries add the raw Message, and entries with an active state add
                    // the bound, its age and the whole activeStates map. The two later log blocks
                    // follow the same pattern.
                    if (detailed) {
                        if (active) {
                            entry = logger.formatMessage(
                                    new Object[]{label, elapsed, bound, now - since, client.activeStates, request, message},
                                    "__4118C5ACDF61C127428A83927D651A90__%s__88DC45F5609357BBF1F669006F6A73B3__%d__ACAF6086B42DEC8B0B5162AFEDF3E710__%s__D51BC9AF84D8FE561F7290E8562E246E__%d__DC3D2D58D6176D83EF7EFE6CBB2434EB__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                        } else {
                            entry = logger.formatMessage(new Object[]{label, elapsed, request, message},
                                    "__4118C5ACDF61C127428A83927D651A90__%s__88DC45F5609357BBF1F669006F6A73B3__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                        }
                    } else if (active) {
                        entry = logger.formatMessage(
                                new Object[]{label, elapsed, bound, now - since, client.activeStates, request},
                                "__4118C5ACDF61C127428A83927D651A90__%s__88DC45F5609357BBF1F669006F6A73B3__%d__ACAF6086B42DEC8B0B5162AFEDF3E710__%s__D51BC9AF84D8FE561F7290E8562E246E__%d__DC3D2D58D6176D83EF7EFE6CBB2434EB__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                    } else {
                        entry = logger.formatMessage(new Object[]{label, elapsed, request},
                                "__4118C5ACDF61C127428A83927D651A90__%s__88DC45F5609357BBF1F669006F6A73B3__%d__BB76B7D13E356B95E1A44FC4958E8159__%s");
                    }
                    // Deferred messages go through writeDeferred and other entries through write;
                    // a null entry is dropped.
                    if (entry instanceof DeferredMessage) {
                        logger.writeDeferred(level, entry, logger.getTag());
                    } else if (entry != null) {
                        logger.write(level, entry, logger.getTag());
                    }
                }
                MessengerClient target = client;
                // The matched callback gets the client, the request and a null exception, and
                // resultHandler is not called.
                handler.invoke(target, request, null);
                return Unit.INSTANCE;
            }
            // A silent option drops an unmatched response to level 2, but never one already at
            // error level.
            if (level != 6) {
                CallOptions quiet = request.options;
                if (quiet != null && quiet.silent) {
                    level = 2;
                }
            }
            RichLogger logger = client.logger;
            if (logger != null && logger.isLoggable(level)) {
                CallOptions labelled = request.options;
                if (labelled != null && labelled.label != null) {
                    label = labelled.label;
                }
                LogMessage entry;
                if (detailed) {
                    if (active) {
                        entry = logger.formatMessage(
                                new Object[]{label, bound, now - since, client.activeStates, request, message, timed},
                                "__4B0F77CCA9D0D74019A321B53FB97AF4__%s__706934F22BB69837BF710D9AA9082A34__%s__D51BC9AF84D8FE561F7290E8562E246E__%d__DC3D2D58D6176D83EF7EFE6CBB2434EB__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                    } else {
                        entry = logger.formatMessage(new Object[]{label, request, message, timed},
                                "__4B0F77CCA9D0D74019A321B53FB97AF4__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                    }
                } else if (active) {
                    entry = logger.formatMessage(new Object[]{label, bound, now - since, client.activeStates, request},
                            "__4B0F77CCA9D0D74019A321B53FB97AF4__%s__706934F22BB69837BF710D9AA9082A34__%s__D51BC9AF84D8FE561F7290E8562E246E__%d__DC3D2D58D6176D83EF7EFE6CBB2434EB__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                } else {
                    entry = logger.formatMessage(new Object[]{label, request},
                            "__4B0F77CCA9D0D74019A321B53FB97AF4__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                }
                if (entry instanceof DeferredMessage) {
                    logger.writeDeferred(level, entry, logger.getTag());
                } else if (entry != null) {
                    logger.write(level, entry, logger.getTag());
                }
            }
            // Unmatched responses below level 6 end here. At level 6 the level becomes
            // Integer.MIN_VALUE and control falls through to resultHandler, with that log line
            // gated by isLoggable(Integer.MIN_VALUE).
            if (level != 6) {
                return Unit.INSTANCE;
            }
            level = Integer.MIN_VALUE;
        }
        // Non-response requests, plus unmatched responses at error level, are logged and handed to
        // the client's resultHandler.
        RichLogger logger = client.logger;
        if (logger != null && logger.isLoggable(level)) {
            LogMessage entry;
            if (detailed) {
                if (active) {
                    entry = logger.formatMessage(new Object[]{bound, now - since, client.activeStates, request, message},
                            "__5B9DF9492444D40B69545D4E937F80A1__%s__D51BC9AF84D8FE561F7290E8562E246E__%d__DC3D2D58D6176D83EF7EFE6CBB2434EB__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                } else {
                    entry = logger.formatMessage(new Object[]{request, message},
                            "__949C7016C145DA5C0698EBCF9320D52B__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                }
            } else if (active) {
                entry = logger.formatMessage(new Object[]{bound, now - since, client.activeStates, request},
                        "__5B9DF9492444D40B69545D4E937F80A1__%s__D51BC9AF84D8FE561F7290E8562E246E__%d__DC3D2D58D6176D83EF7EFE6CBB2434EB__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            } else {
                entry = logger.formatMessage(new Object[]{request}, "__949C7016C145DA5C0698EBCF9320D52B__%s");
            }
            if (entry instanceof DeferredMessage) {
                logger.writeDeferred(level, entry, logger.getTag());
            } else if (entry != null) {
                logger.write(level, entry, logger.getTag());
            }
        }
        MessengerClient target = client;
        handler = target.resultHandler;
        handler.invoke(target, request, null);
        return Unit.INSTANCE;
    }
}
