/*
 * Parses one text line into a DeviceRecord.Token made of a uuid, a transaction state, a kind and a
 * tier. It returns null when the id field is null or blank, or when parseStatus returns null for
 * the state field.
 */
package transaction;

import app.font.FontUtils;
import app.payment2.Transaction2.TransactionState2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.UUID;

public final class PendingRecordParser extends Lambda implements Function1 {
  public static final PendingRecordParser INSTANCE = new PendingRecordParser();

  public PendingRecordParser() {
    super(1);
  }

  @Override
  public final Object invoke(Object line) {
    String raw = (String) line;
    DeviceRecord.Token token = null;
    List separator = FontUtils.splitToFixedSize(4, 6, raw, null);
    String idText = (String) separator.get(0);
    String stateText = (String) separator.get(1);
    String kindText = (String) separator.get(2);
    String tierText = (String) separator.get(3);
    if ((idText == null || StringsKt.isBlank(idText) ? 1 : 0) == 0) {
      TransactionState2 state = util.ReceiptValues.parseStatus(stateText);
      if (state != null) {
        // UUID.fromString throws IllegalArgumentException for a non-blank id that is not a valid
        // UUID, so such a line fails rather than yielding null.
        token = new DeviceRecord.Token(UUID.fromString(idText), state, FontUtils.parseKindOrNull(kindText), FontUtils.parseTierOrNull(tierText, null));
      }
    }
    return token;
  }
}
