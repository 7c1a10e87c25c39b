package lordelix.modcore.normal;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** A tile with a two-state light mode that a right-click flips. Implemented by tiles only. */
public interface ILightModeInvert {
    boolean getInvert();

    void setInvert(boolean invert);

    /** Flips the mode; on the server the tile is saved and sent to the clients. */
    default boolean invert(World world) {
        this.setInvert(!this.getInvert());
        if (!world.field_72995_K) {
            TileEntity tile = (TileEntity) this;
            tile.func_70296_d();
            IBlockState state = world.func_180495_p(tile.func_174877_v());
            world.func_184138_a(tile.func_174877_v(), state, state, 3);
        }
        return this.getInvert();
    }
}
