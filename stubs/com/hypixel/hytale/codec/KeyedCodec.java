// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.codec;

/**
 * A codec for the value kept under one key of a JSON object.
 */
public record KeyedCodec<T>(String key, Codec<T> codec) {
}
