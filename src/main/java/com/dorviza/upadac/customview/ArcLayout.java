/*
 * A radial pop-up menu that opens where the user touches and closes on release. A touch while
 * hidden records raw screen coordinates, picks an arc direction from the screen region, shows the
 * view and animates the children out. While visible, move events enlarge the child nearest the
 * finger, and an up event over a child reports it to the listener and toggles the menu closed.
 * Child 0 is the center item at the touch point; the rest sit on a circle of `radius`, 60 degrees
 * apart. The static `fromUpdate` chooses whether geometry comes from `ActivitySeverityFragment` or
 * `DormeToAvatarFragment` statics, so `configure` should run before the first touch.
 */
package com.dorviza.upadac.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.upadac.ui.fragments.activity.ActivitySeverityFragment;
import com.dorviza.upadac.ui.fragments.activity.DormeToAvatarFragment;

import java.util.ArrayList;
import java.util.List;

public class ArcLayout extends ViewGroup implements View.OnTouchListener {
    private static final int DEFAULT_RADIUS_DP = 80;

    private static final int ANIM_DURATION_LONG = 200;
    private static final int ANIM_DURATION_SHORT = 100;

    private static final float DEFAULT_SCALE = 1.2f;
    private static final float DEFAULT_START_ANGLE = -90;
    private static final float DEFAULT_END_ANGLE = -90;

    /**
     * Static, so every `ArcLayout` shares it. `toggle` flips it before starting animations, and
     * the animation callbacks read the new value.
     */
    public static boolean expanded;
    /**
     * Static and shared by all instances: true reads button bounds from
     * `ActivitySeverityFragment`, false reads offsets from `DormeToAvatarFragment`, in measure,
     * layout and `computeSector` alike.
     */
    public static boolean fromUpdate;
    public static int visibleCount;

    private static final int DEFAULT_CHILD_SIZE_DP = 44;
    private static final int DEFAULT_COLOR = Color.WHITE;
    private static final int DEFAULT_BACKGROUND_RES = R.drawable.sym_popup_shape;
    private static final int DEFAULT_TEXT_SIZE_DP = 15;

    private OnItemClickListener clickListener;
    private float centerX;
    private float centerY;
    private float touchX;
    private float touchY;
    private final ArrayList<View> childViews = new ArrayList<>();
    private int backgroundRes;
    private PopupWindow popupWindow;
    private int textColor;
    private int textSize;
    private int childSize;
    private int radius;
    /**
     * `onLayout` uses the `startAngle`/`endAngle` pair only as a key, matched against four exact
     * pairs to pick a start degree and stepping direction.
     */
    private float startAngle = DEFAULT_START_ANGLE;
    private float endAngle = DEFAULT_END_ANGLE;
    /**
     * Factor applied to the child nearest the finger during a drag, read from attribute 0 with a
     * default of 1.2.
     */
    private float scale;

    /**
     * Child currently enlarged, so repeated move events over the same child do not restart its
     * animation.
     */
    private View pressedView;

    private static final int UNUSED_OFFSET_A = 70;
    private static final int UNUSED_OFFSET_B = 60;
    private static final int UNUSED_OFFSET_C = 100;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Because `fromUpdate` is static, this call changes the geometry source for every `ArcLayout`,
     * not just this one.
     */
    public void configure(OnItemClickListener arcMenuClickListener, boolean isFromUpdate) {
        clickListener = arcMenuClickListener;
        fromUpdate = isFromUpdate;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int total;
        // Each layout pass derives centerX/centerY from the raw touch coordinates that onTouch
        // stores.
        if (fromUpdate) {
            // Subtracting the stored offset turns raw screen coordinates into this view's local
            // coordinates, matching the conversion in `computeSector`.
            centerY = touchY - ActivitySeverityFragment.buttonY;
            centerX = touchX - ActivitySeverityFragment.buttonX;
        } else {
            centerY = touchY - DormeToAvatarFragment.screenHeight;
            centerX = touchX - DormeToAvatarFragment.screenWidth;
        }

        int childCount = getChildCount();
        // Rebuilt on every pass with children 1..n only, so hit-testing in `handleTouch` never
        // selects the center item.
        childViews.clear();
        for (int index = 1; index < getChildCount(); ++index) {
            childViews.add(getChildAt(index));
        }
        // A radius of 0 puts the center child exactly on the touch point, so the angle passed here
        // has no effect.
        Rect centerRect = computeChildRect(centerX, centerY, 0, startAngle, childSize);
        getChildAt(0).layout(centerRect.left, centerRect.top, centerRect.right, centerRect.bottom);

        // Screen y grows downward, so 0 degrees points right, 90 points down and -90 points up.
        int horizontalDegrees = 0;
        int degrees = -90;
        int fallbackDegrees = -160;

        for (int i = 1; i < childCount; ++i) {
            // Example for 0/180 with three items: angles 0, 60, 120 place them right, lower right
            // and lower left, fanning downward away from a touch near the top.
            if (startAngle == 0f && endAngle == 180f) {
                total = horizontalDegrees;
                horizontalDegrees += 60;
            } else if (startAngle == -90f && endAngle == 90f) {
                total = degrees;
                degrees += 60;
            } else if (startAngle == 0f && endAngle == -180f) {
                total = horizontalDegrees;
                horizontalDegrees -= 60;
            } else if (startAngle == 270f && endAngle == 90f) {
                total = degrees;
                degrees -= 60;
            } else {
                // Any other pair, including the center case from `computeSector`, steps from -160
                // by -60: -160, -220, -280.
                total = fallbackDegrees;
                fallbackDegrees -= 60;
            }

            Rect rect = computeChildRect(centerX, centerY, radius, total, childSize);
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; size comes from the shared statics, and every child is
        // forced to an exact `childSize` square.
        if (fromUpdate) {
            setMeasuredDimension(ActivitySeverityFragment.buttonWidth, ActivitySeverityFragment.buttonHeight);
        } else {
            setMeasuredDimension(DormeToAvatarFragment.yOffset, DormeToAvatarFragment.xOffset);
        }

        int childCount = getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Collapse animations start at once from the current hit rects, while expand animations wait
     * for each child's next global layout so they use the new positions.
     */
    public void toggle() {
        expanded = !expanded;

        int childCount = getChildCount();
        for (int i = 1; i < childCount; ++i) {
            View child = getChildAt(i);
            addChildAnimator(child);
        }

        View centerChild = getChildAt(0);
        animateCenterView(centerChild);
    }

    /**
     * Runs when the center scale animation ends; the view is hidden only if the menu ended up
     * collapsed.
     */
    private void onCollapseEnd() {
        resetChildren();
        if (!expanded) {
            setVisibility(GONE);
        }
    }

    private Rect hitRectOf(View view) {
        Rect hitRect = new Rect();
        view.getHitRect(hitRect);
        return hitRect;
    }

    /**
     * Called once per child after layout; it animates the child in only while the menu is
     * expanding.
     */
    private void onChildLaidOut(View view) {
        Rect hitRect = hitRectOf(view);
        if (expanded) {
            animateChildToCenter(view, hitRect);
        }
    }

    private void hideMenu() {
        pressedView = null;
        resetChildren();
        setVisibility(GONE);
    }

    private static void onCenterAnimStart() {
    }

    /**
     * Any event while hidden opens the menu at its raw position. Returning true keeps the rest of
     * the gesture coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getVisibility() == VISIBLE) {
            handleTouch(event);
        } else {
            touchX = event.getRawX();
            touchY = event.getRawY();
            // `computeSector` sets the angles and requests layout before `toggle`, so the expand
            // animations run against children already placed on the chosen arc.
            computeSector(touchX, touchY);
            setVisibility(VISIBLE);
            toggle();
        }

        return true;
    }

    /**
     * Compares screen-space centers from `getGlobalVisibleRect` with the raw touch. A child counts
     * only within 1.2 times its measured width: a 44 px child must be within 52.8 px of the
     * finger. Returns null if no child is that close.
     */
    private View findClosestView(float x, float y, List<View> views) {
        double distance = Double.MAX_VALUE;
        View closest = null;
        for (View v : views) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            double distanceSq;
            // Squared distances are compared against a squared threshold, so no square root is
            // needed.
            if ((distanceSq = distanceSquared(x, y, rect.centerX(), rect.centerY())) < Math.pow(v.getMeasuredWidth() * DEFAULT_SCALE, 2)
                    && distanceSq < distance) {
                closest = v;
                distance = distanceSq;
            }
        }

        return closest;
    }

    /**
     * Releasing away from every item leaves the menu open; only a release near an item notifies
     * the listener and collapses the menu.
     */
    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (getVisibility() == VISIBLE) {
                    View selectedView;
                    if ((selectedView = findClosestView(event.getRawX(), event.getRawY(), childViews)) != null) {
                        if (clickListener != null) {
                            clickListener.onItemClick(selectedView);
                        }

                        toggle();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getVisibility() == VISIBLE) {
                    View closestView;
                    if ((closestView = findClosestView(event.getRawX(), event.getRawY(), childViews)) != null) {
                        // The finger is still over the already enlarged child, so nothing needs
                        // re-animating.
                        if (pressedView != null && pressedView == closestView) {
                            return;
                        }

                        ViewAnimator.animate(closestView).createAnimator().scale(scale).duration(ANIM_DURATION_SHORT);

                        for (View childView : childViews) {
                            if (childView != closestView) {
                                ViewAnimator.animate(childView).createAnimator().scale(1f).duration(ANIM_DURATION_SHORT);
                            }
                        }

                        pressedView = closestView;
                    } else {
                        pressedView = null;
                        popupWindow.dismiss();

                        for (View childView : childViews) {
                            ViewAnimator.animate(childView).scale(1f);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // Picks the arc direction from the screen region the touch falls into
    private void computeSector(float centerX, float centerY) {
        int screenHeight;
        int screenWidth;
        if (fromUpdate) {
            screenHeight = ActivitySeverityFragment.buttonHeight;
            screenWidth = ActivitySeverityFragment.buttonWidth;
        } else {
            screenHeight = DormeToAvatarFragment.xOffset;
            screenWidth = DormeToAvatarFragment.yOffset;
        }

        int edge = dpToPx(70.0F);
        int innerEdge = dpToPx(100.0F);
        int topEdge = dpToPx(60.0F);
        Rect topBar = new Rect(0, 0, screenWidth, topEdge);
        Rect topLeft = new Rect(0, topEdge, edge, edge);
        Rect topMiddle = new Rect(edge, topEdge, screenWidth - edge, edge);
        Rect topRight = new Rect(screenWidth - edge, topEdge, screenWidth, edge);
        Rect leftSide = new Rect(0, edge, edge, screenHeight - edge);
        Rect bottomBar = new Rect(0, screenHeight - edge, screenWidth, screenHeight);
        Rect rightSide = new Rect(screenWidth - edge, edge, screenWidth, screenHeight - edge);
        Rect innerTop = new Rect(edge, edge, screenWidth - edge, innerEdge);
        Rect innerLeft = new Rect(edge, innerEdge, innerEdge, screenHeight - innerEdge);
        Rect innerBottom = new Rect(edge, screenHeight - innerEdge, screenWidth - edge, screenHeight - edge);
        Rect innerRight = new Rect(screenWidth - innerEdge, innerEdge, screenWidth - edge, screenHeight - innerEdge);
        Rect center = new Rect(innerEdge, innerEdge, screenWidth - innerEdge, screenHeight - innerEdge);

        float offsetY;
        int offsetX;
        if (fromUpdate) {
            offsetY = centerY - ActivitySeverityFragment.buttonY;
            offsetX = ActivitySeverityFragment.buttonX;
        } else {
            offsetY = centerY - DormeToAvatarFragment.screenHeight;
            offsetX = DormeToAvatarFragment.screenWidth;
        }
        // The parameters are raw touch coordinates that shadow the fields. They are converted to
        // local coordinates the same way `onLayout` does.
        int x = (int) (centerX - offsetX);
        int y = (int) offsetY;

        if (topBar.contains(x, y) || innerBottom.contains(x, y)) {
            startAngle = 0.0F;
            endAngle = 180.0F;
        } else if (leftSide.contains(x, y) || innerRight.contains(x, y)) {
            startAngle = -90.0F;
            endAngle = 90.0F;
        } else if (bottomBar.contains(x, y) || innerTop.contains(x, y)) {
            startAngle = 0.0F;
            endAngle = -180.0F;
        } else if (rightSide.contains(x, y) || innerLeft.contains(x, y)) {
            startAngle = 270.0F;
            endAngle = 90.0F;
        } else if (center.contains(x, y)) {
            // Only `startAngle` changes here, and no matched pair starts at -160, so `onLayout`
            // always takes its fallback sequence for this region.
            startAngle = -160.0F;
        } else if (topLeft.contains(x, y)) {
            startAngle = -90.0F;
            endAngle = 90.0F;
        } else if (topRight.contains(x, y)) {
            startAngle = 270.0F;
            endAngle = 90.0F;
        } else if (topMiddle.contains(x, y)) {
            startAngle = 0.0F;
            endAngle = 180.0F;
        }
        // Triggers `onLayout` so the children move to the newly chosen arc.
        requestLayout();
    }

    private void addChildAnimator(final View child) {
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it fires once per toggle instead of on
                // every later layout.
                child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onChildLaidOut(child);
            }
        });

        Rect rect = hitRectOf(child);
        if (!expanded) {
            collapseChild(child, rect);
        }
    }

    /**
     * Moves the child halfway toward the center and fades it to half alpha; each child's end
     * callback runs `hideMenu`.
     */
    private void collapseChild(View child, Rect childRect) {
        ViewAnimator.animate(child)
                .createAnimator()
                .translationXFromTo(0.0F, ((centerX - childRect.exactCenterX()) / 2.0f))
                .translationYFromTo(0.0F, ((centerY - childRect.exactCenterY()) / 2.0f))
                .alpha(0.5F)
                .duration(ANIM_DURATION_LONG)
                .interpolator(new AccelerateInterpolator())
                .onEnd(() -> {
                    hideMenu();
                });
    }

    /**
     * Polar-to-screen conversion. Example: center (200, 300), radius 160, 90 degrees gives point
     * (200, 460), and a size of 44 yields Rect(178, 438, 222, 482).
     */
    private static Rect computeChildRect(float centerX, float centerY, int radius, float degrees, int size) {
        double x = centerX + radius * Math.cos(Math.toRadians(degrees));
        double y = centerY + radius * Math.sin(Math.toRadians(degrees));
        int halfSize = size / 2;
        return new Rect((int) (x - halfSize), (int) (y - halfSize), (int) (x + halfSize), (int) (y + halfSize));
    }

    private void createPopup(Context context) {
        TextView popupText = new TextView(context);
        popupText.setTypeface(null, Typeface.BOLD);
        popupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        popupText.setTextColor(textColor);
        popupText.setBackgroundResource(backgroundRes);
        popupText.setGravity(Gravity.CENTER);
        // -2 is `WRAP_CONTENT` for both width and height of the popup.
        popupWindow = new PopupWindow(popupText, -2, -2);
    }

    private int dpToPx(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    private static double distanceSquared(double x1, double y1, double x2, double y2) {
        return Math.pow(y2 - y1, 2.0D) + Math.pow(x2 - x1, 2.0D);
    }

    /**
     * Includes the center child at index 0, clearing scale and translation left by any animation.
     */
    private void resetChildren() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewAnimator.animate(child)
                    .scale(1f)
                    .translate(0F, 0F);
        }
    }

    /**
     * The child starts halfway toward the center at half scale and settles at its laid-out
     * position at full size.
     */
    private void animateChildToCenter(View child, Rect childRect) {
        ViewAnimator.animate(child)
                .createAnimator()
                .translationXFromTo((centerX - childRect.exactCenterX()) / 2.0f, 0.0F)
                .translationYFromTo((centerY - childRect.exactCenterY()) / 2.0f, 0.0F)
                .scaleFromTo(0.5F, 1.0F)
                .duration(ANIM_DURATION_SHORT)
                .interpolator(new AccelerateInterpolator())
                .withStartAction(() -> {
                    onCenterAnimStart();
                })
                .onEnd(() -> {
                    resetChildren();
                });
    }

    private void animateCenterView(View child) {
        // Expanding scales the center 0.5 to 1, and collapsing scales it 1 to 0.5.
        float fromScale = !expanded ? 1.0F : 0.5F;
        float toScale = expanded ? 1.0F : 0.5F;
        ViewAnimator.animate(child)
                .createAnimator()
                .scaleXFromTo(fromScale, toScale)
                .scaleYFromTo(fromScale, toScale)
                .duration(ANIM_DURATION_LONG)
                .interpolator(new AccelerateInterpolator())
                .onEnd(() -> {
                    onCollapseEnd();
                });
    }

    /**
     * The center view must go in at index 0, because layout, toggle and hit-testing all treat
     * index 0 as the center.
     */
    public void addItems(View centerView, View... normalViews) {
        addView(centerView, 0);
        for (View view : normalViews) {
            addView(view);
        }
    }

    public ArcLayout(Context context) {
        super(context);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Six styleable values are read by index. The popup is built only when attributes are
            // given, after text size, color and background are known.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ArcLayout, 0, 0);
            childSize = array.getDimensionPixelSize(2, DEFAULT_CHILD_SIZE_DP);
            textColor = array.getColor(4, DEFAULT_COLOR);
            backgroundRes = array.getResourceId(3, DEFAULT_BACKGROUND_RES);
            textSize = array.getDimensionPixelSize(5, DEFAULT_TEXT_SIZE_DP);
            radius = array.getDimensionPixelOffset(1, dpToPx(DEFAULT_RADIUS_DP));
            scale = array.getFloat(0, DEFAULT_SCALE);
            createPopup(context);
            array.recycle();
        }

        // The view is its own touch listener, so `onTouch` receives every gesture on it, whether
        // visible or not.
        this.setOnTouchListener(this);
    }
}
