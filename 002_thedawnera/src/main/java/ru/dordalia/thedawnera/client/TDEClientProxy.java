/*
 * Runs the client half of the mod's level events and registers the client-only rendering hooks. A
 * static LevelEventMap binds each TDELevelEvents id to a lambda that reads its positional
 * PacketArgument values and acts on the client level. The actions shake the screen, spawn taming
 * or bleeding particles, mount or unmount entities, record eaten food, or open the mob interaction
 * and inventory screens. onHandleEvent is the single entry point that forwards incoming events
 * into that map. Separately, the class is a MOD-bus subscriber on the client only, so Forge calls
 * its static renderer and particle-provider registration methods. onClientInit is called from the
 * mod's client setup to register an item property.
 */
package ru.dordalia.thedawnera.client;

import com.google.common.reflect.Reflection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.astemir.astemirlib.common.handler.ClientLevelEventHandler;
import ru.astemir.astemirlib.common.handler.LevelEventMap;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.TheDawnEra;
import ru.dordalia.thedawnera.client.event.listeners.ClientEventListenerMisc;
import ru.dordalia.thedawnera.client.gui.screen.DinoInteractScreen;
import ru.dordalia.thedawnera.client.gui.screen.DinoInventoryScreen;
import ru.dordalia.thedawnera.client.misc.ShakeController;
import ru.dordalia.thedawnera.client.particle.DripBloodParticle;
import ru.dordalia.thedawnera.client.particle.SpitParticle;
import ru.dordalia.thedawnera.client.particle.WaterSplashParticle;
import ru.dordalia.thedawnera.client.particle.WindParticle;
import ru.dordalia.thedawnera.client.render.entity.misc.DiplorangModel;
import ru.dordalia.thedawnera.client.render.entity.misc.TDEFallingTreeRenderer;
import ru.dordalia.thedawnera.client.render.entity.mobs.AegirocassisModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.AlligatorGarModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.CeratosaurusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.CoelacanthModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.DeinonychusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.DiabloceratopsModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.DimorphodonModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.DiplocaulusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.DodoModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.DunkleosteusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.MixosaurusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.PondSnailModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.PsittacosaurusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.SabertoothSalmonModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.SachicasaurusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.StruthiomimusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.SturgeonModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.TriceratopsModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.TyrannosaurusModel;
import ru.dordalia.thedawnera.client.render.entity.mobs.WormModel;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.menu.DinoInventoryMenu;
import ru.dordalia.thedawnera.common.particle.BloodColor;
import ru.dordalia.thedawnera.common.particle.BloodParticleOptions;
import ru.dordalia.thedawnera.common.particle.TDEParticleTypes;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

@Mod.EventBusSubscriber(modid = TheDawnEra.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TDEClientProxy implements ClientLevelEventHandler {

    /**
     * Built once during class initialisation and shared by every call to onHandleEvent. Each
     * handler reads args by fixed position, so the sending side must supply the same order and
     * types. None of the handlers read pos.
     */
    private static final LevelEventMap CLIENT_EVENTS = LevelEventMap.create().
            registerEvent(TDELevelEvents.EVENT_SHAKE_SCREEN, (pos, level, args) -> {
                // args[0] is the shake duration in ticks and args[1] the power. The power is sent
                // as a double and narrowed to float for ShakeController.shake.
                int ticks = args[0].asInt();
                double power = args[1].asDouble();
                ShakeController.shake(ticks,(float)power);
            }).
            registerEvent(TDELevelEvents.EVENT_TAME, (pos, level, args) -> {
                args[0].asInt();
                // args[1] carries the entity id and args[2] whether taming succeeded. If the id
                // does not resolve to an entity, nothing is spawned.
                int tamedId = args[1].asInt();
                boolean success = args[2].asBoolean();
                Entity tamed = level.m_6815_(tamedId);
                if (tamed != null){
                    // The spread bounds are 0.75 of the values from m_20205_ and m_20206_. For
                    // example, 2 and 3 give horizontal bounds of plus or minus 1.5 around the
                    // entity and vertical bounds from 0 to 2.25 above it.
                    float width = tamed.m_20205_() * 0.75f;
                    float height = tamed.m_20206_() * 0.75f;
                    // Both branches spawn 10 particles with zero velocity inside the same bounds.
                    // Only the particle type differs between success and failure.
                    if (success) {
                        for (int i = 0; i < 10; i++) {
                            level.m_7106_(ParticleTypes.f_123750_,
                                    tamed.m_20185_() + RandomUtils.randomFloat(-width, width),
                                    tamed.m_20186_() + RandomUtils.randomFloat(0, height),
                                    tamed.m_20189_() + RandomUtils.randomFloat(-width, width),
                                    0, 0, 0);
                        }
                    } else {
                        for (int i = 0; i < 10; i++) {
                            level.m_7106_(ParticleTypes.f_123762_,
                                    tamed.m_20185_() + RandomUtils.randomFloat(-width, width),
                                    tamed.m_20186_() + RandomUtils.randomFloat(0, height),
                                    tamed.m_20189_() + RandomUtils.randomFloat(-width, width),
                                    0, 0, 0);
                        }
                    }
                }
            }).
            registerEvent(TDELevelEvents.EVENT_MOUNT, (pos, level, args) -> {
                int entityId = args[0].asInt();
                int vehicleId = args[1].asInt();
                Entity entity = level.m_6815_(entityId);
                Entity vehicle = level.m_6815_(vehicleId);
                // Both ids must resolve; if either entity is absent on this client, the event is
                // silently dropped.
                if (entity != null && vehicle != null) {
                    entity.m_7998_(vehicle, true);
                }
            }).
            registerEvent(TDELevelEvents.EVENT_UNMOUNT, (pos, level, args) -> {
                int entityId = args[0].asInt();
                Entity entity = level.m_6815_(entityId);
                if (entity != null) {
                    // Only the entity id is needed, and an unresolved id is ignored.
                    entity.m_8127_();
                }
            }).
            registerEvent(TDELevelEvents.EVENT_EAT, (pos, level, args) -> {
                int id = args[0].asInt();
                ItemStack itemStack = args[1].asItemStack();
                Entity entity = level.m_6815_(id);
                // The pattern match skips both null and any entity that is not a BaseAnimal, so
                // the food stack is stored only on BaseAnimal instances.
                if (entity instanceof BaseAnimal baseAnimal) {
                    baseAnimal.setLastEatenFood(itemStack);
                }
            }).
            registerEvent(TDELevelEvents.EVENT_OPEN_MOB_INTERACT_SCREEN, (pos,level,args)->{
                int mobId = args[0].asInt();
                // The cast assumes the id belongs to a BaseAnimal. An unresolved id yields null,
                // which passes the cast and is then caught by the null check.
                BaseAnimal mob = (BaseAnimal) level.m_6815_(mobId);
                if (mob != null) {
                    Minecraft.m_91087_().m_91152_(new DinoInteractScreen.Main(mob));
                }
            }).
            registerEvent(TDELevelEvents.EVENT_BLEEDING_PARTICLE, (pos,level,args)->{
                int mobId = args[0].asInt();
                // The cast expects a LivingEntity, and an unresolved id returns before any
                // particle is spawned.
                LivingEntity livingEntity = (LivingEntity) level.m_6815_(mobId);
                if (livingEntity == null) return;
                // Two particles are spawned per event. The colour is fetched again inside the
                // loop, and its saturation is re-drawn between 0.8 and 1 and its value between v
                // and v + 0.4, so each particle gets its own random shade.
                for (int i = 0; i < 2; i++) {
                    Color color = BloodColor.get(livingEntity, 1);
                    Color.HSV hsv = color.getHSV();
                    hsv.s = RandomUtils.randomFloat(0.8f, 1f);
                    hsv.v = RandomUtils.randomFloat(hsv.v, hsv.v + 0.4f);
                    level.m_7106_(new BloodParticleOptions(TDEUtils.colorFromHSV(hsv).toVec3().m_252839_(), 1),
                            livingEntity.m_20185_() + RandomUtils.randomFloat(-livingEntity.m_20205_() / 2, livingEntity.m_20205_() / 2),
                            livingEntity.m_20186_() + RandomUtils.randomFloat(livingEntity.m_20206_() * 0.25f, livingEntity.m_20206_() * 0.75f),
                            livingEntity.m_20189_() + RandomUtils.randomFloat(-livingEntity.m_20205_() / 2, livingEntity.m_20205_() / 2),
                            RandomUtils.randomFloat(-0.1f, 0.1f), 0.0f, RandomUtils.randomFloat(-0.1f, 0.1f));
                }
            }).
            registerEvent(TDELevelEvents.EVENT_BLEEDING_UPDATE, (pos,level,args)->{
                int mobId = args[0].asInt();
                LivingEntity livingEntity = (LivingEntity) level.m_6815_(mobId);
                // Only acts when the id resolves to the local player; other entities, or an
                // unresolved id, do nothing.
                if (livingEntity instanceof LocalPlayer localPlayer){
                    localPlayer.f_108605_ = false;
                    // bleedingTicks is set to 40 only when it is zero or below. Repeated updates
                    // while it is still positive leave its current value unchanged.
                    if (ClientEventListenerMisc.bleedingTicks <= 0){
                        ClientEventListenerMisc.bleedingTicks = 40;
                    }
                }
            }).
            registerEvent(TDELevelEvents.EVENT_OPEN_MOB_INVENTORY_SCREEN, (pos, level, args) -> {
                int mobId = args[0].asInt();
                int containerId = args[1].asInt();
                // The container id comes from the sender and is reused, so the client menu carries
                // the same id. The container size sets the slot count of the fresh SimpleContainer
                // built here.
                int containerSize = args[2].asInt();
                BaseAnimal mob = (BaseAnimal) level.m_6815_(mobId);
                if (mob != null) {
                    LocalPlayer localplayer = Minecraft.m_91087_().f_91074_;
                    SimpleContainer simplecontainer = new SimpleContainer(containerSize);
                    DinoInventoryMenu dinoInventoryMenu = new DinoInventoryMenu(containerId,localplayer.m_150109_(),simplecontainer, mob);
                    // The same menu instance is stored on the player in f_36096_ and passed to
                    // DinoInventoryScreen, so the player and the screen refer to one menu.
                    localplayer.f_36096_ = dinoInventoryMenu;
                    Minecraft.m_91087_().m_91152_(new DinoInventoryScreen(dinoInventoryMenu, localplayer.m_150109_(), mob));
                }
            });

    /**
     * Forwards to CLIENT_EVENTS with the id first. An id with no registered handler is left to
     * LevelEventMap.handleEvent to deal with.
     */
    @Override
    public void onHandleEvent(ClientLevel clientLevel, BlockPos blockPos, int id, PacketArgument[] packetArguments) {
        CLIENT_EVENTS.handleEvent(id,clientLevel,blockPos,packetArguments);
    }


    /**
     * Called inside enqueueWork from the mod's client setup, so it runs on the main thread. It
     * forces CreativeModeInventoryScreen's static initialisation before registering the item
     * property.
     */
    public static void onClientInit(){
        Reflection.initialize(CreativeModeInventoryScreen.class);
        ItemProperties.register(TDEItems.BONE_WHISTLE.get(),new ResourceLocation("tooting"),(stack, level, entity, i) -> {
            // The "tooting" property is 1 only when an entity is present, m_6117_ is true and
            // m_21211_ returns this exact stack. The stack is compared by reference, not by
            // content. Otherwise the property is 0.
            return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1F : 0F;
        });
    }

    @SubscribeEvent
    public static void onRenderRegister(EntityRenderersEvent.RegisterRenderers e) {
        e.registerEntityRenderer(TDEEntities.TRICERATOPS.get(), TriceratopsModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.PSITTACOSAURUS.get(), PsittacosaurusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.TYRANNOSAURUS.get(), TyrannosaurusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.SACHICASAURUS.get(), SachicasaurusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.CERATOSAURUS.get(), CeratosaurusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.DUNKLEOSTEUS.get(), DunkleosteusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.STRUTHIOMIMUS.get(), StruthiomimusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.STURGEON.get(), SturgeonModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.MIXOSAURUS.get(), MixosaurusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.ALLIGATOR_GAR.get(), AlligatorGarModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.SABERTOOTH_SALMON.get(), SabertoothSalmonModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.COELACANTH.get(), CoelacanthModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.WORM.get(), WormModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.DIABLOCERATOPS.get(), DiabloceratopsModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.DIMORPHODON.get(), DimorphodonModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.DEINONYCHUS.get(), DeinonychusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.DIPLOCAULUS.get(), DiplocaulusModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.DODO.get(), DodoModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.POND_SNAIL.get(), PondSnailModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.DIPLORANG.get(), DiplorangModel::createRenderer);
        e.registerEntityRenderer(TDEEntities.AEGIROCASSIS.get(), AegirocassisModel::createRenderer);
        // The falling tree uses its renderer's constructor directly as the factory instead of a
        // model's createRenderer method.
        e.registerEntityRenderer(TDEEntities.FALLING_TREE.get(), TDEFallingTreeRenderer::new);
    }

    @SubscribeEvent
    public static void onParticleRegister(RegisterParticleProvidersEvent e){
        e.registerSpriteSet(TDEParticleTypes.SPIT.get(), SpitParticle.Provider::new);
        e.registerSpriteSet(TDEParticleTypes.WIND.get(), WindParticle.Provider::new);
        e.registerSpriteSet(TDEParticleTypes.WATER_SPLASH.get(), WaterSplashParticle.Provider::new);
        e.registerSpriteSet(TDEParticleTypes.DRIP_BLOOD.get(), DripBloodParticle.Provider::new);
    }
}
