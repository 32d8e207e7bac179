/*
 * Prints a few resource ids from R in eight-digit hex, and one styleable attribute id.
 */
import com.galtenor.adblock.R;

/** Reads a few resource ids and one styleable attribute, as app code would. */
public class ResourceIds {
    public static void main(String[] args) {
        System.out.printf("R.layout.gamebox_main = 0x%08x%n", R.layout.gamebox_main);
        System.out.printf("R.id.webview          = 0x%08x%n", R.id.webview);
        System.out.printf("R.id.app_name         = 0x%08x%n", R.id.app_name);
        System.out.printf("R.string.app_name     = 0x%08x%n", R.string.app_name);
        // The styleable constant is an index into the ListView array, and the array element at
        // that index is the attribute id.
        int divider = R.styleable.ListView[R.styleable.ListView_android_divider];
        System.out.printf("ListView divider attr = 0x%08x%n", divider);
    }
}
