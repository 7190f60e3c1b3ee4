package gg.welbebex.automessages.util

import com.hypixel.hytale.server.core.Message

/**
 * Utility for parsing message format strings into Hytale Message objects.
 *
 * Supported formatting tags:
 * - `<b>...</b>` - Bold text
 * - `<i>...</i>` - Italic text
 * - `<m>...</m>` - Monospace text
 * - `<color:#RRGGBB>...</color>` - Colored text with hex color
 * - `<link:URL>...</link>` - Clickable hyperlink
 *
 * Tags can be nested to combine effects (e.g., `<b><color:#FF0000>bold red</color></b>`).
 */
object MessageFormatter {
    /**
     * Parses a format string into a Message object.
     *
     * @param text the format string with optional formatting tags
     * @return a Message with the specified formatting applied
     */
    fun parse(text: String): Message {
        return parseSegments(text)
    }

    private val BOLD_PATTERN = Regex("<b>(.*?)</b>", RegexOption.DOT_MATCHES_ALL)

    private val ITALIC_PATTERN = Regex("<i>(.*?)</i>", RegexOption.DOT_MATCHES_ALL)

    private val MONO_PATTERN = Regex("<m>(.*?)</m>", RegexOption.DOT_MATCHES_ALL)

    private val COLOR_PATTERN = Regex(
        "<color:#([0-9A-Fa-f]{6})>(.*?)</color>",
        RegexOption.DOT_MATCHES_ALL
    )

    private val LINK_PATTERN = Regex(
        "<link:([^>]+)>(.*?)</link>",
        RegexOption.DOT_MATCHES_ALL
    )

    /**
     * Combines every tag form so findAll returns non-overlapping tags from left to right; the
     * backreference makes <b>, <i> and <m> close only with their own tag.
     */
    private val ANY_TAG_PATTERN = Regex(
        "<(b|i|m)>(.*?)</\\1>|<color:#([0-9A-Fa-f]{6})>(.*?)</color>|<link:([^>]+)>(.*?)</link>",
        RegexOption.DOT_MATCHES_ALL
    )

    private fun parseSegments(text: String): Message {
        val segments = mutableListOf<Message>()
        var lastEnd = 0
        val matches = ANY_TAG_PATTERN.findAll(text).toList()

        // With no tags, including empty input, the text is returned unchanged as one raw message.
        if (matches.isEmpty()) {
            return Message.raw(text)
        }

        for (match in matches) {
            if (match.range.first > lastEnd) {
                val before = text.substring(lastEnd, match.range.first)
                if (before.isNotEmpty()) {
                    segments.add(Message.raw(before))
                }
            }

            val formatted = parseMatch(match)
            segments.add(formatted)

            // range.last is inclusive; for "a<b>x</b>" the match spans 1..8, so lastEnd becomes 9,
            // the text length, leaving no remainder.
            lastEnd = match.range.last + 1
        }

        if (lastEnd < text.length) {
            val remaining = text.substring(lastEnd)
            if (remaining.isNotEmpty()) {
                segments.add(Message.raw(remaining))
            }
        }

        // A single segment is returned as is rather than wrapped in an empty root.
        return if (segments.size == 1) {
            segments[0]
        } else {
            segments.fold(Message.raw("")) { acc, msg -> acc.insert(msg) }
        }
    }

    private fun parseMatch(match: MatchResult): Message {
        val fullMatch = match.value

        // Re-match the whole tag against each specific pattern to learn which alternative matched;
        // the content is parsed recursively so nested tags keep their formatting.
        BOLD_PATTERN.matchEntire(fullMatch)?.let { m ->
            val content = parseSegments(m.groupValues[1])
            return content.bold(true)
        }

        ITALIC_PATTERN.matchEntire(fullMatch)?.let { m ->
            val content = parseSegments(m.groupValues[1])
            return content.italic(true)
        }

        MONO_PATTERN.matchEntire(fullMatch)?.let { m ->
            val content = parseSegments(m.groupValues[1])
            return content.monospace(true)
        }

        COLOR_PATTERN.matchEntire(fullMatch)?.let { m ->
            val color = "#${m.groupValues[1]}"
            val content = parseSegments(m.groupValues[2])
            return content.color(color)
        }

        LINK_PATTERN.matchEntire(fullMatch)?.let { m ->
            val url = m.groupValues[1]
            val content = parseSegments(m.groupValues[2])
            return content.link(url)
        }

        // Falls back to the literal tag text when no specific pattern matches the whole string.
        return Message.raw(fullMatch)
    }
}
