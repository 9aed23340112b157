package kotlin.text;

/**
 * R8-merged string helper; J is the blank check (CharSequence.isBlank).
 */
public final class m {
    private m() {
    }

    public static boolean J(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
