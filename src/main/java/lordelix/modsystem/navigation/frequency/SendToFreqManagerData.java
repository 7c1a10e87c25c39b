/*
 * Network message that carries a map from frequency ID to (block position to NavRadioData), and
 * also acts as its own handler. toBytes writes the outer count, then for each frequency its entry
 * count and one NBT tag per station. fromBytes rebuilds the map from those tags, restoring ILS
 * stations as ILSData with their two angles. On receipt, onMessage passes the rebuilt map to
 * NavFreqManager.Companion.setUseDataCliFromServer.
 */
package lordelix.modsystem.navigation.frequency;

import lordelix.modsystem.navigation.NavRadioData;
import lordelix.modsystem.navigation.ils.ILSData;
import lordelix.modsystem.navigation.ils.NavFreqManager;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SendToFreqManagerData implements IMessage, IMessageHandler<SendToFreqManagerData, IMessage> {

    /**
     * Stays null on an instance built with the no-argument constructor until fromBytes fills it.
     */
    HashMap<Integer, HashMap<BlockPos, NavRadioData>> data;

    /**
     * The networking framework needs this constructor to create the message before calling
     * fromBytes.
     */
    public SendToFreqManagerData() {}

    public SendToFreqManagerData(HashMap<Integer, HashMap<BlockPos, NavRadioData>> data) {
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.data = new HashMap<>();
        // The frequency key is not written per group; it is recovered from each tag's freqID.
        int entrySize = buf.readInt();
        for (int e = 0; e < entrySize; e++) {
            int entryDataSize = buf.readInt();
            for (int ed = 0; ed < entryDataSize; ed++) {
                NBTTagCompound nbt = ByteBufUtils.readTag(buf);

                int freqID = nbt.func_74762_e("freqID");

                String name = nbt.func_74779_i("name");

                int x = nbt.func_74762_e("x");
                int y = nbt.func_74762_e("y");
                int z = nbt.func_74762_e("z");
                nbt.func_74779_i("info");
                BlockPos pos = new BlockPos(x, y, z);

                NavRadioData navRadioData;
                // isILS selects which class is rebuilt; ILS tags also carry the localizer and
                // glide-slope angles.
                boolean isILS = nbt.func_74767_n("isILS");
                if (isILS) {
                    double localizerAngDeg = nbt.func_74769_h("localizerAngDeg");
                    double glideSlopeAngDeg = nbt.func_74769_h("glideSlopeAngDeg");
                    navRadioData = new ILSData(
                            name,
                            x, y, z,
                            localizerAngDeg,
                            glideSlopeAngDeg,
                            new FrequencyID(freqID)
                    );
                } else {
                    navRadioData = new NavRadioData(
                            name,
                            x, y, z,
                            new FrequencyID(freqID)
                    );
                }

                // Groups stations by freqID, so two tags with freqID 5 land in one inner map. A
                // group written with zero entries produces no key on read.
                HashMap<BlockPos, NavRadioData> map = this.data.computeIfAbsent(freqID, k -> new HashMap<>());
                map.put(pos, navRadioData);
            }
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Layout: outer count, then per frequency an entry count followed by that many tags.
        buf.writeInt(this.data.size());
        for (Map.Entry<Integer, HashMap<BlockPos, NavRadioData>> entry : this.data.entrySet()) {
            buf.writeInt(entry.getValue().size());
            int freqID = entry.getKey();
            for (Map.Entry<BlockPos, NavRadioData> entryData : entry.getValue().entrySet()) {
                BlockPos pos = entryData.getKey();
                NBTTagCompound nbt = new NBTTagCompound();
                nbt.func_74768_a("freqID", freqID);
                nbt.func_74768_a("x", pos.func_177958_n());
                nbt.func_74768_a("y", pos.func_177956_o());
                nbt.func_74768_a("z", pos.func_177952_p());
                // Both branches write the name, and only the ILS branch adds the angles.
                if (entryData.getValue() instanceof ILSData) {
                    nbt.func_74757_a("isILS", true);
                    ILSData ilsData = (ILSData) entryData.getValue();
                    nbt.func_74780_a("localizerAngDeg", ilsData.localizerAngDeg);
                    nbt.func_74780_a("glideSlopeAngDeg", ilsData.glideSlopeAngDeg);
                    nbt.func_74778_a("name", ilsData.name);

                    ByteBufUtils.writeTag(buf, nbt);
                } else {
                    nbt.func_74757_a("isILS", false);
                    nbt.func_74778_a("name", entryData.getValue().name);

                    ByteBufUtils.writeTag(buf, nbt);
                }
            }
        }
    }

    @Override
    public IMessage onMessage(SendToFreqManagerData message, MessageContext ctx) {
        NavFreqManager.Companion.setUseDataCliFromServer(message.data);
        // Returns null, so no reply message is sent.
        return null;
    }
}
