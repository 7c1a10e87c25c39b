/*
 * Treats null and zero length alike as empty, for a string or an array.
 */
package lordelix.font.lwjgfont.packager;

public class LwjgFontUtil {
	public static boolean isEmpty(String string) {
		return string == null || string.isEmpty();
	}

	public static boolean isEmpty(String[] strings) {
		return strings == null || strings.length == 0;
	}
}
