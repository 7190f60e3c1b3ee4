/*
 * Describes one broadcast: its text, its repeat interval and an Expiration the scheduler uses to
 * track when it is next due. The codec maps Message and IntervalSeconds; expiration is not
 * persisted and starts fresh on each instance.
 */
package gg.welbebex.automessages.config

import com.hypixel.hytale.codec.Codec
import com.hypixel.hytale.codec.KeyedCodec
import com.hypixel.hytale.codec.builder.BuilderCodec
import gg.welbebex.automessages.util.Expiration
import java.time.Duration

/**
 * Per-message configuration entry.
 */
class MessageConfig {
    /**
     * Message body.
     *
     * Message markup is parsed by MessageFormatter before sending.
     */
    var message: String = ""

    val expiration = Expiration()

    /**
     * Clamped on read: a stored 0 or negative interval reads back as 1 second, and since the codec
     * getter uses this property, saving writes the clamped value.
     */
    var interval: Duration
        get() = if (_interval < MIN_INTERVAL) MIN_INTERVAL else _interval
        set(value) { _interval = value }

    private var _interval: Duration = Duration.ofMinutes(5)

    companion object {
        val CODEC: BuilderCodec<MessageConfig> = BuilderCodec.builder(
            MessageConfig::class.java
        ) { MessageConfig() }
            .append(KeyedCodec("Message", Codec.STRING),
                { config, value -> config.message = value },
                { config -> config.message}
            ).add()
            .append(KeyedCodec("IntervalSeconds", Codec.DURATION_SECONDS),
                { config, value -> config.interval = value },
                { config -> config.interval}
            ).add()
            .build()

        private val MIN_INTERVAL = Duration.ofSeconds(1)
    }
}
