/*
 * Immutable value for one stored event row: a required id, an integer code, an optional acquirer
 * code, a required support code and a long date. equals and hashCode both cover all five fields,
 * so two events built from identical column values compare equal and hash alike.
 */
package app.events;



public final class Event {
    public final String id;
    public final int code;
    public final String acquirerCode;
    public final String supportCode;
    public final long date;

    /**
     * Throws on a null id or supportCode; acquirerCode is the only field allowed to be null.
     */
    public Event(String id, int code, String acquirerCode, String supportCode, long date) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportCode, "supportCode");
        this.id = id;
        this.code = code;
        this.acquirerCode = acquirerCode;
        this.supportCode = supportCode;
        this.date = date;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Event)) {
            return false;
        }
        Event event = (Event) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, event.id)) {
            return false;
        }
        if (code != event.code) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(acquirerCode, event.acquirerCode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(supportCode, event.supportCode)) {
            return false;
        }
        return date == event.date;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((((id*31 + code)*31 + acquirer)*31 + support)*31) +
        // Long.hashCode(date), with a null acquirerCode counting as 0 and int overflow wrapping
        // silently.
        int idHash = id.hashCode() * 31;
        int withCode = (idHash + this.code) * 31;
        String acquirerCode = this.acquirerCode;
        int withAcquirerCode = (withCode + (acquirerCode == null ? 0 : acquirerCode.hashCode())) * 31;
        int withSupportCode = (withAcquirerCode + supportCode.hashCode()) * 31;
        // Long.hashCode XORs the high and low 32 bits, so dates that differ only above bit 31
        // still change the hash.
        return Long.hashCode(date) + withSupportCode;
    }

    @Override
    public final String toString() {
        return "Event(id=" + id + ", code=" + code + ", acquirerCode=" + acquirerCode + ", supportCode=" + supportCode
                + ", date=" + date + ")";
    }
}
