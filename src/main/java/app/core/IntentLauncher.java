/*
 * Starts Android activities from the application and logs each attempt. It also turns an outgoing
 * message into an Intent of RENBEZA_ extras aimed at the component of the message's listener.
 * launchRequest builds that Intent and passes it to startActivityLogged, whose three-way result
 * tells it whether a retry without the POS bundle is worth making.
 */
package app.core;

import android.content.Intent;
import android.os.PersistableBundle;
import android.os.TransactionTooLargeException;
import app.connect.ConnectionId;
import app.context.SdkContextImpl;
import app.context.SessionHost;
import app.error.AppError;
import app.font.FontUtils;
import app.log.RichLogger;
import app.payment.ComponentKey;
import app.payment.OutgoingMessage;
import coroutines.context.IntentUtils;
import java.util.Locale;

public final class IntentLauncher {
    public final SessionHost config;
    public final RichLogger logger;

    public IntentLauncher(SdkContextImpl context) {
        this.config = context;
        this.logger = context.getLogger();
    }

    /**
     * Returns TRUE once startActivity returns. Returns null when the start failed with
     * TransactionTooLargeException, thrown directly or as the cause of another throwable. Returns
     * FALSE for any other failure. Failures are logged at level 5 and never rethrown.
     */
    public final Boolean startActivityLogged(Intent intent, Object referrer, Comparable label) {
        String text;
        // A null referrer, or one whose toString gives null, is logged as "no referrer".
        if (referrer == null || (text = referrer.toString()) == null) {
            text = "no referrer";
        }
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(805306368);
        Boolean result;
        try {
            if (false) {
                throw (TransactionTooLargeException) null;
            }
            this.config.getApplication().startActivity(intent);
            this.logger.logFormatted(4, "__4402EC07A52849EB5F981428FC85EA9B9750430AB28632DB862510899778D880__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", label, text, IntentUtils.summarize(intent, 14));
            result = Boolean.TRUE;
        } catch (TransactionTooLargeException e) {
            RichLogger logger = this.logger;
            logger.logErrorWithCause(5, e, "__D0C11AD71B1639768F1518D88BD38D02D3577FE049CDDB78091F66A58E906172CED9119334FBAE1C0D609BA3E031C670__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", label, text, IntentUtils.summarize(intent, 6));
            result = null;
        } catch (Throwable e) {
            RichLogger logger = this.logger;
            logger.logErrorWithCause(5, e, "__D0C11AD71B1639768F1518D88BD38D02D3577FE049CDDB78091F66A58E906172CED9119334FBAE1C0D609BA3E031C670__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", label, text, IntentUtils.summarize(intent, 14));
            // A wrapped too-large error also maps to null, so the caller's retry without the
            // bundle still happens.
            result = e.getCause() instanceof TransactionTooLargeException ? null : Boolean.FALSE;
        }
        return result;
    }

    /**
     * With fresh false, the POS bundle is attached, and a null result leads to one call with fresh
     * true. That call neither attaches the bundle nor retries, so one call sends at most two
     * Intents.
     */
    public final void launchRequest(OutgoingMessage message, Locale locale, boolean fresh) {
        ComponentKey key = message.listener;
        if (key == null || key.component == null) {
            return;
        }
        // A new Intent is built on every call, so a retry reads the time, record and state afresh
        // instead of reusing the failed Intent's extras.
        Intent intent = new Intent();
        intent.setComponent(key.component);
        intent.putExtra("RENBEZA_TIME", System.currentTimeMillis());
        ConnectionId connectionId = message.getRecord();
        intent.putExtra("RENBEZA_REQUEST_ID", connectionId != null ? connectionId.getName() : null);
        intent.putExtra("RENBEZA_REQUEST_STATE", message.getResult(false).toString());
        intent.putExtra("RENBEZA_TOKEN", key.label);
        AppError error = message.error;
        if (error != null) {
            intent.putExtra("RENBEZA_CODE", error.getSummary());
        }
        if (locale != null) {
            intent.putExtra("RENBEZA_LOCALE", locale.toLanguageTag());
        }
        if (!fresh) {
            PersistableBundle bundle = message.bundle;
            if (bundle != null) {
                intent.putExtra("RENBEZA_POS_DATA", bundle);
            }
        }
        // a too large transaction is retried once without the POS data
        if (startActivityLogged(intent, key, message.getRecord()) == null && !fresh) {
            launchRequest(message, locale, true);
        }
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
