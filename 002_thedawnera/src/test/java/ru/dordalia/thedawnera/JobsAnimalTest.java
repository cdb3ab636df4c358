package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSubpart;
import ru.dordalia.thedawnera.common.entity.content.misc.EntityFallingTree;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPondSnail;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTriceratops;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySturgeon;
import ru.dordalia.thedawnera.common.misc.TDEGameRules;

import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDiabloceratops;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.menu.DinoInventoryMenu;

/** Jobs J11-J20 of PLAN: the animals' own behaviour, driven as the player and the game drive it. */
public class JobsAnimalTest {

    /** The player tames (creative hand) a mob and, back in survival, uses the item in hand on it. */
    private static void tameAndUse(TestGame game, EntityDiabloceratops mob, ItemStack... uses) {
        game.player.m_150110_().f_35937_ = true;
        game.player.m_36157_(mob, InteractionHand.MAIN_HAND);
        game.player.m_150110_().f_35937_ = false;
        for (ItemStack stack : uses) {
            game.player.m_21008_(InteractionHand.MAIN_HAND, stack);
            game.player.m_36157_(mob, InteractionHand.MAIN_HAND);
        }
    }

    @Test
    void j11_riderMouseClickMakesDiabloceratopsAttack() {
        TestGame game = new TestGame();
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 2);
        tameAndUse(game, mob, new ItemStack(TDEItems.DIABLOCERATOPS_SADDLE.get()), ItemStack.f_41583_);
        assertSame(mob, game.player.m_20202_(), "the owner mounts the saddled mob by interacting");
        // The client's own player rides the same mob (what the passenger packet tells the client).
        Minecraft mc = game.server.minecraft();
        mc.f_91074_.m_7998_(mob, true);
        game.tick(25);
        float energy = mob.getEnergy();
        mc.f_91067_.m_91530_(0L, 0, 1, 0);
        mc.f_91067_.m_91530_(0L, 0, 0, 0);
        assertSame(mob.actionAttack, mob.actionController.getCurrentAction(), "left click attacks");
        assertEquals(energy - 10, mob.getEnergy(), 1e-3);
    }

    @Test
    void j12_saddleArmourAndInventoryMenu() {
        TestGame game = new TestGame();
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 2);
        double armour = mob.m_21133_(Attributes.f_22284_);
        tameAndUse(game, mob, new ItemStack(TDEItems.DIABLOCERATOPS_SADDLE.get()), new ItemStack(TDEItems.DIABLOCERATOPS_ARMOR.get()));
        assertTrue(mob.isSaddled());
        assertSame(TDEItems.DIABLOCERATOPS_SADDLE.get(), mob.getInventory().m_8020_(0).m_41720_());
        assertTrue(game.player.m_21205_().m_41619_(), "the armour was used up");
        assertEquals(armour + 10, mob.m_21133_(Attributes.f_22284_), 1e-6);
        mob.m_213583_(game.player);
        DinoInventoryMenu menu = assertInstanceOf(DinoInventoryMenu.class, game.player.f_36096_);
        assertSame(TDEItems.DIABLOCERATOPS_ARMOR.get(), menu.m_38853_(1).m_7993_().m_41720_());
    }

    /** The first position near the floor around the origin holding the block, or null. */
    private static BlockPos find(TestGame game, Block block) {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-31, 60, -31), new BlockPos(31, 70, 31))) {
            if (game.level.m_8055_(pos).m_60713_(block)) return pos.m_7949_();
        }
        return null;
    }

    @Test
    void j13_timedLovePregnancyAndEggLaying() {
        TestGame game = new TestGame();
        game.level.m_46469_().m_46170_(TDEGameRules.RULE_BREEDING_SPEED_MULTIPLIER).m_46368_("100000");
        EntityDiabloceratops male = game.spawn(TDEEntities.DIABLOCERATOPS.get(), -2, 6);
        EntityDiabloceratops female = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 2, 6);
        male.setGender(GenderType.MALE);
        female.setGender(GenderType.FEMALE);
        for (int i = 0; i < 400 && !female.isPregnant(); i++) game.tick(1);
        assertTrue(female.isPregnant(), "the timed love brings the pair together");
        assertFalse(male.isPregnant());
        for (int i = 0; i < 3000 && female.isPregnant(); i++) game.tick(1);
        assertFalse(female.isPregnant(), "the egg was laid");
        assertNotNull(find(game, TDEBlocks.DIABLOCERATOPS_EGG.get()));
    }
}
