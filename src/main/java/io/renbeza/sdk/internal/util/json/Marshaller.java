/*
 * Holds the JSON set-up in one Marshaller instance. The constructor adds four adapters to
 * moshiBuilder. moshi stays unbuilt until its value is first read, when MoshiFactory builds it
 * from this Marshaller. Each adapter is wrapped in nullSafe, so a JSON null reads as null and a
 * null value writes as a JSON null without reaching the anonymous code.
 */
package io.renbeza.sdk.internal.util.json;

import app.model.IdValue;
import app.model.MoshiFactory;
import app.model.StringList;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The JSON set-up of the REST client and the push dispatcher: a Moshi builder with the adapters
 * for the value types the REST models use that Moshi has none for (UUID as text, IdValue as a
 * number, byte arrays as base64, StringList as an array of strings), and the Moshi built from it
 * on first use by MoshiFactory (which adds Kotlin reflection last).
 */
public final class Marshaller {

    public final Moshi.Builder moshiBuilder;
    public final Lazy<Moshi> moshi;

    public Marshaller() {
        this.moshiBuilder = new Moshi.Builder()
                .add(UUID.class, new JsonAdapter<UUID>() {
                    @Override
                    public UUID fromJson(JsonReader reader) throws IOException {
                        // UUID.fromString throws IllegalArgumentException for text that does not
                        // parse as a UUID. A JSON number here is taken as its text first and so
                        // fails at the same point.
                        return UUID.fromString(reader.nextString());
                    }

                    @Override
                    public void toJson(JsonWriter writer, UUID value) throws IOException {
                        writer.value(value.toString());
                    }
                }.nullSafe())
                .add(IdValue.class, new JsonAdapter<IdValue>() {
                    @Override
                    public IdValue fromJson(JsonReader reader) throws IOException {
                        // nextLong also accepts a quoted whole number, so "42" gives IdValue(42);
                        // a fraction or other text fails. The value is written back as a bare JSON
                        // number.
                        return new IdValue(reader.nextLong());
                    }

                    @Override
                    public void toJson(JsonWriter writer, IdValue value) throws IOException {
                        writer.value(value.value);
                    }
                }.nullSafe())
                .add(byte[].class, new JsonAdapter<byte[]>() {
                    @Override
                    public byte[] fromJson(JsonReader reader) throws IOException {
                        // This is the basic java.util.Base64 decoder, so URL-safe characters or
                        // line breaks make it throw IllegalArgumentException. The matching encoder
                        // writes padded text without line breaks.
                        return Base64.getDecoder().decode(reader.nextString());
                    }

                    @Override
                    public void toJson(JsonWriter writer, byte[] value) throws IOException {
                        writer.value(Base64.getEncoder().encodeToString(value));
                    }
                }.nullSafe())
                .add(StringList.class, new JsonAdapter<StringList>() {
                    @Override
                    public StringList fromJson(JsonReader reader) throws IOException {
                        // Elements are read in order into a fresh list. A null element fails
                        // nextString, and an empty array gives an empty StringList.
                        List<String> items = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            items.add(reader.nextString());
                        }
                        reader.endArray();
                        return new StringList(items);
                    }

                    @Override
                    public void toJson(JsonWriter writer, StringList value) throws IOException {
                        writer.beginArray();
                        for (String item : value) {
                            writer.value(item);
                        }
                        writer.endArray();
                    }
                }.nullSafe());
        // With SYNCHRONIZED, concurrent first reads wait for a single build, so all callers share
        // one Moshi. MoshiFactory receives this Marshaller itself.
        this.moshi = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new MoshiFactory(this));
    }
}
