/*
 * Static handlers on the Forge game bus add the mod's entity side effects: ticking the bleeding
 * effect, cutting fractured jumps short, firing advancement triggers, cancelling drops of kills a
 * BaseAnimal eats, alerting BaseAnimals to explosions and lightning, and giving chickens
 * worm-hunting goals. The handlers share no state; each reads only its own event.
 */
package ru.dordalia.thedawnera.common.event;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.advancement.TDEAdvancementCriteria;
import ru.dordalia.thedawnera.common.effect.MobEffectBleeding;
import ru.dordalia.thedawnera.common.effect.MobEffectFracture;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDodo;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityWorm;
import ru.dordalia.thedawnera.common.io.TDECommonConfig;

/**
 * Bus FORGE receives in-game events such as ticks, drops and joins, not mod loading events.
 */
@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventListenerEntity {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent e) {
        LivingEntity entity = e.getEntity();
        // Both parts of this handler, the bleeding effect and the sightings, run only on the
        // server.
        if (entity.m_9236_().f_46443_) return;
        // Bleeding takes its toll and drips blood on every tick while it lasts.
        MobEffectInstance bleeding = entity.m_21124_(TDEMobEffects.BLEEDING.get());
        if (bleeding != null) {
            // The effect strength is the amplifier of the active instance.
            MobEffectBleeding.affect(entity, bleeding.m_19564_());
            TDELevelEvents.bleedingParticles(entity);
        }
        // Once a second a player meets every mob it can see within 16 blocks.
        if (entity instanceof ServerPlayer player && player.f_19797_ % 20 == 0) {
            // The search area is the player's box grown by 16 on each side, so its corners reach
            // past 16 blocks; each mob must also be in the player's line of sight.
            for (LivingEntity mob : player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(16))) {
                if (mob != player && player.m_142582_(mob)) {
                    TDEAdvancementCriteria.MEET_MOB.trigger(player, mob);
                }
            }
        }
    }

    // A jump with broken limbs hurts and is cut short.
    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent e) {
        if (e.getEntity().m_21023_(TDEMobEffects.FRACTURE.get())) {
            // The player's current motion vector is handed to the fracture effect.
            MobEffectFracture.affect(e.getEntity(), e.getEntity().m_20184_());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer player) {
            TDEAdvancementCriteria.JOIN_GAME.trigger(player);
        }
    }

    // Eating the last melon slice of a stack where a dodo can see it.
    @SubscribeEvent
    public static void onUseItemFinish(LivingEntityUseItemEvent.Finish e) {
        // An empty result stack means the used stack was consumed; a ResourceLocation with no
        // namespace falls in "minecraft", so this matches the vanilla melon slice.
        if (e.getEntity() instanceof ServerPlayer player && e.getResultStack().m_41619_()
                && new ResourceLocation("melon_slice").equals(ForgeRegistries.ITEMS.getKey(e.getItem().m_41720_()))) {
            for (EntityDodo dodo : player.m_9236_().m_45976_(EntityDodo.class, player.m_20191_().m_82400_(16))) {
                // The dodo's line of sight to the player counts, not the reverse; return stops at
                // the first dodo so the trigger fires once.
                if (dodo.m_142582_(player)) {
                    TDEAdvancementCriteria.EAT_MELON.trigger(player);
                    return;
                }
            }
        }
    }

    // A BaseAnimal that eats its kill leaves no drops.
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent e) {
        // Only a BaseAnimal killer with a ration is asked; drops are cancelled when it reports
        // that the killed entity leaves none.
        if (e.getSource().m_7639_() instanceof BaseAnimal<?> animal && animal.getMobRation() != null
                && !animal.doesKilledEntityHasDrop(e.getEntity(), e.getDrops())) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate e) {
        for (Entity entity : e.getAffectedEntities()) {
            if (entity instanceof BaseAnimal<?> animal) {
                // Each affected BaseAnimal gets the block containing the explosion centre.
                animal.sensedExplosionOrLightning(BlockPos.m_274446_(e.getExplosion().getPosition()));
            }
        }
    }

    @SubscribeEvent
    public static void onLightning(EntityStruckByLightningEvent e) {
        if (e.getEntity() instanceof BaseAnimal<?> animal) {
            // Given the lightning bolt's block position.
            animal.sensedExplosionOrLightning(e.getLightning().m_20183_());
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent e) {
        // The config is read on every join, so a change applies to chickens that join later.
        if (e.getEntity() instanceof Chicken chicken && !e.getLevel().f_46443_ && TDECommonConfig.CHICKEN_ATTACK_WORMS.get()) {
            // Both goals take priority 1; true on the melee goal keeps it chasing a target it can
            // no longer see.
            chicken.f_21345_.m_25352_(1, new MeleeAttackGoal(chicken, 1.0, true));
            // true here requires the chicken to see a worm before targeting it.
            chicken.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(chicken, EntityWorm.class, true));
        }
    }
}
