/*
 * Wraps one looping MediaPlayer for the constant sport-air horn sound behind a lazily created
 * singleton. start plays it and raises the shared HornsChanger.buttonForHornBeingTouched flag.
 * pause acts only while that flag is up, and lowers it. stop halts playback only if the player is
 * playing.
 */
package com.rennenia.sportairhorn.helpers;

import android.content.Context;
import android.media.MediaPlayer;

import com.rennenia.sportairhorn.R;
import com.rennenia.sportairhorn.utils.HornsChanger;

public class SportAirHornHelper {
    private final Context context;
    private MediaPlayer hornSportAir = null;
    private static SportAirHornHelper instance;


    private SportAirHornHelper(Context context) {
        this.context = context;
        load();

    }

    public void load(){
        hornSportAir = MediaPlayer.create(context, R.raw.horn_air_constant);
        hornSportAir.setLooping(true);
    }

    /**
     * The context passed on the first call is kept for the singleton's whole lifetime, and later
     * arguments are ignored.
     */
    public static SportAirHornHelper getInstance(Context context) {
        if(instance == null) {
            instance = new SportAirHornHelper(context);
        }
        return instance;
    }

    public void start(){
        hornSportAir.start();
        HornsChanger.buttonForHornBeingTouched = true;
    }
    public  void pause(){
    //pause tylko wtedy gdy spelniono warunek  if(HornsChanger.buttonForHornBeingTouched == true), czyli gdy trabienie jest wł.

        if(HornsChanger.buttonForHornBeingTouched == true) {
            hornSportAir.pause();
            HornsChanger.buttonForHornBeingTouched = false;
        }
    }
    public void stop() {
        if (hornSportAir.isPlaying()) {
            hornSportAir.stop();
        }
    }

}
