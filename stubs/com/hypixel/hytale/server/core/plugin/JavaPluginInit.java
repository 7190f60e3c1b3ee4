// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.server.core.plugin;

import java.nio.file.Path;

/**
 * What the server hands a plugin it creates: the plugin's data folder.
 */
public record JavaPluginInit(Path dataDirectory) {
}
