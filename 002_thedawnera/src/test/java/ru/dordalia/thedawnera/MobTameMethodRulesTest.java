/*
 * Checks MobTameMethod: how its JSON ID picks a method type, which mobs accept which kind of
 * feeding, and how hand feeding uses up items and rolls Chance. Interactions go through the player
 * as real clicks would, so the results show in the mob's tamed flag and the held stack's count.
 * The last test swaps the Triceratops' TameMethod by rewriting its disk config with Replace set,
 * reloading it, and restoring the file afterwards.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.FMLPaths;

import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.TDEMobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobTameMethod;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTriceratops;

/** Tame methods: the three ids, which feeding each accepts, the required item and the chance. */
class MobTameMethodRulesTest {

    /**
     * Reads a single TameMethod object as it would appear under a mob's TameMethod key.
     */
    private static MobTameMethod parse(String json) {
        return MobTameMethod.fromJson(JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    void methodIds() {
        TestGame game = new TestGame();
        assertSame(MobTameMethod.NO_TAMING, parse("{\"ID\": \"dawnera:no_taming\"}"));
        // An unknown id such as dawnera:by_magic gives the shared NO_TAMING instance rather than
        // an error.
        assertSame(MobTameMethod.NO_TAMING, parse("{\"ID\": \"dawnera:by_magic\"}"));
        // Chance is optional: feed_from_ground parses without it.
        assertTrue(parse("{\"ID\": \"dawnera:feed_from_hand\", \"Chance\": 10}").isType(MobTameMethod.Type.FEED_FROM_HAND));
        assertTrue(parse("{\"ID\": \"dawnera:feed_from_ground\"}").isType(MobTameMethod.Type.FEED_FROM_GROUND));
        // Each mob is tamed only the way its JSON says.
        BaseAnimal<?> hand = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 2);
        BaseAnimal<?> ground = game.spawn(TDEEntities.PSITTACOSAURUS.get(), 6, 2);
        BaseAnimal<?> never = game.spawn(TDEEntities.WORM.get(), 10, 2);
        assertTrue(hand.canBeTamedBy(MobTameMethod.Type.FEED_FROM_HAND));
        assertFalse(hand.canBeTamedBy(MobTameMethod.Type.FEED_FROM_GROUND));
        assertTrue(ground.canBeTamedBy(MobTameMethod.Type.FEED_FROM_GROUND));
        assertFalse(ground.canBeTamedBy(MobTameMethod.Type.FEED_FROM_HAND));
        assertTrue(never.canBeTamedBy(MobTameMethod.Type.NO_TAMING));
    }

    @Test
    void handFeedingNeedsTheRequiredItem() {
        TestGame game = new TestGame();
        BaseAnimal<?> diablo = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 2);
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_, 10));
        // Twenty clicks with a ten-item stack: if any click had used up bread, the count below
        // would be under 10.
        for (int i = 0; i < 20; i++) {
            game.player.m_36157_(diablo, InteractionHand.MAIN_HAND);
        }
        assertFalse(diablo.isTamed());
        assertEquals(10, game.player.m_21205_().m_41613_(), "bread is no plant food: nothing eaten");
        // A worm cannot be tamed at all. (Wheat is left out: any dawnera mob takes it as vanilla breeding food.)
        BaseAnimal<?> worm = game.spawn(TDEEntities.WORM.get(), 6, 2);
        // One click with a full stack is enough: the worm must neither become tamed nor take an
        // item.
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42780_, 10));
        game.player.m_36157_(worm, InteractionHand.MAIN_HAND);
        assertFalse(worm.isTamed());
        assertEquals(10, game.player.m_21205_().m_41613_());
    }

    @Test
    void chanceAndAnyItem() throws Exception {
        TestGame game = new TestGame();
        // Chance 0: every feed uses up an item and none tames.
        withTriceratopsTameMethod("{\"ID\": \"dawnera:feed_from_hand\", \"Chance\": 0}", () -> {
            EntityTriceratops trike = game.spawn(TDEEntities.TRICERATOPS.get(), 2, 2);
            game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_, 20));
            for (int i = 0; i < 20; i++) {
                game.player.m_36157_(trike, InteractionHand.MAIN_HAND);
            }
            assertFalse(trike.isTamed());
            assertTrue(game.player.m_21205_().m_41619_());
        });
        // Chance 100 without RequiredItem: the first item of any kind tames.
        withTriceratopsTameMethod("{\"ID\": \"dawnera:feed_from_hand\", \"Chance\": 100}", () -> {
            EntityTriceratops trike = game.spawn(TDEEntities.TRICERATOPS.get(), 8, 2);
            game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_, 5));
            // The stack goes from 5 to 4: the first feed both tames and uses up exactly one item.
            game.player.m_36157_(trike, InteractionHand.MAIN_HAND);
            assertTrue(trike.isTamed());
            assertEquals(4, game.player.m_21205_().m_41613_());
        });
    }

    /** Runs the body with the Triceratops' TameMethod replaced through its disk copy ("Replace": true), as a reload would. */
    private static void withTriceratopsTameMethod(String tameMethod, Runnable body) throws Exception {
        // Edits the Triceratops' file in the config directory, which must already exist;
        // Files.readString throws on a missing file before anything is changed.
        Path disk = FMLPaths.CONFIGDIR.get().resolve("dawnera/mobs/triceratops.json");
        String original = Files.readString(disk);
        JsonObject override = JsonParser.parseString(original).getAsJsonObject();
        // Replace set to true makes the disk text take precedence over the jar content when the
        // config is read again.
        override.addProperty("Replace", true);
        override.add("TameMethod", JsonParser.parseString(tameMethod));
        Files.writeString(disk, override.toString());
        try {
            // Reloading makes the Triceratops' properties pick up the new TameMethod before the
            // body spawns its mob.
            TDEMobProperties.TRICERATOPS.get().loadFromConfig(TheDawnEra.class);
            body.run();
        } finally {
            // The original text is written back and reloaded even when the body fails, so later
            // tests see the Triceratops' usual tame method.
            Files.writeString(disk, original);
            TDEMobProperties.TRICERATOPS.get().loadFromConfig(TheDawnEra.class);
        }
    }
}
