// Stand-in for the Hytale server's API: an online player who prints what it receives.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.server.core.Message;

/**
 * A player online.
 */
public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public void sendMessage(Message message) {
        System.out.println(name + " received: " + message);
    }
}
