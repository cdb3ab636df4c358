/*
 * Mixed static helpers for the mod's animals and players: colour conversion, block and entity
 * checks, opening an animal inventory, handing out items, and area effects around an entity. The
 * area helpers share one pattern: build a box or offset range around a position, query the level,
 * and act on each match. Several return early when the acting entity's m_6162_ is true, and block
 * breaking does nothing on the level's client side.
 */
package ru.dordalia.thedawnera.common.utils;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.menu.DinoInventoryMenu;

public class TDEUtils {

    /**
     * Converts hue, saturation and value, each in 0..1 with hue wrapping, to an opaque ARGB
     * colour. Zero saturation gives grey: v 0.5 becomes 128 in every channel.
     */
    public static Color colorFromHSV(Color.HSV hsv){
        int r = 0;
        int g = 0;
        int b = 0;

        if (hsv.s == 0f) {
            int i = (int) (hsv.v * 255.0f + 0.5f);

            r = g = b = i;
        } else {
            // Wraps hue into 0..1, so 1.25 becomes 0.25, and scales it to a sector 0..5 with
            // fraction f. For h 0.5 and s, v of 1, sector 3 gives p 0 and q 1, so r 0, g 255, b
            // 255.
            float h = (hsv.h - (float) Math.floor(hsv.h)) * 6.0f;
            float f = h - (float) Math.floor(h);
            float p = hsv.v * (1.0f - hsv.s);
            float q = hsv.v * (1.0f - hsv.s * f);
            float t = hsv.v * (1.0f - (hsv.s * (1.0f - f)));

            switch ((int) h) {
                case 0:
                    r = (int) (hsv.v * 255.0f + 0.5f);
                    g = (int) (t * 255.0f + 0.5f);
                    b = (int) (p * 255.0f + 0.5f);
                    break;
                case 1:
                    r = (int) (q * 255.0f + 0.5f);
                    g = (int) (hsv.v * 255.0f + 0.5f);
                    b = (int) (p * 255.0f + 0.5f);
                    break;
                case 2:
                    r = (int) (p * 255.0f + 0.5f);
                    g = (int) (hsv.v * 255.0f + 0.5f);
                    b = (int) (t * 255.0f + 0.5f);
                    break;
                case 3:
                    r = (int) (p * 255.0f + 0.5f);
                    g = (int) (q * 255.0f + 0.5f);
                    b = (int) (hsv.v * 255.0f + 0.5f);
                    break;
                case 4:
                    r = (int) (t * 255.0f + 0.5f);
                    g = (int) (p * 255.0f + 0.5f);
                    b = (int) (hsv.v * 255.0f + 0.5f);
                    break;
                case 5:
                    r = (int) (hsv.v * 255.0f + 0.5f);
                    g = (int) (p * 255.0f + 0.5f);
                    b = (int) (q * 255.0f + 0.5f);
                    break;
            }
        }
        return new Color(0xff000000 | (r << 16) | (g << 8) | (b << 0));
    }

    /**
     * True when the state matches any of the given blocks; with no blocks it returns false.
     */
    public static boolean isBlock(BlockState blockState, Block... blocks){
        for (Block block : blocks){
            if (blockState.m_60713_(block)){
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters here. Any open menu other than f_36095_ is closed first, and m_9217_ runs
     * before f_8940_ is read. That same f_8940_ value goes to both the screen call and the new
     * DinoInventoryMenu, so both carry one id. The menu is stored and passed to m_143399_ before
     * the Forge open event is posted with it.
     */
    public static void openDinoInventory(BaseAnimal baseAnimal, ServerPlayer player){
        if (player.f_36096_ != player.f_36095_) {
            player.m_6915_();
        }
        player.m_9217_();
        TDELevelEvents.openInventoryScreen(player, baseAnimal, player.f_8940_, baseAnimal.getInventory().m_6643_());
        player.f_36096_ = new DinoInventoryMenu(player.f_8940_, player.m_150109_(), baseAnimal.getInventory(), baseAnimal);
        player.m_143399_(player.f_36096_);
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, player.f_36096_));
    }


    /**
     * Compares the name after ChatFormatting.m_126649_ to name exactly and case-sensitively;
     * entities for which m_8077_ is false never match.
     */
    public static boolean isEntityNamedAs(Entity mob, String name){
        if (mob.m_8077_()){
            return ChatFormatting.m_126649_(mob.m_7755_().getString()).equals(name);
        }
        return false;
    }

    /**
     * Drops 1 berry plus a random 0 or 1, and one more at age 3, so a lower age gives 1 to 2
     * berries and age 3 gives 2 to 3. It then plays a sound and stores the state with its age set
     * to 1, using flag 2.
     */
    public static void pickSweetBerries(Entity entity, BlockPos blockPos, BlockState state){
        int i = state.m_61143_(SweetBerryBushBlock.f_57244_);
        state.m_61124_(SweetBerryBushBlock.f_57244_, 1);
        int j = 1 + entity.m_9236_().f_46441_.m_188503_(2) + (i == 3 ? 1 : 0);
        Block.m_49840_(entity.m_9236_(), blockPos, new ItemStack(Items.f_42780_, j));
        entity.m_5496_(SoundEvents.f_12457_, 1.0F, 1.0F);
        entity.m_9236_().m_7731_(blockPos, state.m_61124_(SweetBerryBushBlock.f_57244_, 1), 2);
    }

    /**
     * When m_36054_ takes the whole stack, the emptied stack is reset to one item and dropped so
     * that m_32065_ can be applied to that entity. The sound pitch is ((r1 - r2) * 0.7 + 1) * 2,
     * which is 2.0 when both floats match. Otherwise whatever remains of the stack is dropped,
     * m_32061_ is applied and the player's m_20148_ value is set on it.
     */
    public static void giveItem(ItemStack stack, Player player){
        boolean flag = player.m_150109_().m_36054_(stack);
        if (flag && stack.m_41619_()) {
            stack.m_41764_(1);
            ItemEntity itementity = player.m_36176_(stack, false);
            if (itementity != null) {
                itementity.m_32065_();
            }

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2F, ((player.m_217043_().m_188501_() - player.m_217043_().m_188501_()) * 0.7F + 1.0F) * 2.0F);
            player.f_36096_.m_38946_();
        } else {
            ItemEntity itementity = player.m_36176_(stack, false);
            if (itementity != null) {
                itementity.m_32061_();
                itementity.m_266426_(player.m_20148_());
            }
        }
    }


    /**
     * False when either argument is null, including when both are; otherwise compares the m_20148_
     * values with equals rather than comparing references.
     */
    public static boolean isSameEntity(Entity entity, Entity another){
        if ((entity != null && another != null)){
            return entity.m_20148_().equals(another.m_20148_());
        }
        return false;
    }

    /**
     * x is m_14136_ of the height difference and the horizontal distance, y is 0, and z is atan2
     * of the z difference and that distance. For a - b = (3, 0, 4) the distance is 5 and z is
     * atan2(4, 5).
     */
    public static AVector3f getDeviation(Vec3 a, Vec3 b) {
        float d0 = (float) (a.f_82479_ - b.f_82479_);
        float d2 = (float) (a.f_82481_ - b.f_82481_);
        float d1 = (float) Math.sqrt(d0 * d0 + d2 * d2);
        return new AVector3f(
                (float) Mth.m_14136_(a.f_82480_ - b.f_82480_, d1),
                0.0,
                (float) Math.atan2(d2, d1));
    }

    /**
     * Offsets run from -radius to radius - 1 on x and z and are kept only inside i² + k² <=
     * radius², so radius 2 covers -2..1. A kept offset is skipped when
     * RandomUtils.doWithChance(25) returns true, and only states passing m_280296_ get a stage
     * between min and max.
     */
    public static void crackGround(LivingEntity livingEntity, int radius, int min , int max, boolean particle){
        if (!livingEntity.m_6162_()){
            Level level = livingEntity.m_9236_();
            int id = 0;

            for(int i = -radius; i < radius; ++i) {
                for(int k = -radius; k < radius; ++k) {
                    if (i * i + k * k <= radius * radius){
                        if (!RandomUtils.doWithChance(25)){
                            BlockPos blockPos = livingEntity.m_20097_().m_7918_(i, 0, k);
                            BlockState state = level.m_8055_(blockPos);
                            if (state.m_280296_()){
                                if (particle){
                                    level.m_142052_(blockPos, state);
                                }
                                level.m_6801_(id, blockPos, RandomUtils.randomInt(min, max));
                                // Incremented per cracked block so that each block gets its own id
                                // in m_6801_ within one call.
                                id++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The level query already filters by predicate; each result is tested again, and the source is
     * excluded by UUID, so affect never receives livingEntity itself.
     */
    public static void affectEntitiesInRadius(LivingEntity livingEntity, AABB boundingBox, Predicate<LivingEntity> predicate, Consumer<LivingEntity> affect){
        List<LivingEntity> list = livingEntity.m_9236_().m_6443_(LivingEntity.class, boundingBox, predicate);
        for (LivingEntity target : list){
            if (!livingEntity.m_20148_().equals(target.m_20148_())){
                if (predicate.test(target)){
                    affect.accept(target);
                }
            }
        }
    }

    /**
     * Runs only while m_6688_ returns a controller. The ray starts at the controller's m_146892_
     * point and runs along m_20252_ for distance squared blocks, so distance 3 reaches 9, inside a
     * box grown by 3. The hit entity becomes the last attack target. With no hit, the first entity
     * near the animal, in a box grown by 2, that passes m_6779_ is used instead; if none passes,
     * nothing changes.
     */
    public static void attackFrontEntities(BaseAnimal entity, float distance){
        if (entity.m_6688_() != null){
            LivingEntity controllingPassenger = entity.m_6688_();
            Vec3 direction = controllingPassenger.m_20252_(1.0F);
            Vec3 vec3 = controllingPassenger.m_146892_();
            Vec3 vec32 = vec3.m_82520_(direction.f_82479_ * distance * distance, direction.f_82480_ * distance * distance, direction.f_82481_ * distance * distance);
            AABB aabb = new AABB(vec3, vec32).m_82400_(3.0D);
            EntityHitResult entityhitresult = ProjectileUtil.m_150175_(controllingPassenger.m_9236_(), controllingPassenger, vec3, vec32, aabb, (candidate) -> {
                if (candidate instanceof LivingEntity livingEntity){
                    return entity.m_6779_(livingEntity);
                }
                return false;
            }, 1.0F);

            if (entityhitresult != null){
                entity.setLastAttackTarget((LivingEntity) entityhitresult.m_82443_());
            }else{
                for (LivingEntity target : entity.m_9236_().m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(2D))){
                    if (entity.m_6779_(target)){
                        entity.setLastAttackTarget(target);
                        return;
                    }
                }

            }
        }
    }
    /**
     * Players in the mob's box grown by radius, a cube rather than a sphere, each get the shake
     * through TDELevelEvents.
     */
    public static void shakeScreen(BaseAnimal mob, int radius, int ticks, double power) {
        if (!mob.m_6162_()){
            for(Player nearbyPlayer : mob.m_9236_().m_45976_(Player.class, mob.m_20191_().m_82400_(radius))){
                TDELevelEvents.shakeScreen(nearbyPlayer, mob.m_9236_(), mob.m_20183_(), ticks, power);
            }
        }
    }

    /**
     * Visits offsets from -radius up to below radius on each axis, truncating each to an int, so
     * radius 2.5 yields -2, -1, 0, 0, 1 and offset 0 is visited twice. Nothing happens on the
     * client side or when the griefing event denies it; entity may be null.
     */
    public static void breakNearbyBlocks(@Nullable Entity entity, Level level, BlockPos pos, float radius, Predicate<BlockState> predicate){
        if (!level.f_46443_ && ForgeEventFactory.getMobGriefingEvent(level, entity)){
            for (double x = -radius; x < radius; x++){
                for (double y = -radius; y < radius; y++){
                    for (double z = -radius; z < radius; z++){
                        BlockPos posLocal = pos.m_7918_((int)x, (int)y, (int)z);
                        if (predicate.test(level.m_8055_(posLocal))){
                            level.m_46953_(posLocal, false, entity);
                        }
                    }
                }
            }
        }
    }
}
