/*
 * Turns horizontal flings into horn changes: a leftward fling moves to the next horn and a
 * rightward one to the previous horn. Flings that drift too far vertically are ignored. All
 * thresholds are scaled from ViewConfiguration so they follow screen density. The HornsChanger
 * singleton is reached, or created, in the constructor.
 */
package com.rennenia.sportairhorn.utils;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.rennenia.sportairhorn.views.MainActivity;

public class HornsChangerGestureListener extends GestureDetector.SimpleOnGestureListener{
    private static final String TAG = "MyGestureListener";
    private final int GREATER_TOLERANCE_FOR_VERTICAL_SCROLLING_FACTOR  = 16;
    private final int SWIPE_MIN_DISTANCE;
    private final int SWIPE_THRESHOLD_VELOCITY;
    private final int SWIPE_MAX_OFF_PATH;
    private final ViewConfiguration viewConfiguration;
    private HornsChanger hornsChanger;




    public HornsChangerGestureListener(Context context,MainActivity activity){
        hornsChanger = HornsChanger.getInstance(context, activity);
        viewConfiguration = ViewConfiguration.get(context);
        SWIPE_MIN_DISTANCE  = viewConfiguration.getScaledPagingTouchSlop()/2;
        SWIPE_THRESHOLD_VELOCITY  = viewConfiguration.getScaledMinimumFlingVelocity();
        // The vertical tolerance is 16 touch slops; for example, a slop of 8 px allows 128 px of
        // vertical drift.
        SWIPE_MAX_OFF_PATH  = viewConfiguration.getScaledTouchSlop()*GREATER_TOLERANCE_FOR_VERTICAL_SCROLLING_FACTOR;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Vertical drift is checked before direction, so a steep diagonal fling changes
            // nothing even if it is fast and long.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                //moved too far vertically, ignore it
                Log.d(TAG, "onFling: false (to much horrizontally, like scrolling)");
                return false;
            }
            // A positive e1.x - e2.x means the finger moved left; for example, 300 to 100 gives
            // 200, which passes the distance test if the horizontal speed also passes.
            if(e1.getX()-e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY){
                Log.d(TAG, "onFling: > swipe min distance");
                hornsChanger.changeToNext();
            }
            else if (e1.getX() -e2.getX() < -SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY){
                Log.d(TAG, "onFling: < swipe min distance");
                hornsChanger.changeToPrev();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Returns false even after a horn change.
        return false;
    }

    /**
     * Returning true on down makes the detector report the gesture as handled, so its caller keeps
     * receiving the gesture's later events and a fling can be detected.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
