package androidx.activity.result;

/**
 * R8-outlined StringBuilder helpers.
 */
public final class b {
    private b() {
    }

    public static String i(String a, String b, String c) {
        return a + b + c;
    }

    public static String k(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void r(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
