package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

import org.junit.jupiter.api.Test;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.renderer.BedrockLivingRenderer;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;

/** The client jobs J33-J40: what the mod's client code computes when the game renders, ticks and handles input. */
class JobsClientTest {

    /** Reloads resources as the game does once loaded, which builds every registered entity renderer. */
    private static EntityRenderDispatcher renderers(TestGame game) {
        Minecraft mc = game.server.minecraft();
        mc.m_91290_().m_6213_(mc.m_91098_());
        return mc.m_91290_();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BedrockEntityModel model(EntityRenderDispatcher dispatcher, Entity entity) {
        return ((BedrockLivingRenderer) dispatcher.getRenderers().get(entity.m_6095_())).getModel(entity);
    }

    @Test
    @SuppressWarnings("unchecked")
    void j33_everyEntityTypeRendersWithItsModelAndSkin() {
        TestGame game = new TestGame();
        EntityRenderDispatcher dispatcher = renderers(game);
        List<EntityType<?>> types = new ArrayList<>();
        for (EntityType<?> type : BuiltInRegistries.f_256780_) {
            if (EntityType.m_20613_(type).m_135827_().equals("dawnera")) types.add(type);
        }
        assertEquals(22, types.size());
        List<Mob> mobs = new ArrayList<>();
        int land = 0, water = 0;
        for (EntityType<?> type : types) {
            assertNotNull(dispatcher.getRenderers().get(type), "renderer of " + type);
            if (type.m_20674_() == MobCategory.MISC) continue;
            Mob probe = (Mob) type.m_20615_(game.level);
            mobs.add(probe instanceof BaseWaterAnimal ? game.spawn((EntityType<Mob>) type, 10 + water++, 0) : game.spawn((EntityType<Mob>) type, -20 + land++, -20));
        }
        game.tick(1);
        game.server.minecraft().f_91063_.m_109093_(0.5F, 0L, true);
        for (Mob mob : mobs) {
            // the model's animate ran during the frame: its animator plays one of the model's clips
            assertNotNull(((Animated) mob).getOrCreateAnimator(model(dispatcher, mob)).getPlaying(1), "animation of " + mob);
        }
    }
}
