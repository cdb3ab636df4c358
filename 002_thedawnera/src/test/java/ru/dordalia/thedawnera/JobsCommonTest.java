package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.FMLPaths;

import ru.astemir.astemirlib.common.handler.LevelEventHandler;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.client.gui.screen.DinoInteractScreen;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.TDEMobCategory;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.TDEMobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDiabloceratops;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDodo;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPsittacosaurus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTriceratops;
import ru.dordalia.thedawnera.common.io.TDEClientConfig;
import ru.dordalia.thedawnera.common.io.TDECommonConfig;
import ru.dordalia.thedawnera.common.io.TDEConfig;
import ru.dordalia.thedawnera.common.menu.DinoInventoryMenu;
import ru.dordalia.thedawnera.common.misc.TDEGameRules;

/** One test per common job J1-J10, driving the game as the player and the server would. */
class JobsCommonTest {

    @Test
    void j01_modLoad() {
        TestGame game = new TestGame();
        assertEquals(22, BuiltInRegistries.f_256780_.m_6566_().stream().filter(id -> id.m_135827_().equals("dawnera")).count());
        assertNotNull(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("dawnera", "diplorang")));
        assertNotNull(BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("dawnera", "dodo_egg")));
        // Common setup: game rule, mob categories, and the advancement triggers (queued to the main thread).
        assertTrue(GameRules.types().containsKey(TDEGameRules.RULE_BREEDING_SPEED_MULTIPLIER));
        assertEquals(12, TDEMobCategory.MOB_CATEGORIES.size());
        assertNotNull(CriteriaTriggers.m_10597_(new ResourceLocation("dawnera", "name_mob")));
        // The level-event handlers are registered on both sides.
        EntityDodo dodo = game.spawn(TDEEntities.DODO.get(), 3, 3);
        dodo.m_21828_(game.player);
        LevelEventHandler.playServerEvent(game.level, dodo.m_20183_(), TDELevelEvents.EVENT_MOB_UPDATE_ORDERS, PacketArgument.valInt(
                game.player.m_19879_()), PacketArgument.valInt(dodo.m_19879_()), PacketArgument.valInt(MobOrder.Eating.DENY_EAT.getId()));
        assertEquals(MobOrder.Eating.DENY_EAT, dodo.getFoodOrderType());
        LevelEventHandler.playClientEvent(game.level, dodo.m_20183_(), TDELevelEvents.EVENT_OPEN_MOB_INTERACT_SCREEN, PacketArgument.valInt(dodo.m_19879_()));
        assertInstanceOf(DinoInteractScreen.Main.class, game.server.minecraft().f_91080_);
    }

    @Test
    void j02_entityTypesAttributesPlacements() {
        TestGame game = new TestGame();
        EntityType<EntityDodo> dodoType = TDEEntities.DODO.get();
        assertEquals(TDEMobCategory.SMALL_HERBIVORE, dodoType.m_20674_());
        assertEquals(TDEMobCategory.GIANT_CARNIVORE, TDEEntities.TYRANNOSAURUS.get().m_20674_());
        // Attributes come from dodo.json (MaxHealth 10, MaxHunger 15, MaxEnergy 80); chickens get an attack damage of 2.
        EntityDodo dodo = game.spawn(dodoType, 4, 4);
        assertEquals(10.0, dodo.m_21233_(), 1e-6);
        assertEquals(15.0F, dodo.getMaxHunger());
        assertEquals(80.0F, dodo.getMaxEnergy());
        assertTrue(DefaultAttributes.m_22301_(TDEEntities.WORM.get()));
        assertFalse(DefaultAttributes.m_22301_(TDEEntities.DIPLORANG.get()));
        assertEquals(2.0, DefaultAttributes.m_22297_(EntityType.f_20555_).m_22245_(Attributes.f_22281_), 1e-6);
        // Spawn placements: a carnivore only above sea level; a dodo only on sand.
        int sea = game.level.m_5736_();
        EntityType<?> cerato = TDEEntities.CERATOSAURUS.get();
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(cerato));
        assertTrue(SpawnPlacements.m_217074_(cerato, game.level, MobSpawnType.NATURAL, new BlockPos(-20, sea + 1, -20), game.level.f_46441_));
        assertFalse(SpawnPlacements.m_217074_(cerato, game.level, MobSpawnType.NATURAL, new BlockPos(-20, sea, -20), game.level.f_46441_));
        BlockPos onGrass = new BlockPos(-20, sea + 1, 20);
        assertFalse(SpawnPlacements.m_217074_(dodoType, game.level, MobSpawnType.NATURAL, onGrass, game.level.f_46441_));
        game.level.m_7731_(onGrass.m_7495_(), Blocks.f_49992_.m_49966_(), 2);
        assertTrue(SpawnPlacements.m_217074_(dodoType, game.level, MobSpawnType.NATURAL, onGrass, game.level.f_46441_));
        // Killed by the player, the dodo gives its ExperienceDrop (1-3).
        for (int i = 0; i < 400 && dodo.m_6084_(); i++) {
            game.player.m_5706_(dodo);
            game.tick(1);
        }
        assertFalse(dodo.m_6084_());
        assertTrue(game.player.f_36079_ >= 1 && game.player.f_36079_ <= 3, game.player.f_36079_ + " experience");
    }

    @Test
    void j03_naturalSpawning() throws ReflectiveOperationException {
        TestGame game = new TestGame();
        BlockPos pos = new BlockPos(-24, game.level.m_5736_() + 1, -26);
        // The biome modifier added every mob whose SpawnData names plains (SpawnWeight 5, SpawnCount "2-3" for Diabloceratops).
        MobSpawnSettings settings = game.level.m_204166_(pos).m_203334_().m_96442_();
        MobSpawnSettings.SpawnerData diablo = settings.m_151798_(TDEMobCategory.AVERAGE_HERBIVORE).m_146338_().stream()
                .filter(d -> d.f_48404_ == TDEEntities.DIABLOCERATOPS.get()).findFirst().orElseThrow();
        assertEquals(5, diablo.m_142631_().m_146281_());
        assertEquals(2, diablo.f_48405_);
        assertEquals(3, diablo.f_48406_);
        assertTrue(settings.m_151798_(TDEMobCategory.SMALL_WATER_MOB).m_146337_());
        // The level's tick spawns naturally: each category under its cap gets one call a tick near the player, and the mixin
        // lets only every MOB_SPAWN_INTERVAL-th call of a dawnera category through, so no tick brings two categories.
        assertTrue(TDECommonConfig.MOB_SPAWN_INTERVAL.get() > TDEMobCategory.MOB_CATEGORIES.size());
        // That counter is static, shared with the worlds of earlier tests: with 12 calls a tick and every 20th let through, where
        // it stands picks which third of the categories gets through until one is full (the worms' third brings no herbivore
        // until four worms live). Start it so that the first call of the first tick, the small herbivores', gets through.
        Field counter = NaturalSpawner.class.getDeclaredField("spawnTick");
        counter.setAccessible(true);
        counter.setLong(null, TDECommonConfig.MOB_SPAWN_INTERVAL.get() - 1);
        Set<Integer> seen = new HashSet<>();
        Set<MobCategory> spawned = new HashSet<>();
        for (int tick = 0; tick < 3000; tick++) {
            game.tick(1);
            Set<MobCategory> now = new HashSet<>();
            for (BaseAnimal<?> animal : animals(game)) {
                if (seen.add(animal.m_19879_())) now.add(animal.m_6095_().m_20674_());
            }
            assertTrue(now.size() <= 1, now.toString());
            spawned.addAll(now);
        }
        // Only the plains mobs come, and not worms alone.
        assertTrue(Set.of(TDEMobCategory.SMALL_HERBIVORE, TDEMobCategory.AVERAGE_HERBIVORE, TDEMobCategory.BIG_HERBIVORE,
                TDEMobCategory.SMALL_AMBIENT_CRITTER).containsAll(spawned), spawned.toString());
        spawned.remove(TDEMobCategory.SMALL_AMBIENT_CRITTER);
        assertFalse(spawned.isEmpty());
    }

    @Test
    void j04_mobPropertiesWrittenToConfig() throws Exception {
        new TestGame();
        Path disk = FMLPaths.CONFIGDIR.get().resolve("dawnera/mobs/triceratops.json");
        assertTrue(Files.exists(disk));
        JsonObject written = JsonParser.parseString(Files.readString(disk)).getAsJsonObject();
        JsonObject jar;
        try (var in = TheDawnEra.class.getClassLoader().getResourceAsStream("data/dawnera/configs/mobs/triceratops.json")) {
            jar = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        assertEquals(jar, written);
        assertEquals(20, TDEMobProperties.REGISTRY.size());
        assertTrue(TDEMobProperties.TRICERATOPS.get().isRideable());
    }

    @Test
    void j05_reloadPropertiesCommand() throws Exception {
        TestGame game = new TestGame();
        Path disk = FMLPaths.CONFIGDIR.get().resolve("dawnera/mobs/worm.json");
        String original = Files.readString(disk);
        JsonObject override = JsonParser.parseString(original).getAsJsonObject();
        override.addProperty("Replace", true);
        override.getAsJsonObject("SpawnData").addProperty("SpawnWeight", 99);
        try {
            Files.writeString(disk, override.toString());
            game.server.playerPermissionLevel = 0;
            assertFalse(game.server.runCommand("/dawnera reload_properties").get(0).getString().startsWith("All mob properties"));
            assertEquals(10, TDEMobProperties.WORM.get().getMobSpawn().getSpawnWeight().getInt());
            game.server.playerPermissionLevel = 2;
            List<Component> answer = game.server.runCommand("/dawnera reload_properties");
            assertTrue(answer.get(0).getString().startsWith("All mob properties are reloaded."), answer.toString());
            assertEquals(99, TDEMobProperties.WORM.get().getMobSpawn().getSpawnWeight().getInt());
        } finally {
            Files.writeString(disk, original);
            game.server.playerPermissionLevel = 4;
            game.server.runCommand("/dawnera reload_properties");
        }
        assertEquals(10, TDEMobProperties.WORM.get().getMobSpawn().getSpawnWeight().getInt());
    }

    @Test
    void j06_configFiles() throws Exception {
        new TestGame();
        Path commonFile = FMLPaths.CONFIGDIR.get().resolve("dawnera.toml");
        Path clientFile = FMLPaths.CONFIGDIR.get().resolve("dawnera-client.toml");
        String common = Files.readString(commonFile);
        assertTrue(common.contains("tameAttributeMultiplier = 1.25"), common);
        assertTrue(common.contains("mobSpawnInterval = 20"), common);
        String client = Files.readString(clientFile);
        assertTrue(client.contains("[\"Client Settings\"]"), client);
        assertTrue(client.contains("dinoGuiY = 144"), client);
        // The file is read when the config is loaded: an edited value comes through.
        try {
            Files.writeString(clientFile, client.replace("bloodStay = 200", "bloodStay = 150"));
            TDEConfig.loadConfig(TDEClientConfig.CLIENT_CONFIG, clientFile.toString());
            assertEquals(150, TDEClientConfig.MAX_BLOOD_STAY.get());
        } finally {
            Files.writeString(clientFile, client);
            TDEConfig.loadConfig(TDEClientConfig.CLIENT_CONFIG, clientFile.toString());
        }
        assertEquals(200, TDEClientConfig.MAX_BLOOD_STAY.get());
    }

    @Test
    void j07_breedSpeedGameRule() {
        TestGame game = new TestGame();
        EntityDodo dodo = game.spawn(TDEEntities.DODO.get(), -20, -20);
        // Delay 2400 s is 48000 ticks at the default multiplier 1: nothing happens within 100 ticks.
        game.tick(100);
        assertFalse(dodo.m_27593_());
        game.level.m_46469_().m_46170_(TDEGameRules.RULE_BREEDING_SPEED_MULTIPLIER).m_151489_(1000, game.server);
        game.tick(100);
        assertTrue(dodo.m_27593_());
    }

    @Test
    void j08_hungerEnergyHealing() {
        TestGame game = new TestGame();
        EntityTriceratops trike = game.spawn(TDEEntities.TRICERATOPS.get(), -20, -20);
        assertEquals(30.0F, trike.getHunger());     // half of MaxHunger 60
        // Energy starts empty and regenerates 0.5 a tick.
        assertEquals(0.0F, trike.getEnergy());
        game.tick(20);
        assertEquals(10.0F, trike.getEnergy());
        // Hurt to half health with half hunger: it spends 5 hunger on a regeneration effect.
        trike.m_6469_(trike.m_269291_().m_269425_(), 60.0F);
        game.tick(2);
        assertEquals(25.0F, trike.getHunger());
        assertTrue(trike.m_21023_(MobEffects.f_19605_));
        // Fed full, it heals 1 every 4000 / MaxHealth 110 = 36 ticks.
        trike.m_21195_(MobEffects.f_19605_);
        trike.m_21153_(100.0F);
        trike.setHunger(trike.getMaxHunger());
        game.tick(40);
        assertEquals(101.0F, trike.m_21223_());
    }

    @Test
    void j09_taming() {
        TestGame game = new TestGame();
        // By hand: a Diabloceratops takes wheat (#dawnera:plant_food) from the hand, one per try, 10% each.
        EntityDiabloceratops diablo = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 2);
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42405_, 64));
        int tries = 0;
        while (!diablo.isTamed() && tries < 64) {
            game.player.m_36157_(diablo, InteractionHand.MAIN_HAND);
            tries++;
        }
        assertTrue(diablo.isTamed());
        assertTrue(diablo.m_21830_(game.player));
        assertEquals(64 - tries, game.player.m_21205_().m_41613_());
        // Saved while hurt and loaded again, the tamed mob keeps its health.
        diablo.m_21153_(diablo.m_21233_() / 2);
        EntityDiabloceratops loaded = TDEEntities.DIABLOCERATOPS.get().m_20615_(game.level);
        loaded.m_20258_(diablo.m_20240_(new CompoundTag()));
        assertTrue(loaded.isTamed());
        assertEquals(diablo.m_21223_(), loaded.m_21223_(), 1e-4);
        // From the ground: a Psittacosaurus eats sweet berries the player threw and may be tamed by them.
        EntityPsittacosaurus psitta = game.spawn(TDEEntities.PSITTACOSAURUS.get(), 1, 0);
        ItemEntity berries = game.player.m_36176_(new ItemStack(Items.f_42780_, 64), true);
        game.player.m_6021_(-20.5, game.player.m_20186_(), -20.5);   // steps back: a wild Psittacosaurus flees from players
        for (int i = 0; i < 3000 && !psitta.isTamed(); i++) {
            game.tick(1);
        }
        assertTrue(psitta.isTamed());
        assertTrue(psitta.m_21830_(game.player));
        assertTrue(berries.m_32055_().m_41613_() < 64);
        // In creative, any right click tames a tamable mob.
        EntityDodo dodo = game.spawn(TDEEntities.DODO.get(), -3, -3);
        game.player.setCreative(true);
        game.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        game.player.m_36157_(dodo, InteractionHand.MAIN_HAND);
        assertTrue(dodo.isTamed());
        // A lead: a stranger cannot leash the dodo, its owner can (a small animal, the lead used up); no one a triceratops.
        game.player.setCreative(false);
        ServerPlayer stranger = new ServerPlayer(game.level, new BlockPos(-2, 64, -3), 0.0F, "Stranger");
        stranger.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42655_));
        stranger.m_36157_(dodo, InteractionHand.MAIN_HAND);
        assertFalse(dodo.m_21523_());
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42655_, 2));
        assertTrue(game.player.m_36157_(dodo, InteractionHand.MAIN_HAND).m_19077_());
        assertSame(game.player, dodo.m_21524_());
        assertEquals(1, game.player.m_21205_().m_41613_());
        EntityTriceratops trike = game.spawn(TDEEntities.TRICERATOPS.get(), -6, -6);
        trike.m_21828_(game.player);
        game.player.m_36157_(trike, InteractionHand.MAIN_HAND);
        assertFalse(trike.m_21523_());
    }

    @Test
    void j10_ordersFromInteractScreen() {
        TestGame game = new TestGame();
        Minecraft mc = game.server.minecraft();
        EntityDodo dodo = game.spawn(TDEEntities.DODO.get(), 2, 2);
        game.player.setCreative(true);
        game.player.m_36157_(dodo, InteractionHand.MAIN_HAND);
        game.player.m_20260_(true);
        game.player.m_36157_(dodo, InteractionHand.MAIN_HAND);
        assertInstanceOf(DinoInteractScreen.Main.class, mc.f_91080_);
        assertEquals(MobOrder.Movement.FOLLOW, dodo.getMovementOrderType());
        click(mc, 90);               // Main: movement (first option, straight below the centre)
        assertInstanceOf(DinoInteractScreen.Child.class, mc.f_91080_);
        click(mc, 90);               // Child: WAIT
        assertEquals(MobOrder.Movement.WAIT, dodo.getMovementOrderType());
        click(mc, 0);                // back
        click(mc, 18);               // Main: the inventory click action, answered by the server
        assertInstanceOf(DinoInventoryMenu.class, game.player.f_36096_);
        // An order naming a player who does not own the dodo, or an entity that is no player, changes nothing.
        ServerPlayer stranger = new ServerPlayer(game.level, new BlockPos(4, 64, 2), 0.0F, "Stranger");
        game.level.m_7967_(stranger);
        for (int playerId : new int[] {stranger.m_19879_(), dodo.m_19879_()}) {
            LevelEventHandler.playServerEvent(mc.f_91073_, dodo.m_20183_(), TDELevelEvents.EVENT_MOB_UPDATE_ORDERS, PacketArgument.valInt(playerId),
                    PacketArgument.valInt(dodo.m_19879_()), PacketArgument.valInt(MobOrder.PlayerClick.INVENTORY.getId()));
        }
        assertFalse(stranger.f_36096_ instanceof DinoInventoryMenu, "the stranger gets no inventory");
    }

    /** Points the mouse 50 GUI pixels from the screen's centre at the angle (degrees, 90 = down), draws a frame and clicks. */
    private static void click(Minecraft mc, double degrees) {
        var window = mc.m_91268_();
        double x = mc.f_91080_.f_96543_ / 2.0 + 50 * Math.cos(Math.toRadians(degrees));
        double y = mc.f_91080_.f_96544_ / 2.0 + 50 * Math.sin(Math.toRadians(degrees));
        mc.f_91067_.m_91561_(0L, x * window.m_85441_() / window.m_85445_(), y * window.m_85442_() / window.m_85446_());
        mc.f_91063_.m_109093_(1.0F, 0L, false);
        mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
    }

    private static List<BaseAnimal<?>> animals(TestGame game) {
        List<BaseAnimal<?>> list = new ArrayList<>();
        game.level.allEntities().forEach(e -> {
            if (e instanceof BaseAnimal<?> a) list.add(a);
        });
        return list;
    }
}
