/*
 * Rebuilds, on each call to createWorkoutList, a shared static list and ID map of three workouts,
 * each tied to an exercise list from DynamicExerciseCreator, then applies fixed durations of 7, 16
 * and 23 and a calorie estimate derived from them. Both collections are emptied first, so repeated
 * calls replace the content rather than append to it. The method needs MyApplication.getAppContext
 * to return a usable context for the strings and drawables.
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
public class DynamicWorkoutCreator {

    // Lista degli allenamenti
    public static final List<Workout> MENU_ITEMS = new ArrayList<>();
    /**
     * Keyed by the decimal string of each workout's ID, so workout 1 is found under "1"; a
     * repeated ID would overwrite the map entry while the list kept both items.
     */
    public static final Map<String, Workout> MENU_ITEM_MAP = new HashMap<>();
    private static Context mContext;
    // numero stimato di calorie bruciate in un minuto di allenamento
    private static final double kcalPerMin = 7.5;

    public static void createWorkoutList() {
        mContext = MyApplication.getAppContext();

        // reset delle liste
        MENU_ITEMS.clear();
        MENU_ITEM_MAP.clear();

        // A failing string lookup, drawable lookup or ArrayList cast throws before the durations
        // are set; the exception is printed and swallowed, leaving only the workouts added so far
        // and no durations or calorie values applied.
        try {
            addItem(new Workout(1, mContext.getString(R.string.workout_10), mContext.getString(R.string.workout_10_desc), (ArrayList) DynamicExerciseCreator.WORKOUT1_ITEMS, ContextCompat.getDrawable(mContext, R.drawable.workout_beginner)));
            addItem(new Workout(2, mContext.getString(R.string.workout_20), mContext.getString(R.string.workout_20_desc), (ArrayList) DynamicExerciseCreator.WORKOUT2_ITEMS, ContextCompat.getDrawable(mContext, R.drawable.workout_intermediate)));
            addItem(new Workout(3, mContext.getString(R.string.workout_30), mContext.getString(R.string.workout_30_desc), (ArrayList) DynamicExerciseCreator.WORKOUT3_ITEMS, ContextCompat.getDrawable(mContext, R.drawable.workout_advanced)));

            // setto le durate degli allenamenti (in minuti)
            MENU_ITEMS.get(0).setDurata(7);
            MENU_ITEMS.get(1).setDurata(16);
            MENU_ITEMS.get(2).setDurata(23);

            // aggiorno le calorie bruciate stimate di ogni allenamento
            for (int i = 0; i<3; i++) {
                Workout workout = MENU_ITEMS.get(i);
                int durata = workout.getDurata();
                // Rounds up to whole calories at 7.5 per unit of duration: 7 gives ceil(52.5) =
                // 53, 16 gives 120 and 23 gives ceil(172.5) = 173.
                int calorieStimate = (int) Math.ceil(durata*kcalPerMin);
                workout.setCalories(calorieStimate);
            }


        } catch (Exception e) {e.printStackTrace();}
    }

    private static void addItem(Workout item) {
        MENU_ITEMS.add(item);
        MENU_ITEM_MAP.put(String.valueOf(item.getID()), item);
    }

    /**
     * For position 2 it yields the header line followed by two extra lines; zero or a negative
     * position gives only the header.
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
