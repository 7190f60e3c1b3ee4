// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.server.core.universe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live registry of players online.
 */
public class Universe {
    private static final Universe INSTANCE = new Universe();

    private final List<Player> players = new CopyOnWriteArrayList<>();

    public static Universe get() {
        return INSTANCE;
    }

    public List<Player> getPlayers() {
        return players;
    }
}
