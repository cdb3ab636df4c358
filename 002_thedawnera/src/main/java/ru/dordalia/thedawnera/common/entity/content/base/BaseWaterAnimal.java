/*
 * Shared base for water-bound animals built on BaseAnimal. The constructor installs
 * WaterMobMoveController and WaterMobLookControl and passes WATER and WATER_BORDER with 0.0F to
 * m_21441_, and m_6037_ supplies a WaterBoundPathNavigation. m_7023_ runs its own motion step
 * while m_20069_ holds. m_6075_ reads the m_20146_ value before super runs and hands it to
 * handleAirSupply, which counts it down or resets it. The static checkWaterSpawnRules and
 * checkDeepWaterSpawnRules test a spawn position's height against m_5736_ and the fluid and block
 * next to it.
 */
package ru.dordalia.thedawnera.common.entity.content.base;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.WaterMobLookControl;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.WaterMobMoveController;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;

public abstract class BaseWaterAnimal<T extends MobProperties> extends BaseAnimal<T> {

    protected BaseWaterAnimal(EntityType<? extends BaseAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // These are assigned after super(...) returns, so they are the controllers in place once
        // the constructor finishes.
        this.f_21342_ = new WaterMobMoveController(this,0.3F,3f);
        this.f_21365_ = new WaterMobLookControl<>(this,10);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
    }

    @Override
    public void m_7023_(Vec3 pTravelVector) {
        // When m_21515_() and m_20069_() both hold, motion is fully handled here and super.m_7023_
        // is skipped. Otherwise the same steps run only if m_6109_() and m_20069_() hold, and super always runs
        // afterwards.
        if (this.m_21515_() && this.m_20069_()) {
            // Each tick m_19920_ with speed m_6113_ folds the travel vector into the motion,
            // m_6478_ moves by it, and the motion is then scaled by 0.9; with no new input it
            // falls to 0.9^n after n ticks, about 0.35 after 10.
            this.m_19920_(this.m_6113_(), pTravelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            // The -0.005 y is added after the scaling and only while m_5448_ returns null, so the
            // mob sinks slowly when it has no m_5448_.
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
        } else {
            // This is the same motion step as above, but in this branch super.m_7023_ below also
            // runs in the same tick.
            if (this.m_6109_() && this.m_20069_()) {
                this.m_19920_(this.m_6113_(), pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.9D));
                if (this.m_5448_() == null) {
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
                }
            }
            super.m_7023_(pTravelVector);
        }

    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        // Mobs without AI never run out of air
        if (this.m_21525_())
            this.m_20301_(this.m_6062_());
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {

    }

    @Override
    public void onActionEnd(ActionState state) {

    }

    public void jumpOnGround() {
        // This fires at most once every 15 ticks, when f_19797_ is a multiple of 15, and only with
        // m_20069_ false and m_20096_ true. For a random float r, r*2-1 maps [0,1) onto [-1,1), so
        // each horizontal kick is in [-0.2,0.2), and 0.5 is added to y.
        if (!this.m_20069_() && this.f_19797_ % 15 == 0 && this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82520_((this.f_19796_.m_188501_()*2-1)*0.2f, 0.5, (this.f_19796_.m_188501_()*2-1)*0.2f));
            // Adds r*90 to the m_146908_ value; for example, r=0.5 adds 45.
            this.m_146922_(this.m_146908_() + ((this.f_19796_.m_188501_()) * 90));
            this.m_6853_(false);
            this.f_19812_ = true;
        }
    }

    /**
     * While m_6084_ holds and m_20072_ is false, the value drops by one per call. From 300 it
     * reaches -20 after 320 calls, is then reset to 0, and m_6469_ receives 2.0F with the
     * m_269063_ source. After that it counts 0 to -20 again, so the hit repeats every 20 calls. In
     * any other case the value is set back to 300.
     */
    protected void handleAirSupply(int pAirSupply) {
        if (this.m_6084_() && !this.m_20072_()) {
            this.m_20301_(pAirSupply - 1);
            if (this.m_20146_() == -20) {
                this.m_20301_(0);
                this.m_6469_(this.m_269291_().m_269063_(), 2.0F);
            }
        } else {
            this.m_20301_(300);
        }
    }

    @Override
    public void m_6075_() {
        // The value is read before super.m_6075_, so handleAirSupply works from the value at the
        // start of the tick and its m_20301_ write replaces any change that super made.
        int i = this.m_20146_();
        super.m_6075_();
        this.handleAirSupply(i);
    }

    @Override
    protected PathNavigation m_6037_(Level pLevel) {
        return new WaterBoundPathNavigation(this, pLevel);
    }

    /**
     * The argument is ignored and m_6062_ is returned.
     */
    protected int m_7305_(int pAirSupply) {
        return this.m_6062_();
    }

    /**
     * Returns a fixed 0.3F for every pose and size.
     */
    protected float m_6431_(Pose pPose, EntityDimensions pSize) {
        return 0.3F;
    }

    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    protected void m_7355_(BlockPos pPos, BlockState pBlock) {

    }

    @Override
    public int m_8132_() {
        return 1;
    }

    @Override
    public int m_8085_() {
        return 1;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    public boolean m_6040_() {
        return true;
    }

    /**
     * Delegates the whole check to m_45784_ on the given level with this entity.
     */
    public boolean m_6914_(LevelReader pLevel) {
        return pLevel.m_45784_(this);
    }

    public int m_8100_() {
        return 120;
    }

    @Override
    public boolean canLook() {
        // Looking is allowed only while m_20069_ holds, whereas canLookXRot always returns true.
        return this.m_20069_();
    }

    public boolean canLookXRot(){
        return true;
    }

    public boolean m_6063_() {
        return false;
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    /**
     * The y value must lie between m_5736_-13 and m_5736_ inclusive (50 to 63 when m_5736_ is 63).
     * The fluid at m_7495_ must carry f_13131_, and the block at m_7494_ must be f_49990_. The
     * type, reason and random arguments are unused.
     */
    public static boolean checkWaterSpawnRules(EntityType<? extends BaseWaterAnimal> pEntityType, LevelAccessor pLevel, MobSpawnType pReason, BlockPos pPos, RandomSource pRandom) {
        return pPos.m_123342_() >= pLevel.m_5736_() - 13 && pPos.m_123342_() <= pLevel.m_5736_() && pLevel.m_6425_(pPos.m_7495_()).m_205070_(FluidTags.f_13131_) && pLevel.m_8055_(pPos.m_7494_()).m_60713_(Blocks.f_49990_);
    }

    /**
     * Only an upper bound applies here: y must be at most m_5736_-8 (55 when m_5736_ is 63). The
     * fluid and block checks are the same as above.
     */
    public static boolean checkDeepWaterSpawnRules(EntityType<? extends BaseWaterAnimal> pEntityType, LevelAccessor pLevel, MobSpawnType pReason, BlockPos pPos, RandomSource pRandom) {
        return pPos.m_123342_() <= pLevel.m_5736_() - 8 && pLevel.m_6425_(pPos.m_7495_()).m_205070_(FluidTags.f_13131_) && pLevel.m_8055_(pPos.m_7494_()).m_60713_(Blocks.f_49990_);
    }
}
