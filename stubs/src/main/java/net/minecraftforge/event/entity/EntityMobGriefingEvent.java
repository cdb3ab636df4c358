// Stand-in for Forge's net.minecraftforge.event.entity.EntityMobGriefingEvent: asks whether an entity may change the world;
// DEFAULT falls back to the mobGriefing game rule.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.HasResult;

@HasResult
public class EntityMobGriefingEvent extends EntityEvent {
    public EntityMobGriefingEvent(Entity entity) { super(entity); }
}
