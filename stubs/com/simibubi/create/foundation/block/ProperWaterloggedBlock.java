// Stand-in for Create's waterlogging helper: the stand-in world has no fluids, so a state stays as it is.
package com.simibubi.create.foundation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface ProperWaterloggedBlock {

    static BlockState withWater(Level level, BlockState state, BlockPos pos) {
        // Create sets WATERLOGGED from the water at pos.
        return state;
    }
}
