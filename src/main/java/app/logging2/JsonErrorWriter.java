/*
 * Adds extra JSON members to each entry of a file log. writeExtraFields first appends the non-null
 * entries of an extras map. Then, if a HasFailure is found for the thrown cause and carries a
 * Failure, it appends a "failure" object followed by optional "transaction" and "store" objects
 * taken from that failure. It writes members of an enclosing object but not that object's braces,
 * and a split flag records whether a comma must come before the next member. A value goes out raw
 * when it is a Number, a Boolean or accepted by FileLogWriter.isJsonObject, and otherwise as a
 * quoted string through writeJsonString.
 */
package app.logging2;

import app.context.SessionHost;
import app.font.FontUtils;
import app.log2.FileLogOptions;
import app.log2.FileLogWriter;
import app.payment2.Tier;
import app.payment2.Transaction2;
import app.payment3.CardScheme;
import app.payment3.JobRecord;
import app.payment3.TerminalInfo;
import app.payment3.TransactionResult;
import failure.Failure;
import failure.FailureCategory;
import failure.FailureDetail;
import failure.HasFailure;

import java.io.BufferedWriter;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class JsonErrorWriter extends FileLogWriter {
    /**
     * Session host whose Application is handed to the base FileLogWriter in the constructor.
     */
    public final SessionHost config;

    public JsonErrorWriter(SessionHost config, FileLogOptions settings) {
        super(config.getApplication(), settings);
        this.config = config;
    }

    @Override
    public final boolean writeExtraFields(BufferedWriter writer, boolean split, Throwable cause, Map extras) {
        try {
            int writeCount = 0;
            if (extras != null) {
                // Entries are written in the map's iteration order; keys go between quotes as
                // given, so they must already be valid JSON string content.
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    String key = (String)entry.getKey();
                    Object value = entry.getValue();
                    int writeCount2 = 0;
                    // A null value skips the entry completely, so no "key":null member is ever
                    // written.
                    if (value != null) {
                        writer.write(split ? ",\"" : "\"");
                        writer.write(key);
                        writer.write("\":");
                        // Raw output relies on toString giving valid JSON for these types, e.g. 42
                        // or true; anything else, such as a String, is quoted by writeJsonString.
                        if ((value instanceof Number) || (value instanceof Boolean) || FileLogWriter.isJsonObject(value)) {
                            writer.write(value.toString());
                        } else {
                            writeJsonString(this, writer, value.toString());
                        }
                        writeCount2 = 1;
                    }
                    // Once true, split stays true; it stays false only while nothing has been
                    // written. Trace: split false and a null first value leave it false; the next
                    // non-null value sets writeCount2 to 1 and split to true.
                    split = !(writeCount2 == 0 && split == false);
                }
            }
            if (cause != null) {
                // FontUtils.findCauseOfType is asked for a HasFailure in cause; with none, or with
                // a null Failure, nothing more is written and the result is false.
                HasFailure error = (HasFailure) FontUtils.findCauseOfType(cause, HasFailure.class);
                if (error != null) {
                    Failure f = error.getFailure2();
                    if (f != null) {
                        // A comma is needed only when an extra was written above or the caller
                        // passed split as true.
                        if (split) {
                            writer.write(",");
                        }
                        writer.write("\"failure\":{");
                        // code is written first and unconditionally, which is why every later
                        // member of the failure object starts with a comma.
                        Integer code = f.getCode();
                        writer.write("\"code\":");
                        // code is an Integer, so the Number test passes and it is written raw,
                        // e.g. "code":17.
                        if ((code instanceof Number) || ((Object) code instanceof Boolean) || FileLogWriter.isJsonObject(code)) {
                            writer.write(code.toString());
                        } else {
                            writeJsonString(this, writer, code.toString());
                        }
                        // detailedCode is written straight from toString as a number, without the
                        // type test used for the other members.
                        Integer detailedCode = f.getDetailedCode();
                        if (detailedCode != null) {
                            writer.write(",\"detailedCode\":");
                            writer.write(detailedCode.toString());
                        }
                        String id = f.getId();
                        if (id != null) {
                            // id, like each member after it, is left out entirely when null rather
                            // than written as null.
                            writer.write(",\"id\":");
                            if (((Object) id instanceof Number) || ((Object) id instanceof Boolean) || FileLogWriter.isJsonObject(id)) {
                                writer.write(id.toString());
                            } else {
                                writeJsonString(this, writer, id.toString());
                            }
                        }
                        Tier context = f.getContext();
                        if (context != null) {
                            // The failure's Tier context appears under the name "origin".
                            writer.write(",\"origin\":");
                            if (((Object) context instanceof Number) || ((Object) context instanceof Boolean) || FileLogWriter.isJsonObject(context)) {
                                writer.write(context.toString());
                            } else {
                                writeJsonString(this, writer, context.toString());
                            }
                        }
                        FailureCategory category = f.getCategory();
                        if (category != null) {
                            // The failure's category appears under "domain".
                            writer.write(",\"domain\":");
                            if (((Object) category instanceof Number) || ((Object) category instanceof Boolean) || FileLogWriter.isJsonObject(category)) {
                                writer.write(category.toString());
                            } else {
                                writeJsonString(this, writer, category.toString());
                            }
                        }
                        String message = f.getMessage();
                        if (message != null) {
                            writer.write(",\"message\":");
                            if (((Object) message instanceof Number) || ((Object) message instanceof Boolean) || FileLogWriter.isJsonObject(message)) {
                                writer.write(message.toString());
                            } else {
                                writeJsonString(this, writer, message.toString());
                            }
                        }
                        // Whatever f.extract yields for Object.class becomes the "value" member.
                        Object extractedValue = f.extract(Object.class);
                        if (extractedValue != null) {
                            writer.write(",\"value\":");
                            if ((extractedValue instanceof Number) || (extractedValue instanceof Boolean) || FileLogWriter.isJsonObject(extractedValue)) {
                                writer.write(extractedValue.toString());
                            } else {
                                writeJsonString(this, writer, extractedValue.toString());
                            }
                        }
                        FailureDetail failureDetail = f.getDetail();
                        if (failureDetail != null) {
                            // Inside failureMessage any of the four members may come first, so
                            // detailSplit tracks the comma the way split does for the outer
                            // members.
                            writer.write(",\"failureMessage\":{");
                            boolean detailSplit = false;
                            Object messageCode = failureDetail.getValue();
                            if (messageCode != null) {
                                writer.write("\"messageCode\":");
                                detailSplit = true;
                                if ((messageCode instanceof Number) || (messageCode instanceof Boolean) || FileLogWriter.isJsonObject(messageCode)) {
                                    writer.write(messageCode.toString());
                                } else {
                                    writeJsonString(this, writer, messageCode.toString());
                                }
                            }
                            String detailMessage = failureDetail.getMessage();
                            if (detailMessage != null) {
                                // Example: with a null messageCode, detailSplit is still false, so
                                // message is written without a comma and then sets detailSplit for
                                // locale.
                                writer.write(detailSplit ? ",\"message\":" : "\"message\":");
                                detailSplit = true;
                                if (((Object) detailMessage instanceof Number) || ((Object) detailMessage instanceof Boolean) || FileLogWriter.isJsonObject(detailMessage)) {
                                    writer.write(detailMessage.toString());
                                } else {
                                    writeJsonString(this, writer, detailMessage.toString());
                                }
                            }
                            Locale messageLocale = failureDetail.getLocale();
                            if (messageLocale != null) {
                                writer.write(detailSplit ? ",\"locale\":" : "\"locale\":");
                                detailSplit = true;
                                if (((Object) messageLocale instanceof Number) || ((Object) messageLocale instanceof Boolean) || FileLogWriter.isJsonObject(messageLocale)) {
                                    writer.write(messageLocale.toString());
                                } else {
                                    writeJsonString(this, writer, messageLocale.toString());
                                }
                            }
                            // The detail's category is written as "domain" only when it is a
                            // different object from the failure's category, compared by reference;
                            // an equal category, or a null detail category, writes nothing.
                            if (f.getCategory() != failureDetail.getCategory()) {
                                FailureCategory messageCategory = failureDetail.getCategory();
                                if (messageCategory != null) {
                                    writer.write(detailSplit ? ",\"domain\":" : "\"domain\":");
                                    if (((Object) messageCategory instanceof Number) || ((Object) messageCategory instanceof Boolean) || FileLogWriter.isJsonObject(messageCategory)) {
                                        writer.write(messageCategory.toString());
                                    } else {
                                        writeJsonString(this, writer, messageCategory.toString());
                                    }
                                }
                            }
                            writer.write("}");
                        }
                        // Closes the failure object, so "transaction" and "store" below are
                        // siblings of "failure" in the enclosing object, not members of it.
                        writer.write("}");
                        // A JobRecord extracted from the failure adds a "transaction" object;
                        // without one, that object is left out.
                        JobRecord job = f.extract(JobRecord.class);
                        if (job != null) {
                            writer.write(",\"transaction\":{");
                            boolean jobSplit = false;
                            Transaction2.TransactionType type = job.type;
                            if (type != null) {
                                // Type is the first member, so it has no leading comma. A later
                                // member starts with one once a member precedes it.
                                writer.write("\"type\":");
                                jobSplit = true;
                                if (((Object) type instanceof Number) || ((Object) type instanceof Boolean) || FileLogWriter.isJsonObject(type)) {
                                    writer.write(type.toString());
                                } else {
                                    writeJsonString(this, writer, type.toString());
                                }
                            }
                            UUID jobId = job.id;
                            if (jobId != null) {
                                // "id" takes a comma only if type was written before it.
                                writer.write(jobSplit ? ",\"id\":" : "\"id\":");
                                jobSplit = true;
                                if (((Object) jobId instanceof Number) || ((Object) jobId instanceof Boolean) || FileLogWriter.isJsonObject(jobId)) {
                                    writer.write(jobId.toString());
                                } else {
                                    writeJsonString(this, writer, jobId.toString());
                                }
                            }
                            UUID sessionId = job.parentId;
                            if (sessionId != null) {
                                writer.write(jobSplit ? ",\"requestId\":" : "\"requestId\":");
                                jobSplit = true;
                                if (((Object) sessionId instanceof Number) || ((Object) sessionId instanceof Boolean) || FileLogWriter.isJsonObject(sessionId)) {
                                    writer.write(sessionId.toString());
                                } else {
                                    writeJsonString(this, writer, sessionId.toString());
                                }
                            }
                            CardScheme scheme = job.kind;
                            // "aid" holds the card scheme's upperName and is left out when kind is
                            // null or its upperName is null.
                            String aid = (scheme != null) ? scheme.upperName : null;
                            if (aid != null) {
                                writer.write(jobSplit ? ",\"aid\":" : "\"aid\":");
                                jobSplit = true;
                                if (((Object) aid instanceof Number) || ((Object) aid instanceof Boolean) || FileLogWriter.isJsonObject(aid)) {
                                    writer.write(aid.toString());
                                } else {
                                    writeJsonString(this, writer, aid.toString());
                                }
                            }
                            Transaction2.TransactionState2 state = job.state;
                            if (state != null) {
                                writer.write(jobSplit ? ",\"state\":" : "\"state\":");
                                jobSplit = true;
                                if (((Object) state instanceof Number) || ((Object) state instanceof Boolean) || FileLogWriter.isJsonObject(state)) {
                                    writer.write(state.toString());
                                } else {
                                    writeJsonString(this, writer, state.toString());
                                }
                            }
                            // storeId is the job's sequence and is written even when every earlier
                            // job member was absent, so its comma depends on jobSplit, while each
                            // member after it always starts with a comma.
                            Long dbId = job.sequence;
                            writer.write(jobSplit ? ",\"storeId\":" : "\"storeId\":");
                            if ((dbId instanceof Number) || ((Object) dbId instanceof Boolean) || FileLogWriter.isJsonObject(dbId)) {
                                writer.write(dbId.toString());
                            } else {
                                writeJsonString(this, writer, dbId.toString());
                            }
                            // job.origin is read without a check, so a JobRecord reaching here
                            // needs a non-null origin; a null tier only leaves out "origin".
                            Tier origin = job.origin.getTier();
                            if (origin != null) {
                                writer.write(",\"origin\":");
                                if (((Object) origin instanceof Number) || ((Object) origin instanceof Boolean) || FileLogWriter.isJsonObject(origin)) {
                                    writer.write(origin.toString());
                                } else {
                                    writeJsonString(this, writer, origin.toString());
                                }
                            }
                            TransactionResult source = job.source;
                            if (source != null) {
                                // The job's TransactionResult source goes under "diagnostic".
                                writer.write(",\"diagnostic\":");
                                if (((Object) source instanceof Number) || ((Object) source instanceof Boolean) || FileLogWriter.isJsonObject(source)) {
                                    writer.write(source.toString());
                                } else {
                                    writeJsonString(this, writer, source.toString());
                                }
                            }
                            writer.write("}");
                        }
                        // A TerminalInfo extracted from the failure adds a "store" object whose id
                        // is written first and unconditionally, so name and acquirerStoreId always
                        // take a leading comma.
                        TerminalInfo terminal = f.extract(TerminalInfo.class);
                        if (terminal != null) {
                            writer.write(",\"store\":{");
                            Long terminalId = terminal.id;
                            writer.write("\"id\":");
                            if ((terminalId instanceof Number) || ((Object) terminalId instanceof Boolean) || FileLogWriter.isJsonObject(terminalId)) {
                                writer.write(terminalId.toString());
                            } else {
                                writeJsonString(this, writer, terminalId.toString());
                            }
                            String name = terminal.name;
                            if (name != null) {
                                writer.write(",\"name\":");
                                if (((Object) name instanceof Number) || ((Object) name instanceof Boolean) || FileLogWriter.isJsonObject(name)) {
                                    writer.write(name.toString());
                                } else {
                                    writeJsonString(this, writer, name.toString());
                                }
                            }
                            String managerId = terminal.tag;
                            if (managerId != null) {
                                // The terminal's tag is written under "acquirerStoreId".
                                writer.write(",\"acquirerStoreId\":");
                                if (((Object) managerId instanceof Number) || ((Object) managerId instanceof Boolean) || FileLogWriter.isJsonObject(managerId)) {
                                    writer.write(managerId.toString());
                                } else {
                                    writeJsonString(this, writer, managerId.toString());
                                }
                            }
                            writer.write("}");
                        }
                        // This is the only place the result becomes true: a failure object was
                        // written, whether or not transaction or store followed.
                        writeCount = 1;
                    }
                }
            }
            return writeCount != 0;
        } catch (Throwable thrown) {
            // Any Throwable, including an IOException from the writer, is passed on unchanged and
            // not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows I/O failures of the writer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is erased and checks nothing, so the original Throwable
        // is thrown as it is; the RuntimeException return type only lets callers write throw
        // rethrow(...), and the method never returns.
        throw (T) thrown;
    }

}
