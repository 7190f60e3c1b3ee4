// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.codec;

import java.time.Duration;
import java.util.function.Function;
import org.bson.BsonInt64;
import org.bson.BsonString;
import org.bson.BsonValue;

/**
 * Turns a value into a JSON value (held as BSON) and back.
 */
public interface Codec<T> {
    Codec<String> STRING = of(BsonString::new, value -> value.asString().getValue());

    /** A duration kept as a whole number of seconds. */
    Codec<Duration> DURATION_SECONDS = of(
        duration -> new BsonInt64(duration.getSeconds()),
        value -> Duration.ofSeconds(value.asNumber().longValue())
    );

    BsonValue encode(T value);

    T decode(BsonValue value);

    private static <T> Codec<T> of(Function<T, BsonValue> encoder, Function<BsonValue, T> decoder) {
        return new Codec<>() {
            public BsonValue encode(T value) {
                return encoder.apply(value);
            }

            public T decode(BsonValue value) {
                return decoder.apply(value);
            }
        };
    }
}
