// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent: a component that can be styled and extended.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) { return new MutableComponent(text, null, null); }

    static MutableComponent translatable(String key, Object[] args) { return new MutableComponent(null, key, args); }

    static MutableComponent copyOf(Component c) {
        MutableComponent m = c instanceof MutableComponent mc ? new MutableComponent(mc.text, mc.key, mc.args) : literal(c.contentsString());
        m.style = c.m_7383_();
        m.siblings.addAll(c.m_7360_());
        return m;
    }

    /** The translation key, or null for literal text. */
    public String getKey() { return key; }

    public Object[] getArgs() { return args == null ? new Object[0] : args; }

    public String contentsString() {
        if (key == null) return text;
        String pattern = Language.m_128107_().m_118919_(key);
        StringBuilder sb = new StringBuilder();
        Matcher m = FORMAT.matcher(pattern);
        int next = 0, last = 0;
        while (m.find()) {
            sb.append(pattern, last, m.start());
            if (m.group(2).equals("%")) sb.append('%');
            else {
                int idx = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // A missing argument becomes empty text; Minecraft instead shows the whole
                // untranslated pattern when an index is out of range.
                Object a = args != null && idx < args.length ? args[idx] : "";
                sb.append(a instanceof Component c ? c.getString() : String.valueOf(a));
            }
            last = m.end();
        }
        return sb.append(pattern.substring(last)).toString();
    }

    public Style m_7383_() { return style; }

    public List<Component> m_7360_() { return siblings; }

    public MutableComponent m_6270_(Style s) {
        this.style = s;
        return this;
    }

    public MutableComponent m_7220_(Component c) {
        siblings.add(c);
        return this;
    }

    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }

    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131140_(f)); }

    public MutableComponent m_130944_(ChatFormatting... fs) { return m_6270_(style.m_131152_(fs)); }

    public MutableComponent m_130938_(java.util.function.UnaryOperator<Style> op) { return m_6270_(op.apply(style)); }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && java.util.Objects.equals(m.text, text) && java.util.Objects.equals(m.key, key)
                && Arrays.equals(m.args, args) && m.siblings.equals(siblings) && m.style.equals(style);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(text, key, siblings); }

    @Override
    public String toString() { return key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
