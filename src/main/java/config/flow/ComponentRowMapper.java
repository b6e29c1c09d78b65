/*
 * Turns a privilege into one joined row of its name followed by its tier, through
 * FontUtils.joinWithSeparator.
 */
package config.flow;

import app.font.FontUtils;
import id.Privilege;

public final class ComponentRowMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final static ComponentRowMapper INSTANCE = new ComponentRowMapper();

    public ComponentRowMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object  component) {
        Privilege privilege = (Privilege) component;
        return FontUtils.joinWithSeparator(new Object[]{
            privilege.getName(),
            privilege.getTier()
        });
    }

}
