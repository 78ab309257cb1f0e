package compass;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;

/**
 * One Runnable for several deferred jobs; kind selects the job and target must be the type that
 * case casts to.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MainDGActivity mainDGActivity = (MainDGActivity) obj;
                mainDGActivity.adImageView.startAnimation(mainDGActivity.rotateAnimation);
                return;
            default:
                return;
        }
    }
}
