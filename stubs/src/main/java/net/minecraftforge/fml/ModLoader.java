// Stand-in for Forge's part of start-up (what FML's ModLoader does for one mod): loads a @Mod class for a dist and fires the
// loading events in Forge's order, so the example and the tests boot the mod the same way. Also posts RegisterCommandsEvent when a
// server starts, and reads the biome modifiers of data/<ns>/forge/biome_modifier/*.json.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.serialization.JsonOps;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

public final class ModLoader {
    /** Forge's own mod bus, where ForgeMod's registers listen. */
    public static final IEventBus FORGE_MOD_BUS = new EventBus();

    private static final Map<Class<?>, LoadedMod> LOADED = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** What loading a mod produced: its container and instance, its subscriber classes, and what its client events registered. */
    public static final class LoadedMod {
        private final ModContainer container;
        private final List<Class<?>> subscribers = new ArrayList<>();
        private final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        private final RegisterParticleProvidersEvent particleProviders = new RegisterParticleProvidersEvent();
        private final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
        private final ModelEvent.RegisterAdditional additionalModels = new ModelEvent.RegisterAdditional();
        private RegisterShadersEvent shaders;

        private LoadedMod(ModContainer container) { this.container = container; }

        public ModContainer getContainer() { return container; }

        public Object getMod() { return container.getMod(); }

        public IEventBus getModEventBus() { return container.getEventBus(); }

        public List<Class<?>> getSubscribers() { return subscribers; }

        public EntityRenderersEvent.RegisterRenderers getRenderers() { return renderers; }

        public RegisterParticleProvidersEvent getParticleProviders() { return particleProviders; }

        public RegisterKeyMappingsEvent getKeyMappings() { return keyMappings; }

        public RegisterShadersEvent getShaders() { return shaders; }

        public ModelEvent.RegisterAdditional getAdditionalModels() { return additionalModels; }
    }

    /** Loads with client resources (shaders) read from assets/<namespace>/<path> on the mod's classpath. */
    public static LoadedMod load(Class<?> modClass, Dist dist) {
        ClassLoader loader = modClass.getClassLoader();
        // Shaders are read straight from the mod's class loader here, not from resource packs
        // through the game's resource manager.
        return load(modClass, dist, location -> {
            InputStream in = loader.getResourceAsStream("assets/" + location.m_135827_() + "/" + location.m_135815_());
            if (in == null) throw new java.io.FileNotFoundException(location.toString());
            return in;
        });
    }

    /**
     * Loads the @Mod class for the dist (once per JVM; later calls hand back the first result): sets up its bus and loading context,
     * constructs it, registers its @Mod.EventBusSubscriber classes, then fires registration, attributes, spawn placements, config
     * loading, common setup and, on the client, client setup, renderers, particles, key mappings, shaders and additional models.
     */
    public static synchronized LoadedMod load(Class<?> modClass, Dist dist, ResourceProvider resourceProvider) {
        LoadedMod existing = LOADED.get(modClass);
        if (existing != null) return existing;
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        // This is set again on every load here, whereas in Forge the launcher fixes the dist
        // before any mod loads.
        FMLEnvironment.dist = dist;
        ForgeMod.register(FORGE_MOD_BUS);

        ModContainer container = new ModContainer(mod.value(), modClass);
        LoadedMod loaded = new LoadedMod(container);
        ModLoadingContext.get().setActiveContainer(container);
        container.setMod(construct(modClass));
        // Only classes under the mod class's package and its subpackages, on its class loader, are
        // scanned here, whereas Forge reads the annotation data of every class in the mod file.
        for (Class<?> subscriber : findSubscribers(modClass, mod.value(), dist)) {
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
            loaded.subscribers.add(subscriber);
        }
        LOADED.put(modClass, loaded);
        IEventBus bus = container.getEventBus();

        for (IForgeRegistry<?> registry : RegistryManager.getRegistries()) {
            RegisterEvent event = new RegisterEvent(registry.getRegistryKey(), registry);
            FORGE_MOD_BUS.post(event);
            bus.post(event);
        }

        Map<EntityType<? extends LivingEntity>, AttributeSupplier> created = new HashMap<>();
        bus.post(new EntityAttributeCreationEvent(created));
        created.forEach(DefaultAttributes::put);
        EntityAttributeModificationEvent modification = new EntityAttributeModificationEvent(livingTypesWithAttributes());
        bus.post(modification);
        modification.build().forEach(DefaultAttributes::put);

        bus.post(new SpawnPlacementRegisterEvent());

        // SERVER configs are never loaded here, while Forge loads them for each world when a
        // server starts.
        for (ModConfig config : container.getConfigs()) {
            if (config.getType() == ModConfig.Type.COMMON || (config.getType() == ModConfig.Type.CLIENT && dist.isClient())) {
                loadConfig(config);
            }
        }

        postSetup(bus, new FMLCommonSetupEvent());
        if (dist.isClient()) {
            postSetup(bus, new FMLClientSetupEvent());
            bus.post(loaded.renderers);
            bus.post(loaded.particleProviders);
            bus.post(loaded.keyMappings);
            loaded.shaders = new RegisterShadersEvent(resourceProvider);
            bus.post(loaded.shaders);
            bus.post(loaded.additionalModels);
        }
        return loaded;
    }

    /** Every loaded mod, in load order. */
    public static synchronized List<LoadedMod> loaded() { return List.copyOf(LOADED.values()); }

    /** The loaded mod with this class, or null. */
    public static synchronized LoadedMod get(Class<?> modClass) { return LOADED.get(modClass); }

    /** What a starting server does: lets every mod add its commands to the dispatcher (FORGE bus). */
    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** Posts an event on the mod buses of every loaded mod (e.g. GatherDataEvent). */
    public static synchronized void postModBusEvent(Event event) {
        FORGE_MOD_BUS.post(event);
        for (LoadedMod loaded : LOADED.values()) loaded.getModEventBus().post(event);
    }

    /**
     * A data run (what Forge's data entry point does): posts GatherDataEvent to the loaded mods with a generator writing into output
     * and a file helper that knows the given resource folders (checking that referenced files exist only with validate, as Forge's
     * --validate), then runs the providers added for the chosen sides.
     */
    public static DataGenerator runData(Path output, java.util.Collection<Path> existingResources, boolean client, boolean server, boolean validate) {
        DataGenerator generator = new DataGenerator(output);
        ExistingFileHelper helper = new ExistingFileHelper(existingResources, Set.of(), validate, null, null);
        postModBusEvent(new GatherDataEvent(generator, helper, java.util.concurrent.CompletableFuture.completedFuture(RegistryAccess.BUILTIN), client, server));
        generator.m_123917_();
        return generator;
    }

    /** Reads every data/<namespace>/forge/biome_modifier/*.json on the classpath, decoded with BiomeModifier.DIRECT_CODEC. */
    public static List<BiomeModifier> loadBiomeModifiers(ClassLoader loader) {
        List<BiomeModifier> modifiers = new ArrayList<>();
        // Modifiers come from classpath files in path order here, and the first copy of a path
        // wins, whereas Forge takes them from the forge:biome_modifier datapack registry.
        Map<String, byte[]> files = new java.util.TreeMap<>();
        forEachResource(loader, "data", (name, bytes) -> {
            String[] parts = name.split("/");
            if (parts.length == 5 && parts[2].equals("forge") && parts[3].equals("biome_modifier") && parts[4].endsWith(".json")) {
                files.putIfAbsent(name, bytes.get());
            }
        });
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            try (Reader reader = new InputStreamReader(new java.io.ByteArrayInputStream(file.getValue()), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                modifiers.add(BiomeModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, json)
                        .getOrThrow(false, error -> { throw new IllegalStateException("Bad biome modifier " + file.getKey() + ": " + error); }));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return modifiers;
    }

    private static final Map<Biome, ModifiableBiomeInfo> BIOME_INFO = new java.util.WeakHashMap<>();

    /**
     * What a starting server does with biome modifiers: runs every data/<ns>/forge/biome_modifier/*.json modifier over each biome's
     * original info and gives the biome the modified mob spawn settings (repeated calls start again from the original).
     */
    public static synchronized void applyBiomeModifiers(Iterable<? extends Holder<Biome>> biomes, ClassLoader loader) {
        List<BiomeModifier> modifiers = loadBiomeModifiers(loader);
        for (Holder<Biome> holder : biomes) {
            Biome biome = holder.m_203334_();
            ModifiableBiomeInfo info = BIOME_INFO.computeIfAbsent(biome,
                    b -> new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(b.m_96442_())));
            info.applyBiomeModifiers(holder, modifiers);
            // Only the mob spawn settings are written back here, while in Forge the modified info
            // also supplies the biome's climate, special effects and generation settings.
            biome.setMobSettings(info.get().mobSpawnSettings());
        }
    }

    private static Object construct(Class<?> modClass) {
        try {
            Constructor<?> constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException("Failed to construct mod " + modClass, cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + modClass, e);
        }
    }

    /**
     * Listeners run one after another on the calling thread here, whereas Forge dispatches these
     * setup events to mod listeners in parallel on worker threads; enqueued work still runs
     * afterwards, in order.
     */
    private static void postSetup(IEventBus bus, ParallelDispatchEvent event) {
        FORGE_MOD_BUS.post(event);
        bus.post(event);
        event.runEnqueuedWork();
    }

    private static void loadConfig(ModConfig config) {
        Path path = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().autosave()
                .writingMode(WritingMode.REPLACE).build();
        file.load();
        config.getSpec().setConfig(file);
    }

    @SuppressWarnings("unchecked")
    private static List<EntityType<? extends LivingEntity>> livingTypesWithAttributes() {
        List<EntityType<? extends LivingEntity>> types = new ArrayList<>();
        for (EntityType<?> type : net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES) {
            if (DefaultAttributes.m_22301_(type)) types.add((EntityType<? extends LivingEntity>) type);
        }
        return types;
    }

    // ---- finding @Mod.EventBusSubscriber classes without loading the others ----

    private static final String SUBSCRIBER_DESC = Type.getDescriptor(Mod.EventBusSubscriber.class);

    /** The subscriber classes in the mod class's package (directories and jars on the classpath) for this mod id and dist. */
    private static List<Class<?>> findSubscribers(Class<?> modClass, String modId, Dist dist) {
        ClassLoader loader = modClass.getClassLoader();
        String root = modClass.getPackageName().replace('.', '/');
        Set<String> found = new LinkedHashSet<>();
        forEachResource(loader, root, (name, bytes) -> {
            if (!name.endsWith(".class") || name.endsWith("module-info.class") || name.endsWith("package-info.class")) return;
            SubscriberInfo info = readSubscriber(bytes.get());
            if (info != null && (info.modid.isEmpty() || info.modid.equals(modId)) && info.dists.contains(dist.name())) {
                found.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
            }
        });
        List<Class<?>> classes = new ArrayList<>();
        for (String name : found) {
            try {
                classes.add(Class.forName(name, true, loader));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Cannot load event subscriber " + name, e);
            }
        }
        return classes;
    }

    private static final class SubscriberInfo {
        String modid = "";
        final Set<String> dists = new LinkedHashSet<>(List.of(Dist.CLIENT.name(), Dist.DEDICATED_SERVER.name()));
    }

    private static SubscriberInfo readSubscriber(byte[] bytes) {
        SubscriberInfo[] result = new SubscriberInfo[1];
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!descriptor.equals(SUBSCRIBER_DESC)) return null;
                SubscriberInfo info = new SubscriberInfo();
                result[0] = info;
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (name.equals("modid")) info.modid = (String) value;
                    }

                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        if (!name.equals("value")) return null;
                        info.dists.clear();
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String n, String descriptor, String value) {
                                info.dists.add(value);
                            }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return result[0];
    }

    /** Calls the consumer with every resource under the folder (as a path relative to the classpath root) in directories and jars. */
    private static void forEachResource(ClassLoader loader, String folder, ResourceVisitor visitor) {
        Set<String> seen = new LinkedHashSet<>();
        try {
            Enumeration<URL> roots = loader.getResources(folder);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path dir = Paths.get(url.toURI());
                    Path base = dir;
                    for (String ignored : folder.split("/")) base = base.getParent();
                    Path classpathRoot = base;
                    try (Stream<Path> walk = Files.walk(dir)) {
                        for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                            String name = classpathRoot.relativize(p).toString().replace('\\', '/');
                            if (seen.add(name)) visitor.visit(name, () -> readAll(p));
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry entry : java.util.Collections.list(jar.entries())) {
                            String name = entry.getName();
                            if (!entry.isDirectory() && name.startsWith(folder + "/") && seen.add(name)) {
                                visitor.visit(name, () -> {
                                    try (InputStream in = jar.getInputStream(entry)) {
                                        return in.readAllBytes();
                                    } catch (IOException e) {
                                        throw new UncheckedIOException(e);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(Path p) {
        try {
            return Files.readAllBytes(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private interface ResourceVisitor {
        void visit(String name, java.util.function.Supplier<byte[]> bytes);
    }
}
