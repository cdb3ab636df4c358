/*
 * Drives real egg blocks in a TestGame level to check hatching and trampling. Each test places a
 * nest at one fixed position through nest, feeds it random ticks or landing and stepping calls,
 * and reads the block state back; all counts the mobs hatched or spawned around the origin. The
 * first test reuses one level for the dodo egg and then the fish egg, so the fish check runs after
 * the dodo nest is gone.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.block.eggs.TDEBlockEgg;
import ru.dordalia.thedawnera.common.block.eggs.TDEBlockFishEgg;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDodo;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPsittacosaurus;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDunkleosteus;

/** Rules of TDEBlockEgg: hatch stages, hatching, and who breaks eggs. */
class EggHatchRulesTest {
    /**
     * Lies inside the box that all searches, so babies hatched here are counted.
     */
    private static final BlockPos NEST = new BlockPos(-5, 64, -5);

    /**
     * The box spans -64 to 64 on x and z and 0 to 256 in height.
     */
    private static <T extends Entity> List<T> all(TestGame g, Class<T> type) {
        return g.level.m_45976_(type, new AABB(-64, 0, -64, 64, 256, 64));
    }

    /**
     * An egg block without an egg-count property is placed in its default state. The returned
     * state is read back from the level, so later comparisons use the state as actually stored.
     */
    private static BlockState nest(TestGame g, TDEBlockEgg egg, int eggs) {
        BlockState state = egg.m_49966_();
        if (egg.getPropertyEggCount() != null) state = state.m_61124_(egg.getPropertyEggCount(), eggs);
        g.level.m_7731_(NEST, state, 3);
        return g.level.m_8055_(NEST);
    }

    @Test
    void stagesClimbOneAtATimeAndTheLastStageHatchesOneBabyPerEgg() {
        TestGame g = new TestGame();
        TDEBlockEgg egg = TDEBlocks.DODO_EGG.get();
        nest(g, egg, 2);
        // Starts from stage 0 and records a stage only when it differs from the last one, so
        // failed rolls add nothing. The 500-tick cap ends the loop if the egg never hatches.
        List<Integer> stages = new ArrayList<>(List.of(0));
        for (int i = 0; i < 500 && g.level.m_8055_(NEST).m_60713_(egg); i++) {
            g.level.randomTick(NEST);
            BlockState now = g.level.m_8055_(NEST);
            // The block check comes first because once the egg hatches the position holds air,
            // which has no hatch-stage property.
            if (now.m_60713_(egg) && now.m_61143_(egg.getPropertyHatchStage()) != stages.get(stages.size() - 1)) {
                stages.add(now.m_61143_(egg.getPropertyHatchStage()));
            }
        }
        // Exactly [0, 1, 2] means no stage is skipped and the egg hatches out of stage 2.
        assertEquals(List.of(0, 1, 2), stages, "one stage per successful roll, up to the last");
        assertTrue(g.level.m_8055_(NEST).m_60795_(), "the shells are gone");
        List<EntityDodo> babies = all(g, EntityDodo.class);
        assertEquals(2, babies.size(), "a baby per egg");
        for (EntityDodo baby : babies) {
            assertTrue(baby.m_6162_());
            assertTrue(baby.m_20183_().equals(NEST), "hatched in the nest: " + baby.m_20183_());
        }

        // fish eggs wait for water
        TDEBlockEgg fish = TDEBlocks.DUNKLEOSTEUS_EGG.get();
        // nest stores the default state; the dry variant is written over it so the egg starts out
        // of water.
        BlockState dry = nest(g, fish, 1).m_61124_(TDEBlockFishEgg.WATERLOGGED, false);
        g.level.m_7731_(NEST, dry, 3);
        for (int i = 0; i < 200; i++) g.level.randomTick(NEST);
        // Comparing the whole state shows that neither the stage nor any other property moved in
        // 200 ticks.
        assertEquals(dry, g.level.m_8055_(NEST), "a dry fish egg never develops");
        g.level.m_7731_(NEST, dry.m_61124_(TDEBlockFishEgg.WATERLOGGED, true), 3);
        // Only the waterlogged flag changes, so development resumes from the dry egg's state.
        for (int i = 0; i < 500 && g.level.m_8055_(NEST).m_60713_(fish); i++) g.level.randomTick(NEST);
        assertEquals(1, all(g, EntityDunkleosteus.class).size(), "in water it hatches");
    }

    @Test
    void eggsBreakUnderPlayersAndGriefingMobsButNotUnderTheirOwnKindSneakersOrItems() {
        TestGame g = new TestGame();
        TDEBlockEgg egg = TDEBlocks.DODO_EGG.get();
        // Three eggs let each break show as the count going from 3 to 2 to 1, then to no block.
        BlockState three = nest(g, egg, 3);

        EntityDodo parent = g.spawn(TDEEntities.DODO.get(), -5, -5);
        ItemEntity item = new ItemEntity(g.level, -4.5, 64, -4.5, new ItemStack(Items.f_42399_));
        EntityPsittacosaurus psittaco = g.spawn(TDEEntities.PSITTACOSAURUS.get(), -6, -6);
        // Griefing is off for the first round, so per the assertion below the psittacosaurus
        // landing must spare the eggs.
        g.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, g.server);
        g.player.m_20260_(true);
        for (int i = 0; i < 300; i++) {
            // Each of the four callers gets 300 chances, so a break that happens only by chance
            // would almost surely show up.
            egg.m_142072_(g.level, three, NEST, parent, 2.0F);
            egg.m_142072_(g.level, three, NEST, item, 2.0F);
            egg.m_142072_(g.level, three, NEST, psittaco, 2.0F);
            egg.m_141947_(g.level, NEST, three, g.player);
        }
        assertEquals(three, g.level.m_8055_(NEST), "hatchling kind, items, mobs without griefing and sneaking players spare eggs");

        g.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(true, g.server);
        // The == comparison with the stored state stops the loop at the first change of any kind.
        for (int i = 0; i < 300 && g.level.m_8055_(NEST) == three; i++) {
            egg.m_142072_(g.level, three, NEST, psittaco, 2.0F);
        }
        BlockState two = g.level.m_8055_(NEST);
        assertEquals(2, two.m_61143_(egg.getPropertyEggCount()), "a griefing mob landing breaks one egg");

        g.player.m_20260_(false);
        // Walking gets up to 3000 tries because it is expected to break an egg only now and then.
        for (int i = 0; i < 3000 && g.level.m_8055_(NEST) == two; i++) {
            egg.m_141947_(g.level, NEST, two, g.player);
        }
        BlockState one = g.level.m_8055_(NEST);
        assertEquals(1, one.m_61143_(egg.getPropertyEggCount()), "a player walking over them breaks one now and then");
        for (int i = 0; i < 300 && g.level.m_8055_(NEST).m_60713_(egg); i++) {
            // The same stale state is passed every time; the loop ends as soon as the position no
            // longer holds the egg.
            egg.m_142072_(g.level, one, NEST, g.player, 2.0F);
        }
        assertFalse(g.level.m_8055_(NEST).m_60713_(egg), "the last egg breaking removes the block");
        // The parent spawned at the start is the only dodo, so none of the three broken eggs
        // produced a baby.
        assertTrue(all(g, EntityDodo.class).size() == 1, "broken eggs hatch nothing");
    }
}
