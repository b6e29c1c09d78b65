package tokens;

import com.auth0.android.jwt.JWT;

/**
 * A decoded JWT (auth0 JWTDecode) as the SAM token entries keep it: value is the token text the
 * JWT was decoded from (JWT.toString), which the token handles hand out.
 */
public class TokenData extends JWT {
    public final String value;

    public TokenData(String token) {
        super(token);
        this.value = toString();
    }
}
