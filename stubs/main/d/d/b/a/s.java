// Stand-in for ExoPlayer's BasePlayer (obfuscated d.d.b.a.s): only its ListenerHolder a_2.
package d.d.b.a;

public abstract class s {

    public static final class a_2 {
        public final q0.a_2 a;

        public a_2(q0.a_2 listener) {
            this.a = listener;
        }

        // equal holders share a listener, so listeners.addIfAbsent adds each listener once
        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && ((a_2) other).a.equals(a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
