package app.payment2;

/**
 * Exposes a code, a Money amount and a long timestamp.
 */
public interface Summary {
    String getCode();
    Money getMoney();
    long getTimestamp();
}
