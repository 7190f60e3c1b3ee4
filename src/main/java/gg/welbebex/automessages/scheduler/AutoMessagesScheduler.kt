package gg.welbebex.automessages.scheduler

import com.hypixel.hytale.logger.HytaleLogger
import com.hypixel.hytale.server.core.HytaleServer
import com.hypixel.hytale.server.core.universe.Universe
import gg.welbebex.automessages.AutoMessagesPlugin
import gg.welbebex.automessages.config.MessageConfig
import gg.welbebex.automessages.util.MessageFormatter
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Schedules and broadcasts configured [MessageConfig] entries to online players.
 *
 * - Runs a 1-second tick.
 * - Broadcast targets are read from the live player registry (no cached player list).
 */
class AutoMessagesScheduler {

    private val logger = HytaleLogger.get("AutoMessages")

    /**
     * Handle to the scheduled task so it can be cancelled during shutdown.
     */
    private var task: ScheduledFuture<*>? = null

    /**
     * Resolved list of messages, loaded from the config on [start].
     */
    private lateinit var messages: List<MessageConfig>

    /**
     * Loads the message list from the config and starts the ticking task.
     */
    fun start() {
        // Snapshot taken once. Config changes after start are not seen until the next start.
        messages = AutoMessagesPlugin.CONFIG.get().nonNullMessages

        logger.atInfo().log("Starting scheduler with %d messages:", messages.size)
        messages.forEach { logger.atInfo().log("\"%s\" (interval: %ds)", it.message, it.interval.toSeconds()) }

        // Runs on a 1-second tick; each message has its own expiration time.
        task = HytaleServer.SCHEDULED_EXECUTOR.scheduleAtFixedRate(
            ::execute,
            1,
            1,
            TimeUnit.SECONDS
        )
    }

    /**
     * Cancels the ticking task.
     */
    fun stop() {
        logger.atInfo().log("Stopping scheduler")

        // false lets a tick that is already running finish instead of interrupting it.
        task?.cancel(false)
        task = null
    }

    /**
     * Scheduled tick handler.
     * Iterates configured messages and broadcasts those that have expired since the last send.
     */
    private fun execute() {
        // The online players are read once per tick and shared by all messages sent in that tick.
        val players = Universe.get().players
        // A zero expiration is treated as unarmed, so the first tick arms it with the interval
        // instead of sending. Expired entries are re-armed before broadcasting.
        messages.onEach { if (it.expiration.expiration == 0L) it.expiration.expireIn(it.interval) }.filter { it.expiration.isExpired() }.onEach { it.expiration.expireIn(it.interval) }
            .forEach { message ->
                logger.atInfo().log("Broadcasting message: %s", message.message)
                players.forEach { player -> player.sendMessage(MessageFormatter.parse(message.message)) }
            }
    }
}
