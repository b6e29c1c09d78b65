/*
 * Turns each log call into user feedback. When the request carries an Application, the text is
 * posted to the main thread as a toast and, if the sound setting is on, a raw sound chosen by
 * level is played. Both choices read the level from source.getLineNumber(). Levels 6 and 5 give a
 * long toast and their own sounds, 4 gives a third sound, and any other value gives a short toast
 * and no sound.
 */
package app.logging2;

import android.app.Application;
import android.media.MediaPlayer;
import android.widget.Toast;

import app.common2.ThreadUtils;
import app.context.SettingsStore;
import app.font.FontUtils;
import app.log.CallerInfo;
import app.log.LogInfo;
import app.log.LogRequest;
import io.renbeza.sdk.R;
import preference.DefaultedProperty;

public final class FeedbackLogSink implements app.log.LogSink {

    public final SettingsStore settings;
    /**
     * ToastRunnable puts this before the toast text with " - " between them, unless the text
     * already starts with it.
     */
    public final String tag;

    /**
     * Returned by getInfo and named in toString; the constructor takes it as a ChannelLog.
     */
    public final LogInfo source;

    public FeedbackLogSink(final String tag, final ChannelLog source, final SettingsStore settings) {
        this.tag = tag;
        this.source = source;
        this.settings = settings;
    }

    @Override
    public final LogInfo getInfo() {
        return source;
    }

    @Override
    public final void log(final LogRequest request, final CallerInfo source, final String text, final Throwable cause, final Object... data) {
        /*
         toast & sound
         */
        final Application app = ((LogConfig.NamedLogger) request).application;
        // Without an Application no toast or player can be created, so the whole call does
        // nothing.
        if (app != null) {
            final int level = source.getLineNumber();
            // A text equal to "null" or "?" gets no toast, but the sound below can still play for
            // it.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(text, "null") && !kotlin.jvm.internal.Intrinsics.areEqual(text, "?")) {
                final int duration = (level == 6 || level == 5) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                // The toast is posted through ThreadUtils and built and shown on the main thread
                // by ToastRunnable.
                ThreadUtils.runOnMain(1, new ToastRunnable(text, this, app, duration));
            }

            final int tap_feedback = source.getLineNumber();
            final DefaultedProperty soundEnabled = settings.soundEnabled;
            final kotlin.reflect.KProperty<Object> property = SettingsStore.PROPERTIES[8];
            Number soundId = null;
            // soundId stays null when sound is off or the level is not 4, 5 or 6, and then nothing
            // plays.
            if ((Boolean) soundEnabled.getValue()) {
                if (tap_feedback == 6) {
                    soundId = R.raw.error1_payment_declined_cancelled;
                } else if (tap_feedback == 5) {
                    soundId = R.raw.warning_message_and_wrong_tap;
                } else if (tap_feedback == 4) {
                    soundId = R.raw.tap_successfully_read;
                }
            }
            if (soundId != null) {
                // MediaPlayer.create returns null when the resource cannot be prepared, hence the
                // null checks below.
                final MediaPlayer player = MediaPlayer.create(app, soundId.intValue());
                try {
                    if (player != null) {
                        // The player is released when playback ends, because no reference to it
                        // outlives this method.
                        player.setOnCompletionListener(MediaPlayer::release);
                    }
                    if (player != null) {
                        player.start();
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    }
                } catch (Exception e) {
                    // If setup or start throws, the player is released at once and the exception
                    // goes no further.
                    if (player != null) {
                        player.release();
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[] { FontUtils.buildResultWithCode(source).getName() }, false);
    }

}
