// Stand-in for the Google Mobile Ads SDK (R8 name of dynamic.ObjectWrapper); not served here.
package m6;

public class b_2<T> {
    public final T a;

    public b_2(T wrapped) {
        this.a = wrapped;
    }
}
