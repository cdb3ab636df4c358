package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import betteradvancements.gui.BetterAdvancementTab;
import betteradvancements.gui.BetterAdvancementTabType;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.junit.jupiter.api.io.TempDir;

import ru.astemir.astemirlib.client.DeferredEntityRenderer;
import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.renderer.BedrockLivingRenderer;
import ru.astemir.astemirlib.client.event.CreativeTabRenderEvent;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.client.event.ItemRenderEvent;
import ru.astemir.astemirlib.client.event.LivingRenderSetupEvent;
import ru.dordalia.thedawnera.client.event.listeners.ClientEventListenerMisc;
import ru.dordalia.thedawnera.client.gui.screen.DinoInteractScreen;
import ru.dordalia.thedawnera.client.gui.screen.DinoInventoryScreen;
import ru.dordalia.thedawnera.client.particle.DripBloodParticle;
import ru.dordalia.thedawnera.client.render.TDEFonts;
import ru.dordalia.thedawnera.client.render.TDEShaders;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.advancement.TDEAdvancements;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.water.EntityAegirocassis;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDunkleosteus;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.menu.DinoInventoryMenu;
import ru.dordalia.thedawnera.common.misc.TDECreativeTabs;
import ru.dordalia.thedawnera.common.particle.TDEParticleTypes;

/** The client jobs J33-J40: what the mod's client code computes when the game renders a frame, ticks and takes input. */
class JobsClientTest {

    private static ResourceLocation tex(String path) {
        return new ResourceLocation("dawnera", path);
    }

    /** One frame of the game: camera, every entity's renderer, the HUD and the open screen. */
    private static void frame(Minecraft mc) {
        mc.f_91063_.m_109093_(1.0F, 0L, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BedrockEntityModel model(Entity entity) {
        return ((BedrockLivingRenderer) Minecraft.m_91087_().m_91290_().m_114382_(entity)).getModel(entity);
    }

    @SuppressWarnings("unchecked")
    private static ResourceLocation skin(Entity entity) {
        return ((EntityRenderer<Entity>) Minecraft.m_91087_().m_91290_().m_114382_(entity)).m_5478_(entity);
    }

    /** The player tames the mob in creative mode, as the hand-taming job allows. */
    private static <T extends BaseAnimal<?>> T tamed(TestGame game, T mob) {
        game.player.m_150110_().f_35937_ = true;
        mob.m_6071_(game.player, InteractionHand.MAIN_HAND);
        game.player.m_150110_().f_35937_ = false;
        assertTrue(mob.isTamed());
        return mob;
    }

    /** Moves the cursor onto option `index` of `count` of the radial menu, renders a frame (which marks it) and clicks. */
    private static void clickRadial(Minecraft mc, int index, int count) {
        Window w = mc.m_91268_();
        double angle = Math.toRadians(360.0 * ((double) index / count + 0.25));
        double x = w.m_85445_() / 2 + 50 * Math.cos(angle), y = w.m_85446_() / 2 + 50 * Math.sin(angle);
        mc.f_91067_.m_91561_(0L, x * w.m_85441_() / w.m_85445_(), y * w.m_85442_() / w.m_85446_());
        frame(mc);
        mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    void j33_everyEntityTypeHasARendererAndEachMobAnimatesWithItsSkin() {
        TestGame game = new TestGame();
        EntityRenderDispatcher dispatcher = game.server.minecraft().m_91290_();
        List<Mob> mobs = new ArrayList<>();
        int types = 0, land = 0, water = 0;
        for (EntityType<?> type : BuiltInRegistries.f_256780_) {
            if (!EntityType.m_20613_(type).m_135827_().equals("dawnera")) continue;
            types++;
            assertNotNull(dispatcher.getRenderers().get(type), "renderer of " + type);
            if (type.m_20674_() == MobCategory.MISC) continue;
            boolean inWater = type.m_20615_(game.level) instanceof BaseWaterAnimal;
            mobs.add(inWater ? game.spawn((EntityType<Mob>) type, 10 + water++, 0) : game.spawn((EntityType<Mob>) type, -30 + 3 * land++, -20));
        }
        assertEquals(22, types);
        game.tick(1);
        frame(game.server.minecraft());
        for (Mob mob : mobs) {
            // the model's animate ran in the frame and plays one of the model's own clips
            assertNotNull(((Animated) mob).getOrCreateAnimator(model(mob)).getPlaying(1), "animation of " + mob);
        }
        // skins: by variation, by gender, baby first, and the "Marigold" easter egg by custom name
        EntityAegirocassis aegirocassis = game.spawn(TDEEntities.AEGIROCASSIS.get(), 12, 3);
        aegirocassis.setVariation(MobVariation.GREEN);
        assertEquals(tex("textures/entity/aegirocassis/green.png"), skin(aegirocassis));
        BaseAnimal<?> psittacosaurus = game.spawn(TDEEntities.PSITTACOSAURUS.get(), 0, 8);
        psittacosaurus.setGender(GenderType.FEMALE);
        assertEquals(tex("textures/entity/psittacosaurus/female.png"), skin(psittacosaurus));
        psittacosaurus.m_6593_(Component.m_237113_("\u00a7dMarigold"));
        assertEquals(tex("textures/entity/psittacosaurus/pink.png"), skin(psittacosaurus));
        psittacosaurus.m_6863_(true);
        assertEquals(tex("textures/entity/psittacosaurus/baby.png"), skin(psittacosaurus));
    }

    @Test
    void j34_riderSeatPoseRotationRidingCameraAndScreenShake() {
        TestGame game = new TestGame();
        Minecraft mc = game.server.minecraft();
        LocalPlayer local = mc.f_91074_;
        EntityDunkleosteus dunkleosteus = game.spawn(TDEEntities.DUNKLEOSTEUS.get(), 16, 0);
        dunkleosteus.m_6034_(16.5, 59, 0.5); // on the floor of the pool, under water
        // the mod's mount: the server's player boards, and the level event makes the client's player board too
        TDELevelEvents.mount(game.player, dunkleosteus);
        assertSame(dunkleosteus, local.m_20202_());
        game.tick(2);
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        frame(mc);
        // seat: drawing the dunkleosteus placed its rider at its body bone
        assertNotNull(DeferredEntityRenderer.getSeat(local.m_20148_()));
        // rotation: the rider's renderer asks the vehicle's model, which tilts it back 110 degrees and keeps its own rotation
        PoseStack pose = new PoseStack();
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingRenderSetupEvent.Rotation.Pre(local, pose, 0, 1)));
        assertTrue(pose.m_85850_().m_252922_().equals(new Matrix4f().rotateX((float) Math.toRadians(-110)), 1e-5F));
        // pose: the humanoid model's parts as the vehicle's model sets them (head back 90 degrees)
        ModelPart[] parts = new ModelPart[7];
        for (int i = 0; i < parts.length; i++) parts[i] = new ModelPart(List.of(), Map.of());
        MinecraftForge.EVENT_BUS.post(new HumanoidPoseEvent(local, 1, parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6]));
        assertEquals(Math.toRadians(-90), parts[0].f_104203_, 1e-5);
        // camera: the vanilla 4 blocks back, then the dunkleosteus's passenger zoom of 4 more, through the water
        assertEquals(8.0, mc.f_91063_.m_109153_().m_90583_().m_82554_(local.m_20299_(1.0F)), 0.05);
        assertTrue(mc.f_91073_.m_8055_(BlockPos.m_274446_(mc.f_91063_.m_109153_().m_90583_())).m_60713_(Blocks.f_49990_), "the camera sits in the water");
        // shake: the server's level event shakes the camera while the vehicle stands on the ground; frames in one tick differ
        Vec3 still = mc.f_91063_.m_109153_().m_90583_();
        TDELevelEvents.shakeScreen(game.player, game.level, dunkleosteus.m_20183_(), 30, 3);
        assertTrue(dunkleosteus.m_20096_());
        frame(mc);
        Vec3 shaken = mc.f_91063_.m_109153_().m_90583_();
        assertNotEquals(still, shaken);
        assertTrue(still.m_82554_(shaken) < 0.1);
        game.tick(6);
        frame(mc);
        Vec3 after = mc.f_91063_.m_109153_().m_90583_();
        frame(mc);
        assertEquals(after, mc.f_91063_.m_109153_().m_90583_(), "the shake is over after 30 / 5 ticks");
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
    }

    @Test
    void j35_mountHudControlHintsAndBleedingVignette() {
        TestGame game = new TestGame();
        Minecraft mc = game.server.minecraft();
        EntityDunkleosteus dunkleosteus = game.spawn(TDEEntities.DUNKLEOSTEUS.get(), 0, 5);
        TDELevelEvents.mount(game.player, dunkleosteus);
        frame(mc);
        Window window = mc.m_91268_();
        GuiGraphics graphics = new GuiGraphics(mc, mc.m_91269_().m_110104_());
        // the vanilla mount health bar is replaced by the mod's three bars
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, 1, VanillaGuiOverlay.MOUNT_HEALTH.type())));
        assertEquals(tex("textures/gui/bars.png"), RenderSystem.getShaderTexture(0));
        // control hints after the crosshair: the mouse buttons of the dunkleosteus's inputs
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, 1, VanillaGuiOverlay.CROSSHAIR.type()));
        assertTrue(RenderSystem.getShaderTexture(0).m_135815_().endsWith("_mouse_button.png"));
        mc.f_91074_.m_8127_();
        game.player.m_8127_();
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, 1, VanillaGuiOverlay.MOUNT_HEALTH.type())));
        // bleeding: the effect's tick tells the player's client, which starts the vignette over the sleep fade
        game.player.m_7292_(new MobEffectInstance(TDEMobEffects.BLEEDING.get(), 100));
        game.tick(1);
        assertTrue(ClientEventListenerMisc.bleedingTicks > 30);
        assertFalse(mc.f_91074_.f_108605_);
        RenderSystem.setShaderTexture(0, null);
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, 1, VanillaGuiOverlay.SLEEP_FADE.type())));
        assertEquals(tex("textures/gui/blood_vignete.png"), RenderSystem.getShaderTexture(0));
        game.player.m_21195_(TDEMobEffects.BLEEDING.get());
        game.tick(45);
        assertEquals(0, ClientEventListenerMisc.bleedingTicks);
    }

    @Test
    void j36_holdingROnYourMobOpensTheRadialMenuAndAClickSendsTheOrder() {
        TestGame game = new TestGame();
        Minecraft mc = game.server.minecraft();
        BaseAnimal<?> mob = tamed(game, game.spawn(TDEEntities.TRICERATOPS.get(), 2, 3));
        mc.f_91076_ = mob; // what the frame's pick leaves with the crosshair on the mob
        mc.f_91068_.m_90893_(0L, GLFW.GLFW_KEY_R, 0, GLFW.GLFW_PRESS, 0);
        game.tick(4);
        assertNull(mc.f_91080_, "not yet after 4 ticks");
        game.tick(2);
        assertInstanceOf(DinoInteractScreen.Main.class, mc.f_91080_);
        mc.f_91068_.m_90893_(0L, GLFW.GLFW_KEY_R, 0, GLFW.GLFW_RELEASE, 0);
        int mainCount = 4 + (mob.getSpecificOrders().length > 1 ? 1 : 0) + MobOrder.PlayerClick.values().length;
        clickRadial(mc, 0, mainCount);
        assertInstanceOf(DinoInteractScreen.Child.class, mc.f_91080_, "Movement opens its ring");
        MobOrder.Movement order = mob.getMovementOrderType() == MobOrder.Movement.WAIT ? MobOrder.Movement.WANDER : MobOrder.Movement.WAIT;
        clickRadial(mc, order.ordinal(), MobOrder.Movement.values().length + 1);
        assertEquals(order, mob.getMovementOrderType());
        List<Component> messages = mc.f_91074_.getReceivedMessages();
        assertEquals(order.getMessage(), ((MutableComponent) messages.get(messages.size() - 1)).getKey());
        // the menu closes by itself once the mob is more than 15 blocks away
        mob.m_6034_(mob.m_20185_() + 16, mob.m_20186_(), mob.m_20189_());
        game.tick(1);
        assertNull(mc.f_91080_);
        // looking at someone else's mob does nothing
        BaseAnimal<?> wild = game.spawn(TDEEntities.TRICERATOPS.get(), -4, 3);
        mc.f_91076_ = wild;
        mc.f_91068_.m_90893_(0L, GLFW.GLFW_KEY_R, 0, GLFW.GLFW_PRESS, 0);
        game.tick(8);
        mc.f_91068_.m_90893_(0L, GLFW.GLFW_KEY_R, 0, GLFW.GLFW_RELEASE, 0);
        assertNull(mc.f_91080_);
        mc.f_91076_ = null;
    }

    @Test
    void j37_inventoryEntryOpensTheDinoInventoryScreenOverTheMenu() {
        TestGame game = new TestGame();
        Minecraft mc = game.server.minecraft();
        BaseAnimal<?> mob = tamed(game, game.spawn(TDEEntities.TRICERATOPS.get(), 2, 3));
        for (Item gear : List.of(TDEItems.TRICERATOPS_SADDLE.get(), TDEItems.TRICERATOPS_ARMOR.get())) {
            game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(gear));
            game.player.m_36157_(mob, InteractionHand.MAIN_HAND);
        }
        // the owner's sneak-use opens the radial menu through the server's level event
        game.player.m_20260_(true);
        mob.m_6071_(game.player, InteractionHand.MAIN_HAND);
        game.player.m_20260_(false);
        assertInstanceOf(DinoInteractScreen.Main.class, mc.f_91080_);
        int count = 4 + (mob.getSpecificOrders().length > 1 ? 1 : 0) + MobOrder.PlayerClick.values().length;
        clickRadial(mc, count - 1, count);
        // the server opened the mob's inventory and its level event opened the screen over a client menu of the same size
        DinoInventoryScreen screen = assertInstanceOf(DinoInventoryScreen.class, mc.f_91080_);
        DinoInventoryMenu menu = assertInstanceOf(DinoInventoryMenu.class, mc.f_91074_.f_36096_);
        assertSame(menu, screen.m_6262_());
        assertInstanceOf(DinoInventoryMenu.class, game.player.f_36096_);
        assertEquals(game.player.f_36096_.f_38840_, menu.f_38840_);
        assertEquals(game.player.f_36096_.f_38839_.size(), menu.f_38839_.size());
        // the server menu's contents reach the client's, when it opens and when they change
        assertSame(TDEItems.TRICERATOPS_SADDLE.get(), menu.m_38853_(0).m_7993_().m_41720_());
        assertSame(TDEItems.TRICERATOPS_ARMOR.get(), menu.m_38853_(1).m_7993_().m_41720_());
        mob.getInventory().m_6836_(1, ItemStack.f_41583_);
        game.tick(1);
        assertTrue(menu.m_38853_(1).m_7993_().m_41619_(), "the armour taken off on the server");
        // the owner clicks the saddle out, then back in: the clicks reach the server's menu
        Window w = mc.m_91268_();
        double x = (w.m_85445_() - 176) / 2 + 16, y = (w.m_85446_() - 166) / 2 + 26;
        mc.f_91067_.m_91561_(0L, x * w.m_85441_() / w.m_85445_(), y * w.m_85442_() / w.m_85446_());
        for (boolean saddled : new boolean[] {false, true}) {
            mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
            mc.f_91067_.m_91530_(0L, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
            assertEquals(saddled, mob.isSaddled());
            assertEquals(saddled, !mob.getInventory().m_8020_(0).m_41619_());
        }
        frame(mc);
        mc.m_91152_(null);
    }

    @Test
    void j38_particlesFontsShaderAndAdvancedRenderer() {
        TestGame game = new TestGame();
        Minecraft mc = game.server.minecraft();
        var providers = ModLoader.get(TheDawnEra.class).getParticleProviders().getSpriteSets();
        for (var type : List.of(TDEParticleTypes.SPIT.get(), TDEParticleTypes.WIND.get(), TDEParticleTypes.WATER_SPLASH.get(), TDEParticleTypes.DRIP_BLOOD.get())) {
            assertTrue(providers.containsKey(type), "provider of " + type);
        }
        // a bleeding mob drips blood: the server's level event makes drip particles on the client
        Mob mob = game.spawn(TDEEntities.DODO.get(), 4, 4);
        mob.m_7292_(new MobEffectInstance(TDEMobEffects.BLEEDING.get(), 100));
        game.tick(2);
        assertTrue(mc.f_91061_.getParticles().stream().anyMatch(p -> p instanceof DripBloodParticle));
        mob.m_21195_(TDEMobEffects.BLEEDING.get());
        game.tick(40); // the drops fall, land as splats and stay
        frame(mc);
        assertTrue(mc.f_91061_.getParticles().stream().anyMatch(p -> p instanceof DripBloodParticle));
        // the TTF fonts load through STB and measure text
        assertNotNull(TDEFonts.PIXELATED_FONT);
        assertNotNull(TDEFonts.MINECRAFT_FONT);
        assertTrue(TDEFonts.PIXELATED_FONT.getFont().m_92895_("100%") > 0);
        // the core shader was registered and handed back
        assertNotNull(TDEShaders.getSpriteGlint());
        assertTrue(ModLoader.get(TheDawnEra.class).getShaders().getShaders().contains(TDEShaders.getSpriteGlint()));
    }

    @Test
    void j39_creativeTabLogoAdvancementPageIconWhistleTootingAndItemModels() {
        TestGame game = new TestGame();
        Minecraft mc = game.server.minecraft();
        GuiGraphics graphics = new GuiGraphics(mc, mc.m_91269_().m_110104_());
        RenderSystem.setShaderTexture(0, null);
        MinecraftForge.EVENT_BUS.post(new CreativeTabRenderEvent(graphics, TDECreativeTabs.THE_DAWN_ERA.get(), 10, 10));
        ResourceLocation logo = tex("textures/gui/misc/icon.png");
        assertEquals(logo, RenderSystem.getShaderTexture(0));
        // Better Advancements draws a page tab: the mixin's event draws the logo on the mod's root page only
        RenderSystem.setShaderTexture(0, null);
        Advancement other = new Advancement(tex("living_fossil"), null, null, AdvancementRewards.f_9978_, Map.of(), new String[0][]);
        new BetterAdvancementTab(BetterAdvancementTabType.ABOVE, 1, other, ItemStack.f_41583_).drawIcon(graphics, 10, 10, 252, 140);
        assertNull(RenderSystem.getShaderTexture(0));
        Advancement root = new Advancement(TDEAdvancements.THE_DAWN_ERA, null, null, AdvancementRewards.f_9978_, Map.of(), new String[0][]);
        new BetterAdvancementTab(BetterAdvancementTabType.ABOVE, 0, root, ItemStack.f_41583_).drawIcon(graphics, 10, 10, 252, 140);
        assertEquals(logo, RenderSystem.getShaderTexture(0));
        // the bone whistle toots while its holder uses that very stack
        LocalPlayer local = mc.f_91074_;
        ItemStack whistle = new ItemStack(TDEItems.BONE_WHISTLE.get());
        local.m_21008_(InteractionHand.MAIN_HAND, whistle);
        var tooting = ItemProperties.m_117829_(TDEItems.BONE_WHISTLE.get(), new ResourceLocation("tooting"));
        assertEquals(0F, tooting.m_141951_(whistle, mc.f_91073_, local, 0));
        local.m_6672_(InteractionHand.MAIN_HAND);
        assertEquals(1F, tooting.m_141951_(whistle, mc.f_91073_, local, 0));
        assertEquals(0F, tooting.m_141951_(whistle.m_41777_(), mc.f_91073_, local, 0));
        // the extra item models and the items' own are baked, and the diplorang swaps to its in-hand model
        var models = mc.m_91304_();
        ModelResourceLocation inHand = new ModelResourceLocation("dawnera", "diplorang_in_hand", "inventory");
        for (String name : List.of("diplorang_in_hand", "inspecting_spyglass_in_hand", "struthiomimus_feather", "dodo_feather", "diplorang", "inspecting_spyglass")) {
            assertNotSame(models.m_119422_(new ModelResourceLocation("minecraft", "builtin/missing", "missing")),
                    models.m_119422_(new ModelResourceLocation("dawnera", name, "inventory")), name);
        }
        ItemRenderEvent.ModifyItemModel event = new ItemRenderEvent.ModifyItemModel(new ItemStack(TDEItems.DIPLORANG.get()), mc.m_91291_().m_115103_(), null);
        MinecraftForge.EVENT_BUS.post(event);
        assertSame(models.m_119422_(inHand), event.getResultModel());
    }

    @Test
    void j40_dataGeneratorsWriteTheCommittedGeneratedResources(@TempDir Path out) throws IOException {
        // what Forge's data run does (DatagenModLoader): load the mod, then run its generators for both sides
        ModLoader.load(TheDawnEra.class, Dist.CLIENT);
        ModLoader.runData(out, List.of(), true, true, false);
        Map<String, byte[]> written = files(out);
        assertTrue(written.size() > 100, "generated " + written.size());
        // each written file equals the committed one (on the test classpath, as the build puts src/generated/resources there)
        for (Map.Entry<String, byte[]> file : written.entrySet()) {
            try (InputStream in = JobsClientTest.class.getClassLoader().getResourceAsStream(file.getKey())) {
                assertNotNull(in, "committed " + file.getKey());
                assertEquals(new String(in.readAllBytes()), new String(file.getValue()), file.getKey());
            }
        }
        // and no committed file is left unwritten (the folder: -Ddawnera.generated, or found from the module or repository folder)
        Path committed = Stream.of(System.getProperty("dawnera.generated", "src/generated/resources"), "002_thedawnera/src/generated/resources")
                .map(Path::of).filter(Files::isDirectory).findFirst().orElse(null);
        if (committed != null) assertEquals(files(committed).keySet(), written.keySet());
    }

    private static Map<String, byte[]> files(Path root) throws IOException {
        Map<String, byte[]> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            walk.filter(Files::isRegularFile).forEach(p -> {
                try {
                    files.put(root.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
        return files;
    }
}
