package app.core;

import app.payment2.Tier;

/**
 * Each method is fixed to one storage tier when the enum loads.
 */
public enum AuthMethod {
    JWT(Tier.LOCAL),
    PASSWORD(Tier.REMOTE);



    public final Tier storage;

    private AuthMethod(Tier storage){
        this.storage = storage;
    }

    public final Tier getStorage(){
        return storage;
    }

    /** The tier the method's tokens stand on (storage), as the token encoder checks it. */
    public final Tier getEndpoint(){
        return storage;
    }
}
