package app.color;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An item animator that runs no animations: every request is reported as finished at once.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Empty bodies: this class holds no state for these to act on.
     */
    @Override
    public void endAnimations() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.H_2 viewHolder) {
        // Each request override passes the holder to its base call and returns false.
        dispatchAddFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.H_2 preInfo,
                                         RecyclerView.H_2 postInfo,
                                         int fromLeft, int fromTop, int toLeft, int toTop) {
        // preInfo is passed on too when it is a distinct holder; the four coordinates are ignored.
        if (preInfo != postInfo) {
            dispatchChangeFinished(preInfo, true);
        }
        dispatchChangeFinished(postInfo, false);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.H_2 holder,
                                        int left, int top, int right, int bottom) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.H_2 holder) {
        dispatchRemoveFinished(holder);
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.H_2 item) {

    }

    @Override
    public void runPendingAnimations() {

    }
}
