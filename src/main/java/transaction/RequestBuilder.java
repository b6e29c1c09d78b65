/*
 * Builds a JobRecord from the wrapped DeviceRecord. It returns null unless type, uuid, sizeBytes,
 * path, lease, parent, quota and mode are all set. When a policy printer is present, it first
 * calls printStore for the lease and then takes the STAN from the printer's formatter. Without a
 * printer, the record's comment serves as the STAN. Other fields are copied across, with a few
 * defaults and the zone pair converted.
 */
package transaction;

import app.connect.ConnectionId;
import app.error.AppError;
import app.format.KnownFields;
import app.format.VariableMap;
import app.payment2.Deployment;
import app.payment2.Identified;
import app.payment2.Transaction2.CardholderVerification;
import app.payment2.Transaction2.TransactionState2;
import app.payment2.Transaction2.TransactionType;
import app.payment3.CardScheme;
import app.payment3.JobRecord;
import app.payment3.KeyedValue;
import app.payment3.Link;
import app.payment3.Money;
import app.payment3.ReceiptPrinter;
import app.payment3.TransactionResult;
import app.payment3.Symbol;
import app.payment3.TerminalInfo;
import app.payment3.IdentifiedEntry;
import failure.FailureCategory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

public final class RequestBuilder extends Lambda implements Function0 {
  public final DeviceRecord request;

  public RequestBuilder(DeviceRecord request) {
    super(0);
    this.request = request;
  }

  @Override
  public final Object invoke() {
    DeviceRecord r;
    DeviceRecord record = this.request;
    Deployment deployment = record.type;
    UUID uuid = null;
    Object result = null;
    // If any required field is missing, both nested checks fall through, nothing is printed and
    // the result stays null.
    if (deployment != null && record.uuid != null && record.sizeBytes != null && record.path != null) {
      TerminalInfo lease = record.lease;
      if (lease != null && record.parent != null && record.quota != null && record.mode != null) {
        ReceiptPrinter printer = record.policy;
        if (printer != null) {
          // printStore runs before the STAN lookup, so it has already happened if that lookup
          // throws.
          printer.printStore(lease);
        }
        DeviceRecord current = this.request;
        TransactionState2 txnState = current.state;
        Deployment type = current.type;
        UUID recordUuid = current.uuid;
        ConnectionId device = current.device;
        if (device != null) {
          uuid = device.uuid;
          result = uuid;
        }
        String label = current.label;
        TerminalInfo lease2 = current.lease;
        long leaseId = lease2.id;
        String leaseTag = lease2.tag;
        Identified kind = current.kind;
        Symbol owner = current.owner;
        Link region = current.region;
        app.payment3.Pair zone = current.zone;
        String version = current.version;
        CardScheme parent = current.parent;
        String serial = current.serial;
        Long sizeBytes = current.sizeBytes;
        Money quota = current.quota;
        Long limitBytes = current.limitBytes;
        TransactionType mode = current.mode;
        CardholderVerification access = current.access;
        String host = current.host;
        String path = current.path;
        String alias = current.alias;
        // A missing alias is sent as "0". Without a printer, a missing comment becomes "000000".
        String aliasValue = alias == null ? "0" : alias;
        Character marker = current.marker;
        ReceiptPrinter receiptPrinter = current.policy;
        String stan;
        if (receiptPrinter != null) {
          // With a printer, a STAN name absent from KnownFields.names is raised as an APP-category
          // AppError with code 320. A formatter with no STAN entry, or an entry whose display
          // value is null, gives an empty STAN instead.
          if (!KnownFields.names.contains("STAN")) {
            FailureCategory category = FailureCategory.APP;
            throw new AppError(null, null, category, 320, Integer.valueOf(200), 0, null, "!STAN", null, null, null, null, 15843).getException();
          }
          VariableMap.Entry entry = receiptPrinter.formatter.get("STAN");
          if (entry != null) {
            stan = entry.displayValue();
            if (stan == null) {
              stan = "";
            }
          }
          else {
            stan = "";
          }
        }
        else {
          stan = current.comment;
          if (stan == null) {
            stan = "000000";
          }
        }
        r = this.request;
        String note = r.note;
        TransactionResult session = r.session;
        ReceiptPrinter printerRef = r.policy;
        KeyedValue terminalRamKey = r.schedule;
        Boolean enabled = r.enabled;
        // A non-null zone pair becomes an IdentifiedEntry of its first and second values, and a
        // null zone stays null.
        result = new JobRecord(recordUuid, type, label, uuid, owner, path, host, aliasValue, marker, stan, leaseId, leaseTag, txnState, parent, serial, version, region, zone != null ? new IdentifiedEntry(zone.first, zone.second) : null, kind, terminalRamKey, enabled, quota, limitBytes, mode, access, sizeBytes, note, printerRef, lease2, session);
      }
    }
    return result;
  }
}
