// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.EntityPredicate: tests an entity's type (id or tag)
// and an optional sub-predicate; (de)serialised as {"type": "ns:id" | "#ns:tag", "type_specific": {...}}.
package net.minecraft.advancements.critereon;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;

public class EntityPredicate {
    public static final EntityPredicate f_36550_ = new EntityPredicate(null, null, null);
    @Nullable
    private final EntityType<?> type;
    @Nullable
    private final TagKey<EntityType<?>> tag;
    @Nullable
    private final EntitySubPredicate subPredicate;

    private EntityPredicate(@Nullable EntityType<?> type, @Nullable TagKey<EntityType<?>> tag, @Nullable EntitySubPredicate subPredicate) {
        this.type = type;
        this.tag = tag;
        this.subPredicate = subPredicate;
    }

    public boolean m_36611_(ServerLevel level, @Nullable Vec3 origin, @Nullable Entity entity) {
        if (this == f_36550_) return true;
        if (entity == null) return false;
        // Only type, tag and sub-predicate are tested here, unlike Minecraft's entity predicate,
        // which also checks location, distance, effects, NBT, flags, equipment, vehicle,
        // passenger, target and team.
        if (type != null && entity.m_6095_() != type) return false;
        if (tag != null && !BuiltInRegistries.f_256780_.isInTag(tag, entity.m_6095_())) return false;
        return subPredicate == null || subPredicate.m_153246_(entity, level, origin);
    }

    public boolean m_36607_(ServerPlayer player, @Nullable Entity entity) {
        return m_36611_(player.m_284548_(), player.m_20182_(), entity);
    }

    public static ContextAwarePredicate m_285787_(EntityPredicate predicate) {
        return predicate == f_36550_ ? ContextAwarePredicate.f_285567_ : new ContextAwarePredicate(predicate);
    }

    public static ContextAwarePredicate m_285855_(JsonObject json, String key, DeserializationContext context) {
        return ContextAwarePredicate.m_285923_(json, key, context);
    }

    public static LootContext m_36616_(ServerPlayer player, Entity entity) {
        return new LootContext(player.m_284548_(), player.m_20182_(), entity);
    }

    public JsonElement m_36606_() {
        if (this == f_36550_) return JsonNull.INSTANCE;
        JsonObject json = new JsonObject();
        if (type != null) json.addProperty("type", String.valueOf(BuiltInRegistries.f_256780_.m_7981_(type)));
        if (tag != null) json.addProperty("type", "#" + tag.f_203868_());
        if (subPredicate != null) json.add("type_specific", subPredicate.m_203758_());
        return json;
    }

    public static EntityPredicate m_36614_(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) return f_36550_;
        JsonObject json = element.getAsJsonObject();
        EntityType<?> type = null;
        TagKey<EntityType<?>> tag = null;
        // Fields other than "type" and "type_specific", such as "location" or "nbt", are ignored
        // here.
        if (json.has("type")) {
            String t = json.get("type").getAsString();
            if (t.startsWith("#")) tag = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(t.substring(1)));
            else type = BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(t));
        }
        // Any "type_specific" object is read as a player predicate, unlike Minecraft, which picks
        // the sub-predicate kind from its own "type" field.
        EntitySubPredicate sub = json.has("type_specific") ? PlayerPredicate.m_222488_(json.getAsJsonObject("type_specific")) : null;
        return new EntityPredicate(type, tag, sub);
    }

    public static class Builder {
        @Nullable
        private EntityType<?> type;
        @Nullable
        private TagKey<EntityType<?>> tag;
        @Nullable
        private EntitySubPredicate subPredicate;

        public static Builder m_36633_() { return new Builder(); }

        public Builder m_36636_(EntityType<?> type) {
            this.type = type;
            return this;
        }

        public Builder m_204077_(TagKey<EntityType<?>> tag) {
            this.tag = tag;
            return this;
        }

        public Builder m_218800_(EntitySubPredicate sub) {
            this.subPredicate = sub;
            return this;
        }

        public EntityPredicate m_36662_() { return new EntityPredicate(type, tag, subPredicate); }
    }
}
