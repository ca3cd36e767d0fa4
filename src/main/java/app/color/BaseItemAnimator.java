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
    public void l() {
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public boolean D(RecyclerView.H_2 viewHolder) {
        // Each request override passes the holder to its base call and returns false.
        H(viewHolder);
        return false;
    }

    @Override
    public boolean E(RecyclerView.H_2 preInfo,
                                         RecyclerView.H_2 postInfo,
                                         int fromLeft, int fromTop, int toLeft, int toTop) {
        // Only postInfo is passed on; preInfo and the four coordinates are ignored.
        J(postInfo, false);
        return false;
    }

    @Override
    public boolean F(RecyclerView.H_2 holder,
                                        int left, int top, int right, int bottom) {
        L(holder);
        return false;
    }

    @Override
    public boolean G(RecyclerView.H_2 holder) {
        N(holder);
        return false;
    }

    @Override
    public void k(RecyclerView.H_2 item) {

    }

    @Override
    public void x() {

    }
}
