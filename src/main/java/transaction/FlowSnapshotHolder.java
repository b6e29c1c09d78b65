package transaction;

import java.util.Map;

/**
 * The AIDs a card offered, each with the card scheme the terminal knows it by, as the log lines of
 * the kernel result show them: "AID=scheme" joined by ", " in the order the card listed the AIDs,
 * with "?" for an AID that no configured scheme knows. build gives null without a card map (no
 * terminal config) and "" for a card that offered no AID.
 */
public final class FlowSnapshotHolder {

    public final Map<String, ?> cards;

    public FlowSnapshotHolder(Map<String, ?> cards) {
        this.cards = cards;
    }

    public final String build() {
        Map<String, ?> cards = this.cards;
        if (cards == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : cards.entrySet()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            Object scheme = entry.getValue();
            text.append(entry.getKey()).append('=').append(scheme != null ? scheme : "?");
        }
        return text.toString();
    }

    @Override
    public final String toString() {
        return String.valueOf(build());
    }
}
