// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel: the client's view of the single-player world (isClientSide), built over the server level's storage so it sees the same entities and blocks (the local player in place of its server player).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft, Level.Storage serverStorage) {
        super(true, serverStorage);
        this.minecraft = minecraft;
    }

    /** getEntity: the client's copy of the player is the local player (it shares the server player's id) */
    @Override
    public Entity m_6815_(int id) {
        Entity local = minecraft.f_91074_;
        return local != null && local.m_19879_() == id ? local : super.m_6815_(id);
    }

    /** The client lists the local player where the storage holds its server player. */
    @Override
    public Iterable<Entity> allEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : super.allEntities()) list.add(m_6815_(e.m_19879_()));
        return list;
    }

    /** entitiesForRendering */
    public Iterable<Entity> m_104735_() {
        return allEntities();
    }

    /** addParticle: recorded by the level and made by the particle engine */
    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        super.m_7106_(options, x, y, z, xd, yd, zd);
        minecraft.f_91061_.m_107370_(options, x, y, z, xd, yd, zd);
    }
}
