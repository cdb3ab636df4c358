// Stand-in for Minecraft 1.20.1's net.minecraft.data.DataGenerator: collects providers and runs those whose flag is set,
// writing into the output folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class DataGenerator {
    private final Path rootOutputFolder;
    private final PackOutput vanillaPackOutput;
    private final List<DataProvider> providersToRun = new ArrayList<>();
    private final List<DataProvider> allProviders = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) {
        this.rootOutputFolder = rootOutputFolder;
        this.vanillaPackOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() { return vanillaPackOutput; }

    public Path getOutputFolder() { return rootOutputFolder; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providersToRun.add(provider);
        allProviders.add(provider);
        return provider;
    }

    public List<DataProvider> getProvidersView() { return List.copyOf(allProviders); }

    /** Runs every provider added with run = true, one after another. */
    public void m_123917_() {
        for (DataProvider p : providersToRun) {
            CompletableFuture<?> f = p.m_213708_(CachedOutput.f_236020_);
            f.join();
        }
    }
}
