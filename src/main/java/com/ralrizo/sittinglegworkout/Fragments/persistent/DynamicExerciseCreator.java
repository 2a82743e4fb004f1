/*
 * Builds the exercise sequence of one of three workouts and keeps it in shared static collections.
 * A call to fillWorkoutWithExercises empties all six lists and maps, reads the application
 * context, and sends each EsercizioMusicale of the chosen workout through addItem, which both
 * appends it to that workout's list and keys it in that workout's map. getItemsForWorkout then
 * hands out the live list, so it has content only for the workout filled most recently. Labels and
 * hints are resolved to strings when the workout is filled, while drawables are loaded through
 * MainActivity.context.
 */
package com.ralrizo.sittinglegworkout.Fragments.persistent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ralrizo.sittinglegworkout.BusinessObject.EsercizioMusicale;
import com.ralrizo.sittinglegworkout.MainActivity;
import com.ralrizo.sittinglegworkout.MyApplication;
import com.ralrizo.sittinglegworkout.R;
import com.ralrizo.sittinglegworkout.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for providing workout content.
 */
public class DynamicExerciseCreator {

    /**
     * Each list holds its workout's entries in the order they were added. Ids are added as 0, 1, 2
     * and so on with no gaps, so the entry at index i has id i: indexes 0 to 18 in workout 1, 0 to
     * 22 in workout 2 and 0 to 24 in workout 3. These lists are final and are never replaced, only
     * cleared and refilled.
     */
    public static final List<EsercizioMusicale> WORKOUT1_ITEMS = new ArrayList<EsercizioMusicale>();
    public static final List<EsercizioMusicale> WORKOUT2_ITEMS = new ArrayList<EsercizioMusicale>();
    public static final List<EsercizioMusicale> WORKOUT3_ITEMS = new ArrayList<EsercizioMusicale>();

    /**
     * A map of exercises, by ID.
     */
    public static final Map<String, EsercizioMusicale> WORKOUT1_ITEM_MAP = new HashMap<String, EsercizioMusicale>();
    /**
     * The keys are String.valueOf(getId()). For example, after filling workout 1, key "7" gives
     * the same object that sits at WORKOUT1_ITEMS index 7. Ids are unique within a workout, so
     * each map ends with as many entries as its list.
     */
    public static final Map<String, EsercizioMusicale> WORKOUT2_ITEM_MAP = new HashMap<String, EsercizioMusicale>();
    public static final Map<String, EsercizioMusicale> WORKOUT3_ITEM_MAP = new HashMap<String, EsercizioMusicale>();



    /**
     * This field is assigned only inside fillWorkoutWithExercises. getCorrectSideImage and
     * getLeftVersion read it for strings and resources, so they depend on a fill having run first;
     * while the field is still null they would throw a NullPointerException.
     */
    private static Context mContext;

    private static void initWorkouts(){
    }

    /**
     * All six collections are cleared in place, not swapped for new ones. A caller that still
     * holds a list from getItemsForWorkout will therefore see it become empty. Maps are cleared as
     * well as lists, so a lookup by id cannot find an entry from an earlier fill.
     */
    public static void emptyWorkouts() {
        WORKOUT1_ITEMS.clear();
        WORKOUT2_ITEMS.clear();
        WORKOUT3_ITEMS.clear();
        WORKOUT1_ITEM_MAP.clear();
        WORKOUT2_ITEM_MAP.clear();
        WORKOUT3_ITEM_MAP.clear();
    }

    /**
     * Clears all workouts and fills the given workout (1, 2 or 3)
     * with its list of exercises.
     * @param workoutNumber the workout to fill
     */
    public static void fillWorkoutWithExercises(int workoutNumber){
        // This log line is written on every call, including calls whose workout number matches no
        // case.
        Log.v("DynamicExerciseCreator", "CREATING EXERCISES");
        // Clearing first means only one workout is ever populated. Without this step, a second
        // fill of the same workout would append a second copy of every entry to the list, while
        // the map would silently overwrite by id, leaving the list twice the size of the map.
        emptyWorkouts();
        // The context is read again on every fill rather than cached once. The labels and hints
        // below are resolved into plain strings at this moment, so a later configuration change
        // such as a new locale is not reflected until the workout is filled again.
        mContext = MyApplication.getAppContext();
        // Only 1, 2 and 3 have cases. Any other number falls through with no default, so every
        // collection stays empty after emptyWorkouts and getItemsForWorkout later returns an empty
        // list for 1 to 3.
        switch (workoutNumber){

            // Workout 1 adds 19 entries with ids 0 to 18.
            case 1:

                // The id 0 entry is the same in all three workouts: fifth argument 10, seventh
                // argument true and an empty audio name. These are the only entries where the
                // seventh argument is true and the only ones with an empty audio string. Adding it
                // first keeps the index-equals-id rule at position 0.
                addItem(1, new EsercizioMusicale(0, mContext.getString(R.string.prepariamoci), mContext.getString(R.string.getready_hint), ContextCompat.getDrawable(MainActivity.context, R.drawable.ferma), 10, 2, true, false, ""));

                // This exercise keeps its label, hints, drawable and audio name in all three
                // workouts. Only the fifth argument changes: 30 here, 45 in workout 2 and 120 in
                // workout 3. The eighth argument is true for every entry whose drawable name ends
                // in _animation or _animation_left, and false for every other drawable.
                addItem(1, new EsercizioMusicale(
                        1,
                        mContext.getString(R.string.pigia_uva),
                        mContext.getString(R.string.pigia_uva_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pigialuva_animation),
                        30,
                        2,
                        false,
                        true,
                        "pigialuva.mp3"
                ));

                // Ids 2 and 3 form a pair that shares hints, audio and the fifth argument. They
                // differ only in the label suffix and in using pedicure versus pedicure_left. The
                // plain pedicure drawable is not an _animation resource, so the eighth argument is
                // false.
                addItem(1, new EsercizioMusicale(
                        2,
                        mContext.getString(R.string.pedicure),
                        mContext.getString(R.string.pedicure_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure),
                        25,
                        2,
                        false,
                        false,
                        "pedicure.mp3"
                ));

                // The label is built by joining two resolved strings with a space, for example the
                // base name followed by the left word. Because the result contains the
                // R.string.left text, getCorrectSideImage would flip its image. This entry already
                // gets a separate _left drawable, however, and no flip helper is called anywhere
                // in this fill.
                addItem(1, new EsercizioMusicale(
                        3,
                        mContext.getString(R.string.pedicure) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.pedicure_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure_left),
                        25,
                        2,
                        false,
                        false,
                        "pedicure.mp3"
                ));

                // Audio names are not unique per exercise. This entry and its left twin play
                // pedicure.mp3 even though they have their own label, hints and drawable, so an
                // audio name cannot be used to identify an exercise.
                addItem(1, new EsercizioMusicale(
                        4,
                        mContext.getString(R.string.polpacci),
                        mContext.getString(R.string.polpacci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.polpacci_animation),
                        25,
                        2,
                        false,
                        true,
                        "pedicure.mp3"
                ));

                // The left twin repeats the fifth argument of id 4 (25 here, and 30 in workouts 2
                // and 3), so both sides of a pair always get the same value.
                addItem(1, new EsercizioMusicale(
                        5,
                        mContext.getString(R.string.polpacci) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.polpacci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.polpacci_animation_left),
                        25,
                        2,
                        false,
                        true,
                        "pedicure.mp3"
                ));

                // Across the workouts the fifth argument for ballet grows from 30 here to 60 in
                // workout 2 and 120 in workout 3.
                addItem(1, new EsercizioMusicale(
                        6,
                        mContext.getString(R.string.ballet),
                        mContext.getString(R.string.ballet_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.ballet_animation),
                        30,
                        2,
                        false,
                        true,
                        "ballet.mp3"
                ));

                // Calci follows the same 30, 60, 120 progression as ballet across workouts 1, 2
                // and 3.
                addItem(1, new EsercizioMusicale(
                        7,
                        mContext.getString(R.string.calci),
                        mContext.getString(R.string.calci_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.calci_animation),
                        30,
                        2,
                        false,
                        true,
                        "calci.mp3"
                ));

                // Workout 1 uses alfabeto_hints_short for the alfabeto pair, and its fifth
                // argument is 18. Workouts 2 and 3 use alfabeto_hints_long at ids 8 and 9.
                addItem(1, new EsercizioMusicale(
                        8,
                        mContext.getString(R.string.alfabeto),
                        mContext.getString(R.string.alfabeto_hints_short),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation),
                        18,
                        2,
                        false,
                        true,
                        "alfabeto.mp3"
                ));

                addItem(1, new EsercizioMusicale(
                        9,
                        mContext.getString(R.string.alfabeto)  + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.alfabeto_hints_short),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation_left),
                        18,
                        2,
                        false,
                        true,
                        "alfabeto.mp3"
                ));

                // The fifth argument for stella marina is 20 here, 80 in workout 2 and 90 in
                // workout 3.
                addItem(1, new EsercizioMusicale(
                        10,
                        mContext.getString(R.string.stella_marina),
                        mContext.getString(R.string.stella_marina_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stellamarina_animation),
                        20,
                        2,
                        false,
                        true,
                        "stellamarina.mp3"
                ));

                // The cerchi pair (ids 11 and 12) uses 18 here and 60 in both later workouts.
                addItem(1, new EsercizioMusicale(
                        11,
                        mContext.getString(R.string.cerchi),
                        mContext.getString(R.string.cerchi_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation),
                        18,
                        2,
                        false,
                        true,
                        "cerchi.mp3"
                ));

                // Unlike the other left labels, this concatenation has no space after the plus
                // sign. That changes nothing, because the space is a literal inside the quotes.
                addItem(1, new EsercizioMusicale(
                        12,
                        mContext.getString(R.string.cerchi) + " " +mContext.getString(R.string.left),
                        mContext.getString(R.string.cerchi_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation_left),
                        18,
                        2,
                        false,
                        true,
                        "cerchi.mp3"
                ));

                // This entry reuses ballet.mp3 and the static glutei drawable, which is why the
                // eighth argument is false. It appears in all three workouts at different ids (13,
                // 16 and 12).
                addItem(1, new EsercizioMusicale(
                        13,
                        mContext.getString(R.string.schiaccianoci),
                        mContext.getString(R.string.schiaccianoci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.glutei),
                        30,
                        2,
                        false,
                        false,
                        "ballet.mp3"
                ));

                // The stretch pairs mark their second half differently from the left pairs. Id 15
                // uses the altra_parte label alone with an empty hint string, and it does not join
                // the R.string.left text.
                addItem(1, new EsercizioMusicale(
                        14,
                        mContext.getString(R.string.stretch_retro),
                        mContext.getString(R.string.stretch_retro_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro),
                        30,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                // The second half takes its side-specific image from stretchingretro_left. Its
                // label does not pass through the left concatenation, so any side detection in
                // getCorrectSideImage depends on what the altra_parte text contains.
                addItem(1, new EsercizioMusicale(
                        15,
                        mContext.getString(R.string.altra_parte),
                        "",
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro_left),
                        30,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                // The stretch_gluteo drawables are _animation resources, so the eighth argument is
                // true here and for the paired id 17, unlike the other stretch pairs.
                addItem(1, new EsercizioMusicale(
                        16,
                        mContext.getString(R.string.stretch_gluteo),
                        mContext.getString(R.string.stretch_gluteo_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation),
                        30,
                        2,
                        false,
                        true,
                        "stretching2.mp3"
                ));

                addItem(1, new EsercizioMusicale(
                        17,
                        mContext.getString(R.string.altra_parte),
                        "",
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation_left),
                        30,
                        2,
                        false,
                        true,
                        "stretching2.mp3"
                ));

                // Workout 1 ends at id 18, giving 19 entries in the list and 19 keys in the map.
                addItem(1, new EsercizioMusicale(
                        18,
                        mContext.getString(R.string.stretch_schiena),
                        mContext.getString(R.string.stretch_schiena_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingschiena),
                        30,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                // The break stops control from falling into case 2, which would otherwise add
                // workout 2 entries under workout number 2 in the same call.
                break;

            // Workout 2 adds 23 entries with ids 0 to 22. Most shared exercises get a larger fifth
            // argument than in workout 1.
            case 2:

                // This is the same get-ready entry as in workout 1, with every argument matching.
                // It is only written across several lines.
                addItem(2, new EsercizioMusicale(
                        0,
                        mContext.getString(R.string.prepariamoci),
                        mContext.getString(R.string.getready_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.ferma),
                        10,
                        2,
                        true,
                        false,
                        ""
                ));

                // The fifth argument is 45, between workout 1's 30 and workout 3's 120.
                addItem(2, new EsercizioMusicale(
                        1,
                        mContext.getString(R.string.pigia_uva),
                        mContext.getString(R.string.pigia_uva_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pigialuva_animation),
                        45,
                        2,
                        false,
                        true,
                        "pigialuva.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        2,
                        mContext.getString(R.string.pedicure),
                        mContext.getString(R.string.pedicure_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure),
                        30,
                        2,
                        false,
                        false,
                        "pedicure.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        3,
                        mContext.getString(R.string.pedicure) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.pedicure_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure_left),
                        30,
                        2,
                        false,
                        false,
                        "pedicure.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        4,
                        mContext.getString(R.string.polpacci),
                        mContext.getString(R.string.polpacci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.polpacci_animation),
                        30,
                        2,
                        false,
                        true,
                        "pedicure.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        5,
                        mContext.getString(R.string.polpacci) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.polpacci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.polpacci_animation_left),
                        30,
                        2,
                        false,
                        true,
                        "pedicure.mp3"
                ));

                // Ballet uses 60 here, doubling workout 1's 30.
                addItem(2, new EsercizioMusicale(
                        6,
                        mContext.getString(R.string.ballet),
                        mContext.getString(R.string.ballet_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.ballet_animation),
                        60,
                        2,
                        false,
                        true,
                        "ballet.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        7,
                        mContext.getString(R.string.calci),
                        mContext.getString(R.string.calci_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.calci_animation),
                        60,
                        2,
                        false,
                        true,
                        "calci.mp3"
                ));

                // Ids 8 and 9 use alfabeto_hints_long, while ids 11 and 12 below repeat the same
                // pair with alfabeto_hints_short.
                addItem(2, new EsercizioMusicale(
                        8,
                        mContext.getString(R.string.alfabeto),
                        mContext.getString(R.string.alfabeto_hints_long),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation),
                        30,
                        2,
                        false,
                        true,
                        "alfabeto.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        9,
                        mContext.getString(R.string.alfabeto)  + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.alfabeto_hints_long),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation_left),
                        30,
                        2,
                        false,
                        true,
                        "alfabeto.mp3"
                ));

                // Pigia uva appears a second time, now with 60. It gets a new id, so the map keeps
                // both entries ("1" and "10") and the list runs the exercise twice.
                addItem(2, new EsercizioMusicale(
                        10,
                        mContext.getString(R.string.pigia_uva),
                        mContext.getString(R.string.pigia_uva_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pigialuva_animation),
                        60,
                        2,
                        false,
                        true,
                        "pigialuva.mp3"
                ));

                // The blank line inside the argument list has no effect. This is a second alfabeto
                // right side with id 11, distinct from id 8, so neither map entry overwrites the
                // other.
                addItem(2, new EsercizioMusicale(

                        11,
                        mContext.getString(R.string.alfabeto),
                        mContext.getString(R.string.alfabeto_hints_short),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation),
                        30,
                        2,
                        false,
                        true,
                        "alfabeto.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        12,
                        mContext.getString(R.string.alfabeto)  + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.alfabeto_hints_short),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation_left),
                        30,
                        2,
                        false,
                        true,
                        "alfabeto.mp3"
                ));

                // Stella marina gets 80 here, four times workout 1's 20.
                addItem(2, new EsercizioMusicale(
                        13,
                        mContext.getString(R.string.stella_marina),
                        mContext.getString(R.string.stella_marina_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stellamarina_animation),
                        80,
                        2,
                        false,
                        true,
                        "stellamarina.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        14,
                        mContext.getString(R.string.cerchi),
                        mContext.getString(R.string.cerchi_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation),
                        60,
                        2,
                        false,
                        true,
                        "cerchi.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        15,
                        mContext.getString(R.string.cerchi) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.cerchi_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation_left),
                        60,
                        2,
                        false,
                        true,
                        "cerchi.mp3"
                ));

                // Schiaccianoci keeps 30 here while its neighbours rise to 60, so the fifth
                // argument does not scale uniformly across workouts.
                addItem(2, new EsercizioMusicale(
                        16,
                        mContext.getString(R.string.schiaccianoci),
                        mContext.getString(R.string.schiaccianoci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.glutei),
                        30,
                        2,
                        false,
                        false,
                        "ballet.mp3"
                ));

                // Rana first appears in workout 2, with 45. Workout 3 has it at the same id 17
                // with 60.
                addItem(2, new EsercizioMusicale(
                        17,
                        mContext.getString(R.string.rana),
                        mContext.getString(R.string.rana_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.rana_animation),
                        45,
                        2,
                        false,
                        true,
                        "rana.mp3"
                ));

                // In workout 2 the stretch pairs use 45 for both halves, compared with 30 in
                // workouts 1 and 3.
                addItem(2, new EsercizioMusicale(
                        18,
                        mContext.getString(R.string.stretch_retro),
                        mContext.getString(R.string.stretch_retro_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro),
                        45,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        19,
                        mContext.getString(R.string.altra_parte),
                        "",
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro_left),
                        45,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        20,
                        mContext.getString(R.string.stretch_gluteo),
                        mContext.getString(R.string.stretch_gluteo_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation),
                        45,
                        2,
                        false,
                        true,
                        "stretching2.mp3"
                ));

                addItem(2, new EsercizioMusicale(
                        21,
                        mContext.getString(R.string.altra_parte),
                        "",
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation_left),
                        45,
                        2,
                        false,
                        true,
                        "stretching2.mp3"
                ));

                // The final stretch drops back to 30, and id 22 closes workout 2 with 23 entries.
                addItem(2, new EsercizioMusicale(
                        22,
                        mContext.getString(R.string.stretch_schiena),
                        mContext.getString(R.string.stretch_schiena_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingschiena),
                        30,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                break;

            // Workout 3 adds 25 entries with ids 0 to 24.
            case 3:
                // This is the same get-ready entry as in workouts 1 and 2, written on one line.
                addItem(3, new EsercizioMusicale(0, mContext.getString(R.string.prepariamoci), mContext.getString(R.string.getready_hint), ContextCompat.getDrawable(MainActivity.context, R.drawable.ferma), 10, 2, true, false, ""));

                // At 120, this ties with ballet and calci for the largest fifth argument in the
                // class.
                addItem(3, new EsercizioMusicale(
                        1,
                        mContext.getString(R.string.pigia_uva),
                        mContext.getString(R.string.pigia_uva_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pigialuva_animation),
                        120,
                        2,
                        false,
                        true,
                        "pigialuva.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        2,
                        mContext.getString(R.string.pedicure),
                        mContext.getString(R.string.pedicure_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure),
                        60,
                        2,
                        false,
                        false,
                        "pedicure.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        3,
                        mContext.getString(R.string.pedicure) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.pedicure_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure_left),
                        60,
                        2,
                        false,
                        false,
                        "pedicure.mp3"
                ));

                // Polpacci keeps 30, the same value it has in workout 2, so not every exercise
                // grows in workout 3.
                addItem(3, new EsercizioMusicale(
                        4,
                        mContext.getString(R.string.polpacci),
                        mContext.getString(R.string.polpacci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.polpacci_animation),
                        30,
                        2,
                        false,
                        true,
                        "pedicure.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        5,
                        mContext.getString(R.string.polpacci) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.polpacci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.polpacci_animation_left),
                        30,
                        2,
                        false,
                        true,
                        "pedicure.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        6,
                        mContext.getString(R.string.ballet),
                        mContext.getString(R.string.ballet_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.ballet_animation),
                        120,
                        2,
                        false,
                        true,
                        "ballet.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        7,
                        mContext.getString(R.string.calci),
                        mContext.getString(R.string.calci_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.calci_animation),
                        120,
                        2,
                        false,
                        true,
                        "calci.mp3"
                ));

                // Alfabeto uses 50 here, after 18 and 30 in workouts 1 and 2, and still uses the
                // long hints.
                addItem(3, new EsercizioMusicale(
                        8,
                        mContext.getString(R.string.alfabeto),
                        mContext.getString(R.string.alfabeto_hints_long),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation),
                        50,
                        2,
                        false,
                        true,
                        "alfabeto.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        9,
                        mContext.getString(R.string.alfabeto)  + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.alfabeto_hints_long),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation_left),
                        50,
                        2,
                        false,
                        true,
                        "alfabeto.mp3"
                ));

                // The pedala pair (ids 10 and 11) exists only in workout 3. It uses the bicicletta
                // _animation drawables and reuses pigialuva.mp3 as its audio.
                addItem(3, new EsercizioMusicale(
                        10,
                        mContext.getString(R.string.pedala),
                        mContext.getString(R.string.pedala_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.bicicletta_animation),
                        30,
                        2,
                        false,
                        true,
                        "pigialuva.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        11,
                        mContext.getString(R.string.pedala) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.pedala_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.bicicletta_animation_left),
                        30,
                        2,
                        false,
                        true,
                        "pigialuva.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        12,
                        mContext.getString(R.string.schiaccianoci),
                        mContext.getString(R.string.schiaccianoci_hint),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.glutei),
                        60,
                        2,
                        false,
                        false,
                        "ballet.mp3"
                ));

                // Stella marina reaches 90 here, compared with 20 and 80 in the earlier workouts.
                addItem(3, new EsercizioMusicale(
                        13,
                        mContext.getString(R.string.stella_marina),
                        mContext.getString(R.string.stella_marina_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stellamarina_animation),
                        90,
                        2,
                        false,
                        true,
                        "stellamarina.mp3"
                ));

                // Sirenetta exists only in workout 3 and is the only entry that uses
                // sirenetta.mp3.
                addItem(3, new EsercizioMusicale(
                        14,
                        mContext.getString(R.string.sirenetta),
                        mContext.getString(R.string.sirenetta_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.sirenetta_animation),
                        60,
                        2,
                        false,
                        true,
                        "sirenetta.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        15,
                        mContext.getString(R.string.cerchi),
                        mContext.getString(R.string.cerchi_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation),
                        60,
                        2,
                        false,
                        true,
                        "cerchi.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        16,
                        mContext.getString(R.string.cerchi) + " " + mContext.getString(R.string.left),
                        mContext.getString(R.string.cerchi_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation_left),
                        60,
                        2,
                        false,
                        true,
                        "cerchi.mp3"
                ));

                // Rana sits at id 17, as it does in workout 2, but with 60 instead of 45. The same
                // key "17" maps to rana in both workouts' maps.
                addItem(3, new EsercizioMusicale(
                        17,
                        mContext.getString(R.string.rana),
                        mContext.getString(R.string.rana_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.rana_animation),
                        60,
                        2,
                        false,
                        true,
                        "rana.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        18,
                        mContext.getString(R.string.stretch_retro),
                        mContext.getString(R.string.stretch_retro_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro),
                        30,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        19,
                        mContext.getString(R.string.altra_parte),
                        "",
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro_left),
                        30,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        20,
                        mContext.getString(R.string.stretch_gluteo),
                        mContext.getString(R.string.stretch_gluteo_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation),
                        30,
                        2,
                        false,
                        true,
                        "stretching2.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        21,
                        mContext.getString(R.string.altra_parte),
                        "",
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation_left),
                        30,
                        2,
                        false,
                        true,
                        "stretching2.mp3"
                ));

                // The stretch_laterale pair (ids 22 and 23) exists only in workout 3. Its two
                // drawables are named with 1 and 2 rather than a _left suffix, and the eighth
                // argument is false because neither is an _animation resource.
                addItem(3, new EsercizioMusicale(
                        22,
                        mContext.getString(R.string.stretch_laterale),
                        mContext.getString(R.string.stretch_laterale_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchinglaterale1),
                        30,
                        2,
                        false,
                        false,
                        "stretching2.mp3"
                ));

                addItem(3, new EsercizioMusicale(
                        23,
                        mContext.getString(R.string.altra_parte),
                        "",
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchinglaterale2),
                        30,
                        2,
                        false,
                        false,
                        "stretching2.mp3"
                ));

                // Id 24 is the last entry, so workout 3 ends with 25 list entries and 25 map keys.
                addItem(3, new EsercizioMusicale(
                        24,
                        mContext.getString(R.string.stretch_schiena),
                        mContext.getString(R.string.stretch_schiena_hints),
                        ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingschiena),
                        30,
                        2,
                        false,
                        false,
                        "stretching1.mp3"
                ));

                break;
        }
    }

    /**
     * Takes the label an exercise would carry and returns a horizontally mirrored copy of the
     * image when the label contains the resolved R.string.left text; otherwise it returns the
     * given drawable unchanged. The image must be a BitmapDrawable, or the cast throws
     * ClassCastException. The label must not be null, and mContext must already be set by a fill.
     */
    private static Drawable getCorrectSideImage(String labelName, Drawable image){
        // The check is a plain substring test on the localized word. A label such as the polpacci
        // name joined with the left text matches, and so does any label that merely contains that
        // word somewhere inside it.
        if(labelName.contains(mContext.getString(R.string.left))){
            // Only the underlying Bitmap is flipped, through Utils.flip with FLIP_HORIZONTAL. Any
            // drawable state beyond that bitmap, such as frames of an animation, is not carried
            // over.
            Bitmap bitmap = Utils.flip(((BitmapDrawable)image).getBitmap(), Utils.FLIP_HORIZONTAL);
            // A new BitmapDrawable is built with the application resources so that the flipped
            // bitmap gets a resources-based density. The caller's original drawable object is left
            // as it was.
            image = new BitmapDrawable(mContext.getResources(), bitmap);
        }
        return image;
    }

    /**
     * Always mirrors the image, whatever its label. It has the same preconditions as
     * getCorrectSideImage: the image must be a BitmapDrawable, and mContext must be set by an
     * earlier fill.
     */
    private static Drawable getLeftVersion(Drawable image){
        Bitmap bitmap = Utils.flip(((BitmapDrawable)image).getBitmap(), Utils.FLIP_HORIZONTAL);
        image = new BitmapDrawable(mContext.getResources(), bitmap);
        return image;
    }

    /**
     * Keeps a workout's list and map in step: each item is appended to the list and stored in the
     * map under its id as a string. If an id repeated within one workout, the list would hold both
     * items while the map kept only the later one. A workout number other than 1 to 3 drops the
     * item silently.
     */
    private static void addItem(int workoutNumber, EsercizioMusicale item) {
        switch (workoutNumber){
            case 1:
                WORKOUT1_ITEMS.add(item);
                // The key comes from getId() at insertion time. Looking up "12" in workout 3's map
                // therefore gives the left cerchi entry, which also sits at WORKOUT3_ITEMS index
                // 12.
                WORKOUT1_ITEM_MAP.put(String.valueOf(item.getId()), item);
                break;

            case 2:
                WORKOUT2_ITEMS.add(item);
                WORKOUT2_ITEM_MAP.put(String.valueOf(item.getId()), item);
                break;

            case 3:
                WORKOUT3_ITEMS.add(item);
                WORKOUT3_ITEM_MAP.put(String.valueOf(item.getId()), item);
                break;
        }
    }

    /**
     * Returns the shared list itself, not a copy. It is empty unless this workout was the last one
     * filled, and it is emptied or refilled in place by later calls to emptyWorkouts or
     * fillWorkoutWithExercises. Any number other than 1 to 3 returns null, so callers must check
     * for null before using the result.
     */
    public static List<EsercizioMusicale> getItemsForWorkout(int workoutNumber) {
        switch (workoutNumber) {
            case 1:
                return WORKOUT1_ITEMS;

            case 2:
                return WORKOUT2_ITEMS;

            case 3:
                return WORKOUT3_ITEMS;

            default:
                return null;
        }
    }


}
