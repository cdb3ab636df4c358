/*
 * Spawns worms on the Forge event bus when a player breaks a worm-producing block, with a chance
 * of 0.1, or tills ground with a hoe, with a chance of 0.85. The worm appears at the broken block
 * or above the tilled one.
 */
package ru.dordalia.thedawnera.common.event;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityWorm;
import ru.dordalia.thedawnera.common.misc.TDETags;

@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventListenerBlock {

    @SubscribeEvent
    public static void onBreakBlock(BlockEvent.BreakEvent e){
        // The roll comes before the tag check. The block is still present when this event fires,
        // so its state can be read at the event position.
        if(RandomUtils.doWithChance(e.getLevel().m_213780_(), 0.1f)) {
            if (e.getLevel().m_8055_(e.getPos()).m_204336_(TDETags.Blocks.WORM_PRODUCE)) {
                EntityWorm worm = TDEEntities.WORM.get().m_20615_(e.getPlayer().m_9236_());
                worm.m_20035_(e.getPos(),0,0);
                e.getLevel().m_7967_(worm);
            }
        }
    }

    @SubscribeEvent
    public static void onHoeBlock(BlockEvent.BlockToolModificationEvent e) {
        // Calling getToolModifiedState in simulate mode only checks that the block can be tilled,
        // without changing it.
        if (e.getToolAction() == ToolActions.HOE_TILL && e.getState().m_60734_().getToolModifiedState(e.getState(), e.getContext(), e.getToolAction(), true) != null) {
            if(RandomUtils.doWithChance(e.getLevel().m_213780_(), 0.85f)) {
                EntityWorm worm = TDEEntities.WORM.get().m_20615_(e.getPlayer().m_9236_());
                // The worm is placed on top of the tilled block rather than inside it.
                worm.m_20035_(e.getPos().m_7494_(), 0, 0);
                e.getLevel().m_7967_(worm);
            }
        }
    }
}
