/*
 * Adapts a SessionHost to the PrivilegeManager interface; most members simply forward to the host.
 * getNfcOptions and getTapSettings derive reader placement from the device properties in the
 * host's config store and re-express it for a requested screen rotation. persistState marks the
 * client info for update and can wipe the host, and printReceipt logs a recorded failure. The
 * delegate keeps no state beyond the host and its "app"-tagged logger, so each call reads the
 * store afresh.
 */
package app.context;

import app.core.Disposable;
import app.device.check.RuntimeRequirement;
import failure.Failure;
import app.log.RichLogger;
import log.Logger;
import app.payment2.Alignment;
import app.payment2.Geometry;
import app.payment2.ScreenRotation;
import app.payment3.NfcOptions;
import app.payment3.PropsSettings;
import app.payment3.TapSettings;
import app.core.LocaleProvider;
import app.font.FontUtils;
import app.payment2.Deployment;
import id.Privilege;
import id.PrivilegeManager;

import java.util.Locale;
import java.util.Set;

public final class SessionDelegate implements PrivilegeManager {
    public final SessionHost host;
    public final RichLogger logger;

    public SessionDelegate(SdkContextImpl host2) {
        this.host = host2;
        host2.lifecycle.getHandler();
        // The delegate logs through the host's tracker logger under the tag "app", not through
        // host.getLogger().
        this.logger = ((Logger) host2.getTracker()).withTag("app");
    }

    /**
     * Returns null when the store has no device properties or they hold no NfcOptions. Options
     * already stored for the requested rotation come back as the same instance. Otherwise a new
     * NfcOptions is built for the requested rotation, keeping the front flag and translating the
     * alignment when one is stored.
     */
    @Override
    public final NfcOptions getNfcOptions(ScreenRotation orientation) {
        PropsSettings state = host.getAppState().store.getDeviceProperties();
        Alignment rotatedPosition = null;
        NfcOptions result = null;
        if (state != null) {
            NfcOptions options = state.getNfcOptions();
            if (options != null) {
                if (options.position == orientation) {
                    result = options;
                } else {
                    Alignment alignment = options.whereOption;
                    if (alignment != null) {
                        int position = alignment.getPosition();
                        // Shift the position flag so that it matches the requested rotation.
                        switch (orientation) {
                            case LANDSCAPE_LEFT:
                                // For LANDSCAPE_LEFT, a flag above BOTTOM_CENTER's is shifted
                                // right by 6 and any other is shifted left by 2. LANDSCAPE_RIGHT
                                // shifts a flag below TOP_LEFT's left by 6, others right by 2.
                                // PORTRAIT_UPSIDE_DOWN shifts a flag below BOTTOM_LEFT's left by
                                // 4, others right by 4. For example, a flag of 4 shifted left by 2
                                // becomes 16.
                                if (position > Alignment.BOTTOM_CENTER.getPosition()) {
                                    position >>= 6;
                                    break;
                                }
                                position <<= 2;
                                break;
                            case LANDSCAPE_RIGHT:
                                if (position < Alignment.TOP_LEFT.getPosition()) {
                                    position <<= 6;
                                    break;
                                }
                                position >>= 2;
                                break;
                            case PORTRAIT_UPSIDE_DOWN:
                                if (position < Alignment.BOTTOM_LEFT.getPosition()) {
                                    position <<= 4;
                                    break;
                                }
                                position >>= 4;
                                break;
                            // Any other rotation leaves the flag unchanged, so the stored
                            // alignment is looked up again as is.
                            default:
                                break;
                        }
                        // The shifted flag is matched against every Alignment by exact value; when
                        // none matches, rotatedPosition stays null and the returned options carry
                        // no alignment.
                        for (Alignment candidate : Alignment.values()) {
                            if (position == candidate.getPosition()) {
                                rotatedPosition = candidate;
                                break;
                            }
                        }
                        return new NfcOptions(orientation, rotatedPosition, options.front);
                    }
                    // With no stored alignment only the rotation is replaced; the alignment stays
                    // null and front is kept.
                    result = new NfcOptions(orientation, alignment, options.front);
                }
            }
        }
        return result;
    }

    /**
     * Marks the client info for update when it is not already pending, logging a warning and the
     * "sp_must_be_updated" app event. Any Throwable raised while doing so is swallowed, so the
     * wipe below still runs. With reset true, the host is then disposed in WIPE mode.
     */
    public final void persistState(Deployment local, boolean reset) {
        try {
            ClientInfo handle = (ClientInfo) host.getStateOwner();
            if (!handle.isPending()) {
                handle.setShouldUpdate(true);
                logger.log(5, "__9B5ED9B23171CE25FBB54043AA8172BD83127EAC65708FF38F4AE02DBD7DFCE3__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                        local, handle, this);
                host.getPermissions().logEvent("sp_must_be_updated");
            }
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        } catch (Throwable ignored) {}
        if (reset) {
            Disposable.disposeDefault(host, Disposable.DisposeMode.WIPE, null, 2);
        }
    }

    /**
     * Aliases here share targets: getPermissionsManager and getRequirement both return
     * host.getPermissionRequester(). getEnvironment and getSettings both return
     * host.getSettings(), and getPreferences and getLocaleProvider both return
     * host.getPreferences().
     */
    public final RuntimeRequirement getPermissionsManager() {
        return host.getPermissionRequester();
    }

    @Override
    public final Set<Privilege> getPrivileges() {
        return host.getPrivileges();
    }

    public final LocaleProvider getPreferences() {
        return host.getPreferences();
    }

    public final SettingsStore getEnvironment() {
        return host.getSettings();
    }

    /** The session's client info: its label, versions and ids. */
    public final ClientInfo getInfo() {
        return (ClientInfo) host.getStateOwner();
    }

    public final SettingsStore getSettings() {
        return host.getSettings();
    }

    public final RuntimeRequirement getRequirement() {
        return host.getPermissionRequester();
    }

    public final LocaleProvider getLocaleProvider() {
        return host.getPreferences();
    }

    /**
     * Builds tap placement from the device properties in one of two ways. Explicit
     * TAP_INDICATOR_X/Y or NFC_DETECTION_AREA properties win and yield portrait settings with 1 as
     * the last argument. Otherwise the NfcOptions' alignment and front flag are turned into a
     * point and a side. The result is then re-expressed for the requested rotation; null is
     * returned when nothing can be built.
     */
    @Override
    public final TapSettings getTapSettings(ScreenRotation orientation) {
        PropsSettings state = host.getAppState().store.getDeviceProperties();
        TapSettings result = null;
        TapSettings initialSettings;
        if (state != null) {
            String xText = state.props.get("TAP_INDICATOR_X");
            Float xCoord;
            if (xText != null) {
                try {
                    // The text is parsed only if the kotlin.text.ScreenFloatValueRegEx.a check passes. Otherwise, or if
                    // parsing throws, the coordinate stays null.
                    if (kotlin.text.StringsKt.toFloatOrNull(xText) != null) {
                        xCoord = Float.parseFloat(xText);
                    } else {
                        xCoord = null;
                    }
                } catch (NumberFormatException ex) {
                    xCoord = null;
                }
            } else {
                xCoord = null;
            }
            String yText = state.props.get("TAP_INDICATOR_Y");
            Float yCoord;
            if (yText != null) {
                try {
                    if (kotlin.text.StringsKt.toFloatOrNull(yText) != null) {
                        yCoord = Float.parseFloat(yText);
                    } else {
                        yCoord = null;
                    }
                } catch (NumberFormatException ex) {
                    yCoord = null;
                }
            } else {
                yCoord = null;
            }
            Geometry.Point readerListener;
            // A point exists only when both coordinates parsed; one missing or invalid coordinate
            // drops the point entirely.
            if (xCoord != null && yCoord != null) {
                readerListener = new Geometry.Point(xCoord.floatValue(), yCoord.floatValue());
            } else {
                readerListener = null;
            }
            String areaText = state.props.get("NFC_DETECTION_AREA");
            Geometry.Side detectionId;
            // The area text is trimmed and upper-cased with Locale.US before
            // Geometry.Side.valueOf, so " front " matches FRONT. A name that is no Side constant
            // throws and leaves the side null.
            if (areaText != null && !kotlin.text.StringsKt.isBlank(areaText)) {
                try {
                    detectionId = Geometry.Side.valueOf(kotlin.text.StringsKt.trim(areaText).toString().toUpperCase(Locale.US));
                } catch (Exception ex) {
                    detectionId = null;
                }
            } else {
                detectionId = null;
            }
            // Either the point or the side alone is enough for the explicit settings; the missing
            // one is passed as null.
            if (readerListener != null || detectionId != null) {
                initialSettings = new TapSettings(ScreenRotation.PORTRAIT, readerListener, detectionId, Integer.valueOf(1));
            } else {
                NfcOptions options = state.getNfcOptions();
                if (options != null) {
                    ScreenRotation rotation = options.position;
                    Alignment position = options.whereOption;
                    Geometry.Point point;
                    if (position == null) {
                        point = null;
                    } else {
                        // Each alignment maps to a point on a 3x3 grid in screen fractions: x is
                        // 0.25, 0.5 or 0.75 from left to right, and y likewise from top to bottom.
                        // For example, TOP_RIGHT gives (0.75, 0.25).
                        switch (position) {
                            case TOP_RIGHT:
                                point = new Geometry.Point(0.75F, 0.25F);
                                break;
                            case TOP_CENTER:
                                point = new Geometry.Point(0.5F, 0.25F);
                                break;
                            case TOP_LEFT:
                                point = new Geometry.Point(0.25F, 0.25F);
                                break;
                            case MIDDLE_RIGHT:
                                point = new Geometry.Point(0.75F, 0.5F);
                                break;
                            case MIDDLE_CENTER:
                                point = new Geometry.Point(0.5F, 0.5F);
                                break;
                            case MIDDLE_LEFT:
                                point = new Geometry.Point(0.25F, 0.5F);
                                break;
                            case BOTTOM_RIGHT:
                                point = new Geometry.Point(0.75F, 0.75F);
                                break;
                            case BOTTOM_CENTER:
                                point = new Geometry.Point(0.5F, 0.75F);
                                break;
                            case BOTTOM_LEFT:
                                point = new Geometry.Point(0.25F, 0.75F);
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                    }
                    Boolean front = options.front;
                    // A true front flag gives FRONT and false gives BACK; a missing flag leaves
                    // the side null.
                    Geometry.Side side = front != null ? front.booleanValue() ? Geometry.Side.FRONT : Geometry.Side.BACK : null;
                    initialSettings = new TapSettings(rotation, point, side, null);
                } else {
                    initialSettings = null;
                }
            }
        } else {
            initialSettings = null;
        }

        // A null rotation, or settings already in the requested rotation, return initialSettings
        // exactly as built; with no settings, null is returned.
        if (orientation != null) {
            if (initialSettings == null) {
                return result;
            }
            ScreenRotation current = initialSettings.reader;
            if (current != orientation) {
                Geometry.Point point = initialSettings.readerListener;
                // Without a point there is nothing to turn, so only the rotation is replaced.
                if (point == null) {
                    Geometry.Side side = initialSettings.cardListener;
                    Integer timeout = initialSettings.limits.revision;
                    return new TapSettings(orientation, point, side, timeout);
                }
                if (current != orientation) {
                    // floorMod keeps the number of quarter turns in 0..3 even for a negative
                    // difference: going from rotation 3 to rotation 0 gives floorMod(-3, 4) = 1
                    // turn. With 0 turns the range 1..0 is empty and the point stays as is.
                    int turns = Math.floorMod(orientation.getRotation() - current.getRotation(), 4);
                    kotlin.collections.IntIterator steps = new kotlin.ranges.IntRange(1, turns).iterator();
                    // Turn the indicator by a quarter for each step.
                    while (steps.hasNext()) {
                        steps.nextInt();
                        // Each turn maps (x, y) to (y, 1 - x). So (0.75, 0.25) becomes (0.25,
                        // 0.25), then (0.25, 0.75) on a second turn, and four turns give back the
                        // original point.
                        float x = point.yCoord;
                        float y = 1 - point.xCoord;
                        point = new Geometry.Point(x, y);
                    }
                }
                // The side and the revision of initialSettings.limits are carried over unchanged;
                // only rotation and point change.
                Geometry.Side side = initialSettings.cardListener;
                Integer timeout = initialSettings.limits.revision;
                return new TapSettings(orientation, point, side, timeout);
            }
        }
        result = initialSettings;
        return result;
    }

    /**
     * Logs the failure with its error at level 4. Newlines in text become spaces so the entry
     * stays on one line, and a null locale is written as "unknown locale".
     */
    @Override
    public final void printReceipt(Failure failure, String text, Locale locale) {
        this.logger.logFailure(4, failure.getError(), "App recorded failure: '%s' = %s (%s)", kotlin.text.StringsKt.replace(text, '\n', ' ', false), failure,
                locale == null ? "unknown locale" : locale);
    }

    @Override
    public final String toString() {
        // Describes the delegate together with the host's toDescription(null) text.
        return FontUtils.describeWithArgs(this, new Object[] { host.toDescription(null) }, false);
    }
}
