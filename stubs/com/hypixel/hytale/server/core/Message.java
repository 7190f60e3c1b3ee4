// Stand-in for the Hytale server's API: only the members the plugin calls.
package com.hypixel.hytale.server.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat message: its text, its styles and its inserted parts, in order.
 * It renders as one line, a styled part as {@code [bold, color #FF0000: text]}.
 */
public class Message {
    private final String text;
    private final List<String> styles = new ArrayList<>();
    private final List<Message> parts = new ArrayList<>();

    private Message(String text) {
        this.text = text;
    }

    public static Message raw(String text) {
        return new Message(text);
    }

    /** Appends a part; returns this message. */
    public Message insert(Message part) {
        parts.add(part);
        return this;
    }

    public Message bold(boolean bold) {
        return style(bold, "bold");
    }

    public Message italic(boolean italic) {
        return style(italic, "italic");
    }

    public Message monospace(boolean monospace) {
        return style(monospace, "monospace");
    }

    public Message color(String color) {
        return style(true, "color " + color);
    }

    public Message link(String url) {
        return style(true, "link " + url);
    }

    private Message style(boolean on, String style) {
        if (on) {
            styles.add(style);
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder(text);
        parts.forEach(content::append);
        return styles.isEmpty() ? content.toString() : "[" + String.join(", ", styles) + ": " + content + "]";
    }
}
