/*
 * Checks that MessageFormatter.parse turns tagged text into a Message, judged by Message.toString,
 * where a styled part renders as [styles: text].
 */
package gg.welbebex.automessages.util

import kotlin.test.Test
import kotlin.test.assertEquals

class MessageFormatterTest {
    @Test
    fun `plain text and tags become styled parts in order`() {
        val message = MessageFormatter.parse("<b>Tip:</b> Be kind, <color:#00FF00>friend</color>!")

        assertEquals("[bold: Tip:] Be kind, [color #00FF00: friend]!", message.toString())
    }

    @Test
    fun `each tag styles its content and nested tags combine`() {
        // Styles are listed in the order they are applied, so color before bold means the inner
        // tag's style comes first. A tag that wraps only another tag shares one part.
        mapOf(
            "<b><color:#FF0000>x</color></b>" to "[color #FF0000, bold: x]",
            "<b>x <i>y</i></b>" to "[bold: x [italic: y]]",
            "<m>/help</m>" to "[monospace: /help]",
            "<link:https://example.org/>site</link>" to "[link https://example.org/: site]",
        ).forEach { (text, rendered) -> assertEquals(rendered, MessageFormatter.parse(text).toString(), text) }
    }

    @Test
    fun `text that is no tag stays as it is`() {
        // Unknown tags, three-digit colors, unclosed tags and mismatched tags all stay as literal
        // text.
        listOf("plain text", "<u>x</u>", "<color:#FFF>x</color>", "<b>open", "a <i>b</b>")
            .forEach { assertEquals(it, MessageFormatter.parse(it).toString()) }
    }
}
