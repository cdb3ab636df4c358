// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.DisplayInfo: how an advancement is shown.
package net.minecraft.advancements;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class DisplayInfo {
    private final Component title;
    private final Component description;
    private final ItemStack icon;
    @Nullable
    private final ResourceLocation background;
    private final FrameType frame;
    private final boolean showToast;
    private final boolean announceChat;
    private final boolean hidden;

    public DisplayInfo(ItemStack icon, Component title, Component description, @Nullable ResourceLocation background, FrameType frame,
                       boolean showToast, boolean announceChat, boolean hidden) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.background = background;
        this.frame = frame;
        this.showToast = showToast;
        this.announceChat = announceChat;
        this.hidden = hidden;
    }

    public Component m_14977_() { return title; }

    public Component m_14985_() { return description; }

    public ItemStack m_14990_() { return icon; }

    @Nullable
    public ResourceLocation m_14991_() { return background; }

    public FrameType m_14992_() { return frame; }

    public boolean m_14995_() { return showToast; }

    public boolean m_14996_() { return announceChat; }

    public boolean m_14997_() { return hidden; }

    public JsonObject m_14998_() {
        JsonObject json = new JsonObject();
        JsonObject iconJson = new JsonObject();
        iconJson.addProperty("item", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(icon.m_41720_())));
        if (icon.m_41782_()) iconJson.addProperty("nbt", icon.m_41783_().toString());
        json.add("icon", iconJson);
        json.add("title", component(title));
        json.add("description", component(description));
        json.addProperty("frame", frame.m_15402_());
        json.addProperty("show_toast", showToast);
        json.addProperty("announce_to_chat", announceChat);
        json.addProperty("hidden", hidden);
        if (background != null) json.addProperty("background", background.toString());
        return json;
    }

    /**
     * Writes only a translation key or the plain text; Minecraft's component serializer also
     * writes style, arguments and siblings.
     */
    private static JsonObject component(Component c) {
        JsonObject o = new JsonObject();
        if (c instanceof MutableComponent m && m.getKey() != null) o.addProperty("translate", m.getKey());
        else o.addProperty("text", c.getString());
        return o;
    }

    public static DisplayInfo m_14981_(JsonObject json) {
        Component title = readComponent(json.getAsJsonObject("title"));
        Component description = readComponent(json.getAsJsonObject("description"));
        ItemStack icon = ItemStack.f_41583_;
        // A missing icon or unfound item gives the empty stack and any nbt is ignored; Minecraft
        // requires an icon item and reads its nbt.
        if (json.has("icon")) {
            var item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(json.getAsJsonObject("icon").get("item").getAsString()));
            if (item != null) icon = new ItemStack(item);
        }
        ResourceLocation bg = json.has("background") ? new ResourceLocation(json.get("background").getAsString()) : null;
        FrameType frame = json.has("frame") ? FrameType.m_15410_(json.get("frame").getAsString()) : FrameType.TASK;
        boolean toast = !json.has("show_toast") || json.get("show_toast").getAsBoolean();
        boolean announce = !json.has("announce_to_chat") || json.get("announce_to_chat").getAsBoolean();
        boolean hidden = json.has("hidden") && json.get("hidden").getAsBoolean();
        return new DisplayInfo(icon, title, description, bg, frame, toast, announce, hidden);
    }

    /**
     * Only an object with translate or text is read, and one with neither becomes empty text;
     * Minecraft also parses plain strings and arrays.
     */
    private static Component readComponent(JsonObject o) {
        return o.has("translate") ? Component.m_237115_(o.get("translate").getAsString()) : Component.m_237113_(o.has("text") ? o.get("text").getAsString() : "");
    }
}
