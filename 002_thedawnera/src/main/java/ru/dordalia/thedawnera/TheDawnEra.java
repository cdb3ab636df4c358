/*
 * Sets up the mod when Forge constructs it. The constructor attaches every deferred registry to
 * the mod event bus, registers the common and client config files, and installs the level-event
 * handlers: the server one on both sides and the client one only on the client. It also subscribes
 * two setup listeners. When Forge later fires the setup events, those listeners force static
 * initialisation of several holder classes and run client item setup, with work that must run on
 * the main thread wrapped in enqueueWork.
 */
package ru.dordalia.thedawnera;

import com.google.common.reflect.Reflection;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import ru.astemir.astemirlib.common.handler.LevelEventHandler;
import ru.dordalia.thedawnera.client.TDEClientProxy;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.TDEServerProxy;
import ru.dordalia.thedawnera.common.advancement.TDEAdvancementCriteria;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.enchantment.TDEEnchantmentCategory;
import ru.dordalia.thedawnera.common.enchantment.TDEEnchantments;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.TDEMobCategory;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.data.TDEEntityDataSerializers;
import ru.dordalia.thedawnera.common.io.TDEClientConfig;
import ru.dordalia.thedawnera.common.io.TDECommonConfig;
import ru.dordalia.thedawnera.common.io.TDEConfig;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.menu.TDEMenus;
import ru.dordalia.thedawnera.common.misc.TDEAttributes;
import ru.dordalia.thedawnera.common.misc.TDECreativeTabs;
import ru.dordalia.thedawnera.common.misc.TDEGameRules;
import ru.dordalia.thedawnera.common.particle.TDEParticleTypes;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.world.TDEBiomeModifiers;

@Mod (TheDawnEra.MODID )
public class TheDawnEra {
    // Namespace for every ResourceLocation built here and the base of the config file names,
    // giving "dawnera.toml" and "dawnera-client.toml".
    public static final String MODID = "dawnera";

    public TheDawnEra() {
        // Registries and lifecycle listeners must be attached to this bus during construction,
        // because the registration and setup events it carries fire after the constructor returns.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::doClientStuff);
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);

        TDECreativeTabs.CREATIVE_MOD_TABS.register(modEventBus);
        TDEEntityDataSerializers.ENTITY_SERIALIZERS.register(modEventBus);
        TDEItems.ITEMS.register(modEventBus);
        TDEBlocks.BLOCKS.register(modEventBus);
        TDEEntities.ENTITIES.register(modEventBus);
        TDEEnchantments.ENCHANTMENTS.register(modEventBus);
        TDEAttributes.ATTRIBUTES.register(modEventBus);
        TDESoundEvents.SOUND_EVENTS.register(modEventBus);
        TDEMobEffects.MOB_EFFECTS.register(modEventBus);
        TDEParticleTypes.PARTICLE_TYPES.register(modEventBus);
        TDEBiomeModifiers.BIOME_MODIFIER_SERIALIZERS.register(modEventBus);
        TDEMenus.MENU_TYPES.register(modEventBus);
        // The COMMON config and the CLIENT config are registered as separate files, so each can be
        // loaded with its own ModConfig.Type.
        TDEConfig.register(ModConfig.Type.COMMON,TDECommonConfig.COMMON_CONFIG,MODID+".toml");
        TDEConfig.register(ModConfig.Type.CLIENT, TDEClientConfig.CLIENT_CONFIG,MODID+"-client.toml");
        // The server handler is registered unconditionally. The client handler goes through
        // DistExecutor with a nested supplier, so TDEClientProxy and its client-only imports are
        // only loaded when running on Dist.CLIENT.
        LevelEventHandler.registerServerHandler(new ResourceLocation(MODID,"server_handler"),new TDEServerProxy());
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> LevelEventHandler.registerClientHandler(new ResourceLocation(MODID,"client_handler"),new TDEClientProxy()));

    }


    private void commonSetup(final FMLCommonSetupEvent event) {
        // MobOrder.init runs directly on the setup thread. Only the advancement criteria
        // initialisation below is deferred to the main thread through enqueueWork.
        MobOrder.init();
        event.enqueueWork(()->{
            Reflection.initialize(TDEAdvancementCriteria.class);
        });
        // Reflection.initialize forces the static initialisers of these classes to run now, so
        // their static fields exist before gameplay. This call is outside enqueueWork and runs on
        // the setup thread.
        Reflection.initialize(TDEGameRules.class,
                TDEEnchantmentCategory.class,
                TDEMobCategory.class,
                TDELevelEvents.class);
    }

    private void doClientStuff(final FMLClientSetupEvent event) {
        // TDEClientProxy.onClientInit registers item properties, so it is queued with enqueueWork
        // to run on the main thread after parallel client setup.
        event.enqueueWork(()->{
            TDEClientProxy.onClientInit();
        });
    }
}
