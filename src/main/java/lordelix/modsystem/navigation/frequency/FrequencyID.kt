package lordelix.modsystem.navigation.frequency

/**
 * A radio channel by number; a negative ID means "no frequency". Channels are 50 kHz apart from
 * 108.00 MHz, so ID 2 is 108.10 MHz.
 */
class FrequencyID(val ID: Int) {
    val freqency: String
        get() = "%.2f MHz".format(108.0 + ID * 0.05)
}
