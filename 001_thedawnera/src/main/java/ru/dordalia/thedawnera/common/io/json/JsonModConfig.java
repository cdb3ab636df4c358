/*
 * Keeps one JSON config per resource location, seeded from a bundled classpath resource and
 * mirrored to a file under the Forge config folder. Construction runs update, which makes sure the
 * file exists and loads the bundled defaults into content. It then runs save, which lets the
 * user's file take over only when that file sets "Replace" to true, and writes the result back.
 * After that, the adders change content in memory, and the get methods map it through
 * TDEGsonUtils.GSON.
 */
package ru.dordalia.thedawnera.common.io.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.io.FileUtils;

public class JsonModConfig {
    private ResourceLocation path;
    private File file;
    private JsonObject content;

    public JsonModConfig(ResourceLocation path) {
        this.path = path;

        update();
        save();
    }

    public JsonModConfig addProperty(String name, Number value) {
        content.addProperty(name, value);
        return this;
    }

    public JsonModConfig addProperty(String name, String value) {
        content.addProperty(name, value);
        return this;
    }

    public JsonModConfig addProperty(String name, Character value) {
        content.addProperty(name, value);
        return this;
    }

    public JsonModConfig addProperty(String name, Boolean value) {
        content.addProperty(name, value);
        return this;
    }

    public JsonModConfig add(String name, JsonElement value) {
        content.add(name, value);
        return this;
    }

     public <T> T get(Class<T> className) {
        return TDEGsonUtils.GSON.fromJson(content, className);
     }

    /**
     * Returns defaultValue only when the key is absent; a key that holds JSON null yields null,
     * not the default.
     */
    public <T> T get(String name, Class<T> className, T defaultValue) {
        JsonObject jsonObject = content.getAsJsonObject();

        if (jsonObject.has(name)) {
            return TDEGsonUtils.GSON.fromJson(jsonObject.get(name), className);
        }

        return defaultValue;
    }

    /**
     * Reads data/<m_135827_>/configs/<m_135815_> from the classpath as UTF-8; a missing resource
     * or a read error gives an empty object.
     */
    private JsonObject readFromDataFolder() {
        InputStream stream = getClass().getClassLoader().getResourceAsStream("data/" + path.m_135827_() + "/configs/" + path.m_135815_());
        if (stream == null) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return TDEGsonUtils.GSON.fromJson(reader, JsonObject.class);

        } catch (IOException e) {
            return new JsonObject();
        }
    }

    /**
     * Creates a missing file empty, along with its folders, so save always has a file to read. Any
     * I/O failure here is rethrown unchecked and stops construction.
     */
    private void update() {
        Path absolutePath = Paths.get(FMLPaths.CONFIGDIR.get().resolve(path.m_135827_() + "/" + path.m_135815_()).toUri());

        try {
            if (!absolutePath.toFile().exists()) {
                Files.createDirectories(absolutePath.getParent());
                Files.createFile(absolutePath);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        file = absolutePath.toFile();
        content = readFromDataFolder();
    }

    public JsonModConfig save() {
        try {
            JsonObject configJson = TDEGsonUtils.GSON.fromJson(FileUtils.readFileToString(file), JsonObject.class);
            boolean replace = false;

            // The user's file overrides the bundled defaults only when it sets "Replace" to true
            if (configJson != null) {
                if (configJson.has("Replace")) {
                    replace = configJson.get("Replace").getAsBoolean();
                }

                if (replace) {
                    content = configJson;
                }
            }

            // Writes even when nothing changed, so a file without "Replace" set to true is
            // overwritten with content, which holds the bundled defaults at construction. An empty
            // new file parses to null and gets them too.
            FileUtils.write(file, TDEGsonUtils.GSON.toJson(content), Charset.defaultCharset());

            return this;

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public JsonObject getContent() {
        return content;
    }
}
