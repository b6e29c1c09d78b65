// Stand-in for com.unwire.ssg.signer.provider.api.model.AppInstanceRequest of the private SSG
// signer client SDK (served by no registry): the body of POST appinstance/rotate, with only the
// builder members RemoteCredentialsProvider calls.
package com.unwire.ssg.signer.provider.api.model;

/**
 * Asks the signer server to rotate the app instance to a new public key, signed with the current
 * secret.
 */
public class AppInstanceRequest {

    private final int tenantId;
    private final String osType;
    private final String publicKeyBase64;
    private final String hardwareId;
    private final String publicKeySignature;

    private AppInstanceRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.osType = builder.osType;
        this.publicKeyBase64 = builder.publicKeyBase64;
        this.hardwareId = builder.hardwareId;
        this.publicKeySignature = builder.publicKeySignature;
    }

    public static class Builder {
        private int tenantId;
        private String osType;
        private String publicKeyBase64;
        private String hardwareId;
        private String publicKeySignature;

        public Builder setTenantId(int tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder setOsType(String osType) {
            this.osType = osType;
            return this;
        }

        public Builder setPublicKeyBase64(String publicKeyBase64) {
            this.publicKeyBase64 = publicKeyBase64;
            return this;
        }

        public Builder setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }

        public Builder setPublicKeySignature(String publicKeySignature) {
            this.publicKeySignature = publicKeySignature;
            return this;
        }

        public AppInstanceRequest build() {
            return new AppInstanceRequest(this);
        }
    }
}
