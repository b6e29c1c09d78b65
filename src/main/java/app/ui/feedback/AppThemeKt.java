/*
 * Builds a Material colour scheme per payment brand and wraps composable content in MaterialTheme
 * plus an app-wide CustomColors local. BrandTheme matches its AcquirerTheme against eight brand
 * singletons, asks lightColorScheme for a scheme whose 29 slots each come from an argument or a
 * colour resource by a bit mask, and passes that scheme to AppTheme(ColorScheme, …). That AppTheme
 * fills defaulted arguments from resources, provides CustomColors through LocalAppColors and runs
 * MaterialTheme with the shared typography, and currentColors reads the provided colours back.
 * Each composable starts a restart group, folds per-parameter change bits into dirty, skips when
 * nothing changed, and registers a lambda that calls it again.
 */
package app.ui.feedback;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import app.payment.ui.AcquirerTheme;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;

import kotlin.jvm.internal.Lambda;

import io.renbeza.ui.common.R;

import kotlin.Unit;

public final class AppThemeKt {
    /**
     * In changed, bit 0 forces recomposition and each parameter owns three bits from bit 1 on
     * (theme 1–3, content 4–6); in defaults, bit 0 omits the theme and bit 1 the content.
     */
    public static final void BrandTheme(AcquirerTheme brandTheme,
                                        Function2<? super Composer, ? super Integer, Unit> content,
                                        Composer composer, int changed, int defaults) {
        int dirty = changed;
        ComposerImpl composer2 = (ComposerImpl) composer.startRestartGroup(-47714258);
        // An omitted theme gets field value 6 so it is never compared, and it is replaced by null
        // only after the skip test, which sends it to the fallback scheme.
        int themeDefault = defaults & 1;
        AcquirerTheme theme;
        if (themeDefault != 0) {
            dirty = changed | 6;
            theme = brandTheme;
        } else if ((changed & 0xe) == 0) {
            theme = brandTheme;
            // The composer compares the theme only when the caller left its field at 0: 4 means
            // changed since the last composition, 2 means unchanged.
            dirty = (composer2.changed(brandTheme) ? 4 : 2) | changed;
        } else {
            theme = brandTheme;
        }
        // Content is compared by instance in the same way, one field higher: 32 changed, 16
        // unchanged, 0x30 omitted.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer2.changedInstance(content) ? 32 : 16;
        }
        // 91 keeps bit 0 and the low and high bit of each field, so the result is 18 only with bit
        // 0 clear and both fields at 2 or 6. Example: theme unchanged (2) and content changed (32)
        // give 34, 34 & 91 = 2, and the body runs.
        if ((dirty & 91) == 18 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (themeDefault != 0) {
                theme = null;
            }
            final ColorScheme colorScheme;
            // Equality against each brand singleton in turn; a null theme or one matching none
            // falls through to the last branch.
            if (kotlin.jvm.internal.Intrinsics.areEqual(theme, AcquirerTheme.IkeaTheme.instance)) {
                // Each brand branch opens two groups and closes only the inner one; the outer one
                // is closed after the chain.
                composer2.startReplaceableGroup(-348749079);
                composer2.startReplaceableGroup(-213395563);
                // 536870366 is 2^29−1 less 545 (bits 0, 5 and 9), so primary, secondary and
                // tertiary take the resources read here and the other 26 slots take
                // lightColorScheme's own resources; the 0L arguments are ignored.
                colorScheme = lightColorScheme(
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.ikeaBlue, composer2, 0),
                    0L,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.ikeaYellow, composer2, 0),
                    0L,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.ikeaBlue, composer2, 0),
                    0L,
                    0L,
                    0L,
                    composer2, 536870366
                );
                composer2.endReplaceableGroup();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(theme, AcquirerTheme.NetsTheme.instance)) {
                composer2.startReplaceableGroup(-348749031);
                composer2.startReplaceableGroup(-1826910003);
                // All 29 bits are set, so every argument is ignored and this branch, the next one
                // and the fallback build the same all-resource scheme.
                colorScheme = lightColorScheme(
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer2, 536870911
                );
                composer2.endReplaceableGroup();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(theme, AcquirerTheme.SwedbankTheme.instance)) {
                composer2.startReplaceableGroup(-348748979);
                composer2.startReplaceableGroup(875613462);
                colorScheme = lightColorScheme(
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer2, 536870911
                );
                composer2.endReplaceableGroup();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(theme, AcquirerTheme.DotypayTheme.instance)) {
                composer2.startReplaceableGroup(-348748924);
                composer2.startReplaceableGroup(1248473299);
                // Same mask as the first brand branch: only primary, secondary and tertiary come
                // from this branch.
                colorScheme = lightColorScheme(
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.dotypayGreen, composer2, 0),
                    0L,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.dotypayBlue, composer2, 0),
                    0L,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.dotypayGreen, composer2, 0),
                    0L,
                    0L, 0L,
                    composer2, 536870366
                );
                composer2.endReplaceableGroup();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(theme, AcquirerTheme.PepTheme.instance)) {
                composer2.startReplaceableGroup(-348748874);
                composer2.startReplaceableGroup(722081174);
                colorScheme = lightColorScheme(
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.pepOrange, composer2, 0),
                    0L,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.pepBlue, composer2, 0),
                    0L,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.pepOrange, composer2, 0),
                    0L,
                    0L,
                    0L,
                    composer2, 536870366
                );
                composer2.endReplaceableGroup();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(theme, AcquirerTheme.EllyPosTheme.instance)) {
                composer2.startReplaceableGroup(-348748824);
                composer2.startReplaceableGroup(1379665851);
                colorScheme = lightColorScheme(
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.ellyPosBlue, composer2, 0),
                    0L,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.ellyPosYellow, composer2, 0),
                    0L,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.ellyPosBlue, composer2, 0),
                    0L,
                    0L,
                    0L,
                    composer2, 536870366
                );
                composer2.endReplaceableGroup();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(theme, AcquirerTheme.RapydTheme.instance)) {
                composer2.startReplaceableGroup(-348748772);
                composer2.startReplaceableGroup(1757141479);
                // 515896666 is 2^29−1 less bits 0, 2, 5, 7, 9, 11, 22 and 24, so all eight
                // arguments are used (primary, secondary, tertiary and error, each with its
                // container) and the other 21 slots come from resources.
                colorScheme = lightColorScheme(
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.rapydPurple, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.rapydPurpleLight, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.rapydGreen, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.rapydGreenLight, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.rapydYellow, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.rapydYellowLight, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.rapydError, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.rapydErrorLight, composer2, 0),
                    composer2, 515896666
                );
                composer2.endReplaceableGroup();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(theme, AcquirerTheme.MobminderTheme.instance)) {
                composer2.startReplaceableGroup(-348748718);
                composer2.startReplaceableGroup(1487380090);
                // Same eight-argument mask; primary and secondary read the same pair of resources.
                colorScheme = lightColorScheme(
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.mobminderGreen, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.mobminderGreenLight, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.mobminderGreen, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.mobminderGreenLight, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.mobminderBlue, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.mobminderBlueLight, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.mobminderError, composer2, 0),
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.mobminderErrorLight, composer2, 0),
                    composer2, 515896666
                );
                composer2.endReplaceableGroup();
            } else {
                // Fallback for null or unmatched themes; it opens one group, closed by the shared
                // call below.
                composer2.startReplaceableGroup(-348748679);
                colorScheme = lightColorScheme(
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer2, 536870911
                );
            }
            // Closes a brand branch's outer group or the fallback's only group, which keeps every
            // path balanced; a new branch must likewise leave exactly one group open at this
            // point.
            composer2.endReplaceableGroup();
            // (dirty << 3) & 896 moves content's field from bits 4–6 to bits 7–9, AppTheme's third
            // slot; the scheme field stays 0 so AppTheme compares the scheme itself, and defaults
            // 2 makes it build CustomColors from resources.
            AppTheme(colorScheme, null, content, composer2, (dirty << 3) & 896, 2);
        }
        // endRestartGroup gives null when no restart scope is needed; otherwise the lambda below
        // lets Compose re-run this call alone.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composer2.endRestartGroup();
        if (scope != null) {
            AcquirerTheme restartTheme = theme;
            final class RestartBrandTheme extends Lambda implements Function2 {
                public RestartBrandTheme() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o2, Object o3) {
                    Composer composer = (Composer) o2;
                    ((Number) o3).intValue();
                    // changed | 1 sets bit 0, which the skip test above needs clear; defaults goes
                    // through unchanged, so an omitted theme is omitted again.
                    AppThemeKt.BrandTheme(restartTheme, content, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartBrandTheme());
        }
    }

    /**
     * BrandTheme under the name the cloud screen calls it, with the content as composableLambda
     * made it.
     */
    public static final void AppTheme(AcquirerTheme brandTheme,
                                      androidx.compose.runtime.internal.ComposableLambda content,
                                      Composer composer, int changed, int defaults) {
        // changed and defaults pass through unchanged, so callers of this overload use
        // BrandTheme's bit layout; the cast relies on ComposableLambda also implementing
        // Function2.
        BrandTheme(brandTheme, (Function2) content, composer, changed, defaults);
    }

    /**
     * Gives content colorScheme through MaterialThemeKt.a and customColors through LocalAppColors. Defaults
     * bit 0 swaps in an all-resource scheme, bit 1 builds CustomColors from resources, and bit 2
     * marks content as defaulted.
     */
    public static final void AppTheme(ColorScheme colorScheme,
                                      CustomColors customColors,
                                      Function2<? super Composer, ? super Integer, Unit> content,
                                      Composer composer, int changed, int defaults) {
        int dirty = changed;
        ComposerImpl composer1 = (ComposerImpl) composer.startRestartGroup(-870626604);
        ColorScheme scheme;
        // The scheme is compared only when the caller left bits 1–3 at 0 and the argument is not
        // omitted; an omitted scheme counts as unchanged (2) because it is rebuilt below.
        if ((changed & 0xe) == 0) {
            int schemeChanged;
            if ((defaults & 1) == 0) {
                scheme = colorScheme;
                if (composer1.changed(colorScheme)) {
                    schemeChanged = 4;
                } else {
                    schemeChanged = 2;
                }
            } else {
                scheme = colorScheme;
                schemeChanged = 2;
            }
            dirty = schemeChanged | changed;
        } else {
            scheme = colorScheme;
        }
        CustomColors colors;
        // Same rule for customColors in bits 4–6; && skips the comparison call entirely when bit 1
        // of defaults is set.
        if ((changed & 112) == 0) {
            colors = customColors;
            dirty |= (defaults & 2) == 0 && composer1.changed(customColors) ? 32 : 16;
        } else {
            colors = customColors;
        }
        // Content is never replaced, yet bit 2 of defaults still marks its field 384 so it is not
        // compared.
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer1.changedInstance(content) ? 256 : 128;
        }

        // 731 and 146 apply BrandTheme's 91/18 test to three fields: skip only with bit 0 clear
        // and scheme, colours and content each unchanged or omitted.
        if ((dirty & 731) == 146 && composer1.getSkipping()) {
            composer1.skipToGroupEnd();
        } else {
            composer1.startDefaults();
            // On a forced restart with valid defaults, the scheme and colours already resolved
            // come back as arguments from the restart lambda, so they are not rebuilt; -15 is ~14
            // and -113 is ~112, and they still zero the omitted fields because the caller did not
            // supply those values.
            if ((changed & 1) != 0 && !composer1.getDefaultsInvalid()) {
                composer1.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            } else {
                if ((defaults & 1) != 0) {
                    // 536870911 is 2^29−1, so all 29 slots come from resources.
                    scheme = lightColorScheme(
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        composer1, 536870911);
                    // Zeroing bits 1–3 leaves MaterialTheme, which gets dirty & 14, to compare the
                    // rebuilt scheme itself; the colours field is zeroed further down for the same
                    // reason.
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    // The group bounds the ten resource reads, which happen only when bit 1 of
                    // defaults is set.
                    composer1.startReplaceableGroup(567835680);
                    long green100 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.renbezaGreen100, composer1, 0);
                    long white100 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.renbezaWhite100, composer1, 0);
                    long green10 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.renbezaGreen10, composer1, 0);
                    // All four on-colours read this one resource id.
                    int black100Res = R.color.renbezaBlack100;
                    long onGreen10 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(black100Res, composer1, 0);
                    long yellow100 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.renbezaYellow100, composer1, 0);
                    long onYellow100 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(black100Res, composer1, 0);
                    long yellow10 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.renbezaYellow10, composer1, 0);
                    long onYellow10 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(black100Res, composer1, 0);
                    // The highlight is the only slot built from a literal ARGB long instead of a
                    // resource, so resource overrides do not reach it.
                    long highlight = androidx.compose.ui.graphics.ColorKt.Color(4294173952L);
                    long onHighlight = androidx.compose.ui.res.ColorResources_androidKt.colorResource(black100Res, composer1, 0);
                    colors = new CustomColors(green100, white100, green10, onGreen10, yellow100, onYellow100,
                        yellow10, onYellow10, highlight, onHighlight);
                    composer1.endReplaceableGroup();
                    dirty &= -113;
                } else {
                    colors = customColors;
                }
            }
            composer1.endDefaults();
            // Copies of the post-defaults values for ThemedContent to capture.
            ColorScheme localColorScheme = scheme;
            int localContentChanged = dirty;
            final class ThemedContent extends Lambda implements Function2 {
                public ThemedContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o2, Object o3) {
                    Composer composer = (Composer) o2;
                    if ((((Number) o3).intValue() & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean key = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                        // dirty & 14 gives the scheme's field to MaterialTheme's first slot, 384
                        // puts field value 6 on the typography in the third, and (dirty << 3) &
                        // 7168 moves content from bits 7–9 to 10–12, the fourth; defaults 2 marks
                        // the null second argument as omitted.
                        MaterialThemeKt.MaterialTheme(
                            localColorScheme,
                            null,
                            TypographyKt.typography,
                            content, composer,
                            (localContentChanged & 14) | 384 | ((localContentChanged << 3) & 7168),
                            2);
                    }
                    return Unit.INSTANCE;
                }
            }
            // composableLambda keeps one lambda per key across recompositions and swaps in each
            // new ThemedContent, so the provider's content stays the same object while the
            // captured scheme and dirty stay current. Because LocalAppColors is static, a new
            // colors value recomposes everything under this provider, not just its readers.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{LocalAppColors.provides(colors)},
                (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer1, -1939390956, true, new ThemedContent()),
                composer1, 56);
        }
        // Holds the resolved colours for the restart lambda; on the skip path they are the
        // argument as given.
        CustomColors customColor = colors;
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composer1.endRestartGroup();
        if (scope != null) {
            ColorScheme restartColorScheme = scheme;
            final class RestartAppTheme extends Lambda implements Function2 {
                public RestartAppTheme() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o2, Object o3) {
                    Composer composer = (Composer) o2;
                    ((Number) o3).intValue();
                    // The resolved scheme and colours go back with the same defaults and bit 0
                    // set, so the check after startDefaults can keep them instead of rebuilding
                    // them.
                    AppThemeKt.AppTheme(restartColorScheme, customColor, content, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartAppTheme());
        }
    }

    /**
     * Static local holding CustomColors; readers with no AppTheme provider above them get the
     * DefaultColors value.
     */
    public static final StaticProvidableCompositionLocal LocalAppColors;

    // Each set bit in defaults takes that slot's colour from the resources instead of the argument.
    public static final ColorScheme lightColorScheme(long primary,
                                             long primaryContainer,
                                             long secondary,
                                             long secondaryContainer,
                                             long tertiary,
                                             long tertiaryContainer,
                                             long error,
                                             long errorContainer,
                                             Composer composer, int defaults) {
        // e here and E before return bracket the resource reads. Bits 0-28 follow the 29 slots of
        // ColorSchemeKt.b in order. A clear bit uses the parameter where one exists and 0L where none does,
        // such as onPrimary.
        composer.startReplaceableGroup(361348029);
        // Each resource is read only when its bit is set; for example bit 22 (4194304) swaps the
        // error argument for colorError. In every call in this file only bits that have a
        // parameter are ever clear, so no slot receives the literal 0L.
        final ColorScheme result = app.ui.compose.ComposeBridges.lightScheme(
            ((1 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorPrimary, composer, 0) : primary,
            ((2 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnPrimary, composer, 0) : 0L,
            ((4 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorPrimaryContainer, composer, 0) : primaryContainer,
            ((8 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnPrimaryContainer, composer, 0) : 0L,
            ((16 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorInversePrimary, composer, 0) : 0L,
            ((32 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorSecondary, composer, 0) : secondary,
            ((64 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnSecondary, composer, 0) : 0L,
            ((128 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorSecondaryContainer, composer, 0) : secondaryContainer,
            ((256 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnSecondaryContainer, composer, 0) : 0L,
            ((512 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorTertiary, composer, 0) : tertiary,
            ((1024 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnTertiary, composer, 0) : 0L,
            ((2048 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorTertiaryContainer, composer, 0) : tertiaryContainer,
            ((4096 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnTertiaryContainer, composer, 0) : 0L,
            ((8192 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorBackground, composer, 0) : 0L,
            ((16384 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnBackground, composer, 0) : 0L,
            ((32768 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorSurface, composer, 0) : 0L,
            ((65536 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnSurface, composer, 0) : 0L,
            ((131072 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorSurfaceVariant, composer, 0) : 0L,
            ((262144 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnSurfaceVariant, composer, 0) : 0L,
            ((524288 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorSurfaceTint, composer, 0) : 0L,
            ((1048576 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorInverseSurface, composer, 0) : 0L,
            ((2097152 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorInverseOnSurface, composer, 0) : 0L,
            ((4194304 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorError, composer, 0) : error,
            ((8388608 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnError, composer, 0) : 0L,
            ((16777216 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorErrorContainer, composer, 0) : errorContainer,
            ((33554432 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOnErrorContainer, composer, 0) : 0L,
            ((67108864 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOutline, composer, 0) : 0L,
            ((134217728 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorOutlineVariant, composer, 0) : 0L,
            ((268435456 & defaults) != 0) ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.colorScrim, composer, 0) : 0L);
        // The group opened above wraps a mask-dependent number of resource reads, so the callers'
        // group structure is the same whatever the mask.
        composer.endReplaceableGroup();
        return result;
    }

    static {
        LocalAppColors = new StaticProvidableCompositionLocal<>(DefaultColors.INSTANCE);
    }

    /**
     * Only callable during composition; the cast holds for the CustomColors that AppTheme provides
     * and for the DefaultColors fallback.
     */
    public static final CustomColors currentColors(Composer composer) {
        return (CustomColors) composer.consume(LocalAppColors);
    }
}
