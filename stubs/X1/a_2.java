// Stand-in for Pangle's video progress helper under the app's R8 name that the Pangle video
// controller (com/bytedance/.../eqN/bg.java) uses: the position as a percentage of the duration.
package X1;

public final class a_2 {
    private a_2() {
    }

    public static int a(long position, long duration) {
        if (duration <= 0) {
            return 0;
        }
        return (int) Math.min(100, Math.max(0, position * 100 / duration));
    }
}
