// Stand-in for the Google Mobile Ads SDK (R8 name of OnInitializationCompleteListener); not served here.
package t5;

public interface c_2 {
    void a(b_2 status);
}
