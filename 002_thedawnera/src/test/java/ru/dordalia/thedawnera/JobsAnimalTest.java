package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalRandomLookAround;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalRandomStroll;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalTryToFindAir;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSubpart;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.misc.EntityFallingTree;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityCeratosaurus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDeinonychus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDiabloceratops;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDodo;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPondSnail;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTriceratops;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityWorm;
import ru.dordalia.thedawnera.common.entity.content.water.EntityAegirocassis;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDunkleosteus;
import ru.dordalia.thedawnera.common.entity.content.water.EntityMixosaurus;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySabertoothSalmon;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySturgeon;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.menu.DinoInventoryMenu;
import ru.dordalia.thedawnera.common.misc.TDEGameRules;

/** Jobs J11-J20: the animals' own behaviour, driven as the player and the game drive it. */
public class JobsAnimalTest {

    /** The player tames (creative hand) a mob and, back in survival, uses the item in hand on it. */
    private static void tameAndUse(TestGame game, BaseAnimal<?> mob, ItemStack... uses) {
        game.player.m_150110_().f_35937_ = true;
        game.player.m_36157_(mob, InteractionHand.MAIN_HAND);
        game.player.m_150110_().f_35937_ = false;
        for (ItemStack stack : uses) {
            game.player.m_21008_(InteractionHand.MAIN_HAND, stack);
            game.player.m_36157_(mob, InteractionHand.MAIN_HAND);
        }
    }

    @Test
    void j11_riderMouseClickMakesDiabloceratopsAttack() {
        TestGame game = new TestGame();
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 2);
        tameAndUse(game, mob, new ItemStack(TDEItems.DIABLOCERATOPS_SADDLE.get()), ItemStack.f_41583_);
        assertSame(mob, game.player.m_20202_(), "the owner mounts the saddled mob by interacting");
        // The client's own player rides the same mob (what the passenger packet tells the client).
        Minecraft mc = game.server.minecraft();
        mc.f_91074_.m_7998_(mob, true);
        game.tick(25);
        float energy = mob.getEnergy();
        mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
        assertSame(mob.actionAttack, mob.actionController.getCurrentAction(), "left click attacks");
        assertEquals(energy - 10, mob.getEnergy(), 1e-3);
        // Held W moves it forward; W with the sprint key makes the rider sprint, and it covers more ground. Letting go stops it.
        double walked = ridden(game, mob, GLFW.GLFW_KEY_W);
        assertFalse(game.player.m_20142_());
        double sprinted = ridden(game, mob, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        assertTrue(game.player.m_20142_() && mc.f_91074_.m_20142_(), "the rider sprints on both sides");
        assertTrue(walked > 1 && sprinted > walked * 1.2, walked + " then " + sprinted);
        game.tick(1);
        assertFalse(game.player.m_20142_());
        // A button let go while a screen is open is let go on the mount too.
        mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        mc.m_91152_(new Screen(Component.m_237119_()) { });
        mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
        mc.m_91152_(null);
        assertFalse(mob.getInputMap().getKeyByName("attack").isDown(), "the attack button is up");
        // An Aegirocassis (CanSprint false) in the pool: no sprint, it swims at its RidingSpeed.
        TestGame pool = new TestGame();
        EntityAegirocassis aegirocassis = pool.spawn(TDEEntities.AEGIROCASSIS.get(), 16, 0);
        aegirocassis.m_6034_(16.5, 60, 0.5);
        tameAndUse(pool, aegirocassis);
        pool.server.minecraft().f_91074_.m_7998_(aegirocassis, true);
        assertTrue(ridden(pool, aegirocassis, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL) > 0.5, "it swam");
        assertFalse(pool.player.m_20142_());
        assertEquals(aegirocassis.m_21133_(Attributes.f_22279_) * aegirocassis.getProperties().getRidingSpeed().getDouble(), aegirocassis.m_6113_(), 1e-6);

        // A ridden Dunkleosteus, held forward at a sprint, swims no faster than its own swimming (the rider's key is what the
        // movement packet hands the server player).
        TestGame sea = new TestGame();
        EntityDunkleosteus fish = sea.spawn(TDEEntities.DUNKLEOSTEUS.get(), 16, 0);
        fish.m_6034_(16.5, 60, 0.5);
        tameAndUse(sea, fish, ItemStack.f_41583_);
        assertSame(fish, sea.player.m_20202_());
        int swum = 0;
        for (; swum < 40; swum++) {
            sea.player.f_20902_ = 1.0F;
            sea.player.m_6858_(true);
            double x = fish.m_20185_(), z = fish.m_20189_();
            sea.tick(1);
            if (!fish.m_20069_()) break; // out over the bank
            assertTrue(Math.hypot(fish.m_20185_() - x, fish.m_20189_() - z) < 0.75, "swims at most 0.75 blocks a tick");
        }
        assertTrue(swum >= 10, "it swam in the pool");

        // Dropped from 10 blocks, a dodo takes the game's fall damage, a mount its own smaller share, a snail none.
        TestGame drop = new TestGame();
        int x = -20;
        for (EntityType<? extends BaseAnimal<?>> type : List.of(TDEEntities.TRICERATOPS.get(), TDEEntities.DODO.get(), TDEEntities.POND_SNAIL.get())) {
            BaseAnimal<?> dropped = drop.spawn(type, x += 8, -20);
            float health = dropped.m_21223_(), fell = 0;
            dropped.m_6034_(dropped.m_20185_(), 74, dropped.m_20189_());
            for (int t = 0; t < 100 && dropped.m_20186_() > 64; t++) {
                fell = dropped.f_19789_;
                drop.tick(1);
            }
            double rule = type == TDEEntities.DODO.get() ? Math.ceil(fell - 3) : Math.ceil(fell * 0.5 - dropped.m_20206_() * 1.5);
            assertEquals(dropped instanceof EntityPondSnail ? 0 : rule, health - dropped.m_21223_(), 1e-4, type + " fell " + fell);
        }
    }

    @Test
    void j12_saddleArmourAndInventoryMenu() {
        TestGame game = new TestGame();
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 2);
        double armour = mob.m_21133_(Attributes.f_22284_);
        tameAndUse(game, mob, new ItemStack(TDEItems.DIABLOCERATOPS_SADDLE.get()), new ItemStack(TDEItems.DIABLOCERATOPS_ARMOR.get()));
        assertTrue(mob.isSaddled());
        assertSame(TDEItems.DIABLOCERATOPS_SADDLE.get(), mob.getInventory().m_8020_(0).m_41720_());
        assertTrue(game.player.m_21205_().m_41619_(), "the armour was used up");
        assertEquals(armour + 10, mob.m_21133_(Attributes.f_22284_), 1e-6);
        mob.m_213583_(game.player);
        DinoInventoryMenu menu = assertInstanceOf(DinoInventoryMenu.class, game.player.f_36096_);
        assertSame(TDEItems.DIABLOCERATOPS_ARMOR.get(), menu.m_38853_(1).m_7993_().m_41720_());
        // The inventory key closes that screen; the owner mounts (the client's player too) and the key opens the mount's menu,
        // which closes with its screen when the mount dies.
        Minecraft mc = game.server.minecraft();
        inventoryKey(game);
        game.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        game.player.m_36157_(mob, InteractionHand.MAIN_HAND);
        mc.f_91074_.m_7998_(mob, true);
        inventoryKey(game);
        assertNotSame(menu, assertInstanceOf(DinoInventoryMenu.class, game.player.f_36096_));
        assertSame(game.player.f_36096_.f_38840_, mc.f_91074_.f_36096_.f_38840_);
        assertNotNull(mc.f_91080_);
        mob.m_6074_();
        game.tick(1);
        assertSame(game.player.f_36095_, game.player.f_36096_);
        assertNull(mc.f_91080_);
        // In a fresh world the owner opens it the same way, gets off and walks away: it closes past 8 blocks.
        TestGame away = new TestGame();
        EntityDiabloceratops mount = away.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 2);
        tameAndUse(away, mount, new ItemStack(TDEItems.DIABLOCERATOPS_SADDLE.get()), ItemStack.f_41583_);
        away.server.minecraft().f_91074_.m_7998_(mount, true);
        inventoryKey(away);
        assertInstanceOf(DinoInventoryMenu.class, away.player.f_36096_);
        away.player.m_8127_();
        away.server.minecraft().f_91074_.m_8127_();
        away.tick(1);
        assertInstanceOf(DinoInventoryMenu.class, away.player.f_36096_, "still open beside it");
        for (int i = 0; i < 200 && away.player.m_20270_(mount) < 10; i++) { // each step as the movement packet sets it
            away.player.m_6034_(away.player.m_20185_() + 0.2, away.player.m_20186_(), away.player.m_20189_());
            away.tick(1);
        }
        assertSame(away.player.f_36095_, away.player.f_36096_);
        assertNull(away.server.minecraft().f_91080_);
    }

    /** Holds the keys for 20 ticks and lets them go; how far the mount went. */
    private static double ridden(TestGame game, BaseAnimal<?> mount, int... keys) {
        Minecraft mc = game.server.minecraft();
        double x = mount.m_20185_(), z = mount.m_20189_();
        for (int key : keys) mc.f_91068_.m_90893_(0L, key, 0, GLFW.GLFW_PRESS, 0);
        game.tick(20);
        for (int key : keys) mc.f_91068_.m_90893_(0L, key, 0, GLFW.GLFW_RELEASE, 0);
        return Math.hypot(mount.m_20185_() - x, mount.m_20189_() - z);
    }

    /** The player presses and lets go of the inventory key; the game ticks once. */
    private static void inventoryKey(TestGame game) {
        game.server.minecraft().f_91068_.m_90893_(0L, GLFW.GLFW_KEY_E, 0, GLFW.GLFW_PRESS, 0);
        game.server.minecraft().f_91068_.m_90893_(0L, GLFW.GLFW_KEY_E, 0, GLFW.GLFW_RELEASE, 0);
        game.tick(1);
    }

    /** Dirt on the four sides of the box: a pen's walls, a pool's rim. */
    private static void walls(TestGame game, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (BlockPos pos : BlockPos.m_121976_(x0, y0, z0, x1, y1, z1)) {
            boolean side = pos.m_123341_() == x0 || pos.m_123341_() == x1 || pos.m_123343_() == z0 || pos.m_123343_() == z1;
            if (side) game.level.m_46597_(pos, Blocks.f_50493_.m_49966_());
        }
    }

    /** The first position near the floor around the origin holding the block, or null. */
    private static BlockPos find(TestGame game, Block block) {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-32, 60, -32), new BlockPos(31, 70, 31))) { // the whole floor
            if (game.level.m_8055_(pos).m_60713_(block)) return pos.m_7949_();
        }
        return null;
    }

    @Test
    void j13_timedLovePregnancyAndEggLaying() {
        TestGame game = new TestGame().withoutSpawns(); // no wild Diabloceratops, in love as fast, pairs with either of the two
        game.level.m_46469_().m_46170_(TDEGameRules.RULE_BREEDING_SPEED_MULTIPLIER).m_46368_("100000");
        game.player.m_6034_(28.5, 64, -28.5); // out of their way
        EntityDiabloceratops male = game.spawn(TDEEntities.DIABLOCERATOPS.get(), -16, -2);
        EntityDiabloceratops female = game.spawn(TDEEntities.DIABLOCERATOPS.get(), -12, -2);
        male.setGender(GenderType.MALE);
        female.setGender(GenderType.FEMALE);
        for (int i = 0; i < 400 && !female.isPregnant(); i++) game.tick(1);
        assertTrue(female.isPregnant(), "the timed love brings the pair together");
        assertFalse(male.isPregnant());
        for (int i = 0; i < 6000 && female.isPregnant(); i++) game.tick(1);
        assertFalse(female.isPregnant(), "the egg was laid");
        assertNotNull(find(game, TDEBlocks.DIABLOCERATOPS_EGG.get()));

        TestGame sea = new TestGame().withoutSpawns();
        // a rim round the pool: over the long wait, the stand-in's moves may lift a swimmer at the surface onto the bank
        walls(sea, 7, 64, -9, 24, 64, 8);
        BaseAnimal mother = sea.spawn(TDEEntities.AEGIROCASSIS.get(), 16, 0);
        mother.setVariation(MobVariation.DEFAULT); // a skin its spawn set-up never picks
        mother.setPregnant(true);
        for (int i = 0; i < 24000 && mother.isPregnant(); i++) sea.tick(1);
        List<BaseAnimal> babies = sea.level.m_45976_(BaseAnimal.class, mother.m_20191_().m_82400_(4)).stream().filter(BaseAnimal::m_6162_).toList();
        assertEquals(1, babies.size(), "a live baby is born");
        assertEquals(babies.get(0).getMaxHunger() / 2f, babies.get(0).getHunger(), 1e-6, "set up as a spawned mob: half fed");
        assertEquals(MobVariation.DEFAULT, babies.get(0).getVariation(), "in its mother's skin");
    }

    @Test
    void j14_sleepsByScheduleAndDamageWakes() {
        TestGame game = new TestGame().withoutSpawns(); // no passer-by pushes it awake
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), -20, -20);
        game.tick(40);
        assertFalse(mob.isSleepingOrResting(), "awake by day");
        game.level.m_104637_(15500L); // 21:30
        for (int i = 0; i < 400 && !mob.m_5803_(); i++) game.tick(1);
        assertTrue(mob.m_5803_(), "asleep at night");
        // pushed by one of its kind it sleeps on; pushed by a dodo it wakes
        for (EntityType<? extends BaseAnimal<?>> type : List.of(TDEEntities.DIABLOCERATOPS.get(), TDEEntities.DODO.get())) {
            BaseAnimal<?> pusher = game.spawn(type, -20, -20);
            int t = 0;
            for (; t < 200 && mob.m_5803_(); t++) {
                pusher.m_6034_(mob.m_20185_() + 0.5, 64, mob.m_20189_());
                game.tick(1);
            }
            pusher.m_146870_();
            assertEquals(type == TDEEntities.DODO.get(), t < 200, "only a push by another kind wakes it: " + type);
        }
        for (int i = 0; i < 400 && !mob.m_5803_(); i++) game.tick(1);
        game.player.m_6034_(mob.m_20185_() + 2, 64, mob.m_20189_());
        game.player.m_5706_(mob);
        assertFalse(mob.isSleepingOrResting(), "a hit wakes it");
    }

    @Test
    void j15_partDamageReachesMobAndSnailClimbs() {
        TestGame game = new TestGame();
        EntitySturgeon fish = game.spawn(TDEEntities.STURGEON.get(), 16, 0);
        fish.m_6034_(16.5, 60, 0.5);
        game.tick(2);
        float health = fish.m_21223_();
        BaseSubpart part = (BaseSubpart) fish.getParts()[fish.getParts().length - 1];
        game.player.m_5706_(part);
        assertTrue(fish.m_21223_() < health, "a hit on a part hurts the sturgeon");

        EntityPondSnail snail = game.spawn(TDEEntities.POND_SNAIL.get(), -10, -10);
        for (int y = 64; y < 68; y++) game.level.m_46597_(new BlockPos(-9, y, -10), Blocks.f_50493_.m_49966_());
        snail.m_6034_(-9.7, 64, -9.5);
        for (int i = 0; i < 200 && snail.m_20186_() < 66; i++) {
            snail.m_21573_().m_26519_(-8.5, 68, -9.5, 1.0); // to the top of the wall, whatever stroll it starts
            game.tick(1);
        }
        assertTrue(snail.isClimbing() && snail.m_20186_() >= 66, "the snail climbs the wall from the floor");
    }

    @Test
    void j16_triceratopsFellsTreeAndBreaksLeaves() {
        TestGame game = new TestGame();
        BlockState leaves = Blocks.f_50050_.m_49966_().m_61124_(LeavesBlock.f_54418_, 1);
        for (int y = 64; y < 68; y++) game.level.m_46597_(new BlockPos(2, y, 0), Blocks.f_49999_.m_49966_());
        for (BlockPos pos : new BlockPos[] {new BlockPos(2, 68, 0), new BlockPos(3, 67, 0), new BlockPos(3, 66, 0), new BlockPos(3, 65, 0)}) {
            game.level.m_46597_(pos, leaves);
        }
        BlockPos bush = new BlockPos(-2, 65, 0);
        game.level.m_46597_(bush, leaves);
        EntityTriceratops mob = game.spawn(TDEEntities.TRICERATOPS.get(), 0, 0);
        mob.setEnergy(mob.getMaxEnergy()); // rested: a felling costs 5
        game.tick(2);
        assertTrue(game.level.m_8055_(new BlockPos(2, 64, 0)).m_60795_(), "the trunk is gone");
        assertTrue(game.level.m_8055_(bush).m_60795_(), "the leaves beside it are broken");
        assertFalse(game.level.m_45976_(EntityFallingTree.class, mob.m_20191_().m_82400_(8)).isEmpty());
    }

    @Test
    void j17_jsonGoalsRunAndGuardTerritoryScreams() {
        TestGame game = new TestGame();
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 0, 8);
        game.player.m_6034_(-29.5, 64, -29.5);
        Set<Class<?>> running = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            game.tick(1);
            mob.f_21345_.m_25386_().forEach(g -> running.add(g.m_26015_().getClass()));
        }
        assertTrue(running.contains(GoalRandomLookAround.class), "look_around from the JSON runs");
        mob.m_6034_(0.5, 64, 8.5);
        game.player.m_6034_(0.5, 64, 0.5); // 8 blocks away: inside AwareDistance 12, outside CanAttackDistance 5
        boolean screamed = false;
        for (int i = 0; i < 400 && !screamed; i++) {
            mob.m_6034_(0.5, 64, 8.5); // held: a stroll may take it past AwareDistance before the goal's next look
            game.tick(1);
            screamed = mob.actionController.is(mob.actionScream);
        }
        assertTrue(screamed, "the TryToAware trigger plays the scream");
        assertNull(mob.m_5448_(), "a stranger at 8 blocks is warned, not attacked");

        // Held under water, a Mixosaurus loses its air (a dodo drowns); below its MinAir of 150 it swims up to breathe.
        TestGame sea = new TestGame();
        EntityMixosaurus fish = sea.spawn(TDEEntities.MIXOSAURUS.get(), 16, 0);
        EntityDodo dodo = sea.spawn(TDEEntities.DODO.get(), 12, 0);
        int held = 0;
        for (; held < 1200 && fish.m_20146_() >= 150; held++) {
            fish.m_6034_(16.5, 59, 0.5);
            dodo.m_6034_(12.5, 59, 0.5);
            sea.tick(1);
        }
        assertTrue(held > 1000 && fish.m_20146_() < 150, "one air a tick from its 1200: " + held);
        assertTrue(dodo.m_21223_() < dodo.m_21233_(), "the dodo drowns");
        boolean sought = false;
        for (int i = 0; i < 140 && fish.m_20146_() < fish.m_6062_(); i++) { // it turns up a degree a tick
            sea.tick(1);
            sought |= fish.f_21345_.m_25386_().anyMatch(g -> g.m_26015_() instanceof GoalTryToFindAir);
        }
        assertTrue(sought && fish.m_20146_() == fish.m_6062_(), "it rises to the air and breathes again");
        ItemStack sandwich = new ItemStack(TDEItems.CAVIAR_SANDWICH.get());
        sea.player.m_21008_(InteractionHand.MAIN_HAND, sandwich);
        sandwich.m_41682_(sea.level, sea.player, InteractionHand.MAIN_HAND);
        sea.tick(40);
        for (int i = 0; i < 100; i++) {
            sea.player.m_6034_(14.5, 59, 0.5);
            sea.tick(1);
        }
        assertEquals(sea.player.m_6062_(), sea.player.m_20146_(), "the caviar sandwich's water breathing keeps the player's air full");
    }

    @Test
    void j18_eatsDroppedFoodAndEatsItsKill() {
        TestGame game = new TestGame();
        EntityDiabloceratops grazer = game.spawn(TDEEntities.DIABLOCERATOPS.get(), -20, -20);
        grazer.setHunger(0);
        ItemEntity wheat = new ItemEntity(game.level, -17.5, 64, -20.5, new ItemStack(Items.f_42405_));
        game.level.m_7967_(wheat);
        for (int i = 0; i < 400 && wheat.m_6084_(); i++) game.tick(1);
        assertFalse(wheat.m_6084_(), "the wheat was eaten");
        assertTrue(grazer.getHunger() > 0);

        EntityCeratosaurus hunter = game.spawn(TDEEntities.CERATOSAURUS.get(), 10, -20);
        EntityDodo prey = game.spawn(TDEEntities.DODO.get(), 14, -20);
        hunter.setHunger(0);
        for (int i = 0; i < 600 && prey.m_6084_(); i++) game.tick(1);
        assertFalse(prey.m_6084_(), "the hungry ceratosaurus hunted the dodo down");
        // Only the drops listener (eat the kill instead of dropping it) feeds it a quarter of its hunger here.
        assertTrue(hunter.getHunger() >= hunter.getMaxHunger() / 4 - 1e-3, "it ate its kill");
        assertTrue(game.level.m_45976_(ItemEntity.class, hunter.m_20191_().m_82400_(16)).isEmpty(), "an eaten kill drops nothing");

        // and grazes: a hungry one eats from a patch of grass plants around it (wide, as it strolls before it looks), penned in
        // so that a stroll takes it neither away from the patch nor off the floor's edge
        grazer.m_6034_(-19.5, 64, -19.5);
        List<BlockPos> patch = new ArrayList<>();
        int x = grazer.m_20183_().m_123341_(), z = grazer.m_20183_().m_123343_();
        walls(game, x - 6, 64, z - 6, x + 6, 65, z + 6);
        BlockPos.m_121976_(x - 5, 64, z - 5, x + 5, 64, z + 5).forEach(pos -> patch.add(pos.m_7949_()));
        patch.forEach(pos -> game.level.m_46597_(pos, Blocks.f_50034_.m_49966_()));
        grazer.setHunger(0);
        for (int i = 0; i < 1200 && grazer.getHunger() == 0; i++) game.tick(1);
        assertTrue(grazer.getHunger() > 0, "it ate");
        assertTrue(patch.stream().anyMatch(pos -> game.level.m_8055_(pos).m_60795_()), "a grass plant was eaten");
    }

    @Test
    void j19_diabloceratopsHornBleedsDunkleosteusBiteFractures() {
        TestGame game = new TestGame();
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 0, 3);
        for (int i = 0; i < 400 && !game.player.m_21023_(TDEMobEffects.BLEEDING.get()); i++) {
            if (mob.m_5448_() == null) game.player.m_6034_(mob.m_20185_(), 64, mob.m_20189_() - 3); // the stranger keeps close
            game.tick(1);
        }
        assertSame(game.player, mob.m_5448_(), "a stranger within 5 blocks is attacked");
        assertTrue(game.player.m_21023_(TDEMobEffects.BLEEDING.get()), "the horn attack makes the player bleed");

        // A hungry Dunkleosteus hunts the swimmer; its bite fractures.
        TestGame sea = new TestGame();
        EntityDunkleosteus fish = sea.spawn(TDEEntities.DUNKLEOSTEUS.get(), 12, 0);
        fish.m_6034_(12.5, 59, 0.5);
        fish.setHunger(0);
        sea.player.m_6034_(15.5, 59, 0.5);
        sea.player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1200)); // else it drowns after some 500 ticks of the hunt
        for (int i = 0; i < 1200 && !sea.player.m_21023_(TDEMobEffects.FRACTURE.get()); i++) sea.tick(1);
        assertTrue(sea.player.m_21023_(TDEMobEffects.FRACTURE.get()), "the bite fractures");

        // The owner feeds a tame one the last salmon of a stack; its bite spits out bone meal.
        EntityDunkleosteus tame = sea.spawn(TDEEntities.DUNKLEOSTEUS.get(), 20, 0);
        tameAndUse(sea, tame, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("salmon"))));
        assertTrue(sea.player.m_21205_().m_41619_(), "the last salmon is eaten");
        sea.tick(10);
        assertTrue(sea.level.m_45976_(ItemEntity.class, tame.m_20191_().m_82400_(4)).stream()
                .anyMatch(drop -> drop.m_32055_().m_150930_(Items.f_42499_)), "bone meal for the salmon");
    }

    @Test
    void j20_addedMobsRunTheirJsonGoalsAndDeinonychusFormPack() {
        TestGame game = new TestGame().withoutSpawns(); // nothing spawns to hunt them
        List<EntityType<? extends BaseAnimal<?>>> types = List.of(TDEEntities.CERATOSAURUS.get(), TDEEntities.DEINONYCHUS.get(),
                TDEEntities.STRUTHIOMIMUS.get(), TDEEntities.TRICERATOPS.get(), TDEEntities.TYRANNOSAURUS.get(), TDEEntities.WORM.get(),
                TDEEntities.SABERTOOTH_SALMON.get(), TDEEntities.SACHICASAURUS.get());
        for (int i = 0; i < types.size(); i++) {
            BaseAnimal<?> mob = game.spawn(types.get(i), -10, -16); // well inside the floor: strolls reach ~10 blocks
            if (mob instanceof BaseWaterAnimal) mob.m_6034_(16.5, 60, 0.5);
            Set<Class<?>> running = new HashSet<>();
            for (int t = 0; t < 150; t++) { // before a worm may dig itself in (a roll every 200 ticks)
                game.tick(1);
                mob.f_21345_.m_25386_().forEach(g -> running.add(g.m_26015_().getClass()));
            }
            assertTrue(mob.m_6084_(), mob.m_6095_().toString());
            assertFalse(running.isEmpty(), mob.m_6095_() + " ran none of its JSON goals");
            mob.m_146870_(); // one at a time, so none is hunted by the next
        }
        List<EntityDeinonychus> pack = List.of(game.spawn(TDEEntities.DEINONYCHUS.get(), -18, -2),
                game.spawn(TDEEntities.DEINONYCHUS.get(), -14, 1), game.spawn(TDEEntities.DEINONYCHUS.get(), -10, -4));
        for (int t = 0; t < 1200 && pack.get(0).getPackSize() < 3; t++) game.tick(1);
        for (EntityDeinonychus raptor : pack) assertEquals(3, raptor.getPackSize(), "three wild raptors join one pack");
        assertSame(pack.get(0).getPackLeader(), pack.get(2).getPackLeader());
        EntityWorm worm = game.spawn(TDEEntities.WORM.get(), -10, -16);
        // a hop of its move control may keep it off the grass for a few ticks
        for (int t = 0; t < 20 && !(worm.canDig() || worm.isDigging()); t++) game.tick(1);
        assertTrue(worm.canDig() || worm.isDigging(), "a worm on grass may dig itself in");

        // A raptor hunting a dodo in a dirt pen opens the pen's oak door.
        TestGame pen = new TestGame().withoutSpawns(); // a wild psittacosaurus passing by would draw the raptor off
        pen.player.m_6034_(-40.5, 64, -40.5);
        walls(pen, 3, 64, -2, 7, 66, 2);
        BlockPos door = new BlockPos(3, 64, 0);
        pen.level.m_46597_(door, Blocks.f_50154_.m_49966_());
        pen.level.m_46597_(door.m_7494_(), Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
        EntityDodo dodo = pen.spawn(TDEEntities.DODO.get(), 5, 0);
        dodo.m_21557_(true);
        EntityDeinonychus raptor = pen.spawn(TDEEntities.DEINONYCHUS.get(), -2, 5);
        raptor.m_6710_(dodo);
        for (int t = 0; t < 400 && !pen.level.m_8055_(door).m_61143_(DoorBlock.f_52727_); t++) pen.tick(1);
        assertTrue(pen.level.m_8055_(door).m_61143_(DoorBlock.f_52727_), "the raptor opens the door to its prey");
        for (int t = 0; t < 200 && raptor.m_20185_() < 4; t++) pen.tick(1);
        assertTrue(raptor.m_20185_() >= 4, "the raptor goes through the open door into the pen");

        // The salmon keeps swimming about the pool while the player is near, and bites back when hit.
        TestGame pool = new TestGame().withoutSpawns();
        EntitySabertoothSalmon salmon = pool.spawn(TDEEntities.SABERTOOTH_SALMON.get(), 16, 0);
        salmon.m_6034_(16.5, 60, 0.5);
        boolean strolled = false;
        for (int t = 0; t < 1200 && !strolled; t++) { // a stroll starts on a 1-in-40 roll that finds a spot in the pool
            pool.tick(1);
            strolled |= t > 100 && salmon.f_21345_.m_25386_().anyMatch(g -> g.m_26015_() instanceof GoalRandomStroll);
        }
        assertTrue(strolled, "the salmon still strolls after its first 100 ticks");
        salmon.m_146870_(); // it may have leapt out by now
        EntitySabertoothSalmon biter = pool.spawn(TDEEntities.SABERTOOTH_SALMON.get(), 16, 0);
        biter.m_6034_(16.5, 60, 0.5);
        pool.tick(20);
        pool.player.m_6034_(18.5, 60, 0.5);
        pool.player.m_5706_(biter);
        for (int t = 0; t < 200 && pool.player.m_21223_() == pool.player.m_21233_(); t++) pool.tick(1);
        assertTrue(pool.player.m_21223_() < pool.player.m_21233_(), "the salmon's bite hurts");
    }
}
