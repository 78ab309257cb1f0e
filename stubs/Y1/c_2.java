// Stand-in for Pangle's media player interface under the app's R8 name, as the Pangle video
// controller's player callbacks receive it.
package Y1;

public interface c_2 {
}
