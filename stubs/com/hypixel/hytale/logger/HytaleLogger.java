// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.logger;

/**
 * A named logger that writes to the console; info is its only level.
 */
public class HytaleLogger {
    private final String name;

    private HytaleLogger(String name) {
        this.name = name;
    }

    public static HytaleLogger get(String name) {
        return new HytaleLogger(name);
    }

    public HytaleLogger atInfo() {
        return this;
    }

    /** Logs a printf-style message. */
    public void log(String format, Object... args) {
        System.out.println("[" + name + "] INFO: " + String.format(format, args));
    }
}
