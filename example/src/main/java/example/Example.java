/*
 * Everything runs in main as one fixed sequence that shares only local variables. The mod is
 * loaded before the server is built, and every qualifying entity type is instantiated and added to
 * the level before the first tick. The report and the command loop come only after all ticks.
 * Water and land animals are laid out on two separate grids, and each grid is driven by its own
 * counter.
 */
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.dordalia.thedawnera.TheDawnEra;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;

/**
 * The host's part of a single-player game with the mod: loads the mod for the client, makes a flat world with one
 * player, spawns one of each of the mod's mobs near the player, runs the game for the given number of ticks (default
 * 200), prints one line per mob, then runs each line of standard input as a command typed by the player.
 */
public final class Example {
    private Example() {}

    public static void main(String[] args) throws IOException {
        // A non-numeric first argument throws NumberFormatException before anything loads. A count
        // of zero or less skips ticking entirely.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        ModLoader.load(TheDawnEra.class, Dist.CLIENT);
        IntegratedServer server = new IntegratedServer(20230612L);
        ServerLevel level = server.m_129783_();

        List<BaseAnimal> mobs = new ArrayList<>();
        int land = 0;
        int water = 0;
        for (EntityType<?> type : BuiltInRegistries.f_256780_) {
            if (!"dawnera".equals(EntityType.m_20613_(type).m_135827_()) || type.m_20674_() == MobCategory.MISC) {
                continue;
            }
            Entity entity = type.m_20615_(level);
            boolean inWater = entity instanceof BaseWaterAnimal;
            // Water mobs fill rows of five, three blocks apart around POOL_CENTRE and two below
            // it. Land mobs fill rows of six, eight apart in x and ten in z, one above the
            // storage's sea level. Only the chosen branch's counter advances. The ++ sits in the
            // last use and Java evaluates arguments left to right, so both coordinates read the
            // same counter value. For example, water mob 7 gets offset (0, -2, -3) and land mob 8
            // gets x -8, z -10.
            BlockPos pos = inWater ? IntegratedServer.POOL_CENTRE.m_7918_(-6 + 3 * (water % 5), -2, -6 + 3 * (water++ / 5))
                    : new BlockPos(-24 + 8 * (land % 6), level.storage().seaLevel + 1, -20 + 10 * (land++ / 6));
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
            if (entity instanceof Mob mob) {
                mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
            }
            level.m_7967_(entity);
            // Entities that are not BaseAnimal stay in the level and are ticked, but they are
            // never printed.
            if (entity instanceof BaseAnimal animal) {
                mobs.add(animal);
            }
        }

        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
        for (BaseAnimal animal : mobs) {
            // The report shows none both when actionController is null and when it has no current
            // action.
            ActionState action = animal.actionController != null ? animal.actionController.getCurrentAction() : null;
            // Locale.ROOT keeps the decimal separator a dot whatever the default locale is. The
            // second %s is either empty or " (dead)", depending on the entity's boolean.
            System.out.printf(Locale.ROOT, "%s%s health=%.1f/%.1f hunger=%.1f energy=%.1f action=%s pos=(%.1f, %.1f, %.1f)%n",
                    EntityType.m_20613_(animal.m_6095_()), animal.m_6084_() ? "" : " (dead)", animal.m_21223_(), animal.m_21233_(),
                    animal.getHunger(), animal.getEnergy(), action != null ? action.getName() : "none",
                    animal.m_20185_(), animal.m_20186_(), animal.m_20189_());
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Input is read until the stream ends. Each line is echoed untrimmed but run trimmed, and
        // blank lines are dropped with no output.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                for (Component answer : server.runCommand(line.trim())) {
                    System.out.println(answer.getString());
                }
            }
        }
    }
}
