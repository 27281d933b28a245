/** Stand-in for the app's my.android.ios library (not in the tree): told when a wheel's current item changes. */
package my.android.ios.pickview.wheelcity;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
