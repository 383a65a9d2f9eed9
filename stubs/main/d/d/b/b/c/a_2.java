// Stand-in for com.google.android.gms.dynamic.IObjectWrapper (obfuscated d.d.b.b.c.a_2); a_2.a_3 = its Stub.
package d.d.b.b.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /**
     * A plain class, unlike the Play services Stub, which is a Binder.
     */
    class a_3 {
        /** asInterface */
        public static a_2 E1(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
