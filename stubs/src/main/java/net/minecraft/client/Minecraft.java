// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft: the client singleton holding player, level, options, screen, window, the render helpers and its single-player server.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.logging.LogUtils;

import java.util.Arrays;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.tutorial.Tutorial;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public class Minecraft {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static Minecraft instance;

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** options */
    public final Options f_91066_ = new Options();
    /** screen */
    public Screen f_91080_;
    /** crosshairPickEntity */
    public Entity f_91076_;
    /** textureManager */
    public final TextureManager f_90987_;
    /** font */
    public final Font f_91062_;
    /** gameRenderer */
    public final GameRenderer f_91063_;
    /** mouseHandler */
    public final MouseHandler f_91067_;
    /** keyboardHandler */
    public final KeyboardHandler f_91068_;
    /** particleEngine */
    public final ParticleEngine f_91061_;
    /** gui */
    public final Gui f_91065_;
    /** The single-player server this client plays on (set by IntegratedServer). */
    public IntegratedServer singleplayerServer;
    /** timer: partial tick and frame delta */
    public final Timer f_90991_ = new Timer();

    private final ResourceManager resourceManager;
    private final Window window;
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(modelManager);
    private final ItemRenderer itemRenderer = new ItemRenderer(modelManager);
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final SoundManager soundManager = new SoundManager();
    private final Tutorial tutorial = new Tutorial();
    private final boolean windowActive = true;
    private int ticksDone;
    private boolean riddenLastTick;

    /** Makes the client of a single-player game; a window of 854x480 at the largest GUI scale that fits. */
    public Minecraft(ResourceManager resourceManager) {
        instance = this;
        this.resourceManager = resourceManager;
        this.window = new Window(854, 480);
        window.m_85378_(window.m_85385_(0, false));
        this.f_90987_ = new TextureManager();
        this.f_91062_ = new Font(id -> null, false);
        this.f_91067_ = new MouseHandler(this);
        this.f_91068_ = new KeyboardHandler(this);
        this.f_91061_ = new ParticleEngine(f_90987_);
        this.entityRenderDispatcher = new EntityRenderDispatcher(this, itemRenderer, blockRenderer, f_91062_);
        this.f_91063_ = new GameRenderer(this, entityRenderDispatcher, itemRenderer);
        this.f_91065_ = new Gui(this);
        applyModRegistrations();
    }

    /** Forge's client start-up: what the loaded mods registered reaches the particle engine (providers, sprite sets), the
     *  key mappings, the model manager (with each registered item's own model); then the particle descriptions are read and
     *  the entity renderers made. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void applyModRegistrations() {
        for (ModLoader.LoadedMod mod : ModLoader.loaded()) {
            mod.getParticleProviders().getSpriteSets().forEach((type, reg) -> f_91061_.m_107378_((ParticleType) type, (ParticleEngine.SpriteParticleRegistration) reg));
            mod.getParticleProviders().getProviders().forEach((type, provider) -> f_91061_.m_107381_((ParticleType) type, (ParticleProvider) provider));
            for (KeyMapping key : mod.getKeyMappings().getKeyMappings()) {
                f_91066_.f_92059_ = Arrays.copyOf(f_91066_.f_92059_, f_91066_.f_92059_.length + 1);
                f_91066_.f_92059_[f_91066_.f_92059_.length - 1] = key;
            }
            mod.getAdditionalModels().getModels().forEach(id -> modelManager.register(resourceManager, id));
        }
        ForgeRegistries.ITEMS.getKeys().forEach(id -> modelManager.register(resourceManager, new ModelResourceLocation(id, "inventory")));
        try {
            f_91061_.loadSpriteSets(resourceManager);
        } catch (IllegalStateException e) {
            LOGGER.error("Particle reload failed: {}", e.getMessage());
        }
        entityRenderDispatcher.m_6213_(resourceManager);
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen: the old screen is removed; the new one is initialised at the window's GUI-scaled size */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        this.f_91080_ = screen;
        if (screen != null) {
            f_91067_.m_91602_();
            KeyMapping.m_90862_();
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        } else {
            f_91067_.m_91601_();
        }
    }

    /** tick: Forge's client tick events around the screen, the attack/use key clicks, the FOV and the particles */
    public void m_91398_() {
        ticksDone++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        } else if (f_91074_ != null) {
            m_91277_();
        }
        if (f_91074_ != null) riderInput();
        if (f_91073_ != null) {
            f_91063_.m_109148_();
            if (!m_91104_()) f_91061_.m_107388_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The integrated server's player that this client's packets reach, or null. */
    public ServerPlayer serverPlayer() {
        return singleplayerServer == null ? null : singleplayerServer.m_6846_().m_11259_(f_91074_.m_20148_());
    }

    /** handleKeybinds: the inventory key, while riding a vehicle with its own inventory screen, has the server open it for the
     *  server player (the open-inventory command); each attack/use click fires Forge's InteractionKeyMappingTriggered (the
     *  interaction itself is the game mode's, not kept here) */
    private void m_91277_() {
        while (f_91066_.f_92092_.m_90859_()) {
            ServerPlayer server = serverPlayer();
            if (f_91074_.m_20202_() instanceof HasCustomInventoryScreen && server != null && server.m_20202_() instanceof HasCustomInventoryScreen vehicle) {
                vehicle.m_213583_(server);
            }
        }
        while (f_91066_.f_92096_.m_90859_()) {
            MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, f_91066_.f_92096_, InteractionHand.MAIN_HAND));
        }
        while (f_91066_.f_92095_.m_90859_()) {
            for (InteractionHand hand : InteractionHand.values()) {
                if (MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(1, f_91066_.f_92095_, hand))) break;
            }
        }
    }

    /** The local player's input while riding, as its held keys give it and the input and command packets hand it to the
     *  server player: forward and sideways impulse (1, 0 or -1), and sprinting while the sprint key and forward are held on
     *  a vehicle that can sprint. Getting off stops the sprint. */
    private void riderInput() {
        boolean riding = f_91074_.m_20159_();
        if (!riding && !riddenLastTick) return;
        riddenLastTick = riding;
        float forward = riding ? impulse(f_91066_.f_92085_, f_91066_.f_92087_) : 0.0F;
        float left = riding ? impulse(f_91066_.f_92086_, f_91066_.f_92088_) : 0.0F;
        boolean sprint = forward > 0.0F && f_91066_.f_92091_.m_90857_() && f_91074_.m_20202_().m_264410_();
        for (Player rider : new Player[] {f_91074_, serverPlayer()}) {
            if (rider == null) continue;
            rider.f_20902_ = forward;
            rider.f_20900_ = left;
            rider.m_6858_(sprint);
        }
    }

    private static float impulse(KeyMapping positive, KeyMapping negative) {
        return (positive.m_90857_() ? 1.0F : 0.0F) - (negative.m_90857_() ? 1.0F : 0.0F);
    }

    /** setLevel: joining the level closes any screen, which grabs the mouse */
    public void m_91156_(ClientLevel level) {
        this.f_91073_ = level;
        f_91061_.m_107342_(level);
        m_91152_(null);
    }

    /** isPaused: a single-player game pauses while a pausing screen is open */
    public boolean m_91104_() {
        return f_91080_ != null && f_91080_.m_7043_();
    }

    /** The client ticks run so far. */
    public int ticksDone() { return ticksDone; }

    /** getFrameTime: the partial tick */
    public float m_91296_() {
        return f_90991_.f_92518_;
    }

    /** Forge: getPartialTick */
    public float getPartialTick() {
        return m_91296_();
    }

    /** getDeltaFrameTime */
    public float m_91297_() {
        return f_90991_.f_92519_;
    }

    /** getWindow */
    public Window m_91268_() { return window; }

    /** isWindowActive */
    public boolean m_91302_() { return windowActive; }

    /** renderBuffers */
    public RenderBuffers m_91269_() { return renderBuffers; }

    /** getResourceManager */
    public ResourceManager m_91098_() { return resourceManager; }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }

    /** getItemRenderer */
    public ItemRenderer m_91291_() { return itemRenderer; }

    /** getModelManager */
    public ModelManager m_91304_() { return modelManager; }

    /** getSoundManager */
    public SoundManager m_91106_() { return soundManager; }

    /** getTutorial */
    public Tutorial m_91301_() { return tutorial; }

    /** shouldEntityAppearGlowing */
    public boolean m_91314_(Entity entity) {
        return entity.m_142038_();
    }
}
