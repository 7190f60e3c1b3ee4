// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.server.core.util.Config;

/**
 * A plugin that the server creates, sets up, starts and shuts down.
 */
public abstract class JavaPlugin {
    private final JavaPluginInit init;

    protected JavaPlugin(JavaPluginInit init) {
        this.init = init;
    }

    /** Registers the config kept in {@code <data folder>/<name>.json}, read now. */
    protected <T> Config<T> withConfig(String name, BuilderCodec<T> codec) {
        return new Config<>(init.dataDirectory().resolve(name + ".json"), codec);
    }

    public void setup() {
    }

    public void start() {
    }

    public void shutdown() {
    }
}
