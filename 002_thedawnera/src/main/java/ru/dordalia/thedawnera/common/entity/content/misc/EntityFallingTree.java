/*
 * Turns a tree into one entity and later lays it back down as blocks on its side.
 * createFallingTree finds the tree's logs and leaves with TreeDetector and spawns the entity at
 * the bottom of the trunk. It stores each block as a Node, which is an offset from that origin
 * plus a block state, and removes the block from the level. Each node is also sent to clients
 * through EVENT_ADD_NODE and saved under "Nodes" in NBT. Each tick advances treeFallDegree; past
 * 75 the nodes are rotated onto their side, placed near the ground, nearby players' screens shake
 * and m_6074_ is called.
 */
package ru.dordalia.thedawnera.common.entity.content.misc;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.common.handler.EntityEventMap;
import ru.astemir.astemirlib.common.handler.EventEntity;
import ru.astemir.astemirlib.common.handler.LevelEvent;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.io.TDECommonConfig;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.TreeDetector;

public class EntityFallingTree extends Entity implements EventEntity {

    /**
     * Event key for the node-add packet; the same instance is both registered below and passed to
     * playClientEvent, which is how the two sides are matched.
     */
    private static final LevelEvent EVENT_ADD_NODE = new LevelEvent();

    /**
     * Client-side handler: it rebuilds a Node from the packet arguments, which must keep the order
     * updateNodeClient sends them in (offset vector first, block state NBT second).
     */
    private static final EntityEventMap<EntityFallingTree> clientEvents = new EntityEventMap<EntityFallingTree>()
            .registerEvent(EVENT_ADD_NODE,(entity, blockPos, level, packetArguments) -> {
                // The offset arrives as a Vec3 of doubles and is converted back to integer block
                // offsets.
                Vec3i offset = AVector3f.from(packetArguments[0].asVec3()).toVec3i();
                BlockState blockState = NbtUtils.m_247651_(
                        level.m_246945_(Registries.f_256747_),
                        packetArguments[1].asNBT()
                );
                entity.addNode(new Node(offset, blockState));
            });

    /**
     * Node list shared by rendering, saving and block placement; offsets are relative to the
     * entity's block position.
     */
    private List<Node> nodes = new ArrayList<>();
    /**
     * Largest absolute offset coordinate over all nodes, used as both width and height in m_6972_;
     * 0.5 only until the first node is added.
     */
    private float maxSize = 0.5F;

    /**
     * Smoothed angle, starting at 0 and heading to 90; the tick compares it with 75 to decide when
     * the fall is over.
     */
    public SmoothValue<Double> treeFallDegree = SmoothValue.valDouble(InterpolationType.LINEAR, 0D).setTo(90D);

    public EntityFallingTree(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {

    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        // Nodes only exist if the "Nodes" list was written by m_7380_; a missing key leaves the
        // entity with no nodes.
        if (compoundTag.m_128441_("Nodes")) {
            ListTag nodesNbt = compoundTag.m_128437_("Nodes", 10);
            for (Tag tag : nodesNbt) {
                CompoundTag nodeNbt = (CompoundTag) tag;
                ListTag offsetList = nodeNbt.m_128437_("Offset", 3);
                // Reads the three ints back in the order x, y, z in which m_7380_ wrote them.
                Vec3i offset = new Vec3i(offsetList.m_128763_(0),offsetList.m_128763_(1), offsetList.m_128763_(2));
                BlockState blockState = NbtUtils.m_247651_(
                        m_9236_().m_246945_(Registries.f_256747_),
                        nodeNbt.m_128469_("BlockState")
                );
                Node node = new Node(offset, blockState);
                addNode(node);
                // Loaded nodes are re-sent so clients get the shape again, since the node list
                // itself is not part of synced entity data.
                updateNodeClient(node);
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        // Each node becomes a compound with an "Offset" int list and a "BlockState" tag, the exact
        // layout m_7378_ expects.
        ListTag nodesNbt = new ListTag();
        for (Node node : nodes) {
            ListTag posList = new ListTag();
            CompoundTag nodeNbt = new CompoundTag();
            posList.add(IntTag.m_128679_(node.offset.m_123341_()));
            posList.add(IntTag.m_128679_(node.offset.m_123342_()));
            posList.add(IntTag.m_128679_(node.offset.m_123343_()));
            nodeNbt.m_128365_("Offset", posList);
            nodeNbt.m_128365_("BlockState", NbtUtils.m_129202_(node.blockState));
            nodesNbt.add(nodeNbt);
        }
        compoundTag.m_128365_("Nodes", nodesNbt);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        treeFallDegree.update(0.1F);
        // Placement runs at most once, because m_6074_ is called at the end of the same branch.
        if (treeFallDegree.get(0.1F) > 75){
            BlockPos blockPos = this.m_20183_();
            // Once the tree has nearly fallen, place its blocks lying along the fall direction
            for (Node node : getNodes()){
                // The offset is turned 90 degrees about X so upright height becomes horizontal
                // distance, then turned by the entity's yaw to point where the tree fell; a trunk
                // block 3 above the origin ends up roughly 3 blocks out at ground level.
                Vector3f vec3 = new Vector3f(node.getOffset().m_123341_(),node.getOffset().m_123342_(),node.getOffset().m_123343_());
                vec3.rotateX(MathUtils.rad(90F));
                vec3.rotateY(MathUtils.rad( this.m_146908_()));
                // Math.floor snaps the rotated float coordinates back to block offsets from the
                // entity's position.
                BlockPos offsetBlockPos = blockPos.m_7918_((int) Math.floor(vec3.x),(int) Math.floor(vec3.y),(int) Math.floor(vec3.z));
                // Nodes whose target block is not replaceable are dropped, so the fallen tree
                // never overwrites solid blocks.
                if (this.m_9236_().m_8055_(offsetBlockPos).m_247087_()) {
                    if (node.blockState.m_204336_(BlockTags.f_13106_)) {
                        Direction.Axis axis;
                        float yRot = this.m_146908_();
                        // Yaw picks the horizontal log axis: 90 lies in 45..135 and gives X, 0
                        // gives Z, so log blocks lie along the direction of the fall.
                        if (yRot >= 45 && yRot <= 135 || yRot >= -135 && yRot <= -45) {
                            axis = Direction.Axis.X;
                        } else {
                            axis = Direction.Axis.Z;
                        }
                        // The block is placed at the ground position TreeDetector finds from the
                        // rotated spot, not at the spot itself.
                        BlockPos pos = TreeDetector.getNearestGround(this.m_9236_(),offsetBlockPos);
                        if (node.blockState.m_61138_(RotatedPillarBlock.f_55923_)) {
                            this.m_9236_().m_7731_(pos, node.blockState.m_61124_(RotatedPillarBlock.f_55923_, axis), 11);
                        } else {
                            this.m_9236_().m_7731_(pos, node.blockState, 11);
                        }
                    }else{
                        BlockPos pos = TreeDetector.getNearestGround(this.m_9236_(),offsetBlockPos);
                        this.m_9236_().m_7731_(pos, node.blockState, 11);
                    }
                }
            }
            // Players within 3 blocks of the entity's box get the screen shake.
            for (Player nearbyPlayer : this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(3))) {
                TDELevelEvents.shakeScreen(nearbyPlayer, this.m_9236_(), this.m_20183_(), 30, 3);
            }
            this.m_6074_();
        }
    }

    /**
     * Adds the node and recomputes maxSize over every node, not just the new one; offsets (0,5,0)
     * and (2,4,-3) give maxSize 5.
     */
    public void addNode(Node node){
        nodes.add(node);
        int maxOffset = 0;
        for (Node child : nodes){
            if (Math.abs(child.getOffset().m_123341_()) > maxOffset) {
                maxOffset = Math.abs(child.getOffset().m_123341_());
            }
            if (Math.abs(child.getOffset().m_123342_()) > maxOffset) {
                maxOffset = Math.abs(child.getOffset().m_123342_());
            }
            if (Math.abs(child.getOffset().m_123343_()) > maxOffset) {
                maxOffset = Math.abs(child.getOffset().m_123343_());
            }
        }
        // m_6210_ is called after maxSize changes so the entity's size follows the tree's extent.
        maxSize = maxOffset;
        this.m_6210_();
    }

    public void updateNodeClient(Node node){
        // Sending only happens when f_46443_ is false, so a client receiving a node does not send
        // it again.
        if (!this.m_9236_().f_46443_){
            Vec3i offset = node.getOffset();
            BlockState blockState = node.blockState;
            this.playClientEvent(EntityFallingTree.EVENT_ADD_NODE, new PacketArgument[]{
                    PacketArgument.valVec3(new Vec3(offset.m_123341_(), offset.m_123342_(), offset.m_123343_())),
                    PacketArgument.valNbt(NbtUtils.m_129202_(blockState)),
            });
        }
    }

    public List<Node> getNodes() {
        return nodes;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose){
        return EntityDimensions.m_20395_(maxSize, maxSize);
    }

    /**
     * Returns true only when a falling tree entity was spawned; false when the config flag is off,
     * the base is not a normal rotated log, or the block counts fail.
     */
    public static boolean createFallingTree(Level level, BlockPos logPos, Vec3 fallFromPos, int blockCountLimit){
        if (TDECommonConfig.FALLING_TREES.get()) {
            BlockPos origin = TreeDetector.bottomOfTree(level, logPos);
            if (TreeDetector.isNormalRotatedLog(level, origin)) {
                Set<BlockPos> logBlocks = new HashSet<>();
                Set<BlockPos> leavesBlocks = new HashSet<>();
                Set<BlockPos> loopedLogBlocks = new HashSet<>();
                TreeDetector.searchForLogs(level, logPos, logBlocks, loopedLogBlocks, leavesBlocks);
                // At least 3 logs and 3 leaves are needed, and the log count must stay below
                // blockCountLimit.
                if (logBlocks.size() >= 3 && (logBlocks.size() < blockCountLimit) && leavesBlocks.size() >= 3) {
                    Set<BlockPos> gathered = new HashSet<>();
                    gathered.addAll(logBlocks);
                    gathered.addAll(leavesBlocks);
                    EntityFallingTree fallingTree = TDEEntities.FALLING_TREE.get().m_20615_(level);
                    // Vector from fallFromPos to the trunk's centre; the yaw derived from it turns
                    // the tree to fall away from that point, converted from radians to degrees.
                    Vec3 vec3 = Vec3.m_82512_(origin).m_82546_(fallFromPos);
                    float yaw = -(float) Mth.m_14136_(-vec3.f_82479_, vec3.f_82481_) * 180F / (float) Math.PI;
                    fallingTree.m_146922_(yaw);
                    // The entity sits at the horizontal centre of the origin block and at its base
                    // height, so node offsets line up with whole blocks.
                    fallingTree.m_6034_(origin.m_123341_() + 0.5D, origin.m_123342_(), origin.m_123343_() + 0.5D);
                    level.m_7967_(fallingTree);
                    level.m_6263_(null, origin.m_123341_(), origin.m_123342_(), origin.m_123343_(), TDESoundEvents.TREE_FALL.get(), SoundSource.BLOCKS, 1.0F, RandomUtils.randomFloat(0.9F, 1.1F));
                    // Each gathered block is stored as an offset from origin, sent to clients,
                    // then removed from the level; logs and leaves share one set, so a position is
                    // only taken once.
                    for (BlockPos blockPos : gathered) {
                        Vec3i offset = new Vec3i(
                                blockPos.m_123341_() - origin.m_123341_(),
                                blockPos.m_123342_() - origin.m_123342_(),
                                blockPos.m_123343_() - origin.m_123343_());
                        BlockState blockState = level.m_8055_(blockPos);
                        Node node = new Node(offset, blockState);
                        fallingTree.addNode(node);
                        fallingTree.updateNodeClient(node);
                        level.m_7471_(blockPos, false);
                    }
                    return gathered.size() > 0;
                }
            }
            return false;
        }else return false;
    }

    @Override
    public EntityEventMap getClientLevelEventMap() {
        return clientEvents;
    }

    /**
     * One block of the tree: its position relative to the entity's origin and the block state to
     * draw and later place.
     */
    public static class Node {
        private Vec3i offset;
        private BlockState blockState;

        public Node(Vec3i offset, BlockState blockState) {
            this.offset = offset;
            this.blockState = blockState;
        }

        public Vec3i getOffset() {
            return offset;
        }

        public BlockState getBlockState() {
            return blockState;
        }
    }
}
