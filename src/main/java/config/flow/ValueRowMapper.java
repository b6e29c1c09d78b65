package config.flow;

import app.font.FontUtils;
import app.payment3.CardScheme;

/**
 * Writes one card scheme of the feature map as its name, issuer and scheme label joined by the
 * part separator, the form ConfigParsers.FeatureMapParser reads back.
 */
public final class ValueRowMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ValueRowMapper INSTANCE = new ValueRowMapper();

    public ValueRowMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        CardScheme scheme = (CardScheme) item;
        return FontUtils.joinWithSeparator(new Object[]{scheme.upperName, scheme.issuer, scheme.schemeLabel});
    }
}
