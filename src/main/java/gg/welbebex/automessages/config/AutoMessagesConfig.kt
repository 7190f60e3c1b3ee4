/*
 * Holds the list of scheduled chat messages and the codec that reads and writes it under the
 * "Messages" key. The element type is nullable and the array codec starts from arrayOfNulls, so
 * readers go through nonNullMessages, which drops null slots.
 */
package gg.welbebex.automessages.config

import com.hypixel.hytale.codec.KeyedCodec
import com.hypixel.hytale.codec.builder.BuilderCodec
import com.hypixel.hytale.codec.codecs.array.ArrayCodec
import java.time.Duration

/**
 * Plugin configuration.
 *
 * Contains a list of message schedules ([messages]).
 */
class AutoMessagesConfig {

    /**
     * Defaults kept when no Messages value is decoded: five entries with intervals from 5 to 25
     * minutes in 5-minute steps.
     */
    var messages: Array<MessageConfig?> = arrayOf(
        MessageConfig().apply {
            message = "<b>Tip:</b> Be kind and enjoy the game!"
            interval = Duration.ofMinutes(5)
        },
        MessageConfig().apply {
            message = "<color:#00FF00>Have fun</color> exploring the world!"
            interval = Duration.ofMinutes(10)
        },
        MessageConfig().apply {
            message = "<i>Remember to take breaks and stay hydrated!</i>"
            interval = Duration.ofMinutes(15)
        },
        MessageConfig().apply {
            message = "Use <m>/help</m> to see available commands."
            interval = Duration.ofMinutes(20)
        },
        MessageConfig().apply {
            message = "Join our community: <link:https://discord.gg/>Discord</link>"
            interval = Duration.ofMinutes(25)
        },
    )

    /**
     * Recomputed on every read; an array holding only nulls yields an empty list.
     */
    val nonNullMessages: List<MessageConfig>
        get() = messages.filterNotNull()

    companion object {
        // Array codec used for config persistence.
        private val MESSAGE_ARRAY_CODEC = ArrayCodec<MessageConfig?>(MessageConfig.CODEC) { size -> arrayOfNulls(size) }

        // Builds through the no-arg constructor, so the defaults above remain unless the setter
        // receives a decoded array.
        val CODEC: BuilderCodec<AutoMessagesConfig> = BuilderCodec.builder(
            AutoMessagesConfig::class.java,
        ) { AutoMessagesConfig() }
            .append(
                KeyedCodec("Messages", MESSAGE_ARRAY_CODEC),
                { config, value -> config.messages = value },
                { config -> config.messages },
            ).add()
            .build()
    }
}
