// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Style: colour and text decorations of a component.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

/**
 * Has no equals override, so styles compare by identity, unlike Minecraft's field-by-field
 * equality.
 */
public class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    @Nullable
    private final Integer color;
    private final Set<ChatFormatting> formats;

    private Style(@Nullable Integer color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    @Nullable
    public Integer getColorValue() { return color; }

    public boolean m_131154_() { return formats.contains(ChatFormatting.BOLD); }

    public boolean m_131161_() { return formats.contains(ChatFormatting.ITALIC); }

    public Style m_131148_(Integer rgb) { return new Style(rgb, formats); }

    public Style m_131140_(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return f_131099_;
        if (f.m_126664_()) return new Style(f.m_126665_(), formats);
        Set<ChatFormatting> s = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        s.add(f);
        return new Style(color, s);
    }

    public Style m_131152_(ChatFormatting... fs) {
        Style s = this;
        for (ChatFormatting f : fs) s = s.m_131140_(f);
        return s;
    }

    /**
     * False keeps any bold and null throws; Minecraft stores the value, so false clears bold.
     */
    public Style m_131136_(Boolean bold) { return bold ? m_131140_(ChatFormatting.BOLD) : this; }

    public boolean m_131179_() { return this == f_131099_ || (color == null && formats.isEmpty()); }

    @Override
    public String toString() { return "Style{color=" + color + ", formats=" + formats + "}"; }
}
