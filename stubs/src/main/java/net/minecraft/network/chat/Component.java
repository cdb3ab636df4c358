// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component: chat text (literal or translatable) with style and siblings.
package net.minecraft.network.chat;

import java.util.List;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    Style m_7383_();

    List<Component> m_7360_();

    /** This component's own text, without siblings. */
    String contentsString();

    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(contentsString());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }

    /**
     * Keeps style and siblings, unlike Minecraft's plain copy, which keeps only the component's
     * own contents.
     */
    default MutableComponent m_6879_() { return MutableComponent.copyOf(this); }

    default MutableComponent m_6881_() { return m_6879_(); }

    static MutableComponent m_237113_(String text) { return MutableComponent.literal(text); }

    static MutableComponent m_237115_(String key) { return MutableComponent.translatable(key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.translatable(key, args); }

    static MutableComponent m_237119_() { return MutableComponent.literal(""); }
}
