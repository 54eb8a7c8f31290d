/*
 * Keeps a ring of six horn layouts in step with their sounds: the current position picks which
 * layout is inflated into the container, which title the activity shows and which handler is
 * attached to the touch area. Construction creates the media players, fills the layout table,
 * inflates the first horn and shows its title. changeToNext and changeToPrev move the position,
 * redo the inflation and title, then pause the sport-air horn. The public static
 * buttonForHornBeingTouched flag is shared with SportAirHornHelper, which sets it on start and
 * clears it on pause; the touch handlers read it to decide whether a release stops a sound.
 */
package com.rennenia.sportairhorn.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennenia.sportairhorn.R;
import com.rennenia.sportairhorn.helpers.SportAirHornHelper;
import com.rennenia.sportairhorn.views.MainActivity;

public class HornsChanger {
    private static HornsChanger instance = null;
    private Context context;
    /**
     * Current horn position, from 0 to NUMBER_OF_HORNS - 1, kept in range by incIndex and decIndex
     * and used to index hornsIds.
     */
    private int indexAsAcyclicCounter = 0;
    private int[] hornsIds;
    private LayoutInflater layoutInflater;
    private RelativeLayout hornContainer;

    //MediaPlayery dla dźwięków trąbienia
    private MediaPlayer hornLaCuca = null;
    private MediaPlayer hornStadium = null;
    private MediaPlayer hornTruck = null;
    private MediaPlayer hornShip = null;
    private MediaPlayer hornCar = null;
    private SportAirHornHelper sportAirHornHelper = null;

    /**
     * Assigned from hornsIds.length once initHorns has filled the table, so it is 6.
     */
    private final int NUMBER_OF_HORNS;
    //Zmienna określająca czy trąbka jest włączona czy nie
    public static boolean buttonForHornBeingTouched = false;
    private ImageView redHorn;
    private View touchAreaForHorn;

    private MainActivity activity;

    /**
     * Read by inflate to show or hide the horn images; it defaults to false, so the horns start
     * visible.
     */
    private boolean hidden;


    /**
     * initHorns, initLayoutInflater and the hornContainer lookup must all run before
     * initLayoutForHorns, because inflate indexes hornsIds, uses the inflater and clears the
     * container.
     */
    private HornsChanger(Context context, MainActivity activity){
        this.context = context;
        this.activity = activity;
        // The context is cast to Activity here and in inflate, so a non-Activity context throws
        // ClassCastException.
        hornContainer = ((Activity)context).findViewById(R.id.horns_container);
        initHornMediaPlayers();
        initHorns();
        initLayoutInflater(context);
        initLayoutForHorns();
        NUMBER_OF_HORNS = hornsIds.length;
        showHornTitle();

    }

    /**
     * Arguments only matter on the first call or the first call after releaseInstance; otherwise
     * the existing instance is returned unchanged.
     */
    public static HornsChanger getInstance(Context context, MainActivity activity){
        if(instance == null)
            instance = new HornsChanger(context, activity);
        return instance;
    }

    /**
     * Only drops the static reference, so the next getInstance builds a new object with new
     * players and a new inflation.
     */
    public static void releaseInstance(){
        instance = null;
    }

    /**
     * The array index is indexAsAcyclicCounter; showHornTitle and inflate each branch on the same
     * values 0..5.
     */
    private void initHorns(){
        hornsIds = new int[6];
        hornsIds[0] = R.layout.horn_sport_air;
        hornsIds[1] = R.layout.horn_la_cuca;
        hornsIds[2] = R.layout.horn_stadion;
        hornsIds[3] = R.layout.horn_truck;
        hornsIds[4] = R.layout.horn_ship;
        hornsIds[5] = R.layout.horn_car;

    }

    /**
     * The index moves first so that inflate and showHornTitle both use the new position; the final
     * pause has an effect only while the sport-air horn's flag is up.
     */
    public void changeToNext(){
            incIndex();
            inflate();
            showHornTitle();
            SportAirHornHelper.getInstance(context).pause();

    }

    public void changeToPrev(){
            decIndex();
            inflate();
            showHornTitle();
            SportAirHornHelper.getInstance(context).pause();

    }

    /**
     * Re-inflates the current horn instead of just toggling views, so the new flag reaches every
     * image and the touch handler is attached again.
     */
    public void hideHorns(boolean hidden){
        this.hidden = hidden;
        inflate();
    }

    /**
     * Any index other than 0 to 4 falls through to the car title; within the range 0 to 5 that is
     * only index 5.
     */
    private void showHornTitle(){
        String title;
        if(indexAsAcyclicCounter == 0){
            title = context.getResources().getString(R.string.horn_name_sport_air);
        }else if(indexAsAcyclicCounter == 1){
            title = context.getResources().getString(R.string.horn_name_la_cuca);
        }else if (indexAsAcyclicCounter == 2){
            title = context.getResources().getString(R.string.horn_name_stadium);
        }else if (indexAsAcyclicCounter == 3){
            title = context.getResources().getString(R.string.horn_name_truck);
        }
         else if (indexAsAcyclicCounter == 4){
            title = context.getResources().getString(R.string.horn_name_ship);
        }
        else {
            title = context.getResources().getString(R.string.horn_name_car);
        }

        activity.setHornTitle(title);
    }

    private void initLayoutInflater(Context context) {
        this.layoutInflater = ((Activity)context).getLayoutInflater();
    }

    private void initLayoutForHorns(){
        inflate();
    }

    /**
     * Example: at 5, the increment gives 6 and (6 + 6) % 6 = 0, wrapping to the first horn.
     */
    private void incIndex(){
        indexAsAcyclicCounter++;
        indexAsAcyclicCounter = (indexAsAcyclicCounter+6)%NUMBER_OF_HORNS;
    }

    /**
     * Example: at 0, the decrement gives -1 and (-1 + 6) % 6 = 5. The added 6 matters because
     * Java's % keeps the sign of the dividend, so -1 % 6 would be -1 and an invalid index.
     */
    private void decIndex(){
        indexAsAcyclicCounter--;
        indexAsAcyclicCounter = (indexAsAcyclicCounter+6)%NUMBER_OF_HORNS;
    }

    /**
     * removeAllViews runs first so only one horn layout is ever in the container. The visibility
     * loop touches only direct ImageView children of the first child, and only when that child is
     * a RelativeLayout.
     */
    private void inflate(){
        hornContainer.removeAllViews();
        layoutInflater.inflate(hornsIds[indexAsAcyclicCounter], hornContainer);
        if(hornContainer.getChildCount() >0) {
            if(hornContainer.getChildAt(0) instanceof RelativeLayout) {
                RelativeLayout child = (RelativeLayout)hornContainer.getChildAt(0);
                for(int i=0; i<child.getChildCount();i++){
                    Log.d("AirHorn", "Child: " + child.getChildAt(i).getClass().toString());
                    if(child.getChildAt(i) instanceof ImageView){
                        ImageView imageView = (ImageView)child.getChildAt(i);
                        if(hidden)
                            imageView.setVisibility(View.INVISIBLE);
                        else
                        imageView.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
         // These lookups run after the old layout is removed and the new one inflated, so they
         // resolve to the current horn's views; redHorn is null-checked since a layout may lack
         // it.
         touchAreaForHorn = ((Activity)context).findViewById(R.id.touch_area_horn);
         redHorn = ((Activity) context).findViewById(R.id.redHorn);
        if (redHorn != null) {
            if (hidden)
                redHorn.setVisibility(View.INVISIBLE);
            else
                redHorn.setVisibility(View.VISIBLE);

        }

            // The touch handler is chosen by the same index as the layout, so each inflation gets
            // the handler for its own horn.
            if (indexAsAcyclicCounter == 0) {
                initButtonForHornAirSport();
        }
        else if(indexAsAcyclicCounter == 1){
                initButtonForHornLaCuca();
            }
        else if(indexAsAcyclicCounter == 2){
                initButtonForHornStadium();
            }
        else if(indexAsAcyclicCounter == 3){
                initButtonForHornTruck();}
        else if(indexAsAcyclicCounter == 4){
            initButtonForHornShip();}
        else if(indexAsAcyclicCounter == 5) {
            initButtonForHornCar();}

        // Sets the same layout params object back on the view, which makes the view request a new
        // layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)touchAreaForHorn.getLayoutParams();
        touchAreaForHorn.setLayoutParams(layoutParams);


    }

    /**
     * The sport-air player comes from the shared helper singleton, while the other five players
     * are created here.
     */
    private void initHornMediaPlayers() {
        //createMediaPlayers for sounds of horns
        sportAirHornHelper = SportAirHornHelper.getInstance(context);
        hornStadium = MediaPlayer.create(context, R.raw.horn_stadium);
        hornLaCuca = MediaPlayer.create(context, R.raw.horn_air_la_cuca);
        hornTruck = MediaPlayer.create(context, R.raw.horn_truck);
        hornShip = MediaPlayer.create(context, R.raw.horn_ship);
        hornCar = MediaPlayer.create(context, R.raw.horn_car);

    }


    /**
     * Each playing player is paused and rewound with seekTo(0), so its next start plays from the
     * beginning; the sport-air horn goes through the helper's stop, which acts only while it is
     * playing.
     */
    public void stopAll(){
        if (hornTruck.isPlaying()) {
            hornTruck.pause();
            hornTruck.seekTo(0);
        }
        if(hornShip.isPlaying()) {
            hornShip.pause();
            hornShip.seekTo(0);
        }
        if(hornCar.isPlaying()) {
            hornCar.pause();
            hornCar.seekTo(0);
        }
        if(hornLaCuca.isPlaying()) {
            hornLaCuca.pause();
            hornLaCuca.seekTo(0);
        }
        if (hornStadium.isPlaying()) {
            hornStadium.pause();
            hornStadium.seekTo(0);
        }
        sportAirHornHelper.stop();
    }



    //region setListenerforButtons
    private void initButtonForHornAirSport () {
        // Any event other than a release while the flag is up, including down and move events,
        // shows the pressed image and starts the loop. A release shows horn_1 and pauses it.
        // Returning true consumes the event.
        touchAreaForHorn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activity.hideHornControls();
                if(event.getAction() == MotionEvent.ACTION_UP  && buttonForHornBeingTouched == true){
                    redHorn.setImageResource(R.drawable.horn_1);
                    sportAirHornHelper.pause();
                }
                else {
                    redHorn.setImageResource(R.drawable.horn);
                    sportAirHornHelper.start();
                }
                return true;
            }
        });
    }


    private void initButtonForHornLaCuca () {
        // A click toggles the sound. After stop() the player is released and a fresh one created,
        // because a stopped MediaPlayer cannot start again without being prepared.
        touchAreaForHorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hideHornControls();
                if (hornLaCuca.isPlaying() == true)
                {
                    hornLaCuca.stop();
                    hornLaCuca.release();
                    hornLaCuca  = MediaPlayer.create(context, R.raw.horn_air_la_cuca);
                }
                else {
                    hornLaCuca.start();
                }
            }

        });
    }


    /**
     * Starts the stadium sound on any event other than a release while the shared flag is up. Only
     * such a release stops it, and the flag changes only through SportAirHornHelper's start and
     * pause.
     */
    private void initButtonForHornStadium () {
        touchAreaForHorn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activity.hideHornControls();
                if(event.getAction() == MotionEvent.ACTION_UP  && buttonForHornBeingTouched == true) {
                    if (hornStadium.isPlaying()) {
                        hornStadium.stop();
                    }
                }
                else {
                    hornStadium.start();
                }
                return false;
            }
        });

    }






    /**
     * Same handling as the stadium horn, applied to the truck player.
     */
    private void initButtonForHornTruck () {
        touchAreaForHorn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activity.hideHornControls();
                if(event.getAction() == MotionEvent.ACTION_UP  && buttonForHornBeingTouched == true) {
                    if (hornTruck.isPlaying()) {
                        hornTruck.stop();
                    }
                }
                else {
                    hornTruck.start();
                }
                return false;
            }
        });

    }



         /**
          * Same handling as the stadium horn, applied to the ship player.
          */
         private void initButtonForHornShip () {
        touchAreaForHorn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activity.hideHornControls();
                if(event.getAction() == MotionEvent.ACTION_UP  && buttonForHornBeingTouched == true) {
                    if (hornShip.isPlaying()) {
                        hornShip.stop();
                    }
                }
                else {
                    hornShip.start();
                }
                return false;
            }
        });

    }

             /**
              * Same handling as the stadium horn, applied to the car player.
              */
             private void initButtonForHornCar () {
        touchAreaForHorn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activity.hideHornControls();
                if(event.getAction() == MotionEvent.ACTION_UP  && buttonForHornBeingTouched == true) {
                    if (hornCar.isPlaying()) {
                        hornCar.stop();
                    }
                }
                else {
                    hornCar.start();
                }
                return false;
            }
        });

    }






//#endregion
}
