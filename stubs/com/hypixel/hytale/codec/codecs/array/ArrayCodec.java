// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.codec.codecs.array;

import com.hypixel.hytale.codec.Codec;
import java.util.function.IntFunction;
import org.bson.BsonArray;
import org.bson.BsonNull;
import org.bson.BsonValue;

/**
 * Turns an array into a JSON array and back; a null element stays null.
 */
public class ArrayCodec<T> implements Codec<T[]> {
    private final Codec<T> codec;
    private final IntFunction<T[]> arrayConstructor;

    public ArrayCodec(Codec<T> codec, IntFunction<T[]> arrayConstructor) {
        this.codec = codec;
        this.arrayConstructor = arrayConstructor;
    }

    public BsonValue encode(T[] value) {
        BsonArray array = new BsonArray();
        for (T element : value) {
            array.add(element == null ? BsonNull.VALUE : codec.encode(element));
        }
        return array;
    }

    public T[] decode(BsonValue value) {
        BsonArray array = value.asArray();
        T[] result = arrayConstructor.apply(array.size());
        for (int i = 0; i < result.length; i++) {
            result[i] = array.get(i).isNull() ? null : codec.decode(array.get(i));
        }
        return result;
    }
}
