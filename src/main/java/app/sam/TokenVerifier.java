/*
 * Checks the result of an attestation token request and reports it to the callback as a TokenEntry
 * or a SamException. A failed request becomes an exception, except that a first NOT_ALLOWED starts
 * one more fetch flagged as a retry, and the callback is then left to that fetch. A returned token
 * must parse as a JWT and carry a key id that finds a public key for the user. It must also pass
 * signature verification and fall inside a time window built from server time drift and the max
 * age. Claims read through ResponseMappers then decide the outcome, and only a token that clears
 * every flag and threat check yields a TokenEntry.
 */
package app.sam;

import app.cache.CacheManager;
import app.common2.ServerTime;
import app.core.AuthMethod;
import app.core.JwtToken;
import app.jwt.JwtClaim;
import app.jwt.ParsedJwt;
import app.log.LogMessage;
import app.log.RichLogger;
import app.parser.ResponseMappers;
import app.records.LogEntry;
import app.tag.Tag2;
import io.renbeza.sam.Status;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class TokenVerifier extends Lambda implements Function4 {
   /**
    * Token age allowance in seconds. Once converted to milliseconds, it widens the accepted window
    * on both sides of the time check.
    */
   public final int $maxAgeSeconds;
   /**
    * Threat scores at or above this value are rejected.
    */
   public final long $threatLimit;
   /**
    * Each call passes either a TokenEntry or a SamException, with the other argument null.
    */
   public final Function2<TokenEntry, SamException, Unit> callback;
   public final Tag2 $user;
   /**
    * True on the second attempt, which stops another retry after NOT_ALLOWED.
    */
   public final boolean $retry;
   public final SamSession session;

   public TokenVerifier(int maxAgeSeconds, long threatLimit, SamSession session, Tag2 user, Function2 callback, boolean retry) {
      super(4);
      this.session = session;
      this.$user = user;
      this.$retry = retry;
      this.$threatLimit = threatLimit;
      this.$maxAgeSeconds = maxAgeSeconds;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      // Generic entry point that casts its arguments in order, so p2 must be a Status or null and
      // p3 a SamStatus.
      invoke((String)p1, (Status)p2, (SamStatus)p3, p4);
      return Unit.INSTANCE;
   }

   public final void invoke(String token, Status nativeStatus, SamStatus status, Object error) {
      ((CacheManager)this.session.cache).end(this.session, "sam_token");
      if (status.getError()) {
         Exception exception = error instanceof Exception ? (Exception)error : null;
         // The message prefers the exception's message, then the error's text, then the status's
         // text.
         String message = exception != null ? exception.getMessage() : null;
         if (message == null) {
            message = error != null ? error.toString() : status.toString();
         }

         SamException samException = SamSession.createException(this.$user, message, status, exception);
         // Only an exact NOT_ALLOWED on a first attempt is retried. A new TokenFetchCallback with
         // retry set is passed to fetchToken, and this callback is not called now.
         if (nativeStatus == Status.NOT_ALLOWED && !this.$retry) {
            this.session.log.logErrorWithCause(5, samException, "__1F177ACD51B5A6A8EB17C22A155B8771A59A1AF20AD2EE17CC6539DCCC8700753E934B0FCDC09F3B60385C069B358EA38A9415D292B8621C319480F65DF516D9__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", new Object[]{samException, this.session});
            // one more attempt, flagged as retry so a second refusal is reported
            this.session.fetchToken(this.$user, new TokenFetchCallback(this.$maxAgeSeconds, this.$threatLimit, this.session, this.$user, this.callback, true));
         } else {
            this.callback.invoke(null, samException);
         }
         return;
      }

      ParsedJwt jwt;
      try {
         jwt = new ParsedJwt(token);
      } catch (Exception parseError) {
         this.session.log.logErrorWithCause(6, parseError, "__B3B634146B7668BEE0753D4FBC2BF0E701D372532D5733E7D23C2FE240E79390__%s", new Object[]{token});
         String message = parseError.getMessage();
         if (message == null) {
            message = "__C5B1A105AC798BDA0B17492F96C779C115E77A718159025017856C5EC7405913__";
         }

         this.callback.invoke(null, SamSession.createException(this.$user, message, SamErrorCode.SC_INV_PARSE_ERROR, parseError));
         return;
      }

      // The header's key id picks the public key; a null or blank value ends in SC_INV_NO_KID.
      String jwtId = jwt.header.get("kid");
      SamErrorCode errorCode;
      String errorMessage;
      if (jwtId != null && !StringsKt.isBlank(jwtId)) {
         // The key is looked up for this user and key id through a JWT session from the host; if
         // no key is found, the result is SC_INV_NO_PUBLIC_KEY.
         JwtToken publicKey = this.session.host.createSession(AuthMethod.JWT).findJwt(this.$user, jwtId);
         if (publicKey != null) {
            try {
               // A signature that verifies as false gives SC_INV_INVALID_SIGNATURE, while a
               // GeneralSecurityException gives SC_INV_CANNOT_VALIDATE_SIGNATURE. Both cases log
               // the same message.
               if (!publicKey.verify(jwt)) {
                  this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E741FF261F272FA84896847B15FF3AE49DA229156830503160081F78641C24174D__%s", new Object[]{token});
                  this.callback.invoke(null, SamSession.createException(this.$user, "__C5B1A105AC798BDA0B17492F96C779C199C6E3C56F0F1D8FA60D36F5128FC40F7F5615C0B209624E181C56B3330C3E89__", SamErrorCode.SC_INV_INVALID_SIGNATURE, null));
                  return;
               }
            } catch (GeneralSecurityException signatureError) {
               this.session.log.logErrorWithCause(6, signatureError, "__B3B634146B7668BEE0753D4FBC2BF0E741FF261F272FA84896847B15FF3AE49DA229156830503160081F78641C24174D__%s", new Object[]{token});
               this.callback.invoke(null, SamSession.createException(this.$user, "__C5B1A105AC798BDA0B17492F96C779C199C6E3C56F0F1D8FA60D36F5128FC40F7F5615C0B209624E181C56B3330C3E89__", SamErrorCode.SC_INV_CANNOT_VALIDATE_SIGNATURE, null));
               return;
            }

            // timeDiff is the server time offset in milliseconds. With no server time it is 0, and
            // the device clock is used unchanged.
            ServerTime serverTime = this.session.host.getUpdates();
            long timeDiff;
            if (serverTime != null) {
               timeDiff = serverTime.diffIn(TimeUnit.MILLISECONDS);
            } else {
               timeDiff = 0L;
            }

            // The int is widened to long before the multiplication, so large ages cannot overflow
            // int arithmetic.
            long maxAgeMS = (long)this.$maxAgeSeconds * 1000L;
            long now = System.currentTimeMillis();
            // current time truncated to whole seconds
            long nowMS = TimeUnit.SECONDS.convert(now, TimeUnit.MILLISECONDS) * 1000L;
            // One offset combines drift and age: with timeDiff 2000 and a 30 s age it is 2000 -
            // 30000 = -28000.
            long maxClockDriftMS = timeDiff - maxAgeMS;
            long validUntil = ResponseMappers.getDurationSince(jwt, maxClockDriftMS);
            boolean expired;
            // The token is expired when the rounded time is past validUntil, or earlier than iat
            // minus (timeDiff + maxAgeMS). With iat 1,000,000, timeDiff 2000 and maxAgeMS 30000,
            // the lower bound is 968,000, so 967,000 fails and 970,000 passes that side. With no
            // iat the bound is Long.MAX_VALUE, so the token always counts as expired.
            if (nowMS <= validUntil) {
               Date issuedAt = jwt.payload.issuedAt;
               expired = nowMS < (issuedAt != null ? issuedAt.getTime() - (timeDiff + maxAgeMS) : Long.MAX_VALUE);
            } else {
               expired = true;
            }

            if (expired) {
               RichLogger log = this.session.log;
               // The detail log is built only when level 5 is loggable. Its args[4] formats
               // getDurationSince with timeDiff alone, not with the maxClockDriftMS used for the
               // check.
               if (log != null && log.isLoggable(5)) {
                  Object[] args = new Object[7];
                  Date issuedAt = jwt.payload.issuedAt;
                  // The logged issue time is shifted by timeDiff only, not by the max age. With no iat
                  // it formats Long.MAX_VALUE.
                  args[0] = ServerTime.DateFormatter.format(issuedAt != null ? issuedAt.getTime() - timeDiff : Long.MAX_VALUE);
                  args[1] = maxAgeMS;
                  args[2] = ServerTime.DateFormatter.format(now);
                  args[3] = serverTime;
                  args[4] = ServerTime.DateFormatter.format(ResponseMappers.getDurationSince(jwt, timeDiff));
                  args[5] = maxAgeMS;
                  args[6] = jwt;
                  LogEntry entry = log.buildMessage(args, "__B3B634146B7668BEE0753D4FBC2BF0E7A7F866FEE8C66F78630653C4755622F5__%s__241E5E08E2B455D450CE477950F15E9D__%d__5A0E5F6B70CA1F67527D512A562C4590__%s__706934F22BB69837BF710D9AA9082A34__%s__DEAF848FA70A8409F4637D588149BC4A__%s__241E5E08E2B455D450CE477950F15E9D__%d__EA3CA853C4B9CE7929B29E2FCBB606E6__%s");
                  // buildMessage may return a LogMessage, which is logged as a record, or another
                  // entry, which is logged as a value; null logs nothing.
                  if (entry instanceof LogMessage) {
                     log.logRecord(5, entry, log.getPrefix());
                  } else if (entry != null) {
                     log.logValue(5, entry, log.getPrefix());
                  }
               }

               // The message shows the upper bound used in the check, the unrounded current time
               // and timeDiff.
               String message = "__C5B1A105AC798BDA0B17492F96C779C10354304A00A3861295BE82A6B863B529__ " + ServerTime.DateFormatter.format(ResponseMappers.getDurationSince(jwt, maxClockDriftMS)) + " <~ " + ServerTime.DateFormatter.format(now) + " (" + timeDiff + "ms)";
               this.callback.invoke(null, SamSession.createException(this.$user, message, SamErrorCode.SC_INV_TOKEN_EXPIRED, null));
               return;
            }

            // Each flag claim is found by a hash key and counts as false when it is absent or when
            // getBoolean gives null.
            JwtClaim mustUpdateClaim = ResponseMappers.findByHash(jwt, -1455345521);
            Boolean mustUpdateValue;
            if (mustUpdateClaim == null || (mustUpdateValue = mustUpdateClaim.getBoolean()) == null) {
               mustUpdateValue = Boolean.FALSE;
            }

            boolean mustUpdateApplied = mustUpdateValue;
            JwtClaim clearDataClaim = ResponseMappers.findByHash(jwt, -1271387241);
            Boolean clearDataValue;
            if (clearDataClaim == null || (clearDataValue = clearDataClaim.getBoolean()) == null) {
               clearDataValue = Boolean.FALSE;
            }

            boolean clearDataFlag = clearDataValue;
            JwtClaim logoutClaim = ResponseMappers.findByHash(jwt, -1097329270);
            Boolean logoutValue;
            if (logoutClaim == null || (logoutValue = logoutClaim.getBoolean()) == null) {
               logoutValue = Boolean.FALSE;
            }

            boolean logoutApplied = logoutValue;
            JwtClaim threatClaim = ResponseMappers.findByHash(jwt, -1917452136);
            // The score is null when its claim is absent or getLong gives null, and a null score
            // is itself a failure below.
            Long threatScore = threatClaim != null ? threatClaim.getLong() : null;
            Pair result;
            // Checks apply in a fixed order: must-update (with the clear-data flag choosing its
            // variant), then clear-data, logout, missing score, and finally a score at or above
            // the limit. For example, with must-update false and both clear-data and logout true,
            // the result is SC_INV_CLEAR_DATA.
            if (mustUpdateApplied) {
               if (clearDataFlag) {
                  this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E744B852DC710BE5EF24B88B4D29C0E9C9E4F777B5DEED4DDD7147EA482CB4FE38AF12133BC7A066A3185BB028557E5A2A__%s", new Object[]{jwt});
                  result = new Pair(SamErrorCode.SC_INV_MUST_UPDATE_APP_CLEAR_DATA, "__C5B1A105AC798BDA0B17492F96C779C172FB3B0A62D85145AFC47546D7D38D80FF178A6BE0DB0CC749B74774187C21F4BC812F4D6DB9BC4445FD6750469BF216__");
               } else {
                  this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E744B852DC710BE5EF24B88B4D29C0E9C948B4BA35E17A072E9BFC079332B091CA__%s", new Object[]{jwt});
                  result = new Pair(SamErrorCode.SC_INV_MUST_UPDATE_APP, "__C5B1A105AC798BDA0B17492F96C779C172FB3B0A62D85145AFC47546D7D38D80D0117A62A326AD4FE305F0DD07FE6515__");
               }
            } else if (clearDataFlag) {
               this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E78D2AE8934D9AC048FF4232649C21966DF254183C0B71D1A4BB87158C504A845F__%s", new Object[]{jwt});
               result = new Pair(SamErrorCode.SC_INV_CLEAR_DATA, "__C5B1A105AC798BDA0B17492F96C779C19832E350822C561085E318E4BFBA00E2__");
            } else if (logoutApplied) {
               this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E72A56DF1FE4D4AEC1C0F8A66A8EF021E4C3913153316B07B097A5E029925C3A29__%s", new Object[]{jwt});
               result = new Pair(SamErrorCode.SC_INV_LOGOUT, "__C5B1A105AC798BDA0B17492F96C779C1D8A771B9E1112CA4D7ADEF834486BAFC__");
            } else if (threatScore == null) {
               this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E7514EF0EB350344C7B592AD472F08A3F431CF79985DD63203DB268CD32BCE13DA__%s", new Object[]{jwt});
               result = new Pair(SamErrorCode.SC_INV_THREAT_SCORE, "__C5B1A105AC798BDA0B17492F96C779C19D3FDB28756B1DE9F19FA88D251BD44692D8937798282CA9A76719A119F0FADA__");
            } else if (threatScore >= this.$threatLimit) {
               JwtClaim providerClaim = ResponseMappers.findByHash(jwt, 597569378);
               String providerValue;
               String provider;
               if (providerClaim != null && (providerValue = providerClaim.getString()) != null) {
                  // Locale.US keeps the upper-casing independent of the device locale, so the hash
                  // comparisons below see the same text on every device.
                  provider = providerValue.toUpperCase(Locale.US);
               } else {
                  provider = null;
               }

               this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E77587C9E758610B04DCC8B6D66237E95BB1380A7F7272F5E62C099A2EC32074CF__%d__F773ADB1C500D52B8FECB8FB33D10C63__%d__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", new Object[]{threatScore, this.$threatLimit, provider, jwt});
               // the upper-cased provider is matched by its hash code
               Integer providerHash = provider != null ? provider.hashCode() : null;
               SamErrorCode providerCode;
               // A provider whose hash matches none of these, or a missing provider, falls back to
               // SC_INV_THREAT_SCORE.
               if (providerHash != null && providerHash == 781838674) {
                  providerCode = SamErrorCode.SC_INV_VENDOR_MODEL;
               } else if (providerHash != null && providerHash == 1093285213) {
                  providerCode = SamErrorCode.SC_INV_OS_VERSION;
               } else if (providerHash != null && providerHash == -340954995) {
                  providerCode = SamErrorCode.SC_INV_PATCH_LEVEL;
               } else if (providerHash != null && providerHash == -1637656461) {
                  providerCode = SamErrorCode.SC_INV_PLATFORM;
               } else if (providerHash != null && providerHash == 1361675387) {
                  providerCode = SamErrorCode.SC_INV_ABORTIONS;
               } else if (providerHash != null && providerHash == -837308175) {
                  providerCode = SamErrorCode.SC_INV_DEV_TOOLS;
               } else if (providerHash != null && providerHash == -1619414661) {
                  providerCode = SamErrorCode.SC_INV_INSTALL;
               } else if (providerHash != null && providerHash == -54373961) {
                  providerCode = SamErrorCode.SC_INV_CONNECTIVITY;
               } else if (providerHash != null && providerHash == 696544716) {
                  providerCode = SamErrorCode.SC_INV_BLOCKED;
               } else if (providerHash != null && providerHash == 1186446458) {
                  providerCode = SamErrorCode.SC_INV_MUST_UPDATE_APP;
               } else {
                  providerCode = SamErrorCode.SC_INV_THREAT_SCORE;
               }

               // The message is the provider, or the code's text when there is no provider. It is
               // therefore never null, and this path always fails.
               result = new Pair(providerCode, provider != null ? provider : String.valueOf(providerCode));
            } else {
               // A passing score is logged only at level 3.
               RichLogger log = this.session.log;
               if (log != null && log.isLoggable(3)) {
                  LogEntry entry = log.buildMessage(new Object[]{threatScore, this.$threatLimit, jwt}, "__B3B634146B7668BEE0753D4FBC2BF0E77587C9E758610B04DCC8B6D66237E95BB1380A7F7272F5E62C099A2EC32074CF__%d__0EA169F0AE171C52C92001CAF67DDEBE__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                  if (entry instanceof LogMessage) {
                     log.logRecord(3, entry, log.getPrefix());
                  } else if (entry != null) {
                     log.logValue(3, entry, log.getPrefix());
                  }
               }

               // OK is paired with a null message, which is how success is recognised below.
               result = new Pair(OkStatus.INSTANCE, null);
            }

            SamStatus mobileStatus = (SamStatus)result.component1();
            String message = (String)result.component2();
            // no message means the token passed every check
            if (message == null) {
               JwtClaim valueClaim = ResponseMappers.findByHash(jwt, -871836395);
               // The string claim is optional. When it is absent or blank it only skips the info
               // log, and the value, possibly null or blank, still goes into the TokenEntry.
               String claimValue = valueClaim != null ? valueClaim.getString() : null;
               RichLogger log = this.session.log;
               boolean hasValue = !(claimValue == null || StringsKt.isBlank(claimValue));
               if (log != null && hasValue && log.isLoggable(4)) {
                  LogEntry entry = log.buildMessage(new Object[]{jwt}, "__B3B634146B7668BEE0753D4FBC2BF0E773F7669972C8158BB01110BF48A9F6B8F4BF353CA12B5DD719B0ED251E263523__%s");
                  if (entry instanceof LogMessage) {
                     log.logRecord(4, entry, log.getPrefix());
                  } else if (entry != null) {
                     log.logValue(4, entry, log.getPrefix());
                  }
               }

               // The entry keeps the offset used for the expiry check, along with the token, the
               // claim value and the score.
               this.callback.invoke(new TokenEntry(jwt, maxClockDriftMS, claimValue, threatScore), null);
            } else {
               this.callback.invoke(null, SamSession.createException(this.$user, message, mobileStatus, null));
            }

            return;
         }

         // Reached only when a non-blank key id matched no public key.
         this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E7E5C4ACC6260A412561B0B1E9C237B98DC8DA5115FE7CEB4FC0D230AC02B2261B2C91282E8AA1CB5815EF2750BED7FA89__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", new Object[]{token, jwtId});
         errorCode = SamErrorCode.SC_INV_NO_PUBLIC_KEY;
         errorMessage = "__C5B1A105AC798BDA0B17492F96C779C19B84B8786DAC9A81CF4566F020C08FCA27D0D79C17D18CD6F158852260233D37__";
      } else {
         this.session.log.logFormatted(6, "__B3B634146B7668BEE0753D4FBC2BF0E752D76EE66F5BA1C5E2552919CC823D72__%s", new Object[]{token});
         errorCode = SamErrorCode.SC_INV_NO_KID;
         errorMessage = "__C5B1A105AC798BDA0B17492F96C779C138CDA3B1E03F46B2B5694D3E6596D61B__";
      }

      // Both key-id failures share this report, with a null entry.
      this.callback.invoke(null, SamSession.createException(this.$user, errorMessage, errorCode, null));
   }

   /** The native client's token result: invoke under the name the client calls it by. */
   public final void onResult(String token, Status nativeStatus, SamStatus status, Object error) {
      invoke(token, nativeStatus, status, error);
   }
}
