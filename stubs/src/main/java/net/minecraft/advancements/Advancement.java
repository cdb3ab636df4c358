// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.Advancement: id, parent, display, rewards, criteria and
// requirements (every criterion is one requirement), with the Builder the data generators use and the JSON reader.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.data.ExistingFileHelper;

public class Advancement {
    @Nullable
    private final Advancement parent;
    @Nullable
    private final DisplayInfo display;
    private final AdvancementRewards rewards;
    private final ResourceLocation id;
    private final Map<String, Criterion> criteria;
    private final String[][] requirements;

    /**
     * Unlike Minecraft, this does not add the new advancement to its parent's children, and there
     * is no telemetry flag.
     */
    public Advancement(ResourceLocation id, @Nullable Advancement parent, @Nullable DisplayInfo display, AdvancementRewards rewards,
                       Map<String, Criterion> criteria, String[][] requirements) {
        this.id = id;
        this.parent = parent;
        this.display = display;
        this.rewards = rewards;
        // Map.copyOf keeps no iteration order, unlike the ImmutableMap.copyOf Minecraft uses, so
        // criteria read back through m_138325_ or m_138313_ may come in a different order than
        // they were added.
        this.criteria = Map.copyOf(criteria);
        this.requirements = requirements;
    }

    public ResourceLocation m_138327_() { return id; }

    @Nullable
    public Advancement m_138319_() { return parent; }

    @Nullable
    public DisplayInfo m_138320_() { return display; }

    public AdvancementRewards m_138321_() { return rewards; }

    public Map<String, Criterion> m_138325_() { return criteria; }

    public String[][] m_138329_() { return requirements; }

    /** A builder holding this advancement's parts (for writing it back out). */
    public Builder m_138313_() {
        Builder b = Builder.m_138353_();
        if (parent != null) b.m_138398_(parent);
        if (display != null) b.m_138358_(display);
        b.m_138356_(rewards);
        criteria.forEach(b::m_138383_);
        return b.m_138360_(requirements);
    }

    @Override
    public String toString() { return "SimpleAdvancement{id=" + id + "}"; }

    public static class Builder {
        @Nullable
        private ResourceLocation parentId;
        @Nullable
        private Advancement parent;
        @Nullable
        private DisplayInfo display;
        private AdvancementRewards rewards = AdvancementRewards.f_9978_;
        private final Map<String, Criterion> criteria = new LinkedHashMap<>();
        @Nullable
        private String[][] requirements;

        public static Builder m_138353_() { return new Builder(); }

        public Builder m_138398_(Advancement parent) {
            this.parent = parent;
            this.parentId = parent.m_138327_();
            return this;
        }

        public Builder m_138396_(ResourceLocation parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder m_138362_(ItemStack icon, Component title, Component description, @Nullable ResourceLocation background,
                                 FrameType frame, boolean showToast, boolean announce, boolean hidden) {
            return m_138358_(new DisplayInfo(icon, title, description, background, frame, showToast, announce, hidden));
        }

        public Builder m_138371_(ItemLike icon, Component title, Component description, @Nullable ResourceLocation background,
                                 FrameType frame, boolean showToast, boolean announce, boolean hidden) {
            return m_138362_(new ItemStack(icon.m_5456_()), title, description, background, frame, showToast, announce, hidden);
        }

        public Builder m_138358_(DisplayInfo display) {
            this.display = display;
            return this;
        }

        public Builder m_138354_(AdvancementRewards.Builder rewards) { return m_138356_(rewards.m_10004_()); }

        public Builder m_138356_(AdvancementRewards rewards) {
            this.rewards = rewards;
            return this;
        }

        public Builder m_138386_(String name, CriterionTriggerInstance trigger) { return m_138383_(name, new Criterion(trigger)); }

        public Builder m_138383_(String name, Criterion criterion) {
            if (criteria.containsKey(name)) throw new IllegalArgumentException("Duplicate criterion " + name);
            criteria.put(name, criterion);
            return this;
        }

        public Builder m_138360_(String[][] requirements) {
            this.requirements = requirements;
            return this;
        }

        private String[][] requirements() {
            if (requirements != null) return requirements;
            String[][] r = new String[criteria.size()][];
            int i = 0;
            for (String name : criteria.keySet()) r[i++] = new String[]{name};
            return r;
        }

        /**
         * This builds even when m_138396_ set only a parent id and no parent was resolved;
         * Minecraft throws IllegalStateException in that case.
         */
        public Advancement m_138403_(ResourceLocation id) {
            return new Advancement(id, parent, display, rewards, criteria, requirements());
        }

        public Advancement m_138389_(Consumer<Advancement> writer, String id) {
            Advancement a = m_138403_(new ResourceLocation(id));
            writer.accept(a);
            return a;
        }

        /** Forge's save: the same, checking nothing against existing files. */
        public Advancement save(Consumer<Advancement> writer, ResourceLocation id, ExistingFileHelper fileHelper) {
            Advancement a = m_138403_(id);
            writer.accept(a);
            return a;
        }

        public JsonObject m_138400_() {
            JsonObject json = new JsonObject();
            if (parentId != null) json.addProperty("parent", parentId.toString());
            if (display != null) json.add("display", display.m_14998_());
            JsonElement r = rewards.m_9997_();
            if (!r.isJsonNull()) json.add("rewards", r);
            JsonObject crit = new JsonObject();
            criteria.forEach((k, v) -> crit.add(k, v.m_11425_()));
            json.add("criteria", crit);
            JsonArray req = new JsonArray();
            for (String[] group : requirements()) {
                JsonArray g = new JsonArray();
                for (String s : group) g.add(s);
                req.add(g);
            }
            json.add("requirements", req);
            // Always false in this stub; Minecraft writes the builder's own flag, which its
            // ordinary advancement builders set to true.
            json.addProperty("sends_telemetry_event", false);
            return json;
        }

        @Nullable
        public ResourceLocation parentId() { return parentId; }

        public void resolveParent(@Nullable Advancement parent) { this.parent = parent; }

        public static Builder m_138380_(JsonObject json, DeserializationContext context) {
            Builder b = new Builder();
            if (json.has("parent")) b.parentId = new ResourceLocation(json.get("parent").getAsString());
            if (json.has("display")) b.display = DisplayInfo.m_14981_(json.getAsJsonObject("display"));
            if (json.has("rewards")) b.rewards = AdvancementRewards.m_9991_(json.getAsJsonObject("rewards"));
            // Nothing checks that criteria are non-empty or that the requirements name exactly
            // these criteria, both of which Minecraft rejects with JsonSyntaxException.
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
                b.criteria.put(e.getKey(), Criterion.m_11417_(e.getValue().getAsJsonObject(), context));
            }
            if (json.has("requirements")) {
                JsonArray req = json.getAsJsonArray("requirements");
                b.requirements = new String[req.size()][];
                for (int i = 0; i < req.size(); i++) {
                    JsonArray g = req.get(i).getAsJsonArray();
                    b.requirements[i] = new String[g.size()];
                    for (int j = 0; j < g.size(); j++) b.requirements[i][j] = g.get(j).getAsString();
                }
            }
            return b;
        }
    }
}
