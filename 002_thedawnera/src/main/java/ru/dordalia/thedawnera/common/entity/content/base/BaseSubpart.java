/*
 * A sub-entity that belongs to a parent MultipartMob. Damage goes to the parent's hurtFromPart,
 * interaction is forwarded to the parent, and collisions with the parent or its other parts are
 * ignored. Its size is fixed at construction and multiplied by scale when dimensions are computed.
 * Nothing is written to or read from saved data.
 */
package ru.dordalia.thedawnera.common.entity.content.base;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.entity.PartEntity;

import org.jetbrains.annotations.Nullable;

public class BaseSubpart<T extends Entity & MultipartMob> extends PartEntity<T> {

    private final EntityDimensions size;
    /**
     * Read on each m_6972_ call, so a change applies the next time the dimensions are computed.
     */
    public float scale = 1;

    public BaseSubpart(T parent, float width, float height) {
        super(parent);
        this.size = EntityDimensions.m_20395_(width, height);
        // Only this constructor calls m_6210_. The other uses the given dimensions and ignores
        // width and height.
        this.m_6210_();
    }

    public BaseSubpart(T parent, float width, float height, EntityDimensions size) {
        super(parent);
        this.size = size;
    }

    @Override
    public boolean m_7337_(Entity entity) {
        // Rules out itself, its parent and any part of the same parent.
        if (m_7306_(entity) || isPartOfParent(entity)) {
            return false;
        }
        return super.m_7337_(entity);
    }

    public boolean isPartOfParent(Entity part) {
        // Compares each of the parent's parts by identity against the given entity.
        for (PartEntity<?> partEntity : getParent().getParts()) {
            if (part == partEntity) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_7334_(Entity entity) {
        if (m_7306_(entity) || isPartOfParent(entity)) return;
        super.m_7334_(entity);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Nullable
    @Override
    public ItemStack m_142340_() {
        return getParent().m_142340_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // When m_6673_(source) is true the parent is not called and false is returned; otherwise
        // the parent's hurtFromPart decides.
        return !this.m_6673_(source) && ((MultipartMob) getParent()).hurtFromPart(this, source, damage);
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // With no parent, the interaction passes.
        return getParent() == null ? InteractionResult.PASS : getParent().m_6096_(player, hand);
    }

    @Override
    public boolean m_7306_(Entity entityIn) {
        return this == entityIn || getParent() == entityIn;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // A null size gives a zero-sized box.
        return size == null ? EntityDimensions.m_20395_(0, 0) : size.m_20388_(scale);
    }

    /**
     * Empty: all state lives in the parent, so parts store nothing themselves.
     */
    @Override
    protected void m_7378_(CompoundTag compound) {

    }

    @Override
    protected void m_7380_(CompoundTag compound) {

    }

    @Override
    protected void m_8097_() {

    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    @Override
    public boolean m_142391_() {
        return false;
    }
}
