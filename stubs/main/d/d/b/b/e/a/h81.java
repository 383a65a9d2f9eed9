// Stand-in for a Mobile Ads internal precondition helper (obfuscated d.d.b.b.e.a.h81): k0 = checkNotNull(value, message).
package d.d.b.b.e.a;

public class h81 {
    public static <T> T k0(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
