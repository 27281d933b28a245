/** Stand-in for the app's my.android.ios library (not in the tree): a picker that can be shown and hidden. */
package my.android.ios.pickview.wheelcity;

public interface CanShow {
    void setType(int type);

    void show();

    void hide();

    boolean isShow();
}
