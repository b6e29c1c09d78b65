/*
 * Java counterpart of a native transaction that wraps a CardTransactionTask session. start and
 * cancel call into native code and map its integer result onto NativeError by ordinal, recording
 * success in the volatile started and stopped flags; cancel is refused with NotAllowed until a
 * start has succeeded. send, setState and setCompleted relay card data, state changes and the
 * final result to the session, the last two as queued events 7 and 8 that are skipped once the
 * session is closed.
 */
package io.renbeza.kernelwrapper;

import android.util.Log;

import nfc.Logger;
import nfc.NativeError;
import nfc.NfcError;
import nfc.TransactionResult;
import nfc.TransactionResult2;
import nfc.TransactionState2;

// This class mirrors the native transaction class
    public class Transaction {
        public CardTransactionTask session = null;

        public volatile boolean started = false;
        public volatile boolean stopped = false;

        /**
         * When false, setState drops kernel state changes without notifying the session.
         */
        public boolean notifyState = true;

        private native int native_start(TransactionParamsNative trans_native);
        private native int native_cancel();
        private native void native_setIsConnected(boolean connected);


        public Transaction(CardTransactionTask session, Logger logger) {
            this.session = session;
        }

        public final void setIsConnected(boolean connected) {
            native_setIsConnected(connected);
        }

        public final NativeError start(TransactionParamsNative params) {
            // The native return code is used as the NativeError ordinal, so a code outside the
            // enum's range throws ArrayIndexOutOfBoundsException; only None marks the transaction
            // started.
            NativeError ret =  NativeError.values()[native_start(params)];
            this.started = (ret == NativeError.None ? true : false);
            return ret;
        }

        public final NativeError cancel() {
            if (this.started) {
                native_setIsConnected(false);

                NativeError ret = NativeError.values()[native_cancel()];
                // stopped becomes true only when the native cancel reports None; any other code is
                // logged and returned.
                this.stopped = (ret == NativeError.None ? true : false);
                if (!this.stopped) {
                    Log.e("Transaction", "Nat transaction %d -> stopNative : native returned false");
                }
                return ret;
            }
            return NativeError.NotAllowed;
        }

        // Passes data to the card session and returns its response, or null before start
        public byte[] send(byte[] data) {
            if (this.started) {
                return session.exchangeApdu(data);
            }
            return null;
        }

        // Forwards a kernel state change to the session (event 7)
        public void setState(int status) {
            if (this.notifyState) {
                CardTransactionTask session = this.session;
                TransactionState2 state = TransactionState2.valueFromInt(status);
                if (!session.closed) {
                    session.enqueue(7, state);
                }
            }
        }

        // Stores the kernel result in the session and signals completion (event 8)
        public void setCompleted(TransactionResultNative trn) {
            // Completion first marks the native side disconnected, then stores the built result as
            // the session's partialResult before event 8 is queued, so the result is in place when
            // the session handles that event.
            native_setIsConnected(false);
            CardTransactionTask session = this.session;
            TransactionResult2 result = new TransactionResult2(trn);
            if (session.timingEnabled) {
                session.readCycleStartTime = 0L;
            }
            session.partialResult = result;
            NfcError nfcError = session.nfcError;
            if (nfcError != null) {
                TransactionResult outcome = result.outcome;
                // An earlier NFC error is attached unless the outcome is to go online
                if (outcome != null && outcome != TransactionResult.GO_ONLINE) {
                    result.nfcErrorCondition = nfcError;
                }
            }
            if (!session.closed) {
                session.enqueue(8, null);
            }
        }
    }
