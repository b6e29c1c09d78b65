/*
 * Status codes as boxed Integers; compare them with equals, not ==.
 */
package id;

public final class StatusCodes {

    public static final Integer STATUS_APPROVED = 100;
    public static final Integer STATUS_PENDING = 110;

    public static final Integer STATUS_COMPLETE = 200;

}
