// Stand-in for com.unwire.ssg.signer.provider.api.model.AppInstanceResponse of the private SSG
// signer client SDK (served by no registry): the answer of POST appinstance/rotate, with only the
// members RemoteCredentialsProvider reads.
package com.unwire.ssg.signer.provider.api.model;

/**
 * The rotated app instance.
 */
public class AppInstanceResponse {

    private AppInstance appInstance;

    public AppInstance getAppInstance() {
        return appInstance;
    }

    /**
     * The app instance id, its new secret encrypted with the request's public key, and when that
     * secret expires (epoch milliseconds).
     */
    public static class AppInstance {

        private String appInstanceId;
        private String encryptedSecret;
        private Long secretExpiresAt;

        public String getAppInstanceId() {
            return appInstanceId;
        }

        public String getEncryptedSecret() {
            return encryptedSecret;
        }

        public Long getSecretExpiresAt() {
            return secretExpiresAt;
        }
    }
}
