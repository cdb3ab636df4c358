/*
 * Defines a block that spawns a few worm entities near its position when a player breaks it,
 * provided the player check passes. The spawning happens before the normal destroy logic runs.
 */
package ru.dordalia.thedawnera.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.TDEEntities;

public class BlockWormDirt extends Block
{    

    public BlockWormDirt()
    {
      super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283762_).m_60978_(0.5f).m_60918_(SoundType.f_56739_));
    }
 
    @Override
    public boolean onDestroyedByPlayer(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, boolean willHarvest, FluidState fluid) 
    {
        // Non-creative players release a few worms, most of them babies
        if(!pPlayer.m_150110_().f_35937_)
        for(int k = 0;k < RandomUtils.randomInt(3,4);k++)
        {
          AgeableMob worm = TDEEntities.WORM.get().m_20615_(pLevel);
          // Entity creation may return null, in which case this pass spawns nothing.
          if(worm!=null)
          {
            // doWithChance(75) decides separately for each worm whether the age call runs.
            if(RandomUtils.doWithChance(75))
              worm.m_146762_(-24000);
            // The first and third coordinates are offset by 0.5 plus a random shift of up to 0.25
            // either way. For a block coordinate of 10, the worm lands between 10.25 and 10.75.
            // Rotation is zero.
            worm.m_7678_(pPos.m_123341_() + 0.5 + RandomUtils.randomFloat(-0.25f,0.25f),pPos.m_123342_(),pPos.m_123343_() + 0.5 + RandomUtils.randomFloat(-0.25f,0.25f),0,0);
            pLevel.m_7967_(worm);
          }
        }
        // Default destruction still runs for every player, and its result is returned.
        return super.onDestroyedByPlayer(pState, pLevel, pPos, pPlayer, willHarvest, fluid);
    }
    
    
}
