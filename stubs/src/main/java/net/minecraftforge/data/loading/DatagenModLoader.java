// Stand-in for Forge's net.minecraftforge.data.loading.DatagenModLoader: the data run (Forge's runData). Loads a mod for
// the client, then runs the data generators it adds on GatherDataEvent for both sides into the output folder.
package net.minecraftforge.data.loading;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class DatagenModLoader {
    private DatagenModLoader() {}

    /** Arguments: the mod's @Mod class, the output folder, then the folders of existing resources. */
    public static void main(String[] args) throws ClassNotFoundException {
        ModLoader.load(Class.forName(args[0]), Dist.CLIENT);
        List<Path> existing = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            existing.add(Path.of(args[i]));
        }
        ModLoader.runData(Path.of(args[1]), existing, true, true, false);
    }
}
