package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.io.json.GsonModConfiguration;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

/** The mob JSON rules: number forms, the disk copy with its Replace override, a missing mob file. */
class MobPropertiesRulesTest {

    @BeforeAll
    static void boot() {
        new TestGame();
    }

    private static NumberProperty number(String json) {
        return TDEGsonUtils.GSON.fromJson(JsonParser.parseString(json), NumberProperty.class);
    }

    @Test
    void plainNumbers() {
        NumberProperty plain = number("2.5");
        assertInstanceOf(NumberProperty.Uniform.class, plain);
        assertEquals(2, plain.getInt());
        assertEquals(2.5, plain.getDouble());
        assertEquals(4.0, number("\"4\"").getDouble());
        assertEquals(-1.0, number("\"-1\"").getDouble());
        // An object is no number form: it reads as 0.
        assertEquals(0.0, number("{\"a\": 1}").getDouble());
    }

    @Test
    void rangedNumbers() {
        NumberProperty.Ranged ints = assertInstanceOf(NumberProperty.Ranged.class, number("\"2-5\""));
        assertEquals(2.0, ints.getMinValue());
        assertEquals(5.0, ints.getMaxValue());
        // Fractional bounds are kept for float draws ("0.1-0.5" once drew only 0).
        NumberProperty fractions = number("\"0.1-0.5\"");
        for (int i = 0; i < 50; i++) {
            int n = ints.getInt();
            assertTrue(n >= 2 && n <= 5, "int " + n);
            float f = fractions.getFloat();
            assertTrue(f >= 0.1F && f <= 0.5F, "float " + f);
        }
    }

    @Test
    void weightedNumbers() {
        // The weights decide: a 0% entry is never drawn; two equal weights both come up.
        NumberProperty onlyEight = number("[\"3,0%\", \"8,100%\"]");
        NumberProperty even = number("[\"1,50%\", \"2,50%\"]");
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            assertEquals(8, onlyEight.getInt());
            seen.add(even.getInt());
        }
        assertEquals(Set.of(1, 2), seen);
        // A bare number inside the array makes the whole value that number.
        assertEquals(6.0, number("[\"3,50%\", \"6\"]").getDouble());
    }

    @Test
    void diskCopyAndReplaceOverride() throws Exception {
        ResourceLocation dodo = new ResourceLocation("dawnera", "mobs/dodo.json");
        Path disk = FMLPaths.CONFIGDIR.get().resolve("dawnera/mobs/dodo.json");
        JsonObject jar;
        try (var in = TheDawnEra.class.getClassLoader().getResourceAsStream("data/dawnera/configs/mobs/dodo.json")) {
            jar = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try {
            // No disk copy yet: the jar content is used and written out.
            Files.deleteIfExists(disk);
            assertEquals(jar, new GsonModConfiguration(TheDawnEra.class, dodo).getContent());
            assertEquals(jar, JsonParser.parseString(Files.readString(disk)));
            // Edits without "Replace": true are thrown away and the file is rewritten from the jar.
            Files.writeString(disk, "{\"Replace\": false, \"Tamable\": false}");
            assertEquals(jar, new GsonModConfiguration(TheDawnEra.class, dodo).getContent());
            assertEquals(jar, JsonParser.parseString(Files.readString(disk)));
            // With "Replace": true the file's text replaces the jar content and stays on disk.
            JsonObject override = JsonParser.parseString("{\"Replace\": true, \"Tamable\": false}").getAsJsonObject();
            Files.writeString(disk, override.toString());
            assertEquals(override, new GsonModConfiguration(TheDawnEra.class, dodo).getContent());
            assertEquals(override, JsonParser.parseString(Files.readString(disk)));
        } finally {
            Files.deleteIfExists(disk);
            new GsonModConfiguration(TheDawnEra.class, dodo);
        }
    }

    @Test
    void missingMobFile() throws Exception {
        // A mob file missing from the jar starts from an empty object, so a disk copy with "Replace": true still loads.
        ResourceLocation missing = new ResourceLocation("dawnera", "mobs/no_such_mob.json");
        Path disk = FMLPaths.CONFIGDIR.get().resolve("dawnera/mobs/no_such_mob.json");
        try {
            Files.deleteIfExists(disk);
            assertEquals(new JsonObject(), new GsonModConfiguration(TheDawnEra.class, missing).getContent());
            JsonObject override = JsonParser.parseString("{\"Replace\": true, \"Tamable\": false}").getAsJsonObject();
            Files.writeString(disk, override.toString());
            assertEquals(override, new GsonModConfiguration(TheDawnEra.class, missing).getContent());
        } finally {
            Files.deleteIfExists(disk);
        }
    }
}
