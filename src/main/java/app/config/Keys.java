/*
 * Declares the TypedKey of each POS-link message entry as a constant on a nested holder class;
 * each key pairs a bundle entry name with the class its value must have. The entry name follows
 * the nesting, dot-joined with the holder names in lower camel case, so
 * Keys.Request.Client.appTitle is stored as "request.client.appTitle". This keeps names apart
 * across holders that reuse a field name such as id, label, tier or token. Entries are written and
 * read through BundleUtils.put and get (FontUtils.putTypedValue and getTypedValue), and
 * Bundles.uri reads Bundle.URI the same way. The holders have private constructors and only static
 * final keys, created once when each holder class is initialized and then shared by all callers.
 */
package app.config;

import android.os.PersistableBundle;

/**
 * The typed bundle keys of the POS-link messages: the request parts (environment, client,
 * terminal, target, timing, receipt), failures, and the extras of stores, records, receipts and
 * amounts. Each key names its entry and the class the entry's value has.
 */
public final class Keys {
    /** The int a key lookup falls back to when no entry is stored. */
    public static final int DEFAULT_INT = 0;

    /**
     * Keys and every holder below have only a private constructor, so no instance can be made and
     * only the static keys are used.
     */
    private Keys() {
    }

    /**
     * Entries of a failed request. The numeric codes are Integer keys. A value is stored by its
     * class, and a typed read returns it only when it has the key's class. So a code put as the
     * long 7L is stored as a long, and reading it back through code gives null, not 7.
     */
    public static final class Failure {
        private Failure() {
        }

        public static final TypedKey<Integer> appCode = new TypedKey<>(Integer.class, "failure.appCode");
        public static final TypedKey<Integer> code = new TypedKey<>(Integer.class, "failure.code");
        /**
         * Holds a nested PersistableBundle, as BundleUtils.copyInto builds one: strings, numbers,
         * booleans, their arrays and further bundles. Parcelables are left out of that copy.
         */
        public static final TypedKey<PersistableBundle> connection = new TypedKey<>(PersistableBundle.class, "failure.connection");
        public static final TypedKey<String> context = new TypedKey<>(String.class, "failure.context");
        public static final TypedKey<Integer> detailedCode = new TypedKey<>(Integer.class, "failure.detailedCode");
        /**
         * Holds a nested PersistableBundle, like connection above.
         */
        public static final TypedKey<PersistableBundle> details = new TypedKey<>(PersistableBundle.class, "failure.details");
        public static final TypedKey<String> message = new TypedKey<>(String.class, "failure.message");
        /**
         * Shares the field name of Timing.reference but is stored as "failure.reference", so the
         * two never overwrite each other in one bundle.
         */
        public static final TypedKey<String> reference = new TypedKey<>(String.class, "failure.reference");
        public static final TypedKey<Integer> subCode = new TypedKey<>(Integer.class, "failure.subCode");
        /**
         * A Tier is kept here as its name text. BundleUtils.parseTier reads it back ignoring case
         * and gives the fallback when the text names no Tier.
         */
        public static final TypedKey<String> tier = new TypedKey<>(String.class, "failure.tier");
    }

    /**
     * The six part keys each hold a nested PersistableBundle. The holders below name entries whose
     * names start with the part's own name, for example "request.client." under client.
     */
    public static final class Request {
        private Request() {
        }

        public static final TypedKey<PersistableBundle> client = new TypedKey<>(PersistableBundle.class, "request.client");
        public static final TypedKey<PersistableBundle> environment = new TypedKey<>(PersistableBundle.class, "request.environment");
        public static final TypedKey<PersistableBundle> receipt = new TypedKey<>(PersistableBundle.class, "request.receipt");
        public static final TypedKey<PersistableBundle> target = new TypedKey<>(PersistableBundle.class, "request.target");
        public static final TypedKey<PersistableBundle> terminal = new TypedKey<>(PersistableBundle.class, "request.terminal");
        public static final TypedKey<PersistableBundle> timing = new TypedKey<>(PersistableBundle.class, "request.timing");

        /**
         * sdkPatch and sdkVersion are String keys, while sdkMajor, sdkMinor and sdkBuild are
         * Integer keys. The patch must be put as text: an int put under sdkPatch is stored as an
         * int and reads back as null.
         */
        public static final class Client {
            private Client() {
            }

            public static final TypedKey<String> appTitle = new TypedKey<>(String.class, "request.client.appTitle");
            public static final TypedKey<String> appVersion = new TypedKey<>(String.class, "request.client.appVersion");
            public static final TypedKey<String> description = new TypedKey<>(String.class, "request.client.description");
            /**
             * Integer key: the value must be boxed as Integer, not Long or Short, for a typed read
             * to return it.
             */
            public static final TypedKey<Integer> sdkBuild = new TypedKey<>(Integer.class, "request.client.sdkBuild");
            public static final TypedKey<Integer> sdkMajor = new TypedKey<>(Integer.class, "request.client.sdkMajor");
            public static final TypedKey<Integer> sdkMinor = new TypedKey<>(Integer.class, "request.client.sdkMinor");
            public static final TypedKey<String> sdkName = new TypedKey<>(String.class, "request.client.sdkName");
            public static final TypedKey<String> sdkPatch = new TypedKey<>(String.class, "request.client.sdkPatch");
            public static final TypedKey<String> sdkVersion = new TypedKey<>(String.class, "request.client.sdkVersion");
            public static final TypedKey<String> vendor = new TypedKey<>(String.class, "request.client.vendor");
        }

        /**
         * Mixes value classes: code and endpoint are Integer; deadline, expiry and timestamp are
         * Long; flag and readOnly are Boolean; amountIsoCodes is a String array; allocation is a
         * nested bundle. The rest are String.
         */
        public static final class Environment {
            private Environment() {
            }

            /**
             * Nested PersistableBundle under "request.environment.allocation"; no holder here
             * names its inner entries.
             */
            public static final TypedKey<PersistableBundle> allocation = new TypedKey<>(PersistableBundle.class, "request.environment.allocation");
            /**
             * Read back only as a String[]. A value of another class, such as a List, does not
             * have the key's class and reads as null.
             */
            public static final TypedKey<String[]> amountIsoCodes = new TypedKey<>(String[].class, "request.environment.amountIsoCodes");
            public static final TypedKey<Integer> code = new TypedKey<>(Integer.class, "request.environment.code");
            /**
             * Long key. The Integer 60 put here is stored as an int, and the typed read of
             * deadline then returns null; put 60L instead.
             */
            public static final TypedKey<Long> deadline = new TypedKey<>(Long.class, "request.environment.deadline");
            public static final TypedKey<String> device = new TypedKey<>(String.class, "request.environment.device");
            public static final TypedKey<Integer> endpoint = new TypedKey<>(Integer.class, "request.environment.endpoint");
            public static final TypedKey<Long> expiry = new TypedKey<>(Long.class, "request.environment.expiry");
            public static final TypedKey<Boolean> flag = new TypedKey<>(Boolean.class, "request.environment.flag");
            public static final TypedKey<String> key = new TypedKey<>(String.class, "request.environment.key");
            public static final TypedKey<String> label = new TypedKey<>(String.class, "request.environment.label");
            public static final TypedKey<String> outcome = new TypedKey<>(String.class, "request.environment.outcome");
            /**
             * Boolean key; PersistableBundle stores it with putBoolean, like the other Boolean
             * keys.
             */
            public static final TypedKey<Boolean> readOnly = new TypedKey<>(Boolean.class, "request.environment.readOnly");
            /**
             * selectedLocale and storedLocale are separate String entries; neither is derived from
             * the other here.
             */
            public static final TypedKey<String> selectedLocale = new TypedKey<>(String.class, "request.environment.selectedLocale");
            public static final TypedKey<String> storedLocale = new TypedKey<>(String.class, "request.environment.storedLocale");
            /**
             * Shares the field name tier with Failure.tier but is stored under
             * "request.environment.tier".
             */
            public static final TypedKey<String> tier = new TypedKey<>(String.class, "request.environment.tier");
            public static final TypedKey<Long> timestamp = new TypedKey<>(Long.class, "request.environment.timestamp");
        }

        /**
         * The receipt part names a single String entry.
         */
        public static final class Receipt {
            private Receipt() {
            }

            public static final TypedKey<String> id = new TypedKey<>(String.class, "request.receipt.id");
        }

        /**
         * All four target entries are String keys.
         */
        public static final class Target {
            private Target() {
            }

            public static final TypedKey<String> activity = new TypedKey<>(String.class, "request.target.activity");
            public static final TypedKey<String> id = new TypedKey<>(String.class, "request.target.id");
            public static final TypedKey<String> label = new TypedKey<>(String.class, "request.target.label");
            public static final TypedKey<String> packageName = new TypedKey<>(String.class, "request.target.packageName");
        }

        /**
         * accounts, amounts, location, policy and rules hold nested bundles; currencies, languages
         * and privileges hold String arrays; timeout is a Long key; the rest are String.
         */
        public static final class Terminal {
            private Terminal() {
            }

            public static final TypedKey<String> accountId = new TypedKey<>(String.class, "request.terminal.accountId");
            public static final TypedKey<String> accountLabel = new TypedKey<>(String.class, "request.terminal.accountLabel");
            public static final TypedKey<PersistableBundle> accounts = new TypedKey<>(PersistableBundle.class, "request.terminal.accounts");
            public static final TypedKey<PersistableBundle> amounts = new TypedKey<>(PersistableBundle.class, "request.terminal.amounts");
            /**
             * String array key, read back only as String[], like amountIsoCodes.
             */
            public static final TypedKey<String[]> currencies = new TypedKey<>(String[].class, "request.terminal.currencies");
            public static final TypedKey<String> defaultAmount = new TypedKey<>(String.class, "request.terminal.defaultAmount");
            public static final TypedKey<String[]> languages = new TypedKey<>(String[].class, "request.terminal.languages");
            public static final TypedKey<PersistableBundle> location = new TypedKey<>(PersistableBundle.class, "request.terminal.location");
            public static final TypedKey<PersistableBundle> policy = new TypedKey<>(PersistableBundle.class, "request.terminal.policy");
            public static final TypedKey<String[]> privileges = new TypedKey<>(String[].class, "request.terminal.privileges");
            public static final TypedKey<String> recordId = new TypedKey<>(String.class, "request.terminal.recordId");
            public static final TypedKey<PersistableBundle> rules = new TypedKey<>(PersistableBundle.class, "request.terminal.rules");
            /**
             * Long key: an int put here is stored as an int and reads back as null.
             */
            public static final TypedKey<Long> timeout = new TypedKey<>(Long.class, "request.terminal.timeout");
        }

        /**
         * createdAt is Long, reference is String, and time has the class Object.
         */
        public static final class Timing {
            private Timing() {
            }

            public static final TypedKey<Long> createdAt = new TypedKey<>(Long.class, "request.timing.createdAt");
            public static final TypedKey<String> reference = new TypedKey<>(String.class, "request.timing.reference");
            /**
             * With Object as its class, any non-null value passes the key's type check, whatever
             * it was stored as. A reader must test the class of what it gets back.
             */
            public static final TypedKey<Object> time = new TypedKey<>(Object.class, "request.timing.time");
        }
    }

    /**
     * Data declares no key of its own; it only groups the holders below, whose entry names start
     * with "data.".
     */
    public static final class Data {
        private Data() {
        }


        /**
         * Both entries are Integer keys stored as "data.codePair.major" and "data.codePair.minor".
         */
        public static final class CodePair {
            private CodePair() {
            }

            public static final TypedKey<Integer> major = new TypedKey<>(Integer.class, "data.codePair.major");
            public static final TypedKey<Integer> minor = new TypedKey<>(Integer.class, "data.codePair.minor");
        }

        /**
         * Two String entries under the "data.policy." prefix.
         */
        public static final class Policy {
            private Policy() {
            }

            public static final TypedKey<String> label = new TypedKey<>(String.class, "data.policy.label");
            public static final TypedKey<String> value = new TypedKey<>(String.class, "data.policy.value");
        }

        /**
         * active, reached and restricted are Boolean keys; capacity, cost, limit and type are
         * Integer keys.
         */
        public static final class Range {
            private Range() {
            }

            public static final TypedKey<Boolean> active = new TypedKey<>(Boolean.class, "data.range.active");
            public static final TypedKey<Integer> capacity = new TypedKey<>(Integer.class, "data.range.capacity");
            public static final TypedKey<Integer> cost = new TypedKey<>(Integer.class, "data.range.cost");
            public static final TypedKey<Integer> limit = new TypedKey<>(Integer.class, "data.range.limit");
            public static final TypedKey<Boolean> reached = new TypedKey<>(Boolean.class, "data.range.reached");
            public static final TypedKey<Boolean> restricted = new TypedKey<>(Boolean.class, "data.range.restricted");
            public static final TypedKey<Integer> type = new TypedKey<>(Integer.class, "data.range.type");
        }
    }

    /**
     * Apart from extraKey, whose class is Object, the direct keys here are String keys. The
     * holders below carry the "extraKeys." prefix plus their own lower camel case name.
     */
    public static final class ExtraKeys {
        private ExtraKeys() {
        }

        /** The payload value of a reply; its class is whatever the payload is. */
        public static final TypedKey<Object> extraKey = new TypedKey<>(Object.class, "extraKeys.extraKey");
        /**
         * String key; its entry name is "extraKeys.extraKeyB", distinct from every holder's keys.
         */
        public static final TypedKey<String> extraKeyB = new TypedKey<>(String.class, "extraKeys.extraKeyB");
        public static final TypedKey<String> sourceKey = new TypedKey<>(String.class, "extraKeys.sourceKey");

        /**
         * Both alias entries are String keys.
         */
        public static final class AliasKeys {
            private AliasKeys() {
            }

            public static final TypedKey<String> aliasKeyA = new TypedKey<>(String.class, "extraKeys.aliasKeys.aliasKeyA");
            public static final TypedKey<String> aliasKeyB = new TypedKey<>(String.class, "extraKeys.aliasKeys.aliasKeyB");
        }

        /**
         * amountType is an Integer key and amountValue a String key, so the amount value is put as
         * text.
         */
        public static final class AmountKeys {
            private AmountKeys() {
            }

            public static final TypedKey<Integer> amountType = new TypedKey<>(Integer.class, "extraKeys.amountKeys.amountType");
            public static final TypedKey<String> amountValue = new TypedKey<>(String.class, "extraKeys.amountKeys.amountValue");
        }

        /**
         * Boolean key despite the holder's name: the value must be a Boolean.
         */
        public static final class ArrayKeys {
            private ArrayKeys() {
            }

            public static final TypedKey<Boolean> arrayKeyA = new TypedKey<>(Boolean.class, "extraKeys.arrayKeys.arrayKeyA");
        }

        /**
         * The only key here holds a nested PersistableBundle, so its value must be one.
         */
        public static final class ByteKeys {
            private ByteKeys() {
            }

            public static final TypedKey<PersistableBundle> byteKeyA = new TypedKey<>(PersistableBundle.class, "extraKeys.byteKeys.byteKeyA");
        }

        /**
         * counterKeyA has the class Object, so any non-null value passes its type check; B and C
         * are String keys.
         */
        public static final class CounterKeys {
            private CounterKeys() {
            }

            public static final TypedKey<Object> counterKeyA = new TypedKey<>(Object.class, "extraKeys.counterKeys.counterKeyA");
            public static final TypedKey<String> counterKeyB = new TypedKey<>(String.class, "extraKeys.counterKeys.counterKeyB");
            public static final TypedKey<String> counterKeyC = new TypedKey<>(String.class, "extraKeys.counterKeys.counterKeyC");
        }

        /**
         * eventKeyC and eventKeyD are Long keys; the other four are String keys.
         */
        public static final class EventKeys {
            private EventKeys() {
            }

            public static final TypedKey<String> eventKeyA = new TypedKey<>(String.class, "extraKeys.eventKeys.eventKeyA");
            public static final TypedKey<String> eventKeyB = new TypedKey<>(String.class, "extraKeys.eventKeys.eventKeyB");
            public static final TypedKey<Long> eventKeyC = new TypedKey<>(Long.class, "extraKeys.eventKeys.eventKeyC");
            public static final TypedKey<Long> eventKeyD = new TypedKey<>(Long.class, "extraKeys.eventKeys.eventKeyD");
            public static final TypedKey<String> eventKeyE = new TypedKey<>(String.class, "extraKeys.eventKeys.eventKeyE");
            public static final TypedKey<String> name = new TypedKey<>(String.class, "extraKeys.eventKeys.name");
        }

        /**
         * A, B, C and G are Integer keys; D, E and F are Boolean keys. The field order does not
         * group them by class.
         */
        public static final class FlagAndIntKeys {
            private FlagAndIntKeys() {
            }

            public static final TypedKey<Integer> flagIntKeyA = new TypedKey<>(Integer.class, "extraKeys.flagAndIntKeys.flagIntKeyA");
            public static final TypedKey<Integer> flagIntKeyB = new TypedKey<>(Integer.class, "extraKeys.flagAndIntKeys.flagIntKeyB");
            public static final TypedKey<Integer> flagIntKeyC = new TypedKey<>(Integer.class, "extraKeys.flagAndIntKeys.flagIntKeyC");
            public static final TypedKey<Boolean> flagIntKeyD = new TypedKey<>(Boolean.class, "extraKeys.flagAndIntKeys.flagIntKeyD");
            public static final TypedKey<Boolean> flagIntKeyE = new TypedKey<>(Boolean.class, "extraKeys.flagAndIntKeys.flagIntKeyE");
            public static final TypedKey<Boolean> flagIntKeyF = new TypedKey<>(Boolean.class, "extraKeys.flagAndIntKeys.flagIntKeyF");
            public static final TypedKey<Integer> flagIntKeyG = new TypedKey<>(Integer.class, "extraKeys.flagAndIntKeys.flagIntKeyG");
        }

        /**
         * Both group entries are String keys.
         */
        public static final class GroupKeys {
            private GroupKeys() {
            }

            public static final TypedKey<String> groupKeyA = new TypedKey<>(String.class, "extraKeys.groupKeys.groupKeyA");
            public static final TypedKey<String> groupKeyB = new TypedKey<>(String.class, "extraKeys.groupKeys.groupKeyB");
        }

        /**
         * Both header entries are String keys.
         */
        public static final class HeaderKeys {
            private HeaderKeys() {
            }

            public static final TypedKey<String> headerKeyA = new TypedKey<>(String.class, "extraKeys.headerKeys.headerKeyA");
            public static final TypedKey<String> headerKeyB = new TypedKey<>(String.class, "extraKeys.headerKeys.headerKeyB");
        }

        /**
         * B, C, G and H hold nested PersistableBundles; A, D, E and F are String keys.
         */
        public static final class ImageKeys {
            private ImageKeys() {
            }

            public static final TypedKey<String> imageKeyA = new TypedKey<>(String.class, "extraKeys.imageKeys.imageKeyA");
            public static final TypedKey<PersistableBundle> imageKeyB = new TypedKey<>(PersistableBundle.class, "extraKeys.imageKeys.imageKeyB");
            public static final TypedKey<PersistableBundle> imageKeyC = new TypedKey<>(PersistableBundle.class, "extraKeys.imageKeys.imageKeyC");
            public static final TypedKey<String> imageKeyD = new TypedKey<>(String.class, "extraKeys.imageKeys.imageKeyD");
            public static final TypedKey<String> imageKeyE = new TypedKey<>(String.class, "extraKeys.imageKeys.imageKeyE");
            public static final TypedKey<String> imageKeyF = new TypedKey<>(String.class, "extraKeys.imageKeys.imageKeyF");
            public static final TypedKey<PersistableBundle> imageKeyG = new TypedKey<>(PersistableBundle.class, "extraKeys.imageKeys.imageKeyG");
            public static final TypedKey<PersistableBundle> imageKeyH = new TypedKey<>(PersistableBundle.class, "extraKeys.imageKeys.imageKeyH");
        }

        /**
         * Single String entry.
         */
        public static final class LabelKeys {
            private LabelKeys() {
            }

            public static final TypedKey<String> labelKeyA = new TypedKey<>(String.class, "extraKeys.labelKeys.labelKeyA");
        }

        /**
         * localeKey and nameKey are String keys, but typeKey holds a nested PersistableBundle.
         */
        public static final class LocalizedNameKeys {
            private LocalizedNameKeys() {
            }

            public static final TypedKey<String> localeKey = new TypedKey<>(String.class, "extraKeys.localizedNameKeys.localeKey");
            public static final TypedKey<String> nameKey = new TypedKey<>(String.class, "extraKeys.localizedNameKeys.nameKey");
            public static final TypedKey<PersistableBundle> typeKey = new TypedKey<>(PersistableBundle.class, "extraKeys.localizedNameKeys.typeKey");
        }

        /**
         * longKeyA is a Long key, but longKeyB is a String key; go by each key's class, not by the
         * holder's name.
         */
        public static final class LongKeys {
            private LongKeys() {
            }

            public static final TypedKey<Long> longKeyA = new TypedKey<>(Long.class, "extraKeys.longKeys.longKeyA");
            public static final TypedKey<String> longKeyB = new TypedKey<>(String.class, "extraKeys.longKeys.longKeyB");
        }

        /**
         * metricKeyA has the class Object, so any non-null value passes its check; metricKeyB is a
         * String key.
         */
        public static final class MetricKeys {
            private MetricKeys() {
            }

            public static final TypedKey<Object> metricKeyA = new TypedKey<>(Object.class, "extraKeys.metricKeys.metricKeyA");
            public static final TypedKey<String> metricKeyB = new TypedKey<>(String.class, "extraKeys.metricKeys.metricKeyB");
        }

        /**
         * expiresAt is a Long key; authMethod, subject and token are String keys.
         */
        public static final class OffsetKeys {
            private OffsetKeys() {
            }

            public static final TypedKey<String> authMethod = new TypedKey<>(String.class, "extraKeys.offsetKeys.authMethod");
            public static final TypedKey<Long> expiresAt = new TypedKey<>(Long.class, "extraKeys.offsetKeys.expiresAt");
            public static final TypedKey<String> subject = new TypedKey<>(String.class, "extraKeys.offsetKeys.subject");
            /**
             * Stored as "extraKeys.offsetKeys.token", apart from ProfileKeys.token, so both can
             * sit in one bundle.
             */
            public static final TypedKey<String> token = new TypedKey<>(String.class, "extraKeys.offsetKeys.token");
        }

        /**
         * profileKeyJ and profileKeyN are Boolean keys and profileKeyK is an Integer key; all
         * others here are String keys.
         */
        public static final class ProfileKeys {
            private ProfileKeys() {
            }

            public static final TypedKey<String> profileKeyA = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyA");
            public static final TypedKey<String> profileKeyB = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyB");
            public static final TypedKey<String> profileKeyC = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyC");
            public static final TypedKey<String> profileKeyD = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyD");
            public static final TypedKey<String> profileKeyE = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyE");
            public static final TypedKey<String> profileKeyF = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyF");
            public static final TypedKey<String> profileKeyG = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyG");
            public static final TypedKey<String> profileKeyH = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyH");
            public static final TypedKey<String> profileKeyI = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyI");
            public static final TypedKey<Boolean> profileKeyJ = new TypedKey<>(Boolean.class, "extraKeys.profileKeys.profileKeyJ");
            public static final TypedKey<Integer> profileKeyK = new TypedKey<>(Integer.class, "extraKeys.profileKeys.profileKeyK");
            public static final TypedKey<String> profileKeyL = new TypedKey<>(String.class, "extraKeys.profileKeys.profileKeyL");
            public static final TypedKey<Boolean> profileKeyN = new TypedKey<>(Boolean.class, "extraKeys.profileKeys.profileKeyN");
            public static final TypedKey<String> token = new TypedKey<>(String.class, "extraKeys.profileKeys.token");
        }

        public static final class RecordKeys {
            private RecordKeys() {
            }

            public static final TypedKey<PersistableBundle> kind = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.kind");
            public static final TypedKey<String> recordId = new TypedKey<>(String.class, "extraKeys.recordKeys.recordId");
            public static final TypedKey<String> recordKeyA = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyA");
            public static final TypedKey<String> recordKeyB = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyB");
            public static final TypedKey<String> recordKeyC = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyC");
            public static final TypedKey<String> recordKeyD = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyD");
            public static final TypedKey<String> recordKeyE = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyE");
            public static final TypedKey<String> recordKeyF = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyF");
            public static final TypedKey<String> recordKeyG = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyG");
            public static final TypedKey<String> recordKeyH = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyH");
            /**
             * Long key; an int put here reads back as null.
             */
            public static final TypedKey<Long> recordKeyI = new TypedKey<>(Long.class, "extraKeys.recordKeys.recordKeyI");
            public static final TypedKey<String> recordKeyJ = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyJ");
            public static final TypedKey<String> recordKeyK = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyK");
            public static final TypedKey<String> recordKeyL = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyL");
            public static final TypedKey<String> recordKeyM = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyM");
            public static final TypedKey<String> recordKeyN = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyN");
            public static final TypedKey<String> recordKeyO = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyO");
            public static final TypedKey<String> recordKeyP = new TypedKey<>(String.class, "extraKeys.recordKeys.recordKeyP");
            public static final TypedKey<PersistableBundle> recordKeyQ = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyQ");
            public static final TypedKey<PersistableBundle> recordKeyR = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyR");
            public static final TypedKey<PersistableBundle> recordKeyS = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyS");
            public static final TypedKey<Long> recordKeyT = new TypedKey<>(Long.class, "extraKeys.recordKeys.recordKeyT");
            public static final TypedKey<PersistableBundle> recordKeyU = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyU");
            public static final TypedKey<PersistableBundle> recordKeyV = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyV");
            public static final TypedKey<PersistableBundle> recordKeyW = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyW");
            public static final TypedKey<PersistableBundle> recordKeyX = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyX");
            public static final TypedKey<PersistableBundle> recordKeyY = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyY");
            /**
             * Boolean key amid the nested-bundle keys around it.
             */
            public static final TypedKey<Boolean> recordKeyZ = new TypedKey<>(Boolean.class, "extraKeys.recordKeys.recordKeyZ");
            /**
             * Two-letter field names follow the same naming rule, giving
             * "extraKeys.recordKeys.recordKeyAa".
             */
            public static final TypedKey<PersistableBundle> recordKeyAa = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyAa");
            public static final TypedKey<PersistableBundle> recordKeyBb = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyBb");
            public static final TypedKey<PersistableBundle> recordKeyCc = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyCc");
            public static final TypedKey<PersistableBundle> recordKeyDd = new TypedKey<>(PersistableBundle.class, "extraKeys.recordKeys.recordKeyDd");
        }

        /**
         * Single String entry under the "extraKeys.stateKeys." prefix.
         */
        public static final class StateKeys {
            private StateKeys() {
            }

            public static final TypedKey<String> stateKeyB = new TypedKey<>(String.class, "extraKeys.stateKeys.stateKeyB");
        }

        /**
         * Single String entry.
         */
        public static final class StoreCardKeys {
            private StoreCardKeys() {
            }

            public static final TypedKey<String> storeCardId = new TypedKey<>(String.class, "extraKeys.storeCardKeys.storeCardId");
        }
    }

    /**
     * The three direct keys here hold nested PersistableBundles; the holders below add
     * "primaryKeys." before their own names.
     */
    public static final class PrimaryKeys {
        private PrimaryKeys() {
        }

        public static final TypedKey<PersistableBundle> primaryKeyB = new TypedKey<>(PersistableBundle.class, "primaryKeys.primaryKeyB");
        public static final TypedKey<PersistableBundle> primaryKeyG = new TypedKey<>(PersistableBundle.class, "primaryKeys.primaryKeyG");
        public static final TypedKey<PersistableBundle> primaryKeyH = new TypedKey<>(PersistableBundle.class, "primaryKeys.primaryKeyH");

        /**
         * Value classes vary: B and E are Integer keys; G and H are Long keys; K is a Boolean key;
         * N and O have the class Object; F, P and Q hold nested bundles; the rest are String keys.
         */
        public static final class ExtendedKeys {
            private ExtendedKeys() {
            }

            /** The request id text of a REQUEST_ID reply. */
        public static final TypedKey<String> extendedKey = new TypedKey<>(String.class, "primaryKeys.extendedKeys.extendedKey");
        /**
         * Declared inside ExtendedKeys like the keys after it, so its name carries the
         * "primaryKeys.extendedKeys." prefix.
         */
        public static final TypedKey<String> extendedKeyA = new TypedKey<>(String.class, "primaryKeys.extendedKeys.extendedKeyA");
            public static final TypedKey<Integer> extendedKeyB = new TypedKey<>(Integer.class, "primaryKeys.extendedKeys.extendedKeyB");
            public static final TypedKey<String> extendedKeyC = new TypedKey<>(String.class, "primaryKeys.extendedKeys.extendedKeyC");
            public static final TypedKey<String> extendedKeyD = new TypedKey<>(String.class, "primaryKeys.extendedKeys.extendedKeyD");
            public static final TypedKey<Integer> extendedKeyE = new TypedKey<>(Integer.class, "primaryKeys.extendedKeys.extendedKeyE");
            public static final TypedKey<PersistableBundle> extendedKeyF = new TypedKey<>(PersistableBundle.class, "primaryKeys.extendedKeys.extendedKeyF");
            public static final TypedKey<Long> extendedKeyG = new TypedKey<>(Long.class, "primaryKeys.extendedKeys.extendedKeyG");
            public static final TypedKey<Long> extendedKeyH = new TypedKey<>(Long.class, "primaryKeys.extendedKeys.extendedKeyH");
            public static final TypedKey<String> extendedKeyJ = new TypedKey<>(String.class, "primaryKeys.extendedKeys.extendedKeyJ");
            public static final TypedKey<Boolean> extendedKeyK = new TypedKey<>(Boolean.class, "primaryKeys.extendedKeys.extendedKeyK");
            public static final TypedKey<String> extendedKeyL = new TypedKey<>(String.class, "primaryKeys.extendedKeys.extendedKeyL");
            public static final TypedKey<String> extendedKeyM = new TypedKey<>(String.class, "primaryKeys.extendedKeys.extendedKeyM");
            /**
             * Object key: any non-null value passes its type check, as with extendedKeyO.
             */
            public static final TypedKey<Object> extendedKeyN = new TypedKey<>(Object.class, "primaryKeys.extendedKeys.extendedKeyN");
            public static final TypedKey<Object> extendedKeyO = new TypedKey<>(Object.class, "primaryKeys.extendedKeys.extendedKeyO");
            public static final TypedKey<PersistableBundle> extendedKeyP = new TypedKey<>(PersistableBundle.class, "primaryKeys.extendedKeys.extendedKeyP");
            public static final TypedKey<PersistableBundle> extendedKeyQ = new TypedKey<>(PersistableBundle.class, "primaryKeys.extendedKeys.extendedKeyQ");
            public static final TypedKey<String> extendedKeyR = new TypedKey<>(String.class, "primaryKeys.extendedKeys.extendedKeyR");
        }

        /**
         * listKeyC holds an int array, stored through putIntArray; the other three are String
         * keys.
         */
        public static final class ListKeys {
            private ListKeys() {
            }

            public static final TypedKey<String> listKeyA = new TypedKey<>(String.class, "primaryKeys.listKeys.listKeyA");
            public static final TypedKey<String> listKeyB = new TypedKey<>(String.class, "primaryKeys.listKeys.listKeyB");
            /**
             * Read back only as an int[]; an Integer[] or a List does not have the key's class.
             */
            public static final TypedKey<int[]> listKeyC = new TypedKey<>(int[].class, "primaryKeys.listKeys.listKeyC");
            public static final TypedKey<String> listKeyD = new TypedKey<>(String.class, "primaryKeys.listKeys.listKeyD");
        }

        /**
         * Single String entry.
         */
        public static final class PrimaryExtras {
            private PrimaryExtras() {
            }

            public static final TypedKey<String> extraKeyA = new TypedKey<>(String.class, "primaryKeys.primaryExtras.extraKeyA");
        }
    }

    /**
     * All four set entries are String keys.
     */
    public static final class SetKeys {
        private SetKeys() {
        }

        public static final TypedKey<String> setKeyK = new TypedKey<>(String.class, "setKeys.setKeyK");
        public static final TypedKey<String> setKeyL = new TypedKey<>(String.class, "setKeys.setKeyL");
        public static final TypedKey<String> setKeyM = new TypedKey<>(String.class, "setKeys.setKeyM");
        public static final TypedKey<String> setKeyN = new TypedKey<>(String.class, "setKeys.setKeyN");
    }

    /**
     * Field names here are kept in the entry names as written, upper case included:
     * "bundle.TIMING", "bundle.URI", "bundle.caller.NAME", "bundle.timing.SENT".
     */
    public static final class Bundle {
        private Bundle() {
        }

        /**
         * Holds a nested PersistableBundle. "bundle.TIMING" and the "bundle.timing." prefix of the
         * Timing holder differ only in case; bundle keys compare as exact strings, so they stay
         * separate entries.
         */
        public static final TypedKey<PersistableBundle> TIMING = new TypedKey<>(PersistableBundle.class, "bundle.TIMING");

        /** The URI a POS app binds with (Dispatcher.bind refuses a bind without one). */
        public static final TypedKey<String> URI = new TypedKey<>(String.class, "bundle.URI");

        public static final class Caller {
            private Caller() {
            }

            /**
             * String key under the "bundle.caller." prefix.
             */
            public static final TypedKey<String> NAME = new TypedKey<>(String.class, "bundle.caller.NAME");
        }

        public static final class Timing {
            private Timing() {
            }

            /**
             * Long key, stored as "bundle.timing.SENT": an int put here is stored as an int and
             * reads back as null.
             */
            public static final TypedKey<Long> SENT = new TypedKey<>(Long.class, "bundle.timing.SENT");
        }
    }
}
