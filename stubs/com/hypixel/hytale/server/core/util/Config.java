// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.server.core.util;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bson.BsonDocument;
import org.bson.json.JsonWriterSettings;

/**
 * A config kept as JSON in a file: read when it is created, else the codec's default object.
 */
public class Config<T> {
    private final Path file;
    private final BuilderCodec<T> codec;
    private final T value;

    public Config(Path file, BuilderCodec<T> codec) {
        this.file = file;
        this.codec = codec;
        try {
            value = Files.exists(file) ? codec.decode(BsonDocument.parse(Files.readString(file))) : codec.getDefaultValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public T get() {
        return value;
    }

    /** Writes {@link #get()} to the file through the codec. */
    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, codec.encode(value).asDocument().toJson(JsonWriterSettings.builder().indent(true).build()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
