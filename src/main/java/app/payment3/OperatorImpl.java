/*
 * Holds one operator's settings and, at construction, derives the lookup tables and privilege set
 * the rest of the class reads. The constructor re-keys each scheme by its upperName, may swap a
 * scheme for a copy carrying another scheme's name length, filters out split-index schemes into
 * visibleEntries, then widens and sorts the privileges. compareIdentity is the single equality
 * test: equals delegates to it, and hashCode covers a subset of its fields. withRevision makes
 * copies at an equal or later revision through the mask constructor, and the only mutable state is
 * the used flag that dispose sets.
 */
package app.payment3;

import app.layout.CoreUtils;
import app.font.FontUtils;
import app.common2.Nameable;
import id.Privilege;
import id.RemotePrivilege;
import app.core.Disposable;
import app.payment2.Deployment;
import app.payment2.Descriptor;
import app.payment2.Terminal;
import app.payment2.Operator;
import app.context.Named;
import kotlin.collections.CollectionsKt;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * All fields are public and final except used, so callers read them directly; entries and vas hold
 * the same map, and level and revision hold the same value.
 */
public final class OperatorImpl
        implements Operator, Item, Named, Nameable, Disposable {
    public final String name;
    public final Set<Privilege> privileges;
    public final Map<String, Descriptor> entries;
    /** The entries under the name the info screen reads: the merchant's application ids. */
    public final Map<String, Descriptor> vas;
    /**
     * Holds the schemes from entries that have no split index, in the same order; toString prints
     * these keys.
     */
    public final LinkedHashMap<String, Descriptor> visibleEntries;
    public final boolean pinRequired;
    public final boolean signatureRequired;
    public final boolean online;
    public final boolean local;
    public final long timeoutMillis;
    public final Amount defaultProfile;
    public final Long expiry;
    public final boolean persistent;
    public final boolean secure;
    public final String label;
    public final Revision level;
    /** The level under the name the info screen reads: the merchant config's revision. */
    public final Revision revision;
    public final boolean readOnly;
    /**
     * Starts false and becomes true only through dispose; isEnabled reports it.
     */
    public boolean used;
    /**
     * Lower-cased with Locale.US so the result does not vary with the device locale; getLabel
     * returns this rather than label.
     */
    public final String lowerName;
    public final List<Symbol> rules;
    public final ScopedKey policy;
    public final URL endpoint;

    /**
     * Raw-typed entry point that turns controlMask into a revision and always builds an instance
     * whose readOnly is false.
     */
    public OperatorImpl(String name, List rules, Collection privileges,
                         Amount defaultProfile, ScopedKey policy, boolean pinRequired, boolean signatureRequired, boolean local, boolean online, Long expiry, URL endpoint, String label, Map entries, long timeoutMillis, boolean persistent, boolean secure, Revision level, int controlMask) {
        // Bit 0x10000 of the mask selects the default revision instead of the given one.
        this(name, rules, privileges, defaultProfile, policy, pinRequired, signatureRequired, local, online, expiry, endpoint, label, entries, timeoutMillis, persistent, secure, (controlMask & 0x10000) != 0 ? Revision.DEFAULT : level, false);
    }

    /**
     * The name must be non-null because lowerName is computed from it, and every entry value must
     * be a CardScheme or the casts below throw ClassCastException.
     */
    public OperatorImpl(String name, List<Symbol> rules, Collection<? extends Privilege> privileges,
                         Amount defaultProfile, ScopedKey policy, boolean pinRequired, boolean signatureRequired, boolean local, boolean online, Long expiry, URL endpoint, String label, Map<String, ? extends Descriptor> entries, long timeoutMillis, boolean persistent, boolean secure, Revision level, boolean readOnly) {
        this.name = name;
        this.rules = rules;
        this.defaultProfile = defaultProfile;
        this.policy = policy;
        this.pinRequired = pinRequired;
        this.signatureRequired = signatureRequired;
        this.local = local;
        this.online = online;
        this.expiry = expiry;
        this.endpoint = endpoint;
        this.label = label;
        this.timeoutMillis = timeoutMillis;
        this.persistent = persistent;
        this.secure = secure;
        this.level = level;
        this.revision = level;
        this.readOnly = readOnly;

        Map map;
        if (entries.isEmpty()) {
            // An empty map is kept as passed, not copied into a new LinkedHashMap.
            map = entries;
        } else {
            // Values are copied into a list so the pairwise scan can index them; the original keys
            // are dropped, and each scheme is re-keyed by its upperName.
            List entryList = CollectionsKt.toMutableList(entries.values());
            map = new LinkedHashMap();

            // An entry matching another entry whose name has a different length is replaced
            // by a copy carrying that other name's length.
            int index = 0;
            for (int i = entryList.size(); index < i; index++) {
                var first = (CardScheme) entryList.get(index);
                Object overridden;
                // A scheme with a split index is stored unchanged, and such schemes are also
                // skipped as the other side of a match below.
                if (first.hasSplitIndex) {
                    overridden = null;
                } else {
                    overridden = null;
                    int j = 0;
                    for (int k = entryList.size(); j < k; j++) {
                        if (index != j) {
                            var second = (CardScheme) entryList.get(j);
                            if (second.hasSplitIndex) {
                                continue;
                            }
                            // The first other scheme in list order that matches wins because of
                            // the break. Example: if first's upperName has 6 characters and
                            // another scheme whose upperName has 4 accepts it, the stored copy is
                            // built with 4.
                            if (second.accepts(first.upperName) && second.upperName.length() != first.upperName.length()) {
                                overridden = new CardScheme(first.upperName, first.displayName, first.cardLabel, first.schemeLabel, second.upperName.length());
                                break;
                            }
                        }
                    }
                }
                // Two schemes with the same upperName collide here: the LinkedHashMap keeps the
                // later value at the earlier key's position.
                map.put(first.upperName, overridden != null ? overridden : first);
            }
        }

        // entries and vas are the same object, not two copies.
        this.entries = map;
        this.vas = map;
        // Built after re-keying and keeps the entries' order, so its keys are also upperName
        // values.
        LinkedHashMap visible = new LinkedHashMap();
        for (Map.Entry entry : this.entries.entrySet()) {
            if (!((CardScheme) entry.getValue()).hasSplitIndex) {
                visible.put(entry.getKey(), entry.getValue());
            }
        }
        this.visibleEntries = visible;
        this.lowerName = this.name.toLowerCase(Locale.US);
        Set permissions = CollectionsKt.toMutableSet(privileges);
        // Holding CONFIG implies LOGIN, so LOGIN is added; if LOGIN is already present, the set is
        // unchanged.
        if (permissions.contains(RemotePrivilege.CONFIG)) {
            permissions.add(RemotePrivilege.LOGIN);
        }
        // Sorted by NameComparator, then put into an insertion-ordered set so iteration keeps that
        // order, and wrapped as unmodifiable so callers of getPrivileges cannot alter it.
        this.privileges = Collections.unmodifiableSet(new LinkedHashSet(CollectionsKt.sortedWith(permissions, new NameComparator())));
    }

    // Null for a missing or zero id, the default profile when the id matches it, else a profile created for the id.
    public final Amount resolveProfile(Integer profileId) {
        // Example: with defaultProfile.id 5, an id of 5 returns defaultProfile and an id of 7
        // calls CoreUtils.createSchemeInfo(null, 7); with no default profile, any non-zero id
        // takes the second path.
        return profileId == null || profileId == 0 ? null : (Objects.equals(profileId, defaultProfile != null ? defaultProfile.id : null) ? defaultProfile : CoreUtils.createSchemeInfo(null, profileId));
    }

    /**
     * This and getRevision both report level.
     */
    @Override
    public Revision getTimeSource() { return level; }

    @Override
    public Revision getRevision() { return level; }

    /**
     * Returns the lower-cased name, not the label field.
     */
    @Override
    public String getLabel() { return lowerName; }

    /**
     * Reports readOnly, which is false for every instance made through the mask constructor,
     * including withRevision copies.
     */
    @Override
    public boolean isPending() { return readOnly; }

    @Override
    public boolean isEnabled() { return used; }

    /**
     * Ignores both arguments and only sets used to true; nothing in this class sets it back.
     */
    @Override
    public void dispose(DisposeMode mode, Deployment deployment) { used = true; }

    public Set<Privilege> getPrivileges() { return privileges; }

    public String getName() { return name; }

    /** Shown as the operator's name. */
    @Override
    public String getDisplayName() { return name; }

    @Override
    public boolean contains(Privilege privilege) { return privileges.contains(privilege); }

    @Override
    public String describe() {
        // Passes every rule, all entry keys and label; policy and endpoint are not included. The
        // final flag is true when the instance is readOnly or has no privileges or no entries.
        Revision revision = level;
        return FontUtils.describeWithArgs(
                this,
                new Object[]{
                        rules,
                        privileges,
                        entries.keySet(),
                        pinRequired,
                        signatureRequired,
                        online,
                        local,
                        timeoutMillis,
                        defaultProfile,
                        expiry,
                        persistent,
                        secure,
                        label,
                        revision
                },
                readOnly || privileges.isEmpty() || entries.isEmpty()
        );
    }

    @Override
    public String toString() {
        // Shorter than describe: it passes only the first rule (null if rules is empty) and the
        // visible entry keys, and leaves out persistent, secure and label. The flag checks
        // visibleEntries instead of entries.
        return FontUtils.describeWithArgs(
                this,
                new Object[]{
                        CollectionsKt.firstOrNull(rules),
                        privileges,
                        visibleEntries.keySet(),
                        pinRequired,
                        signatureRequired,
                        online,
                        local,
                        timeoutMillis,
                        defaultProfile,
                        expiry,
                        level
                },
                readOnly || privileges.isEmpty() || visibleEntries.isEmpty()
        );
    }

    /**
     * Returns the first non-null result of FontUtils.valueIfDiffers, tried in field order 0 to 15,
     * or null once all sixteen checks give null. The argument must be an OperatorImpl or the cast
     * throws ClassCastException. level, readOnly and used play no part in the result.
     */
    @Override
    public Integer compareIdentity(Item value) {
        OperatorImpl other = (OperatorImpl) value;
        Integer result;

        result = FontUtils.valueIfDiffers(0, name, other.name);
        if (result == null) {
            result = FontUtils.valueIfDiffers(1, privileges, other.privileges);
            if (result == null) {
                result = FontUtils.valueIfDiffers(2, pinRequired, other.pinRequired);
                if (result == null) {
                    result = FontUtils.valueIfDiffers(3, signatureRequired, other.signatureRequired);
                    if (result == null) {
                        result = FontUtils.valueIfDiffers(4, online, other.online);
                        if (result == null) {
                            result = FontUtils.valueIfDiffers(5, local, other.local);
                            if (result == null) {
                                result = FontUtils.valueIfDiffers(6, defaultProfile, other.defaultProfile);
                                if (result == null) {
                                    result = FontUtils.valueIfDiffers(7, policy, other.policy);
                                    if (result == null) {
                                        result = FontUtils.valueIfDiffers(8, expiry, other.expiry);
                                        if (result == null) {
                                            result = FontUtils.valueIfDiffers(9, timeoutMillis, other.timeoutMillis);
                                            if (result == null) {
                                                // Endpoints are compared as text through
                                                // String.valueOf, so a null endpoint becomes "null"
                                                // and matches another null endpoint.
                                                result = FontUtils.valueIfDiffers(10, String.valueOf(endpoint), String.valueOf(other.endpoint));
                                                if (result == null) {
                                                    result = FontUtils.valueIfDiffers(11, secure, other.secure);
                                                    if (result == null) {
                                                        result = FontUtils.valueIfDiffers(12, persistent, other.persistent);
                                                        if (result == null) {
                                                            result = FontUtils.valueIfDiffers(13, label, other.label);
                                                            if (result == null) {
                                                                result = FontUtils.valueIfDiffers(14, rules, other.rules);
                                                                if (result == null) {
                                                                    result = FontUtils.valueIfDiffers(15, entries, other.entries);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Item withRevision(Revision revision) {
        // A revision older than level returns this unchanged; an equal or newer one builds a new
        // instance with readOnly and used both false. Example: the mask 131072 is 0x20000, and
        // 0x20000 & 0x10000 is 0, so the given revision is stored rather than the default.
        return revision.compareTo(level) < 0 ? this : new OperatorImpl(name, rules, privileges, defaultProfile, policy, pinRequired, signatureRequired, local, online, expiry, endpoint, label, entries, timeoutMillis, persistent, secure, revision, 131072);
    }

    public boolean equals(Object other) {
        if (!(other instanceof OperatorImpl)) {
            return false;
        }
        // Any OperatorImpl passes the instanceof test, so equality rests on compareIdentity
        // returning null.
        return this == other || compareIdentity((Item) other) == null;
    }

    public int hashCode() {
        // Every field hashed here is also checked by compareIdentity, and endpoint is hashed in
        // the same text form; privileges, policy, online, local and entries are compared but not
        // hashed.
        return Objects.hash(name, rules, defaultProfile, pinRequired, signatureRequired, expiry, String.valueOf(endpoint), timeoutMillis, secure, persistent, label);
    }
}
