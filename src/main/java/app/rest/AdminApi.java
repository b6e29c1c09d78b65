package app.rest;

import api.RestService;

import io.renbeza.sdk.internal.rest.request.IdentityRequest;
import io.renbeza.sdk.internal.rest.request.LoginRequest;
import io.renbeza.sdk.internal.rest.request.PingRequest;
import io.renbeza.sdk.internal.rest.request.PushRegistrationRequest;
import io.renbeza.sdk.internal.rest.request.UploadLogBody;
import io.renbeza.sdk.internal.rest.response.DevicePropertiesResponse;
import io.renbeza.sdk.internal.rest.response.IdentifierResponse;
import io.renbeza.sdk.internal.rest.response.PublicKeyResponse;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Terminal administration calls of the API gateway: login, identity, ping, push registration,
 * device properties, public keys and log upload.
 */
@RestService(name = "admin", errorDomain = "ADMIN")
public interface AdminApi {

	/**
	 * Logs the terminal user in (LoginCommand).
	 */
	@POST("login")
	Call<Unit> authenticate(@Body final LoginRequest requestBody);

	/**
	 * Asks for the shared identifier of this terminal (MultiModeOperation "i").
	 */
	@POST("identifier")
	Call<IdentifierResponse> requestIdentifier(@Body final IdentityRequest requestBody);

	/**
	 * Reports the terminal's state (CancelOrPingOperation "p").
	 */
	@POST("terminals/{terminalId}/ping")
	Call<Unit> ping(@Path("terminalId") final String terminalId, @Body final PingRequest requestBody);

	/**
	 * Registers the push token of this device (TransactionListRequest "pr").
	 */
	@POST("push-registrations")
	Call<Unit> registerPushDevice(@Body final PushRegistrationRequest requestBody);

	/**
	 * Fetches the device properties (ResponseMapper kind 0).
	 */
	@GET("device-properties")
	Call<DevicePropertiesResponse> getDeviceProperties();

	/**
	 * Fetches the public key that verifies attestation tokens (PublicKeyRequest "fpk").
	 */
	@GET("public-keys/{kid}")
	Call<PublicKeyResponse> getPublicKey(@Path("kid") final String keyId);

	/**
	 * Uploads one page of log lines (UploadLogOperation "ul").
	 */
	@POST("logs")
	Call<Unit> uploadLog(@Body final UploadLogBody requestBody);

}
