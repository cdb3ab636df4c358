// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.CollisionContext: who is asking for a shape.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        return new CollisionContext() { };
    }

    static CollisionContext m_82750_(Entity entity) {
        return new CollisionContext() { };
    }
}
