package gg.welbebex.automessages

import com.hypixel.hytale.server.core.plugin.JavaPlugin
import com.hypixel.hytale.server.core.plugin.JavaPluginInit
import com.hypixel.hytale.server.core.util.Config
import gg.welbebex.automessages.config.AutoMessagesConfig
import gg.welbebex.automessages.scheduler.AutoMessagesScheduler

/**
 * Entrypoint for the AutoMessages plugin.
 *
 * Lifecycle:
 * - [setup] writes the config to disk.
 * - [start] starts background work (scheduler).
 * - [shutdown] stops background work.
 */
class AutoMessagesPlugin(init: JavaPluginInit) : JavaPlugin(init) {

    /**
     * Start/stop lifecycle for the auto-message scheduler.
     */
    private val scheduler = AutoMessagesScheduler()

    /**
     * Registers the [AutoMessagesConfig] config wrapper and keeps the instance for access from the scheduler.
     */
    init {
        // The config is registered in the constructor, so it exists before setup() and before the
        // scheduler reads it in start().
        CONFIG = withConfig("AutoMessages", AutoMessagesConfig.CODEC)
    }

    /**
     * Saves the config.
     */
    override fun setup() {
        super.setup()

        // Runs after super.setup(), so the current config, with its defaults if nothing was set,
        // is written to disk.
        CONFIG.save()
    }

    /**
     * Starts runtime services (scheduler).
     */
    override fun start() {
        super.start()
        scheduler.start()
    }

    /**
     * Stops runtime services.
     */
    override fun shutdown() {
        // The scheduler stops before the base shutdown, so no tick runs during teardown.
        scheduler.stop()
        super.shutdown()
    }

    companion object {
        /**
         * Reading this before a plugin instance is constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var CONFIG: Config<AutoMessagesConfig>
            private set
    }
}
