// Stand-in for Pangle's video model under the app's R8 name, as the Pangle video controller reads
// it: the path (Ta), the start position (iR), the video size (zx, ldr) and the play flag (bX).
package a2;

public class b_2 {
    public String path;
    public long startPosition;
    public int width;
    public int height;
    public int playFlag;

    public String Ta() {
        return path;
    }

    public void bX(int flag) {
        playFlag = flag;
    }

    public long iR() {
        return startPosition;
    }

    public int zx() {
        return width;
    }

    public int ldr() {
        return height;
    }
}
