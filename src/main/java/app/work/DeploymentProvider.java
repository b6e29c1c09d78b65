package app.work;

import app.payment2.Deployment;

/**
 * The deployment a worker runs for: the entity name in its input data (key 546630987), SDK when
 * the name is missing, blank or not a deployment.
 */
public final class DeploymentProvider extends kotlin.jvm.internal.Lambda<Deployment> implements kotlin.jvm.functions.Function0<Deployment> {

    public final WorkerBase this_$receiver;

    public DeploymentProvider(WorkerBase worker) {
        super(0);
        this.this_$receiver = worker;
    }

    @Override
    public final Deployment invoke() {
        String name = this.this_$receiver.getWorkerParams().getInputData().getString(String.valueOf(546630987));
        if (name != null && !kotlin.text.StringsKt.isBlank(name)) {
            for (Deployment deployment : Deployment.values()) {
                if (deployment.name().equals(name)) {
                    return deployment;
                }
            }
        }
        return Deployment.SDK;
    }
}
