/*
 * Pairs an acquirer with an Android style resource and a flag that decides whether the card logo
 * shows. PaymentUtilsKt.getAcquirerTheme picks one of the shared instance singletons from the
 * terminal's label, and screens then read getThemeResId and getShowCardLogo from it. The nested
 * subclasses add no behavior. Each one only fixes the three constructor arguments and exposes a
 * single static instance. DefaultTheme is the result for any label that getAcquirerTheme does not
 * recognise.
 */
package app.payment.ui;

import io.renbeza.ui.common.R;

public abstract class AcquirerTheme {
    /**
     * Set from the constructor's third argument. It is false only for DefaultTheme and for the one
     * named subclass that also passes false. Every other subclass passes true.
     */
    public final boolean isNamed;
    /**
     * A style id from R.style, returned unchanged by getThemeResId.
     */
    public final int themeRes;

    /**
     * The fallback for unrecognised labels. Because it passes false as the last argument, the card
     * logo is hidden.
     */
    public static final class DefaultTheme extends AcquirerTheme {
        public static final DefaultTheme instance = new DefaultTheme();
        /** The same theme under the Kotlin object name the help screen reads. */
        public static final DefaultTheme INSTANCE = instance;

        public DefaultTheme() {
            super(R.style.Theme_Renbeza_App, null, false);
        }
    }

    public static final class DotypayTheme extends AcquirerTheme {
        public static final DotypayTheme instance = new DotypayTheme();

        public DotypayTheme() {
            super(R.style.Theme_Renbeza_Dotypay, "DOTYPAY", true);
        }
    }

    public static final class EllyPosTheme extends AcquirerTheme {
        public static final EllyPosTheme instance = new EllyPosTheme();

        public EllyPosTheme() {
            super(R.style.Theme_Renbeza_EllyPos, "ELLY_POS", true);
        }
    }

    /**
     * Unlike the other named subclasses, this one passes false, so getShowCardLogo reports false
     * for it, just as for DefaultTheme.
     */
    public static final class IkeaTheme extends AcquirerTheme {
        public static final IkeaTheme instance = new IkeaTheme();

        public IkeaTheme() {
            super(R.style.Theme_Renbeza_Ikea, "IKEA", false);
        }
    }

    public static final class MobminderTheme extends AcquirerTheme {
        public static final MobminderTheme instance = new MobminderTheme();

        public MobminderTheme() {
            super(R.style.Theme_Renbeza_Mobminder, "MOBMINDER", true);
        }
    }

    public static final class NetsTheme extends AcquirerTheme {
        public static final NetsTheme instance = new NetsTheme();

        public NetsTheme() {
            super(R.style.Theme_Renbeza_Nets, "NETS", true);
        }
    }

    public static final class PepTheme extends AcquirerTheme {
        public static final PepTheme instance = new PepTheme();

        public PepTheme() {
            super(R.style.Theme_Renbeza_Pep, "PEP", true);
        }
    }

    public static final class RapydTheme extends AcquirerTheme {
        public static final RapydTheme instance = new RapydTheme();

        public RapydTheme() {
            super(R.style.Theme_Renbeza_Rapyd, "RAPYD", true);
        }
    }

    public static final class SwedbankTheme extends AcquirerTheme {
        public static final SwedbankTheme instance = new SwedbankTheme();

        public SwedbankTheme() {
            super(R.style.Theme_Renbeza_Swedbank, "SWEDBANK", true);
        }
    }

    /**
     * Only themeRes and isNamed are kept on the instance, so two themes differ only in those two
     * values.
     */
    public AcquirerTheme(int themeRes, String name, boolean isNamed) {
        this.themeRes = themeRes;
        this.isNamed = isNamed;
    }

    public final int getThemeResId() {
        return this.themeRes;
    }

    /** The main screen reads the third constructor flag under this name: whether the card logo shows. */
    public final boolean getShowCardLogo() {
        return this.isNamed;
    }
}
