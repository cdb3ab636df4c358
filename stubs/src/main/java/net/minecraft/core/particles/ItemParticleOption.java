// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ItemParticleOption: an item-textured particle.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    public static final ParticleOptions.Deserializer<ItemParticleOption> f_123700_ = new ParticleOptions.Deserializer<>() {
        public ItemParticleOption m_5739_(ParticleType<ItemParticleOption> type, StringReader reader) {
            reader.skipWhitespace();
            String id = reader.readUnquotedString();
            return new ItemParticleOption(type, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id))));
        }

        public ItemParticleOption m_6507_(ParticleType<ItemParticleOption> type, FriendlyByteBuf buf) {
            return new ItemParticleOption(type, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(buf.m_130281_())));
        }
    };
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
        this.itemStack = stack.m_41777_();
    }

    public static Codec<ItemParticleOption> m_123710_(ParticleType<ItemParticleOption> type) {
        // Decodes to an empty stack and stores nothing, unlike the game's codec, which carries the
        // whole stack.
        return Codec.unit(() -> new ItemParticleOption(type, ItemStack.f_41583_));
    }

    public ParticleType<ItemParticleOption> m_6012_() { return type; }

    public ItemStack m_123718_() { return itemStack; }

    /**
     * Only the item id goes on the wire, not the whole stack as in the game.
     */
    public void m_7711_(FriendlyByteBuf buf) { buf.m_130085_(BuiltInRegistries.f_257033_.m_7981_(itemStack.m_41720_())); }

    public String m_5942_() { return BuiltInRegistries.f_257034_.m_7981_(type) + " " + BuiltInRegistries.f_257033_.m_7981_(itemStack.m_41720_()); }
}
