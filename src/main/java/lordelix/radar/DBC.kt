/*
 * Caps each of the last four decimal digits at 7: 1289 gives 1277.
 */
package lordelix.radar

class DBC(num:Int){//不要な要素を丸める 桁に7以上があれば7にする
    val dbc:Int = minOf(num/1000 % 10, 7) * 1000 + minOf(num/100 % 10, 7)*100 + minOf(num/10 % 10, 7)*10 + minOf(num % 10, 7)
}
