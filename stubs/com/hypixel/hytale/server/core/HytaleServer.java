// Stand-in for the Hytale server: its scheduled executor, and a start that does the server's part for one plugin.
package com.hypixel.hytale.server.core;

import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.hypixel.hytale.server.core.universe.Player;
import com.hypixel.hytale.server.core.universe.Universe;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import org.bson.BsonDocument;

public class HytaleServer {
    public static final ScheduledExecutorService SCHEDULED_EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    /**
     * Loads the plugin that manifest.json's Main names, with the data folder {@code args[0]}, sets it up and
     * starts it, puts the players named by the other arguments online, and shuts it down on {@code stop}
     * or the end of input.
     */
    public static void main(String[] args) throws Exception {
        String manifest = new String(HytaleServer.class.getResourceAsStream("/manifest.json").readAllBytes(), StandardCharsets.UTF_8);
        JavaPlugin plugin = (JavaPlugin) Class.forName(BsonDocument.parse(manifest).getString("Main").getValue())
            .getConstructor(JavaPluginInit.class).newInstance(new JavaPluginInit(Path.of(args[0])));
        plugin.setup();
        plugin.start();
        for (int i = 1; i < args.length; i++) {
            Universe.get().getPlayers().add(new Player(args[i]));
        }
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = console.readLine();
        } while (line != null && !line.trim().equals("stop"));
        plugin.shutdown();
        SCHEDULED_EXECUTOR.shutdown();
    }
}
