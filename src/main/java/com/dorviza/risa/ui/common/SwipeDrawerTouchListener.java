/*
 * Measures vertical finger travel from the touch-down point. ACTION_MOVE above that point calls
 * onDragUp with the positive distance, ACTION_UP above it calls onSwipeUp with the signed delta,
 * and both default hooks only log.
 */
package com.dorviza.risa.ui.common;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

//Reports upward swipes on the bottom drawer
public class SwipeDrawerTouchListener implements View.OnTouchListener {

    private float startY;
    private float currentY;

    public void onSwipeUp(float distance){
        Log.i("Drawer", "Updistance = "+distance);
    }

    public void onDragUp(float distance){
        Log.i("Drawer", "distance = "+distance);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                currentY = event.getY();
                // Screen y grows downward, so a negative delta means upward motion. Down at 500
                // and up at 380 gives -120, which is passed on unchanged.
                float deltaDown = currentY - startY;
                if (deltaDown < 0) {
                    onSwipeUp(deltaDown);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = event.getY();
                float deltaMove = currentY - startY;
                if (deltaMove < 0){
                    onDragUp(Math.abs(deltaMove));
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the view receiving the later
        // MOVE and UP events of the gesture.
        return true;
    }

}
