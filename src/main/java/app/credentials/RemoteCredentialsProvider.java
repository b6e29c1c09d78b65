/*
 * Obtains app-instance credentials from a signer service and renews them before they expire.
 * getCredentials reads the store and, when credentials are missing, have no expiry or expire
 * within 24 hours, re-reads it under the store's monitor and calls registerAppInstance with the
 * stored or fallback credentials. Registration fetches a server random value, generates an RSA key
 * pair, sends the public key signed with the old secret, and decrypts the new secret with the
 * private key; the result is written back to the store.
 */
package app.credentials;

import retrofit2.Response;
import retrofit2.Call;

import signer.SignerApi;
import app.auth.Credentials;
import app.auth.CredentialsProvider;
import app.auth.CredentialsType;
import codec.BaseEncoding;
import app.crypto.KeyHelper;
import app.preconditions.Checks;

import com.squareup.moshi.Moshi;
import com.unwire.ssg.signer.provider.api.model.AppInstanceRequest;
import com.unwire.ssg.signer.provider.api.model.AppInstanceResponse;
import com.unwire.ssg.signer.provider.api.model.SecureRandom;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Credential provider that fetches credentials from a remote server.
 */
public final class RemoteCredentialsProvider implements CredentialsProvider {
  /**
   * 24 hours is 86,400,000 ms, subtracted from expiresAt in both expiry checks.
   */
  public final static Long expiryThreshold;

  static {
    expiryThreshold = TimeUnit.HOURS.toMillis(24L);
  }

  public final Registration registration;
  public final CredentialsStore credentialsStore;
  public final SignerApi apiService;

  /**
   * The builder for the credentials provider.
   */
  public static final class Builder {
    public final Registration registration;
    public final String baseUrl;
    public CredentialsStore store;

    public Builder(final Registration registration, final String baseUrl) {
      Checks.requireNonNull("Base URL must be set", baseUrl);
      if (!baseUrl.endsWith("/")) {
        throw new IllegalArgumentException("Base URL must end with a /");
      }
      this.registration = registration;
      this.baseUrl = baseUrl;
    }
  }

  /**
   * Create a new credentials provider.
   *
   * @param registration the registration data.
   * @param apiService the signer API.
   * @param credentialsStore the store for the credentials.
   */
  public RemoteCredentialsProvider(
      final Registration registration,
      final SignerApi apiService,
      final CredentialsStore credentialsStore) {
    this.registration = registration;
    this.apiService = apiService;
    this.credentialsStore = credentialsStore;

    // Builds the adapter for the request model; the adapter is not kept.
    Moshi.Builder builder = new Moshi.Builder();
    Moshi moshi = builder.build();
    moshi.adapter(AppInstanceRequest.class);
  }

  /**
   * Builds the rotation call without executing it: the base64 public key is signed with
   * HMAC-SHA256 keyed by the current credentials' hex-decoded secret, and tenant, OS type and
   * hardware description come from the registration.
   */
  public Call<AppInstanceResponse> requestAppInstance(
      final Credentials appInstance, final KeyPair keyPair) throws InvalidKeyException, NoSuchAlgorithmException {
    final BaseEncoding bse64 = BaseEncoding.BASE64;

    final String publicKeyBase64 = bse64.encode(keyPair.getPublic().getEncoded());
    final Charset charset = Charset.forName("UTF-8");
    final Mac sha256 = Mac.getInstance("HMACSHA256");
    // A 64-character hex secret yields a 32-byte key.
    final byte[] decoded = BaseEncoding.HEX.decode(appInstance.secret);
    SecretKeySpec secret_key = new SecretKeySpec(decoded, "AES");
    sha256.init(secret_key);
    final String hmac = bse64.encode(sha256.doFinal(publicKeyBase64.getBytes(charset)));

    final AppInstanceRequest request = new AppInstanceRequest.Builder()
                                           .setTenantId(registration.tenantId)
                                           .setOsType(registration.osType)
                                           .setPublicKeyBase64(publicKeyBase64)
                                           .setHardwareId(registration.hardwareDescription)
                                           .setPublicKeySignature(hmac)
                                           .build();
    return apiService.rotateAppInstance(request);
  }

  /**
   * Registers a new key pair, authenticated by the given existing credentials, and returns
   * credentials built from the new instance id, the secret decrypted with the new private key, and
   * the server's expiry.
   */
  public Credentials registerAppInstance(final Credentials createAppInstance) throws IOException {
    try {
        final long iterationId = System.nanoTime();
        final Response<SecureRandom> responseSecureRandom = apiService.fetchSecureRandom().execute();
        // The round trip of the random fetch, in nanoseconds, becomes the number mixed into the
        // server's value.
        final long secureRandomTime = System.nanoTime() - iterationId;
        final BigInteger entropy = BigInteger.valueOf(secureRandomTime);

        if (responseSecureRandom.isSuccessful()) {
          final SecureRandom secureRandom = responseSecureRandom.body();
          if (null == secureRandom) {
            throw new IOException("secure random missing");
          }
          final BaseEncoding base64 = BaseEncoding.BASE64;
          // The decoded bytes are read as a signed big-endian number before the xor.
          final BigInteger decodedRandom = new BigInteger(base64.decode(secureRandom.getSecureRandom()));
          // Mix the fetched random value with the time the request took.
          final byte[] combinedEntropy = decodedRandom.xor(entropy).toByteArray();

          KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
          java.security.SecureRandom random = new java.security.SecureRandom();
          // Let the generator seed itself first so the combined entropy only supplements its seed.
          random.nextBytes(new byte[1]);
          random.setSeed(combinedEntropy);
          keyGen.initialize(2048, random);
          KeyPair keyPair = keyGen.genKeyPair();

          final Call<AppInstanceResponse> request = requestAppInstance(createAppInstance, keyPair);
          Response<AppInstanceResponse> response = request.execute();

          // An unsuccessful or bodiless response here, or an unsuccessful random fetch above,
          // falls through to return null; only a missing random body throws.
          if (response.isSuccessful() && response.body() != null) {
            final AppInstanceResponse.AppInstance appInstance = response.body().getAppInstance();
            final KeyHelper keyHelper = new KeyHelper();
            keyHelper.publicKey = keyPair.getPublic();
            keyHelper.privateKey = keyPair.getPrivate();
            final String secret = keyHelper.decrypt(appInstance.getEncryptedSecret());
            return new Credentials(
                appInstance.getAppInstanceId(),
                secret,
                appInstance.getSecretExpiresAt());
          }
        }
    } catch (IOException | GeneralSecurityException e) {
      // Every network or crypto failure, including that missing body, leaves as one IOException
      // with the cause attached.
      throw new IOException("Could not retrieve credentials", e);
    }
    return null;
  }

  @Override
  public CredentialsType getType() {
    return CredentialsType.APP_INSTANCE;
  }

  @Override
  public Credentials getCredentials() throws IOException {
    Credentials credentials = credentialsStore.get();
    // With expiresAt at 100,000,000 ms, expiresAt minus 86,400,000 is 13,600,000, so renewal
    // starts once the clock passes 13,600,000 ms.
    boolean renewalRequired = credentials == null ||
        credentials.expiresAt == null ||
            ((credentials.expiresAt - expiryThreshold) < System.currentTimeMillis());
    // Fresh credentials return here without taking any lock.
    if (!renewalRequired)
    {
      return credentials;
    }

    // Renewals are serialized on the store; a thread that waited re-reads it, so it returns
    // credentials another thread just stored if they are no longer near expiry.
    synchronized (credentialsStore) {
      // Rescan for possible update to credentials or fallback.
      credentials = credentialsStore.get();
      if (credentials == null) {
        credentials = credentialsStore.getFallback();
      }

      // Only existing credentials can be renewed.
      renewalRequired = credentials != null &&
          (credentials.expiresAt == null ||
              ((credentials.expiresAt - expiryThreshold) < System.currentTimeMillis()));
      if (renewalRequired) {
        final Credentials updated = registerAppInstance(credentials);
        if (null != updated) {
          credentialsStore.put(updated);
        }
        // A null registration result is returned as null, not the older credentials, and nothing
        // is stored; with no stored or fallback credentials the server is not contacted and null
        // is returned.
        credentials = updated;
      }
      return credentials;
    }
  }
}
