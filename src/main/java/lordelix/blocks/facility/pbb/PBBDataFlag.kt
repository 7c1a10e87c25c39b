package lordelix.blocks.facility.pbb

import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager

/**
 * The seat's boolean flags. Each one is a DataParameter of PBBDriverSeat; the ordinal is the id on the wire.
 */
enum class PBBDataFlag {
    GuiOpen, Brake, Dismount, CameraReset, Left, Right, Up, Down;

    val dataParameter: DataParameter<Boolean> = EntityDataManager.func_187226_a(PBBDriverSeat::class.java, DataSerializers.field_187198_h)

    companion object {
        fun fromID(id: Int): PBBDataFlag = values()[id]
    }
}
