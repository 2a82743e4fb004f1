/*
 * Builds, once at class initialization, a static list and ID map of three workouts whose exercise
 * lists are the ArrayList instances held by StaticExerciseCreator, so the ArrayList casts succeed.
 * Reading those fields first triggers StaticExerciseCreator's own static initializer, so its
 * exercises exist before each Workout is built. No durations or calories are set here.
 */
package com.ralrizo.sittinglegworkout.Fragments.persistent;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralrizo.sittinglegworkout.BusinessObject.Workout;
import com.ralrizo.sittinglegworkout.MyApplication;
import com.ralrizo.sittinglegworkout.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Crea la lista di allenamenti (ognuno può contenere una diversa quantità di esercizi)
 */
public class StaticWorkoutCreator {

    // Lista degli allenamenti
    public static final List<Workout> MENU_ITEMS = new ArrayList<>();
    public static final Map<String, Workout> MENU_ITEM_MAP = new HashMap<>();
    private static Context mContext = MyApplication.getAppContext();


    static {
        // Only exceptions are caught here. A failure inside StaticExerciseCreator's initializer
        // arrives as ExceptionInInitializerError, which is an Error and passes through.
        try {
            addItem(new Workout(1, mContext.getString(R.string.workout_10), mContext.getString(R.string.workout_10_desc), (ArrayList) StaticExerciseCreator.WORKOUT1_ITEMS, ContextCompat.getDrawable(mContext, R.drawable.workout_beginner)));
            addItem(new Workout(2, mContext.getString(R.string.workout_20), mContext.getString(R.string.workout_20_desc), (ArrayList) StaticExerciseCreator.WORKOUT2_ITEMS, ContextCompat.getDrawable(mContext, R.drawable.workout_intermediate)));
            addItem(new Workout(3, mContext.getString(R.string.workout_30), mContext.getString(R.string.workout_30_desc), (ArrayList) StaticExerciseCreator.WORKOUT3_ITEMS, ContextCompat.getDrawable(mContext, R.drawable.workout_advanced)));


        } catch (Exception e) {e.printStackTrace();}
    }

    private static void addItem(Workout item) {
        MENU_ITEMS.add(item);
        MENU_ITEM_MAP.put(String.valueOf(item.getID()), item);
    }

    /**
     * Returns a header with the position followed by one extra line per unit of position, so two
     * extra lines for position 2 and none for zero or a negative value.
     */
    private static String makeDetails(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

}
