// Stand-in for the Google Mobile Ads SDK (R8 name of initialization.InitializationStatus); not served here.
package t5;

public interface b_2 {
}
