package config.flow;

import app.font.FontUtils;
import id.Privilege;

/**
 * Writes one privilege of a set as its name and "local" or "remote" joined by the part
 * separator, the form ConfigParsers.GatewayParser reads back.
 */
public final class SetItemMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final SetItemMapper INSTANCE = new SetItemMapper();

    public SetItemMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        Privilege privilege = (Privilege) item;
        return FontUtils.joinWithSeparator(new Object[]{
                privilege.getName(),
                privilege.getTier().getLocal() ? "local" : "remote"
        });
    }
}
