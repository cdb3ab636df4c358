// Stand-in for Forge's net.minecraftforge.fml.loading.FMLPaths: game folders. The game folder is the system property
// "fml.gameDir" (default: the working directory); "fml.configDir" overrides the config folder. Folders are created on get().
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR, MODSDIR, CONFIGDIR;

    public Path get() {
        Path game = Paths.get(System.getProperty("fml.gameDir", ".")).toAbsolutePath().normalize();
        Path path = switch (this) {
            case GAMEDIR -> game;
            case MODSDIR -> game.resolve("mods");
            case CONFIGDIR -> System.getProperty("fml.configDir") != null
                    ? Paths.get(System.getProperty("fml.configDir")).toAbsolutePath().normalize() : game.resolve("config");
        };
        try {
            Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }
}
