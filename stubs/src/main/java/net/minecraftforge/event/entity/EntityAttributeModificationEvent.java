// Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeModificationEvent: mods add attributes to existing entity types.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders = new HashMap<>();
    private final List<EntityType<? extends LivingEntity>> types;

    /** types: every living entity type that has default attributes. */
    public EntityAttributeModificationEvent(List<EntityType<? extends LivingEntity>> types) { this.types = types; }

    private AttributeSupplier.Builder builder(EntityType<? extends LivingEntity> type) {
        return builders.computeIfAbsent(type, t -> new AttributeSupplier.Builder(DefaultAttributes.m_22297_(t)));
    }

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute, double value) {
        builder(entityType).m_22268_(attribute, value);
    }

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        builder(entityType).m_22266_(attribute);
    }

    public boolean has(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        AttributeSupplier.Builder builder = builders.get(entityType);
        return builder != null ? builder.m_22265_().m_22258_(attribute) : DefaultAttributes.m_22297_(entityType).m_22258_(attribute);
    }

    public List<EntityType<? extends LivingEntity>> getTypes() { return types; }

    /** The modified suppliers, for DefaultAttributes once the event has run. */
    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> build() {
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> result = new HashMap<>();
        builders.forEach((type, builder) -> result.put(type, builder.m_22265_()));
        return result;
    }
}
