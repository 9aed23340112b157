package kotlin.text;

/**
 * R8-merged string helper; e is the empty check (TextUtils.isEmpty).
 */
public final class h_2 {
    private h_2() {
    }

    public static boolean e(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
