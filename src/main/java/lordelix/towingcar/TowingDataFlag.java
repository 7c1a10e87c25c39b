package lordelix.towingcar;

import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;

/**
 * The towing car's synced state: each flag is an int DataParameter of EntityTowingCar (0/1, or a mode id);
 * memberID is its id on the wire (an unknown one reads as null).
 */
public enum TowingDataFlag {
    GuiOpen, GateAction, Brake, Dismount, GateMode, CameraReset;

    public final DataParameter<Integer> dataParam = EntityDataManager.func_187226_a(EntityTowingCar.class, DataSerializers.field_187192_b);
    public final int memberID = ordinal();

    public static TowingDataFlag getFlagFromMemberID(int id) {
        return 0 <= id && id < values().length ? values()[id] : null;
    }
}
