// Replaces astemirlib's ru.astemir.astemirlib.client.DeferredEntityRenderer (written from the mod's calls).
package ru.astemir.astemirlib.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;

import ru.astemir.astemirlib.client.event.DeferredRendererEvent;
import ru.astemir.astemirlib.common.math.AVector3f;

/**
 * Seats for passengers. A vehicle's model calls renderDeferred(passenger, bone pose, offset, yaw) while
 * it is drawn; the passenger is then drawn at that seat instead of where the game puts it, unless a
 * DeferredRendererEvent.Prepare listener cancels that for it.
 */
public final class DeferredEntityRenderer {
    private static final Map<UUID, Seat> SEATS = new ConcurrentHashMap<>();

    private DeferredEntityRenderer() {}

    /** Records the seat: the given pose moved by offset and turned by yRot degrees. */
    public static void renderDeferred(UUID passenger, PoseStack pose, AVector3f offset, float yRot) {
        PoseStack seat = RenderUtils.fromPose(pose.m_85850_());
        seat.m_252880_(offset.x, offset.y, offset.z);
        SEATS.put(passenger, new Seat(seat.m_85850_(), yRot));
    }

    public static Seat getSeat(UUID passenger) {
        return SEATS.get(passenger);
    }

    /**
     * Asks whether this passenger is drawn at its seat: true when a seat is recorded, it still rides,
     * and no Prepare listener cancels. A passenger that no longer rides loses its seat.
     */
    public static boolean prepare(Entity entity, PoseStack poseStack, float partialTick) {
        Seat seat = SEATS.get(entity.m_20148_());
        if (seat == null) return false;
        if (entity.m_20202_() == null) {
            SEATS.remove(entity.m_20148_());
            return false;
        }
        DeferredRendererEvent.Render original = new DeferredRendererEvent.Render(entity, poseStack, partialTick);
        return !MinecraftForge.EVENT_BUS.post(new DeferredRendererEvent.Prepare(original));
    }

    public record Seat(PoseStack.Pose pose, float yRot) {}
}
