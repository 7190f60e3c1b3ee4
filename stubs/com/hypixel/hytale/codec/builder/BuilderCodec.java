// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.codec.builder;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import org.bson.BsonDocument;
import org.bson.BsonValue;

/**
 * Turns an object into a JSON object under the keys of its fields, and back; a key missing from the JSON
 * leaves the field's default.
 */
public class BuilderCodec<T> implements Codec<T> {
    private final Supplier<T> constructor;
    private final List<Field<T, ?>> fields;

    private BuilderCodec(Supplier<T> constructor, List<Field<T, ?>> fields) {
        this.constructor = constructor;
        this.fields = fields;
    }

    public static <T> Builder<T> builder(Class<T> type, Supplier<T> constructor) {
        return new Builder<>(constructor);
    }

    /** A new object with its defaults. */
    public T getDefaultValue() {
        return constructor.get();
    }

    public BsonValue encode(T value) {
        BsonDocument document = new BsonDocument();
        fields.forEach(field -> document.put(field.codec.key(), field.encode(value)));
        return document;
    }

    public T decode(BsonValue value) {
        T object = constructor.get();
        BsonDocument document = value.asDocument();
        fields.stream().filter(field -> document.containsKey(field.codec.key()))
            .forEach(field -> field.decode(object, document.get(field.codec.key())));
        return object;
    }

    public static class Builder<T> {
        private final Supplier<T> constructor;
        private final List<Field<T, ?>> fields = new ArrayList<>();

        Builder(Supplier<T> constructor) {
            this.constructor = constructor;
        }

        public <F> Field<T, F> append(KeyedCodec<F> codec, BiConsumer<T, F> setter, Function<T, F> getter) {
            return new Field<>(this, codec, setter, getter);
        }

        public BuilderCodec<T> build() {
            return new BuilderCodec<>(constructor, List.copyOf(fields));
        }
    }

    /** A field of the object, kept under the key of its codec. */
    public record Field<T, F>(Builder<T> builder, KeyedCodec<F> codec, BiConsumer<T, F> setter, Function<T, F> getter) {
        public Builder<T> add() {
            builder.fields.add(this);
            return builder;
        }

        BsonValue encode(T object) {
            return codec.codec().encode(getter.apply(object));
        }

        void decode(T object, BsonValue value) {
            setter.accept(object, codec.codec().decode(value));
        }
    }
}
