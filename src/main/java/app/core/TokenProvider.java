package app.core;

import app.tag.Tag2;

public interface TokenProvider extends Disposable {
    /**
     * Asks for the tag's token with scope "*".
     */
    public static JwtToken getTokenFor(TokenProvider provider, Tag2 tag) {
        return provider.getToken(tag, "*");
    }

    JwtToken getToken(Tag2 tag, String scope);

    /**
     * The tag's key whose subject is keyId (a JWT header's "kid"), as the SAM token check looks
     * up the key a token is signed with.
     */
    default JwtToken findJwt(Tag2 tag, String keyId) {
        return getToken(tag, keyId);
    }
}
