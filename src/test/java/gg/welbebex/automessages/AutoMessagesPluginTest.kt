/*
 * Checks the plugin end to end against a temporary data folder. The first test covers setup
 * writing AutoMessages.json and then keeping an edited copy. The second covers the started plugin
 * sending due messages to every player in Universe's shared list until shutdown.
 */
package gg.welbebex.automessages

import com.hypixel.hytale.server.core.Message
import com.hypixel.hytale.server.core.plugin.JavaPluginInit
import com.hypixel.hytale.server.core.universe.Player
import com.hypixel.hytale.server.core.universe.Universe
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import org.junit.jupiter.api.io.TempDir

class AutoMessagesPluginTest {
    @TempDir
    lateinit var dataFolder: Path

    /**
     * A getter, since JUnit injects dataFolder only after the class is constructed.
     */
    private val file get() = dataFolder.resolve("AutoMessages.json")

    @Test
    fun `first setup writes the defaults and a later setup keeps the edited file`() {
        AutoMessagesPlugin(JavaPluginInit(dataFolder)).setup()
        val defaults = Files.readString(file)
        assertContains(defaults, "\"Message\": \"<b>Tip:</b> Be kind and enjoy the game!\"")
        // Five IntervalSeconds keys mean the defaults hold five messages.
        assertEquals(5, Regex("\"IntervalSeconds\"").findAll(defaults).count())

        // An interval of 0, a null entry and a missing interval test how loading handles odd
        // input.
        Files.writeString(file, """{"Messages": [{"Message": "Hi", "IntervalSeconds": 0}, null, {"Message": "Later"}]}""")
        AutoMessagesPlugin(JavaPluginInit(dataFolder)).setup()

        val messages = AutoMessagesPlugin.CONFIG.get().nonNullMessages
        // Expected results: the null entry is dropped, 0 seconds is raised to 1, and the missing
        // interval falls back to 300.
        assertEquals(listOf("Hi" to 1L, "Later" to 300L), messages.map { it.message to it.interval.toSeconds() })
        val saved = Files.readString(file)
        assertContains(saved, "\"Hi\"")
        // The defaults must not overwrite the edited file.
        assertFalse("Tip:" in saved)
    }

    @Test
    fun `due messages reach every online player until shutdown`() {
        // Only Hi, due every second, should arrive within the wait; Later, due every hour, must
        // not.
        Files.writeString(file, """{"Messages": [{"Message": "<b>Hi</b>", "IntervalSeconds": 1}, {"Message": "Later", "IntervalSeconds": 3600}]}""")
        val received = CopyOnWriteArrayList<String>()
        fun player(name: String) = object : Player(name) {
            override fun sendMessage(message: Message) {
                received += "$name: $message"
            }
        }
        // Universe is a singleton, so this list is cleared at the end; otherwise these players
        // would stay online for later tests.
        val players = Universe.get().players
        players += player("Alice")
        val plugin = AutoMessagesPlugin(JavaPluginInit(dataFolder))
        plugin.setup()
        plugin.start()
        // Bob joins after start, so the test also checks that players who join later are reached.
        players += player("Bob")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until both players have received a line, for at most ten seconds.
        while (received.toSet().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        plugin.shutdown()
        val count = received.size
        // 2.5 seconds spans more than two 1-second intervals, so any send after shutdown would
        // raise the count.
        Thread.sleep(2_500)
        players.clear()

        // Message renders bold text as [bold: Hi].
        assertEquals(setOf("Alice: [bold: Hi]", "Bob: [bold: Hi]"), received.toSet())
        assertEquals(count, received.size)
    }
}
