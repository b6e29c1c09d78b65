package io.renbeza.sdk.internal.rest.response;

import static org.junit.Assert.assertEquals;

import app.request.Timed;

import com.squareup.moshi.Moshi;

import org.junit.Test;

/**
 * A push body is parsed by the hand-written adapter Moshi finds for the class, and its "sent" time
 * is the Timed offset the push dispatcher sets and negates.
 */
public class PushPayloadTest {

    @Test
    public void terminalConfigPushReadsItsWireNamesAndSentIsTheOffset() throws Exception {
        TerminalConfigPush push = new Moshi.Builder().build().adapter(TerminalConfigPush.class)
                .fromJson("{\"terminalConfigId\":\"cfg-7\",\"sent\":1700000000123,\"other\":1}");

        assertEquals("cfg-7", push.getConfigId());
        Timed timed = push;
        assertEquals(1700000000123L, timed.getOffset());
        timed.setOffset(-timed.getOffset());
        assertEquals(-1700000000123L, push.getSent());
    }
}
