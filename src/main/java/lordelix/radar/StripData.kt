package lordelix.radar

import java.io.DataInput
import java.io.DataOutput

/**
 * The flight progress strip of a radar target: its callsign and squawk code.
 */
class StripData(val callsign: String, val squawk: Squawk) {

    fun writeData(out: DataOutput) {
        out.writeUTF(callsign)
        out.writeInt(squawk.squawk)
    }

    companion object {
        fun readData(input: DataInput): StripData {
            return StripData(input.readUTF(), Squawk(input.readInt()))
        }
    }
}
