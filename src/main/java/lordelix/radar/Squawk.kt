/*
 * Keeps the low three bits of each of the last four digits: 1289 becomes 1201.
 */
package lordelix.radar

class Squawk(num:Int) {
    val squawk:Int = (num%10 and 7) + (num/10%10 and 7)*10 + (num/100%10 and 7)*100 + (num/1000%10 and 7)*1000

    override fun toString(): String {
        return "%04d".format(squawk)
    }
}
