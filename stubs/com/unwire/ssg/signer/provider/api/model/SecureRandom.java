// Stand-in for com.unwire.ssg.signer.provider.api.model.SecureRandom of the private SSG signer
// client SDK (served by no registry): the body of GET authentication/securerandom, with only the
// member RemoteCredentialsProvider reads.
package com.unwire.ssg.signer.provider.api.model;

/**
 * A server-made random value, base64 text.
 */
public class SecureRandom {

    private String secureRandom;

    public String getSecureRandom() {
        return secureRandom;
    }
}
