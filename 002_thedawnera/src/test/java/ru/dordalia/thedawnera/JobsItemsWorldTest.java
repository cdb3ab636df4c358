/*
 * Checks the mod's items, blocks, effects, advancements, level events and mixin behaviour in a
 * TestGame world, with one scenario per test method. Each test builds its own TestGame, places
 * mobs and blocks at fixed coordinates near the origin, and drives the player or level through
 * direct calls and ticks. It then asserts on the state that results. Four shared helpers do the
 * common work: all gathers entities in a fixed box, use performs a main-hand use, clickTop aims at
 * a block's top face, and throwAndCatch runs one diplorang flight. Steps inside a test run in
 * order, because later steps reuse the same player, hand contents and creative flag.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import ru.astemir.astemirlib.common.handler.LevelEventHandler;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.advancement.TDEAdvancements;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.block.eggs.TDEBlockEgg;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.enchantment.TDEEnchantments;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.content.projectile.EntityThrownDiplorang;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDeinonychus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDimorphodon;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDodo;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTyrannosaurus;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDiplocaulus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPondSnail;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityWorm;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.misc.TDECreativeTabs;
import ru.dordalia.thedawnera.common.misc.TDEDamageTypes;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

/** One test per item/block/effect/advancement/event/mixin job J21-J32. */
class JobsItemsWorldTest {
    /**
     * Every helper and test acts on the main hand only, so this constant is the hand whose
     * contents the assertions read back.
     */
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * The box spans -64 to 64 on x and z and 0 to 256 on y. Every spawn and placement in these
     * tests lies inside it, the farthest being (20, -20), so size checks count every mob. A mob
     * placed beyond 64 would be silently missed.
     */
    private static <T extends Entity> List<T> all(TestGame g, Class<T> type) {
        return g.level.m_45976_(type, new AABB(-64, 0, -64, 64, 256, 64));
    }

    /** The player right-clicks with the stack in the main hand; the hand then holds what the use hands back. */
    private static void use(TestGame g, ItemStack stack) {
        // The stack goes into the hand before the use call so the use logic finds it held there.
        g.player.m_21008_(MAIN, stack);
        InteractionResultHolder<ItemStack> result = stack.m_41682_(g.level, g.player, MAIN);
        // The returned stack replaces the hand contents because a use may hand back a different
        // stack. The diplocaulus bucket becoming an empty bucket is one case; a thrown diplorang
        // leaving an empty hand is another.
        g.player.m_21008_(MAIN, result.m_19095_());
    }

    /**
     * The hit targets the UP face of pos with the last flag false. Callers rely on this: the spawn
     * egg clicked on y 63 must place its dodo at y 64.
     */
    private static UseOnContext clickTop(TestGame g, BlockPos pos) {
        return new UseOnContext(g.player, MAIN, new BlockHitResult(Vec3.m_82539_(pos), Direction.UP, pos, false));
    }

    /** Throws the stack (held 15 ticks), follows its flight until it is caught; the farthest distance from the thrower. */
    private static double throwAndCatch(TestGame g, ItemStack stack) {
        g.player.m_146926_(-10.0F); // aims a little upward
        use(g, stack);
        // The stack is held for 15 ticks before the release call that follows; j29 uses the same
        // hold before its hit.
        g.tick(15);
        g.player.m_5810_();
        // An empty hand right after release shows the stack moved into the flying entity rather
        // than staying behind.
        assertTrue(g.player.m_21205_().m_41619_(), "the thrown diplorang leaves the hand");
        // get(0) expects a single thrown diplorang. In j21 the second call runs only after the
        // first diplorang was caught and removed, so the list holds only the new one.
        EntityThrownDiplorang thrown = all(g, EntityThrownDiplorang.class).get(0);
        double farthest = 0;
        // The loop ends after 200 ticks, once the entity is removed (caught), or once it is
        // returning but no longer flying, meaning it dropped short. farthest keeps the largest
        // distance seen. Example: a flight that peaks at 9 blocks and comes back yields 9.
        for (int i = 0; i < 200 && !thrown.m_213877_() && !(thrown.isShouldReturn() && !thrown.isFlying()); i++) {
            g.tick(1);
            farthest = Math.max(farthest, thrown.m_20270_(g.player));
        }
        // When the loop ended without a catch, the diplorang must lie within 3 blocks. The player
        // is then moved to its x and z at height 64 and one tick runs so the pickup can happen.
        if (!thrown.m_213877_()) { // it dropped short, at the thrower's feet: the thrower steps onto it
            assertTrue(thrown.m_20270_(g.player) < 3.0, "it came back to the thrower");
            g.player.m_6034_(thrown.m_20185_(), 64, thrown.m_20189_());
            g.tick(1);
        }
        assertTrue(thrown.m_213877_(), "the diplorang was caught");
        // Each call starts from a fresh, undamaged stack, so every full throw and catch is
        // expected to cost exactly one point of damage.
        assertEquals(1, g.player.m_21205_().m_41773_(), "back in the hand, one durability spent");
        return farthest;
    }

    @Test
    void j21_diplorangFliesOutAndReturnsToItsThrower_airCutterFliesFarther() {
        // Both throws share this game, so the second starts from wherever the first left the
        // player and its hand.
        TestGame g = new TestGame();
        double plain = throwAndCatch(g, new ItemStack(TDEItems.DIPLORANG.get()));
        ItemStack enchanted = new ItemStack(TDEItems.DIPLORANG.get());
        enchanted.m_41663_(TDEEnchantments.AIR_CUTTER.get(), 2);
        enchanted.m_41663_(TDEEnchantments.DEVOTED.get(), 1); // homes back however far it flew
        double airCutter = throwAndCatch(g, enchanted);
        // The plain throw must pass 5 blocks, and Air Cutter II must beat it by more than 5.
        // Example: a plain flight of 8 needs the enchanted one to exceed 13.
        assertTrue(plain > 5 && airCutter > plain + 5, "plain " + plain + ", air cutter II " + airCutter);

        ItemStack devoted = new ItemStack(TDEItems.DIPLORANG.get());
        devoted.m_41663_(TDEEnchantments.DEVOTED.get(), 1);
        g.player.m_146926_(20.0F); // aims at the ground a few blocks ahead
        use(g, devoted);
        g.tick(15);
        g.player.m_5810_();
        EntityThrownDiplorang stuck = all(g, EntityThrownDiplorang.class).get(0);
        // Up to 10 ticks are allowed for the downward throw to stop flying, which this test treats
        // as sticking in the ground.
        for (int i = 0; i < 10 && stuck.isFlying(); i++) g.tick(1);
        assertFalse(stuck.isFlying(), "it sticks in the ground");
        // Sixty ticks are allowed for the devoted diplorang to free itself and fly back.
        g.tick(60);
        assertTrue(stuck.m_213877_(), "a devoted diplorang works itself free and comes back");
        assertTrue(g.player.m_21205_().m_150930_(TDEItems.DIPLORANG.get()), "back in the hand");
        // Back at a full inventory it stays in the world, and is caught once a slot is free.
        g.player.m_146926_(-10.0F);
        // The stack that just came back is thrown again, so it keeps the Devoted enchantment.
        use(g, g.player.m_21205_());
        g.tick(15);
        g.player.m_5810_();
        EntityThrownDiplorang kept = all(g, EntityThrownDiplorang.class).get(0);
        // All 36 slots are filled with full stacks of one vanilla item, leaving no free slot. This
        // includes the hand slot, which the throw emptied.
        for (int slot = 0; slot < 36; slot++) g.player.m_150109_().m_6836_(slot, new ItemStack(Items.f_42405_, 64));
        g.tick(60);
        assertFalse(kept.m_213877_(), "not lost to a full inventory");
        // Only slot 0 is freed, so the returning diplorang can land nowhere else; the next
        // assertion checks slot 0.
        g.player.m_150109_().m_6836_(0, ItemStack.f_41583_);
        g.tick(20);
        assertTrue(kept.m_213877_() && g.player.m_150109_().m_8020_(0).m_150930_(TDEItems.DIPLORANG.get()), "caught into the free slot");

        // In the hand it wears: 1 per melee hit, 2 per dirt block broken; in creative it breaks no block.
        ItemStack held = new ItemStack(TDEItems.DIPLORANG.get());
        // The fresh stack starts at 0 damage. The melee hit should bring it to 1, and breaking the
        // block below should bring it to 3.
        g.player.m_21008_(MAIN, held);
        g.player.m_5706_(g.spawn(TDEEntities.DODO.get(), 3, 3));
        assertEquals(1, held.m_41773_());
        // The block at y 62 is broken in survival; the damage jump from 1 to 3 shows a block costs
        // 2.
        assertTrue(g.player.f_8941_.m_9280_(new BlockPos(-3, 62, -3)));
        assertEquals(3, held.m_41773_());
        // In creative the break call must return false, and the block at (-4, 62, -4) must stay
        // the same block type that the dirt check expects.
        g.player.setCreative(true);
        assertFalse(g.player.f_8941_.m_9280_(new BlockPos(-4, 62, -4)));
        assertTrue(g.level.m_8055_(new BlockPos(-4, 62, -4)).m_60713_(Blocks.f_50493_));
    }

    @Test
    void j22_boneWhistleTogglesFollowAndWaitOfOwnMobsNearby() {
        TestGame g = new TestGame();
        // Three dodos sit about 2.8 blocks from the origin and one about 28 blocks out, so the
        // whistle's reach must fall between those distances.
        EntityDodo waiting = g.spawn(TDEEntities.DODO.get(), 2, 2);
        EntityDodo following = g.spawn(TDEEntities.DODO.get(), -2, 2);
        EntityDodo stranger = g.spawn(TDEEntities.DODO.get(), 2, -2);
        EntityDodo farAway = g.spawn(TDEEntities.DODO.get(), 20, -20);
        // Only three dodos are tamed; the stranger stays unowned, so its WAIT order must survive
        // the whistle.
        for (EntityDodo own : List.of(waiting, following, farAway)) own.m_21828_(g.player);
        waiting.setMovementOrderType(MobOrder.Movement.WAIT);
        farAway.setMovementOrderType(MobOrder.Movement.WAIT);
        stranger.setMovementOrderType(MobOrder.Movement.WAIT);
        // One use flips each owned mob in range. The waiting dodo turns to FOLLOW, and the dodo
        // left at its default order ends as WAIT, so the toggle works both ways.
        use(g, new ItemStack(TDEItems.BONE_WHISTLE.get()));
        assertEquals(MobOrder.Movement.FOLLOW, waiting.getMovementOrderType());
        assertEquals(MobOrder.Movement.WAIT, following.getMovementOrderType());
        assertEquals(MobOrder.Movement.WAIT, stranger.getMovementOrderType(), "not the player's mob");
        assertEquals(MobOrder.Movement.WAIT, farAway.getMovementOrderType(), "out of earshot");
        // The cooldown is checked only after the use; no second use is tried.
        assertTrue(g.player.m_36335_().m_41519_(TDEItems.BONE_WHISTLE.get()), "the whistle cools down");
    }

    @Test
    void j23_waterBucketScoopsADiplocaulusAndTheBucketReleasesIt() {
        TestGame g = new TestGame();
        EntityDiplocaulus caught = g.spawn(TDEEntities.DIPLOCAULUS.get(), 3, 3);
        // The custom name is given so the release step can check that the name survives the trip
        // through the bucket.
        caught.m_6593_(Component.m_237113_("Newt"));
        g.player.m_21008_(MAIN, new ItemStack(Items.f_42447_));
        // Interacting with the mob while holding the water bucket must succeed before the removal
        // and bucket checks run.
        assertTrue(g.player.m_36157_(caught, MAIN).m_19077_());
        assertTrue(caught.m_213877_(), "the diplocaulus went into the bucket");
        ItemStack bucket = g.player.m_21205_();
        assertTrue(bucket.m_150930_(TDEItems.DIPLOCAULUS_BUCKET.get()));

        g.player.m_146926_(90.0F); // looks down at the grass under its feet
        use(g, bucket);
        assertTrue(g.player.m_21205_().m_150930_(Items.f_42446_), "an empty bucket is left");
        // Water must appear at (0, 64, 0), the block the test expects the player to be looking
        // down at.
        assertTrue(g.level.m_8055_(new BlockPos(0, 64, 0)).m_60713_(Blocks.f_49990_), "water was poured");
        List<EntityDiplocaulus> released = all(g, EntityDiplocaulus.class);
        // Exactly one diplocaulus is expected: the scooped one was removed, so only the released
        // one is counted.
        assertEquals(1, released.size());
        assertTrue(released.get(0).m_27487_(), "it remembers coming from a bucket");
        assertEquals("Newt", released.get(0).m_7770_().getString(), "it keeps its name");
    }

    @Test
    void j24_inspectingSpyglassZoomsAndTurnsTheViewRaw() {
        TestGame g = new TestGame();
        // This test works on the client-side player and level from the server's Minecraft
        // instance, not on g.player.
        Minecraft mc = g.server.minecraft();
        LocalPlayer local = mc.f_91074_;
        EntityDodo dodo = g.spawn(TDEEntities.DODO.get(), 0, 5);
        dodo.setGender(GenderType.FEMALE);
        dodo.m_21557_(true); // stays in view
        local.m_146926_(12.0F); // looks down at the dodo five blocks ahead
        ItemStack glass = new ItemStack(TDEItems.INSPECTING_SPYGLASS.get());
        local.m_21008_(MAIN, glass);
        // The use call goes straight to the client stack instead of the use helper, so the hand
        // keeps this same stack object.
        glass.m_41682_(mc.f_91073_, local, MAIN);
        assertTrue(local.m_6117_());
        g.tick(1);
        // One tick after the use starts, the FOV modifier must be exactly 0.3.
        assertEquals(0.3F, mc.f_91063_.getFovModifier(), 1e-6F, "zoomed in");

        for (int i = 0; i < 4; i++) { // the scope opens over a few frames
            g.tick(1);
            mc.f_91063_.m_109093_(1.0F, 0L, true);
        }
        List<String> scope = new ArrayList<>();
        // This GuiGraphics overrides a text-drawing method to record each string into scope
        // instead of drawing it, so the overlay text can be compared.
        GuiGraphics graphics = new GuiGraphics(mc, mc.m_91269_().m_110104_()) {
            @Override
            public void m_280653_(Font font, Component text, int x, int y, int color) {
                scope.add(text.getString());
            }
        };
        // Posting the post-render event for the spyglass overlay type makes the scope text render
        // into the recording graphics.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(mc.m_91268_(), graphics, 1.0F, VanillaGuiOverlay.SPYGLASS.type()));
        // Only the first three recorded lines are compared. Math.min keeps subList from throwing
        // when fewer were drawn; the shorter list then simply fails the equality.
        assertEquals(List.of("Name: Dodo", "Sex: Female", "Health: 10.0/10.0"), scope.subList(0, Math.min(3, scope.size())),
                "the scope shows the looked-at mob");

        MouseHandler mouse = mc.f_91067_;
        mouse.m_91601_();
        // Moves to x 0 and then x 100 give the mouse handler a 100-unit horizontal step. The yaw
        // change across the following call is the turn made while scoping.
        mouse.m_91561_(0L, 0.0, 0.0);
        mouse.m_91561_(0L, 100.0, 0.0);
        float before = local.m_146908_();
        mouse.m_91523_();
        float scoped = local.m_146908_() - before;

        local.m_5810_();
        g.tick(1);
        assertEquals(1.0F, mc.f_91063_.getFovModifier(), 1e-6F, "zoom ends with the use");
        // A further move to x 200 repeats the same 100-unit step after the zoom ends, so both
        // turns come from equal input.
        mouse.m_91561_(0L, 200.0, 0.0);
        before = local.m_146908_();
        mouse.m_91523_();
        float normal = local.m_146908_() - before;
        assertTrue(scoped > 0, "the view turns while scoping");
        // The scoped turn must equal the normal turn divided by 8. Example: a normal turn of 8
        // degrees requires a scoped turn of 1 degree.
        assertEquals(normal / 8.0F, scoped, 1e-4F, "while scoping the turn skips the usual x8 speed-up");
    }

    @Test
    void j25_eatingModFoodsGivesTheirEffectsAndBowlsBack() {
        TestGame g = new TestGame();
        // both can be eaten on a full stomach
        use(g, new ItemStack(TDEItems.PSITTACO.get()));
        // Forty ticks give the eating animation time to finish before the effect and stack are
        // checked.
        g.tick(40);
        assertTrue(g.player.m_21023_(MobEffects.f_19606_), "psittaco gives resistance");
        assertTrue(g.player.m_21205_().m_41619_(), "and is eaten up");
        use(g, new ItemStack(TDEItems.BOWL_OF_CAVIAR.get()));
        g.tick(40);
        assertTrue(g.player.m_21205_().m_150930_(Items.f_42399_), "the caviar's bowl is given back");

        ItemStack worms = new ItemStack(TDEItems.WORM.get(), 40);
        // Seeding the player's random with 42 makes the count of sick worms repeatable from run to
        // run.
        g.player.m_217043_().m_188584_(42L);
        int sick = 0;
        for (int i = 0; i < 40; i++) {
            // The effect is cleared before each worm so every pass counts only that worm's roll.
            g.player.m_21195_(MobEffects.f_19604_);
            // The item's method is called directly with the stack, level and player, so each of
            // the 40 worms resolves at once without eating ticks.
            worms.m_41720_().m_5922_(worms, g.level, g.player);
            sick += g.player.m_21023_(MobEffects.f_19604_) ? 1 : 0;
        }
        // At one chance in two, about 20 of 40 is expected; the window of 11 to 29 allows for
        // normal spread.
        assertTrue(sick > 10 && sick < 30, "a worm's effect comes one time in two: " + sick + " of 40");
    }

    @Test
    void j26_spawnEggSpawnsItsMob_creativeTabListsTheModsThings() {
        TestGame g = new TestGame();
        ItemStack egg = new ItemStack(TDEItems.DODO_SPAWN_EGG.get());
        g.player.m_21008_(MAIN, egg);
        // The egg is clicked on the top of (3, 63, 3), so the dodo is expected at y 64, as the
        // next checks confirm.
        assertTrue(egg.m_41720_().m_6225_(clickTop(g, new BlockPos(3, 63, 3))).m_19077_());
        List<EntityDodo> dodos = all(g, EntityDodo.class);
        assertEquals(1, dodos.size());
        assertEquals(64, dodos.get(0).m_20183_().m_123342_());
        assertTrue(egg.m_41619_(), "a survival player uses the egg up");

        CreativeModeTab tab = TDECreativeTabs.THE_DAWN_ERA.get();
        // The tab's contents are built with these parameters first, and the next line reads the
        // built list.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(null, false, null));
        // Each stack is mapped to the string form of its item, which is compared against ids such
        // as "dawnera:worm_dirt".
        List<String> contents = tab.m_260957_().stream().map(s -> String.valueOf(s.m_41720_())).toList();
        for (String id : List.of("dawnera:worm_dirt", "dawnera:dodo_egg", "dawnera:diplorang", "dawnera:psittaco",
                "dawnera:dodo_spawn_egg", "dawnera:triceratops_horn", "minecraft:enchanted_book")) {
            assertTrue(contents.contains(id), id + " in " + contents);
        }
    }

    @Test
    void j27_eggsHatch_roeGivesCaviar_seagrassEggsHatchSnails() {
        TestGame g = new TestGame();
        TDEBlockEgg dodoEgg = TDEBlocks.DODO_EGG.get();
        BlockPos nest = new BlockPos(-5, 64, -5);
        // The dodo egg is placed with its egg-count property set to 3 and a flags value of 3.
        g.level.m_7731_(nest, dodoEgg.m_49966_().m_61124_(dodoEgg.getPropertyEggCount(), 3), 3);
        // Up to 500 random ticks run, stopping as soon as the block is no longer the dodo egg,
        // meaning it hatched.
        for (int i = 0; i < 500 && g.level.m_8055_(nest).m_60713_(dodoEgg); i++) {
            g.level.randomTick(nest);
        }
        List<EntityDodo> hatched = all(g, EntityDodo.class);
        assertEquals(3, hatched.size(), "one dodo per egg");
        assertTrue(hatched.stream().allMatch(EntityDodo::m_6162_), "babies");

        // A player who keeps walking over a pile of eggs breaks one now and then, unless sneaking.
        BlockPos pile = new BlockPos(-12, 64, -12);
        g.level.m_7731_(pile, dodoEgg.m_49966_().m_61124_(dodoEgg.getPropertyEggCount(), 3), 3);
        // The same pile is walked on first while sneaking, then while not sneaking; each pass ends
        // early once the count drops below 3.
        for (boolean sneaking : new boolean[] {true, false}) {
            g.player.m_20260_(sneaking);
            for (int i = 0; i < 1000 && g.level.m_8055_(pile).m_61143_(dodoEgg.getPropertyEggCount()) == 3; i++) {
                // x alternates between -11.5 and -11.3 each tick, so the player keeps moving on
                // top of the pile at y 65.
                g.player.m_6034_(-11.5 + (i % 2) * 0.2, 65, -11.5);
                g.tick(1);
            }
            // While sneaking, all 1000 ticks must pass with 3 eggs intact; walking normally must
            // break exactly one, leaving 2.
            assertEquals(sneaking ? 3 : 2, g.level.m_8055_(pile).m_61143_(dodoEgg.getPropertyEggCount()), "sneaking: " + sneaking);
        }
        // Sneaking is switched off so the later steps of this test act as a standing player.
        g.player.m_20260_(false);

        // A Dimorphodon hatching in a savanna gets its desert skin, as one spawned there does.
        BlockPos savanna = new BlockPos(-9, 64, 7);
        // The biome is set only at this position before the egg is placed, so the hatch reads the
        // savanna there.
        g.level.setBiome(savanna, Biomes.f_48157_);
        g.level.m_7731_(savanna, TDEBlocks.DIMORPHODON_EGG.get().m_49966_(), 3);
        for (int i = 0; i < 500 && g.level.m_8055_(savanna).m_60713_(TDEBlocks.DIMORPHODON_EGG.get()); i++) {
            g.level.randomTick(savanna);
        }
        List<EntityDimorphodon> chicks = all(g, EntityDimorphodon.class);
        // The non-empty check stops allMatch from passing on an empty list when no chick hatched.
        assertTrue(!chicks.isEmpty() && chicks.stream().allMatch(d -> d.getVariation() == MobVariation.DESERT), "desert skin");

        BlockPos roe = new BlockPos(5, 64, 5);
        g.level.m_7731_(roe, TDEBlocks.STURGEON_ROE.get().m_49966_(), 3);
        // Two bowls are held so the test can show exactly one was used up.
        g.player.m_21008_(MAIN, new ItemStack(Items.f_42399_, 2));
        assertTrue(g.level.m_8055_(roe).m_60664_(g.level, g.player, MAIN,
                new BlockHitResult(Vec3.m_82512_(roe), Direction.UP, roe, false)).m_19077_());
        assertFalse(g.level.m_8055_(roe).m_60713_(TDEBlocks.STURGEON_ROE.get()), "the roe is scooped up");
        assertEquals(1, g.player.m_21205_().m_41613_(), "one bowl used");
        assertTrue(g.player.m_150109_().m_36063_(new ItemStack(TDEItems.BOWL_OF_CAVIAR.get())), "a bowl of caviar");

        // The seagrass eggs go at y 58, the same height as the wet bone meal spot below.
        BlockPos seagrass = new BlockPos(16, 58, 0);
        g.level.m_7731_(seagrass, TDEBlocks.SEAGRASS_EGGS.get().m_49966_(), 3);
        for (int i = 0; i < 500 && g.level.m_8055_(seagrass).m_60713_(TDEBlocks.SEAGRASS_EGGS.get()); i++) {
            g.level.randomTick(seagrass);
        }
        assertTrue(g.level.m_8055_(seagrass).m_60713_(Blocks.f_50037_), "plain seagrass is left");
        List<EntityPondSnail> snails = all(g, EntityPondSnail.class);
        assertFalse(snails.isEmpty());
        assertTrue(snails.stream().allMatch(EntityPondSnail::m_6162_), "baby snails");
        // Every hatched snail must be a baby and a hermaphrodite; an empty list is already
        // rejected by the check above.
        assertTrue(snails.stream().allMatch(s -> s.getGender() == GenderType.HERMAPHRODITE), "hermaphrodites, as every snail");

        // Bone meal grows seagrass eggs under water into tall seagrass eggs; with air above, nothing changes.
        BlockPos wet = new BlockPos(12, 58, 0), dry = new BlockPos(-7, 64, -7);
        // Two bone meal are held. Only the wet spot should consume one, leaving 1, because the dry
        // spot changes nothing.
        ItemStack boneMeal = new ItemStack(Items.f_42499_, 2);
        g.player.m_21008_(MAIN, boneMeal);
        for (BlockPos pos : List.of(wet, dry)) {
            g.level.m_7731_(pos, TDEBlocks.SEAGRASS_EGGS.get().m_49966_(), 3);
            // The result of each click is not checked here; the block states and the remaining
            // count decide the outcome.
            boneMeal.m_41720_().m_6225_(clickTop(g, pos));
        }
        assertTrue(g.level.m_8055_(wet).m_60713_(TDEBlocks.TALL_SEAGRASS_EGGS.get()));
        assertTrue(g.level.m_8055_(wet.m_7494_()).m_60713_(TDEBlocks.TALL_SEAGRASS_EGGS.get()));
        assertTrue(g.level.m_8055_(dry).m_60713_(TDEBlocks.SEAGRASS_EGGS.get()));
        assertTrue(g.level.m_8055_(dry.m_7494_()).m_60795_());
        assertEquals(1, boneMeal.m_41613_(), "one bone meal used");
    }

    @Test
    void j28_wormsComeFromWormDirtTaggedBlocksAndTilling_chickensEatWorms() {
        TestGame g = new TestGame();
        BlockPos dirt = new BlockPos(4, 63, 4);
        g.level.m_7731_(dirt, TDEBlocks.WORM_DIRT.get().m_49966_(), 3);
        // Breaking worm dirt in survival must succeed, and the number of worms it releases is
        // recorded as the baseline.
        assertTrue(g.player.f_8941_.m_9280_(dirt));
        int worms = all(g, EntityWorm.class).size();
        // Breaking the block must release 3 or 4 worms; that count becomes the baseline for the
        // steps below.
        assertTrue(worms >= 3 && worms <= 4, worms + " worms");

        // worm_produce: a broken grass block releases a worm now and then (0.1 per hundred)
        g.player.setCreative(true);
        BlockPos grass = new BlockPos(-4, 63, -4);
        // At 0.1 per hundred, about 1000 breaks are expected per worm. The cap of 20000 leaves a
        // wide margin, and the loop stops at the first new worm.
        for (int i = 0; i < 20000 && all(g, EntityWorm.class).size() == worms; i++) {
            // The grass is placed again before each break, so every pass breaks a fresh block.
            g.level.m_7731_(grass, Blocks.f_50440_.m_49966_(), 3);
            g.player.f_8941_.m_9280_(grass);
        }
        // Exactly one more worm proves that a single release ended the loop.
        assertEquals(worms + 1, all(g, EntityWorm.class).size(), "breaking grass released a worm");

        // tilling with a hoe releases one above the block now and then (0.85 per hundred)
        ItemStack hoe = new ItemStack(Items.f_42426_);
        g.player.m_21008_(MAIN, hoe);
        BlockPos field = new BlockPos(-6, 63, 6);
        // At 0.85 per hundred, about 118 tills are expected per worm; the cap is 5000.
        for (int i = 0; i < 5000 && all(g, EntityWorm.class).size() == worms + 1; i++) {
            g.level.m_7731_(field, Blocks.f_50440_.m_49966_(), 3);
            // Every till must succeed, because a failed till would repeat without ever rolling for
            // a worm.
            assertTrue(hoe.m_41720_().m_6225_(clickTop(g, field)).m_19077_());
        }
        assertTrue(g.level.m_8055_(field).m_60713_(Blocks.f_50093_));
        assertEquals(worms + 2, all(g, EntityWorm.class).size(), "tilling released a worm");

        Chicken chicken = g.spawn(EntityType.f_20555_, -8, -8);
        ItemStack food = new ItemStack(TDEItems.WORM.get(), 2);
        // Switching back to survival makes feeding use up a worm, so the stack of 2 must drop to
        // 1.
        g.player.setCreative(false);
        g.player.m_21008_(MAIN, food);
        assertTrue(g.player.m_36157_(chicken, MAIN).m_19077_(), "a chicken takes a worm (MixinChicken)");
        assertTrue(chicken.m_27593_(), "and comes into love");
        assertEquals(1, food.m_41613_());
    }

    @Test
    void j29_bleedingFractureMadnessAndTheDamageTypes() {
        TestGame g = new TestGame();
        EntityDodo dodo = g.spawn(TDEEntities.DODO.get(), 3, 3);
        float health = dodo.m_21223_();
        // Bleeding lasts 40 ticks; after 20 of them the dodo must have lost at least 4 health.
        dodo.m_7292_(new MobEffectInstance(TDEMobEffects.BLEEDING.get(), 40));
        g.tick(20);
        assertTrue(dodo.m_21223_() <= health - 4.0F, "bleeding took " + (health - dodo.m_21223_()));
        // Health is set to 1.5 so the next bleeding damage crosses below 1 HP, which the source
        // check then expects.
        dodo.m_21153_(1.5F);
        g.tick(5);
        assertTrue(dodo.m_21225_().m_276093_(TDEDamageTypes.BLEEDING), "bled out below 1 HP");

        g.player.m_146926_(10.0F); // throws a diplorang a little downward, at a dodo in front
        use(g, new ItemStack(TDEItems.DIPLORANG.get()));
        g.tick(15);
        // The target spawns after the 15-tick charge and just before release, at (0, 3), straight
        // in the flight path.
        EntityDodo target = g.spawn(TDEEntities.DODO.get(), 0, 3);
        g.player.m_5810_();
        g.tick(10);
        assertTrue(target.m_21225_().m_276093_(TDEDamageTypes.BOOMERANG), "hit by the diplorang");

        g.player.m_7292_(new MobEffectInstance(TDEMobEffects.FRACTURE.get(), 100));
        float before = g.player.m_21223_();
        // A fracture is given for 100 ticks, and one tick after this jump the player must have
        // taken fracture damage.
        g.player.m_6862_(true);
        g.tick(1);
        assertTrue(g.player.m_21223_() < before, "a jump with a fracture hurts");
        assertTrue(g.player.m_21225_().m_276093_(TDEDamageTypes.FRACTURE));

        EntityDiplocaulus diplocaulus = g.spawn(TDEEntities.DIPLOCAULUS.get(), 16, 0);
        EntityDodo other = g.spawn(TDEEntities.DODO.get(), -6, -6);
        double speed = diplocaulus.m_21133_(Attributes.f_22279_);
        double otherSpeed = other.m_21133_(Attributes.f_22279_);
        diplocaulus.m_7292_(new MobEffectInstance(TDEMobEffects.AMPHIBIAN_MADNESS.get(), 100));
        other.m_7292_(new MobEffectInstance(TDEMobEffects.AMPHIBIAN_MADNESS.get(), 100));
        // The diplocaulus's speed must become 1.7 times its base, while the dodo's speed must stay
        // exactly as it was, within 1e-9.
        assertEquals(speed * 1.7, diplocaulus.m_21133_(Attributes.f_22279_), 1e-4);
        assertEquals(otherSpeed, other.m_21133_(Attributes.f_22279_), 1e-9);
    }

    @Test
    void j30_advancementsForJoiningMeetingADodoEatingTheLastMelonAndNamingADeinonychus() {
        TestGame g = new TestGame();
        var manager = g.server.m_129889_();
        var root = manager.m_136041_(TDEAdvancements.THE_DAWN_ERA);
        assertNotNull(root);
        // The root advancement is expected as soon as the game starts, with no action by the
        // player.
        assertTrue(g.player.m_8960_().isDone(root), "joined the dawn era");

        var metDodo = manager.m_136041_(new ResourceLocation("dawnera", "naivety_itself"));
        assertFalse(g.player.m_8960_().isDone(metDodo));
        // Every block in the box from (-11, 64, -1) to (-9, 66, 1) is filled except the two-block
        // column at (-10, 64..65, 0). That column is where the hidden dodo is spawned.
        for (BlockPos pos : BlockPos.m_121976_(-11, 64, -1, -9, 66, 1)) {
            if (!pos.equals(new BlockPos(-10, 64, 0)) && !pos.equals(new BlockPos(-10, 65, 0))) g.level.m_46597_(pos, Blocks.f_50493_.m_49966_());
        }
        g.spawn(TDEEntities.DODO.get(), -10, 0);
        // Twenty ticks give the sight check time to run before each assertion.
        g.tick(20);
        assertFalse(g.player.m_8960_().isDone(metDodo), "a dodo walled in by dirt is not seen");
        // A second dodo at (6, 0) stands in the open, and this is the one the player should be
        // able to see.
        g.spawn(TDEEntities.DODO.get(), 6, 0);
        g.tick(20);
        assertTrue(g.player.m_8960_().isDone(metDodo), "met a dodo it could see");

        var lastMelon = manager.m_136041_(TDEAdvancements.THE_LAST_MELON);
        g.player.m_36324_().m_38707_(-10, 0.0F); // ten food points short, so a melon slice can be eaten
        // The melon slice is looked up by registry name. The stack of 2 lets the test eat one
        // slice that is not the last, then the last one.
        use(g, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("melon_slice")), 2));
        g.tick(40);
        assertEquals(1, g.player.m_21205_().m_41613_(), "one slice eaten");
        assertFalse(g.player.m_8960_().isDone(lastMelon), "a slice that is not the stack's last grants nothing");
        use(g, g.player.m_21205_());
        g.tick(40);
        assertTrue(g.player.m_21205_().m_41619_(), "the last slice eaten");
        // The open dodo spawned earlier is still nearby, which the advancement needs to be able to
        // see the meal.
        assertTrue(g.player.m_8960_().isDone(lastMelon), "ate the last melon slice where the dodo could see it");

        var named = manager.m_136041_(TDEAdvancements.WHY_YOU_CALL_ME_THIS_WAY);
        EntityDeinonychus raptor = g.spawn(TDEEntities.DEINONYCHUS.get(), 4, 4);
        ItemStack tag = new ItemStack(Items.f_42656_);
        tag.m_41714_(Component.m_237113_("Rex"));
        g.player.m_21008_(MAIN, tag);
        // The first tag carries an ordinary name. The name must be applied, but the advancement
        // must stay locked.
        g.player.m_36157_(raptor, MAIN);
        assertEquals("Rex", raptor.m_7770_().getString());
        assertFalse(g.player.m_8960_().isDone(named), "an ordinary name grants nothing");
        // A new tag is built for the second naming, with the exact spelling the advancement checks
        // for.
        tag = new ItemStack(Items.f_42656_);
        tag.m_41714_(Component.m_237113_("Die-non-ih-kuss"));
        g.player.m_21008_(MAIN, tag);
        g.player.m_36157_(raptor, MAIN);
        assertTrue(g.player.m_8960_().isDone(named), "named it Die-non-ih-kuss (MixinNameTag)");
    }

    @Test
    void j31_levelEventsReachTheOtherSide() {
        TestGame g = new TestGame();
        EntityDodo dodo = g.spawn(TDEEntities.DODO.get(), 3, 3);
        dodo.m_21828_(g.player);
        // This counts the client level's recorded addParticle calls whose first argument is the
        // heart particle type. Ten are expected from taming on the server.
        long hearts = g.server.minecraft().f_91073_.recordedCalls.stream()
                .filter(c -> c.name().equals("addParticle") && c.args()[0] == ParticleTypes.f_123750_).count();
        assertEquals(10, hearts, "server to client: the client shows the taming hearts");

        // The step event is played from the client level with the mob's id and a float of 0.4. The
        // server level must then record a playSound whose second argument is the step sound.
        EntityTyrannosaurus rex = g.spawn(TDEEntities.TYRANNOSAURUS.get(), 6, 6);
        // a heavy step as the client's step handler reports it, from the client's level
        LevelEventHandler.playServerEvent(g.server.minecraft().f_91073_, rex.m_20183_(), TDELevelEvents.EVENT_MOB_STEP,
                PacketArgument.valInt(rex.m_19879_()), PacketArgument.valFloat(0.4F));
        assertTrue(g.level.recordedCalls.stream().anyMatch(c -> c.name().equals("playSound")
                && c.args()[1] == TDESoundEvents.TYRANNOSAURUS_STEP.get()), "client to server: the server plays the step");
    }

    @Test
    void j32_witchThrowsMadnessAtDiplocaulus_instantDamageVetoed_variationsStack() {
        TestGame g = new TestGame();
        EntityDiplocaulus diplocaulus = g.spawn(TDEEntities.DIPLOCAULUS.get(), 16, 0);
        Witch witch = g.spawn(EntityType.f_20495_, 10, 0);
        // The witch attacks the diplocaulus six blocks away; the potion it throws is then read
        // back.
        witch.m_6504_(diplocaulus, 1.0F);
        // get(0) takes the first thrown potion in the box, which this test expects to be the
        // witch's only one.
        ThrownPotion potion = all(g, ThrownPotion.class).get(0);
        assertTrue(PotionUtils.m_43547_(potion.m_7846_()).stream()
                .anyMatch(e -> e.m_19544_() == TDEMobEffects.AMPHIBIAN_MADNESS.get()), "the madness potion (MixinWitch)");

        float health = diplocaulus.m_21223_();
        // Instant damage is applied with the witch's potion and the witch as its sources, and
        // health must stay unchanged.
        MobEffects.f_19602_.m_19461_(potion, witch, diplocaulus, 0, 1.0);
        assertEquals(health, diplocaulus.m_21223_(), "a witch's instant damage is vetoed (MixinMobEffect)");
        // The same effect with a null first source and the player as the second must lower health.
        MobEffects.f_19602_.m_19461_(null, g.player, diplocaulus, 0, 1.0);
        assertTrue(diplocaulus.m_21223_() < health, "other instant damage still hurts");

        ItemStack plain = new ItemStack(Items.f_42402_);
        ItemStack dodoFeather = new ItemStack(Items.f_42402_);
        dodoFeather.m_41784_().m_128359_("TDEVariation", "dawnera:dodo");
        // Two stacks of the same item, one plain and one carrying only the TDEVariation tag, must
        // count as matching.
        assertTrue(ItemStack.m_150942_(plain, dodoFeather), "a variation alone does not split stacks (MixinItemStack)");
        ItemStack named = new ItemStack(Items.f_42402_);
        named.m_41784_().m_128359_("TDEVariation", "dawnera:dodo");
        // Adding a custom name on top of the variation tag must make the stacks differ.
        named.m_41714_(Component.m_237113_("x"));
        assertFalse(ItemStack.m_150942_(plain, named), "other tags still do");
        // Two plain stacks added one after the other must merge into slot 0 as a stack of 2.
        g.player.m_150109_().m_36054_(plain);
        g.player.m_150109_().m_36054_(new ItemStack(Items.f_42402_));
        assertEquals(2, g.player.m_150109_().m_8020_(0).m_41613_(), "plain feathers still stack after the comparison");
    }
}
