/*
 * Handles the outcome of the client start step. On success it builds a TokenVerifier with the same
 * settings and next, opens a "sam_token" cache entry, stores the verifier on the session and
 * requests an attestation token for the user. On a start error it builds a SamException from the
 * error and passes it to next with a null entry. A token request that fails at once is handed
 * straight to the verifier, which ends the cache entry and then reports the failure or retries.
 */
package app.sam;

import app.cache.CacheOps;
import app.tag.Tag2;
import io.renbeza.sam.Status;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TokenFetchCallback extends Lambda implements Function2 {
   public final Function2<TokenEntry, SamException, Unit> next;
   public final SamSession session;
   public final Tag2 $user;
   public final boolean $retry;
   public final long $threatLimit;
   public final int $maxAgeSeconds;

   public TokenFetchCallback(int maxAgeSeconds, long threatLimit, SamSession session, Tag2 user, Function2 next, boolean retry) {
      super(2);
      this.next = next;
      this.session = session;
      this.$user = user;
      this.$retry = retry;
      this.$threatLimit = threatLimit;
      this.$maxAgeSeconds = maxAgeSeconds;
   }

   public final void invoke(SamStatus status, Object error) {
      String message;
      if (!status.getError()) {
         TokenVerifier verifier = new TokenVerifier(this.$maxAgeSeconds, this.$threatLimit, this.session, this.$user, this.next, this.$retry);
         // mask 4: the third argument takes its default
         CacheOps.begin$default(this.session.cache, this.session, "sam_token", 4);
         this.session.tokenVerifier = verifier;

         Object tokenResult;
         try {
            // A null user requests a token with a null name.
            tokenResult = this.session.client.getAttestationToken(this.$user != null ? this.$user.getName() : null);
         } catch (Throwable requestError) {
            tokenResult = requestError;
            this.session.log.logErrorWithCause(6, requestError, "__1F177ACD51B5A6A8EB17C22A155B87719050E7C6B6C8C5823D07016116186F7CC867EAFD1A5C891DCCFCB036A8FE8CDD__%s", new Object[]{this.session});
         }

         Status nativeStatus = tokenResult instanceof Status ? (Status)tokenResult : null;
         // Only a returned Status is mapped; a caught failure becomes SC_LC_TOKEN_EXCEPTION.
         SamStatus samStatus = nativeStatus != null ? SamStatus.Companion.of(nativeStatus) : ClientStatus.SC_LC_TOKEN_EXCEPTION;
         if (samStatus.getError()) {
            // The session's verifier is cleared before the direct call. The verifier receives a
            // null token, the native status (null after a throw) and either the failure or a fixed
            // message.
            this.session.tokenVerifier = null;
            verifier.invoke((String)null, nativeStatus, samStatus, !(tokenResult instanceof Throwable) ? "__DE1AD94A655116CA69FB3FA3647131FE54B4FD710FAA9EEBB8859AE74DA56179__" : tokenResult);
         }
      } else {
         Exception exception = error instanceof Exception ? (Exception)error : null;
         // The message falls back from the exception's message to the error's text, and then to a
         // fixed string when error is null.
         if (exception == null || (message = exception.getMessage()) == null) {
            if (error != null) {
               message = error.toString();
            } else {
               message = "__8D32C37315D3C5C90533B348B244F251B45C1930E320439A0EA964EB38FD3891__";
            }
         }

         this.next.invoke(null, SamSession.createException(this.$user, message, status, exception));
      }

   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      this.invoke((SamStatus)p1, p2);
      return Unit.INSTANCE;
   }
}
