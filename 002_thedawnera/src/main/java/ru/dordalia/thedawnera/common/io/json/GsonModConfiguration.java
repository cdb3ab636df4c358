/*
 * Keeps a JSON configuration in memory and mirrors it to a file under the game's config folder.
 * The constructor makes sure the file exists, loads default content from a classpath resource
 * bundled with the given mod class, then calls write(). write() keeps the defaults unless the file
 * on disk has "Replace": true, in which case the disk copy becomes the content; either way the
 * result is written back to disk. The add methods change only the in-memory content until write()
 * is called again.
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

public class GsonModConfiguration {
    /**
     * Gives the file location as config/<m_135827_>/<m_135815_> and the bundled resource as
     * data/<m_135827_>/configs/<m_135815_>.
     */
    private ResourceLocation path;
    private File file;
    private JsonObject content;

    /**
     * The order matters: write() reads the file that createOrLoad has just created or found.
     */
    public GsonModConfiguration(Class<?> modClass, ResourceLocation path) {
        this.path = path;
        createOrLoad(modClass);
        write();
    }

    /**
     * Adding a property that already exists replaces its value; nothing reaches disk until
     * write().
     */
    public GsonModConfiguration addProperty(String property, Number value) {
        content.addProperty(property, value);
        return this;
    }
    public GsonModConfiguration addProperty(String property, String value) {
        content.addProperty(property, value);
        return this;
    }
    public GsonModConfiguration addProperty(String property, Character value) {
        content.addProperty(property, value);
        return this;
    }
    public GsonModConfiguration addProperty(String property, Boolean value) {
        content.addProperty(property, value);
        return this;
    }
    public GsonModConfiguration add(String property, JsonElement value) {
        content.add(property, value);
        return this;
    }

    public <T> T get(Class<T> clazz) {
        return TDEGsonUtils.GSON.fromJson(content, clazz);
    }
    /**
     * Returns defaultValue only when the key is absent; a present key is converted with the shared
     * GSON instance to the requested type.
     */
    public <T> T get(String property, Class<T> clazz, T defaultValue) {
        JsonObject obj = content.getAsJsonObject();

        if (obj.has(property)) {
            return TDEGsonUtils.GSON.fromJson(obj.get(property), clazz);
        }

        return defaultValue;
    }

    private void createOrLoad(Class<?> modClass) {
        Path path = Paths.get(FMLPaths.CONFIGDIR.get().resolve(this.path.m_135827_() + "/" + this.path.m_135815_()).toUri());

        try {
            // On first run the parent folders and an empty file are created; any I/O error here is
            // rethrown unchecked, so construction fails.
            if (!path.toFile().exists()) {
                Files.createDirectories(path.getParent());
                Files.createFile(path);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        file = path.toFile();

        // A missing resource leaves an empty object as the default content instead of failing.
        InputStream stream = modClass.getClassLoader().getResourceAsStream("data/" + this.path.m_135827_() + "/configs/" + this.path.m_135815_());
        if (stream == null) {
            content = new JsonObject();
            return;
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            content = TDEGsonUtils.GSON.fromJson(reader, JsonObject.class);
        } catch (IOException ignored) {
            content = new JsonObject();
        }
    }

    public GsonModConfiguration write() {
        try {
            // A new, empty file parses to null, so on first run the bundled defaults are written
            // out.
            JsonObject replace = TDEGsonUtils.GSON.fromJson(FileUtils.readFileToString(file), JsonObject.class);
            boolean needReplace = false;

            if (replace != null) {
                // Without a "Replace" key, or with it false, the disk copy is ignored and
                // overwritten. Example: a file holding {"a":1} becomes the bundled defaults, while
                // {"Replace":true,"a":1} is kept and written back unchanged.
                if (replace.has("Replace")) {
                    needReplace = replace.get("Replace").getAsBoolean();
                }

                if (needReplace) {
                    // This also drops any properties added to content since the last write.
                    content = replace;
                }
            }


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
