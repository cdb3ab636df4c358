// Stand-in for Forge's part of start-up that applies mixins: a java agent that boots sponge-mixin with the
// stand-in service, adds the mod's mixin configs and transforms each class as it is loaded.
package net.minecraftforge.fml.loading.mixin;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

public final class MixinAgent {
    /** Mixin configs read when the agent is given none: the mod's own, then its optional Better Advancements one. */
    private static final String DEFAULT_CONFIGS = "dawnera.mixins.json,dawnera.betteradvancements.mixins.json";
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "net/minecraftforge/fml/loading/mixin/", "org/junit/", "org/apache/maven/", "org/slf4j/",
            "com/google/", "org/lwjgl/", "org/joml/", "com/electronwill/", "it/unimi/"};

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (String config : (args == null || args.isBlank() ? DEFAULT_CONFIGS : args).split(",")) {
            if (loader.getResource(config.trim()) != null) {
                Mixins.addConfiguration(config.trim());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null) {
                    return null;
                }
                for (String prefix : SKIPPED) {
                    if (name.startsWith(prefix)) {
                        return null;
                    }
                }
                String className = name.replace('/', '.');
                byte[] transformed = StandInMixinService.transformer().transformClassBytes(className, className, bytes);
                return transformed == bytes ? null : transformed;
            }
        });
    }
}
