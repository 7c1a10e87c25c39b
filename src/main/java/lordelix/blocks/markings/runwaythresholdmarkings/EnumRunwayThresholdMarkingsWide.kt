package lordelix.blocks.markings.runwaythresholdmarkings

/** The runway width in blocks (metres) and the number of threshold stripes painted for it. */
enum class EnumRunwayThresholdMarkingsWide(val wide: Int, val lineCount: Int) {
    W18(18, 4), W23(23, 6), W30(30, 8), W45(45, 12), W60(60, 16)
}
