package transaction;

import app.payment2.Transaction2;

/**
 * Field merge rules of DeviceRecord.copy: an identity field, once set, may only be set again to
 * the same value. The field number goes into the error so a conflict names the field.
 */
public final class DeviceRecordMerger {
    private DeviceRecordMerger() {
    }

    /**
     * The current value when the new one is null, the new value when there is no current one;
     * two different non-null values are a conflict.
     */
    public static Object merge(int field, Object current, Object value) {
        if (value == null) {
            return current;
        }
        if (current == null || current.equals(value)) {
            return value;
        }
        throw new IllegalArgumentException(field + ": " + current + " != " + value);
    }

    public static final class SwitchMaps {
        /** Case 1: CONSUMER_DEVICE, which stays; case 2: PIN, which only CONSUMER_DEVICE replaces. */
        public static final int[] $SwitchMap$app$payment2$Transaction2$CardholderVerification;

        static {
            int[] map = new int[Transaction2.CardholderVerification.values().length];
            map[Transaction2.CardholderVerification.CONSUMER_DEVICE.ordinal()] = 1;
            map[Transaction2.CardholderVerification.PIN.ordinal()] = 2;
            $SwitchMap$app$payment2$Transaction2$CardholderVerification = map;
        }

        private SwitchMaps() {
        }
    }
}
