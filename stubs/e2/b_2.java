// Stand-in for Pangle's render view (a TextureView or SurfaceView) under the app's R8 name.
package e2;

public interface b_2 {
}
