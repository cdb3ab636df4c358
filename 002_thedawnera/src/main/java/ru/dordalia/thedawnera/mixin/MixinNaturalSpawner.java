/*
 * Takes over natural spawning for the mod's own mob categories. The head injection cancels vanilla
 * spawnCategoryForPosition for those categories and, on a throttled schedule, runs a private copy
 * of the spawn loop instead. That copy picks one spawn entry per call and walks the position
 * randomly for each attempt. It checks each spot through the distance, spawn list, placement and
 * Forge helpers below, and adds a BaseAnimal-specific spawn roll. The static spawnTick counter is
 * the only state kept between calls and is shared by every level and every mod category.
 */
package ru.dordalia.thedawnera.mixin;

import com.mojang.logging.LogUtils;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.TDEMobCategory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.TDECommonConfig;

@Mixin(NaturalSpawner.class)
public abstract class MixinNaturalSpawner {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Counts calls for any mod category across all levels; with an interval of 3, only calls 3, 6,
     * 9 and so on reach the spawn loop.
     */
    private static long spawnTick = 0;

    @Inject(method = "spawnCategoryForPosition(Lnet/minecraft/world/entity/MobCategory;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/chunk/ChunkAccess;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/NaturalSpawner$SpawnPredicate;Lnet/minecraft/world/level/NaturalSpawner$AfterSpawnCallback;)V", at = @At(value = "HEAD"), cancellable = true)
    private static void onSpawnCategoryForPosition(MobCategory pMobCategory, ServerLevel pLevel, ChunkAccess pChunk, BlockPos pPos, NaturalSpawner.SpawnPredicate pFilter, NaturalSpawner.AfterSpawnCallback pAfterSpawn, CallbackInfo ci) {
        // Categories outside TDEMobCategory.MOB_CATEGORIES are left entirely to the vanilla
        // method.
        if (TDEMobCategory.MOB_CATEGORIES.contains(pMobCategory)) {
            spawnTick++;
            // Mod categories only attempt a spawn every MOB_SPAWN_INTERVAL calls; vanilla handling is always skipped
            if (spawnTick % TDECommonConfig.MOB_SPAWN_INTERVAL.get() == 0){
                _spawnCategoryForPosition(pMobCategory, pLevel, pChunk, pPos, pFilter, pAfterSpawn);
            }
            ci.cancel();
        }
    }

    /**
     * Each attempt shifts x and z by a random difference from the previous attempt's position, so
     * the group drifts in a random walk rather than scattering around the start. Every early
     * return ends the whole call, not just the current attempt.
     */
    private static void _spawnCategoryForPosition(MobCategory pMobCategory, ServerLevel pLevel, ChunkAccess pChunk, BlockPos pPos, NaturalSpawner.SpawnPredicate pIsValidSpawnPostitionForType, NaturalSpawner.AfterSpawnCallback pAfterSpawnCallback){
        StructureManager structuremanager = pLevel.m_215010_();
        ChunkGenerator chunkgenerator = pLevel.m_7726_().m_8481_();
        BlockState blockstate = pChunk.m_8055_(pPos);
        // When m_60796_ holds for the block at the start position, the call spawns nothing.
        if (!blockstate.m_60796_(pChunk, pPos)) {
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            int totalSpawned = 0;
            int x = pPos.m_123341_();
            int y = pPos.m_123342_();
            int z = pPos.m_123343_();
            // Picked on the first attempt that passes the distance check and reused for every
            // later attempt, so one call only ever spawns a single entry's type.
            MobSpawnSettings.SpawnerData spawnerData = null;
            // Each finalized mob receives the previous mob's group data, so members of one group
            // share it.
            SpawnGroupData spawnGroupData = null;
            boolean spawnRolled = false;

            // Only a provisional loop bound; it is replaced once an entry is chosen, while the
            // attempt counter keeps its value.
            int flockSize = RandomUtils.randomInt(1,4);
            int maxPack = 0;
            for(int attempt = 0; attempt < flockSize; ++attempt) {
                x += pLevel.f_46441_.m_188503_(6) - pLevel.f_46441_.m_188503_(6);
                z += pLevel.f_46441_.m_188503_(6) - pLevel.f_46441_.m_188503_(6);
                mutablePos.m_122178_(x, y, z);
                double spawnX = (double)x + 0.5D;
                double spawnZ = (double)z + 0.5D;
                // With no player found the attempt is skipped, but the walk step above has already
                // moved the position for the next one.
                Player player = pLevel.m_45924_(spawnX, (double)y, spawnZ, -1.0D, false);
                if (player != null) {
                    double distanceSq = player.m_20275_(spawnX, (double)y, spawnZ);
                    if (_isRightDistanceToPlayerAndSpawnPoint(pLevel, pChunk, mutablePos, distanceSq)) {
                        if (spawnerData == null) {
                            Optional<MobSpawnSettings.SpawnerData> optional = _getRandomSpawnMobAt(pLevel, structuremanager, chunkgenerator, pMobCategory, pLevel.f_46441_, mutablePos);
                            if (optional.isEmpty()) {
                                // No entry for this spot ends the loop entirely, with nothing
                                // spawned by this call.
                                break;
                            }

                            spawnerData = optional.get();
                            // E.g. f_48405_ of 2, f_48406_ of 5 and a draw of 1 give a new bound
                            // of 3; since attempt is not reset, attempts already used count toward
                            // it.
                            flockSize = spawnerData.f_48405_ + pLevel.f_46441_.m_188503_(1 + spawnerData.f_48406_ - spawnerData.f_48405_);

                        }

                        if (_isValidSpawnPostitionForType(pLevel, pMobCategory, structuremanager, chunkgenerator, spawnerData, mutablePos, distanceSq) && pIsValidSpawnPostitionForType.m_47106_(spawnerData.f_48404_, mutablePos, pChunk)) {
                            Mob mob = _getMobForSpawn(pLevel, spawnerData.f_48404_);
                            // A type that cannot be built as a Mob aborts the whole call;
                            // _getMobForSpawn has already logged why.
                            if (mob == null) {
                                return;
                            }

                            // The BaseAnimal spawn roll happens once, for the first mob created in
                            // this call, and failing it spawns nothing.
                            if (mob instanceof BaseAnimal baseAnimal && !spawnRolled) {
                                spawnRolled = true;
                                if (!baseAnimal.getProperties().getMobSpawn().tryToSpawn(pLevel.f_46441_)) {
                                    return;
                                }
                            }
                            mob.m_7678_(spawnX, (double)y, spawnZ, pLevel.f_46441_.m_188501_() * 360.0F, 0.0F);
                            if (_isValidPositionForMob(pLevel, mob, distanceSq)) {
                                spawnGroupData = mob.m_6518_(pLevel, pLevel.m_6436_(mob.m_20183_()), MobSpawnType.NATURAL, spawnGroupData, null);
                                ++totalSpawned;
                                ++maxPack;
                                pLevel.m_47205_(mob);
                                pAfterSpawnCallback.m_47100_(mob, pChunk);
                                // Stops once the pack size Forge reports for this mob is reached;
                                // e.g. a limit of 4 ends the call after the fourth spawn even if
                                // attempts remain.
                                if (totalSpawned >= net.minecraftforge.event.ForgeEventFactory.getMaxSpawnPackSize(mob)) {
                                    return;
                                }

                                if (mob.m_7296_(maxPack)) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Only the MONSTER category standing on Blocks.f_50197_ can qualify; the structure is looked
     * up from the level's registry, and a missing entry yields false rather than an error.
     */
    private static boolean _isInNetherFortressBounds(BlockPos pPos, ServerLevel pServerLevel, MobCategory pCategory, StructureManager pStructureManager) {
        if (pCategory == MobCategory.MONSTER && pServerLevel.m_8055_(pPos.m_7495_()).m_60713_(Blocks.f_50197_)) {
            Structure structure = pStructureManager.m_220521_().m_175515_(Registries.f_256944_).m_6246_(BuiltinStructures.f_209859_);
            return structure == null ? false : pStructureManager.m_220494_(pPos, structure).m_73603_();
        } else {
            return false;
        }
    }

    private static WeightedRandomList<MobSpawnSettings.SpawnerData> _mobsAt(ServerLevel pServerLevel, StructureManager pStructureManager, ChunkGenerator pChunkGenerator, MobCategory pCategory, BlockPos pPos, @Nullable Holder<Biome> pBiome) {
        // When the position qualifies, the structure's MONSTER spawn overrides replace the normal
        // list; otherwise the chunk generator's list is used, for the given biome or for the biome
        // at the position if none is passed. Forge then gets the final say over the list.
        return net.minecraftforge.event.ForgeEventFactory.getPotentialSpawns(pServerLevel, pCategory, pPos, _isInNetherFortressBounds(pPos, pServerLevel, pCategory, pStructureManager) ? pStructureManager.m_220521_().m_175515_(Registries.f_256944_).m_123013_(BuiltinStructures.f_209859_).m_226612_().get(MobCategory.MONSTER).f_210044_() : pChunkGenerator.m_223133_(pBiome != null ? pBiome : pServerLevel.m_204166_(pPos), pStructureManager, pCategory, pPos));
    }

    /**
     * Rejects anything within 24 blocks of the nearest player (squared distance 576 or less, so
     * 500 fails and 600 passes this first test) or within 24 blocks of the m_220360_ point. It
     * then accepts only positions in the chunk being processed or ones m_201918_ accepts.
     */
    private static boolean _isRightDistanceToPlayerAndSpawnPoint(ServerLevel pServerLevel, ChunkAccess pChunk, BlockPos.MutableBlockPos pPos, double pDistanceToClosestPlayer) {
        if (pDistanceToClosestPlayer <= 24.0D * 24.0D) {
            return false;
        } else if (pServerLevel.m_220360_().m_203195_(new Vec3((double)pPos.m_123341_() + 0.5D, (double)pPos.m_123342_(), (double)pPos.m_123343_() + 0.5D), 24.0D)) {
            return false;
        } else {
            return Objects.equals(new ChunkPos(pPos), pChunk.m_7697_()) || pServerLevel.m_201918_(pPos);
        }
    }

    private static boolean _canSpawnMobAt(ServerLevel pServerLevel, StructureManager pStructureManager, ChunkGenerator pChunkGenerator, MobCategory pCategory, MobSpawnSettings.SpawnerData pMobSpawnerData, BlockPos pPos) {
        // Passing a null biome makes _mobsAt look the biome up from the exact position, so an
        // entry chosen earlier is re-checked against the list at the walked-to spot.
        return _mobsAt(pServerLevel, pStructureManager, pChunkGenerator, pCategory, pPos, (Holder<Biome>)null).m_146338_().contains(pMobSpawnerData);
    }

    private static Optional<MobSpawnSettings.SpawnerData> _getRandomSpawnMobAt(ServerLevel pServerLevel, StructureManager pStructureManager, ChunkGenerator pChunkGenerator, MobCategory mobCategory, RandomSource pRandom, BlockPos pPos) {
        Holder<Biome> holder = pServerLevel.m_204166_(pPos);
        // For WATER_AMBIENT in biomes tagged f_215811_, a draw under 0.98F returns empty, which
        // makes the spawn loop stop for the whole call.
        if (mobCategory == MobCategory.WATER_AMBIENT && holder.m_203656_(BiomeTags.f_215811_) && pRandom.m_188501_() < 0.98F) {
            return Optional.empty();
        } else {
            return _mobsAt(pServerLevel, pStructureManager, pChunkGenerator, mobCategory, pPos, holder).m_216829_(pRandom);
        }
    }

    /**
     * Checks stop at the first failure. MISC types are refused, and types failing m_20673_ are
     * refused beyond their category's squared m_21611_ distance. The type must then pass m_20654_
     * and still appear in the spawn list here. Its placement type and placement predicate must
     * accept the spot, and finally m_45772_ decides on the type's box centred on the block.
     */
    private static boolean _isValidSpawnPostitionForType(ServerLevel pServerLevel, MobCategory pCategory, StructureManager pStructureManager, ChunkGenerator pChunkGenerator, MobSpawnSettings.SpawnerData pMobSpawnData, BlockPos.MutableBlockPos pMutablePos, double pDistanceToPlayer) {
        EntityType<?> entitytype = pMobSpawnData.f_48404_;
        if (entitytype.m_20674_() == MobCategory.MISC) {
            return false;
        } else if (!entitytype.m_20673_() && pDistanceToPlayer > (double)(entitytype.m_20674_().m_21611_() * entitytype.m_20674_().m_21611_())) {
            return false;
        } else if (entitytype.m_20654_() && _canSpawnMobAt(pServerLevel, pStructureManager, pChunkGenerator, pCategory, pMobSpawnData, pMutablePos)) {
            SpawnPlacements.Type placementType = SpawnPlacements.m_21752_(entitytype);
            if (!_isSpawnPositionOk(placementType, pServerLevel, pMutablePos, entitytype)) {
                return false;
            } else if(!SpawnPlacements.m_217074_(entitytype, pServerLevel, MobSpawnType.NATURAL, pMutablePos, pServerLevel.f_46441_)) {
                return false;
            } else {
                return pServerLevel.m_45772_(entitytype.m_20585_((double)pMutablePos.m_123341_() + 0.5D, (double)pMutablePos.m_123342_(), (double)pMutablePos.m_123343_() + 0.5D));
            }
        } else {
            return false;
        }
    }

    private static boolean _isSpawnPositionOk(SpawnPlacements.Type pType, LevelReader pLevel, BlockPos pPos, @Nullable net.minecraft.world.entity.EntityType<?> entityType) {
        // NO_RESTRICTIONS accepts any position; otherwise a null type or a position failing the
        // m_6857_ check is refused before the placement type is consulted.
        if (pType == SpawnPlacements.Type.NO_RESTRICTIONS) {
            return true;
        } else if (entityType != null && pLevel.m_6857_().m_61937_(pPos)) {
            return pType.canSpawnAt(pLevel, pPos, entityType);
        } else {
            return false;
        }
    }

    /**
     * Returns null both when the created entity is not a Mob and when creation throws; each case
     * logs a warning, and the caller treats null as the end of the call.
     */
    private static Mob _getMobForSpawn(ServerLevel pServerLevel, net.minecraft.world.entity.EntityType<?> pEntityType) {
        try {
            Entity entity = pEntityType.m_20615_(pServerLevel);
            if (entity instanceof Mob) {
                return (Mob)entity;
            } else {
                LOGGER.warn("Can't spawn entity of type: {}", BuiltInRegistries.f_256780_.m_7981_(pEntityType));
            }
        } catch (Exception exception) {
            LOGGER.warn("Failed to create mob", (Throwable)exception);
        }
        return null;
    }

    private static boolean _isValidPositionForMob(ServerLevel pServerLevel, Mob pMob, double pDistanceToClosestPlayerSq) {
        // The mob is refused only when it is farther than its category's squared m_21611_ distance
        // and m_6785_ also agrees; every other case is decided by Forge's checkSpawnPosition.
        if (pDistanceToClosestPlayerSq > (double)(pMob.m_6095_().m_20674_().m_21611_() * pMob.m_6095_().m_20674_().m_21611_()) && pMob.m_6785_(pDistanceToClosestPlayerSq)) {
            return false;
        } else {
            return net.minecraftforge.event.ForgeEventFactory.checkSpawnPosition(pMob, pServerLevel, MobSpawnType.NATURAL);
        }
    }

}
