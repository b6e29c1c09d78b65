package transaction;

import app.payment2.Deployment;
import dh.Function1;
import eh.Lambda;
import java.util.Map;
import tg.Unit;

public final class PinEntryParamsBuilder extends Lambda implements Function1<Map<Object, Object>, Unit> {
    public final Deployment defaultSource;

    public PinEntryParamsBuilder(Deployment source) {
        super(1);
        this.defaultSource = source;
    }

    @Override
    public final Unit invoke(Map<Object, Object> map) {
        String str = "pin";
        map.put(KeyRotationWorker.preferenceKey, str);
        Integer deploymentKey = 546630987;
        Deployment source = this.defaultSource;
        map.put(deploymentKey, source == null ? Deployment.SDK : source);
        return Unit.INSTANCE;
    }
}
