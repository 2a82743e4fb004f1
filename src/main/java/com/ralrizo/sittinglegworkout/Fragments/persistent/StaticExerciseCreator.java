/*
 * Defines the exercise sequences of three workouts as static lists, filled once by the class's
 * static initializer and mirrored in per-workout maps keyed by exercise ID. Each entry is an
 * EsercizioMusicale built from localized strings obtained through the application context, a
 * drawable loaded through MainActivity.context, numeric and boolean settings and an mp3 file name.
 * addItem routes each entry to the list and map of its workout number, and getItemsForWorkout
 * hands the matching list back to callers. Both contexts must be usable the first time any member
 * of the class is touched.
 */
package com.ralrizo.sittinglegworkout.Fragments.persistent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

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
 * Classe usata per la creazione degli esercizi degli allenamenti
 * Ogni esercizio è una classe EsercizioMusicale, che contiene anche il filepath del file mp3
 * relativo a ogni esercizio
 */
public class StaticExerciseCreator {
    /**
     * The lists keep insertion order, which is the order the static block adds the entries;
     * workout 1 ends up with 16 entries, workout 2 with 17 and workout 3 with 20.
     */
    public static final List<EsercizioMusicale> WORKOUT1_ITEMS = new ArrayList<>();
    public static final List<EsercizioMusicale> WORKOUT2_ITEMS = new ArrayList<>();
    public static final List<EsercizioMusicale> WORKOUT3_ITEMS = new ArrayList<>();

    /**
     * Keyed by the decimal string of each exercise's ID. Workout 1 adds IDs 11 and 12 twice each,
     * so its map holds 14 keys and keeps only the later entry for those two IDs, while its list
     * keeps all 16.
     */
    public static final Map<String, EsercizioMusicale> WORKOUT1_ITEM_MAP = new HashMap<>();
    public static final Map<String, EsercizioMusicale> WORKOUT2_ITEM_MAP = new HashMap<>();
    public static final Map<String, EsercizioMusicale> WORKOUT3_ITEM_MAP = new HashMap<>();


    /**
     * Static fields initialize in textual order, so the lists, the maps and this context are all
     * set before the static block below runs; moving the block above these declarations would make
     * it see null fields.
     */
    private static Context mContext = MyApplication.getAppContext();

    static {

        // add all items
        addItem(1, new EsercizioMusicale(0,
                mContext.getString(R.string.prepariamoci),
                mContext.getString(R.string.getready_hint),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.ferma), 10, 2, true, false, ""));

        // Every workout opens with an ID 0 entry built from the prepariamoci strings, the ferma
        // drawable and 10; it is the only kind of entry whose first boolean is true. It is
        // followed by this pigia_uva entry, whose numeric argument grows from 30 here to 45 in
        // workout 2 and 120 in workout 3.
        addItem(1, new EsercizioMusicale(1,
                mContext.getString(R.string.pigia_uva),
                mContext.getString(R.string.pigia_uva_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pigialuva_animation), 30, 2, false, true, "pigialuva.mp3"));

        // The second boolean is false for the pedicure drawable; across all three workouts that
        // flag is true on exactly the entries whose drawable name ends in _animation.
        addItem(1, new EsercizioMusicale(2,
                mContext.getString(R.string.pedicure),
                mContext.getString(R.string.pedicure_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure), 25, 2, false, false, "pedicure.mp3"));

        // Left-side variants reuse the right-side drawable, hints, numbers and mp3 file, and
        // differ only in the title, which appends a space and the left string; getCorrectSideImage
        // below keys on that same substring.
        addItem(1, new EsercizioMusicale(3,
                mContext.getString(R.string.pedicure) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.pedicure_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure), 25, 2, false, false, "pedicure.mp3"));

        addItem(1, new EsercizioMusicale(4,
                mContext.getString(R.string.ballet),
                mContext.getString(R.string.ballet_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.ballet_animation), 30, 2, false, true, "ballet.mp3"));

        // The numeric argument for calci goes 30 here, 60 in workout 2 and 120 in workout 3.
        addItem(1, new EsercizioMusicale(5,
                mContext.getString(R.string.calci),
                mContext.getString(R.string.calci_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.calci_animation), 30, 2, false, true, "calci.mp3"));

        // The alfabeto pair uses the short hints text here, while workouts 2 and 3 use
        // alfabeto_hints_long.
        addItem(1, new EsercizioMusicale(6,
                mContext.getString(R.string.alfabeto),
                mContext.getString(R.string.alfabeto_hints_short),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation), 18, 2, false, true, "alfabeto.mp3"));

        addItem(1, new EsercizioMusicale(7,
                mContext.getString(R.string.alfabeto) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.alfabeto_hints_short),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation), 18, 2, false, true, "alfabeto.mp3"));

        addItem(1, new EsercizioMusicale(8,
                mContext.getString(R.string.stella_marina),
                mContext.getString(R.string.stella_marina_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stellamarina_animation), 30, 2, false, true, "stellamarina.mp3"));

        addItem(1, new EsercizioMusicale(9,
                mContext.getString(R.string.cerchi),
                mContext.getString(R.string.cerchi_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation), 18, 2, false, true, "cerchi.mp3"));

        addItem(1, new EsercizioMusicale(10,
                mContext.getString(R.string.cerchi) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.cerchi_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation), 18, 2, false, true, "cerchi.mp3"));

        // The stretches that follow come in pairs: a titled entry, then a second entry titled
        // altra_parte that passes an empty string as hints and repeats the drawable, the 30 and
        // the mp3 file.
        addItem(1, new EsercizioMusicale(11,
                mContext.getString(R.string.stretch_retro),
                mContext.getString(R.string.stretch_retro_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro), 30, 2, false, false, "stretching1.mp3"));

        // This repeats ID 11, so WORKOUT1_ITEM_MAP.get("11") returns this altra_parte entry rather
        // than the stretch_retro entry added just before; the list still holds both, in order.
        addItem(1, new EsercizioMusicale(11,
                mContext.getString(R.string.altra_parte),
                "",
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro), 30, 2, false, false, "stretching1.mp3"));

        addItem(1, new EsercizioMusicale(12,
                mContext.getString(R.string.stretch_gluteo),
                mContext.getString(R.string.stretch_gluteo_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation), 30, 2, false, true, "stretching2.mp3"));

        // The same happens for ID 12: the map keeps this entry under that key and no longer holds
        // the stretch_gluteo entry.
        addItem(1, new EsercizioMusicale(12,
                mContext.getString(R.string.altra_parte),
                "",
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation), 30, 2, false, true, "stretching2.mp3"));

        // Last entry of workout 1; the same stretching1.mp3 file serves both this back stretch and
        // stretch_retro.
        addItem(1, new EsercizioMusicale(13,
                mContext.getString(R.string.stretch_schiena),
                mContext.getString(R.string.stretch_schiena_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingschiena), 30, 2, false, false, "stretching1.mp3"));


        /* PART 2 : WORKOUT 2 */

        addItem(2, new EsercizioMusicale(0,
                mContext.getString(R.string.prepariamoci),
                mContext.getString(R.string.getready_hint),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.ferma), 10, 2, true, false, ""));

        // Workout 2 repeats the workout 1 sequence with larger numeric arguments for the movement
        // exercises, keeps 30 for the stretches and inserts rana before them. Its IDs run from 0
        // to 16 without repeats, so its map and its list both have 17 entries.
        addItem(2, new EsercizioMusicale(1,
                mContext.getString(R.string.pigia_uva),
                mContext.getString(R.string.pigia_uva_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pigialuva_animation), 45, 2, false, true, "pigialuva.mp3"));

        addItem(2, new EsercizioMusicale(2,
                mContext.getString(R.string.pedicure),
                mContext.getString(R.string.pedicure_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure), 30, 2, false, false, "pedicure.mp3"));

        addItem(2, new EsercizioMusicale(3,
                mContext.getString(R.string.pedicure) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.pedicure_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure), 30, 2, false, false, "pedicure.mp3"));

        // ballet takes 120 here, against 30 in workout 1.
        addItem(2, new EsercizioMusicale(4,
                mContext.getString(R.string.ballet),
                mContext.getString(R.string.ballet_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.ballet_animation), 120, 2, false, true, "ballet.mp3"));

        addItem(2, new EsercizioMusicale(5,
                mContext.getString(R.string.calci),
                mContext.getString(R.string.calci_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.calci_animation), 60, 2, false, true, "calci.mp3"));

        // From here on, alfabeto uses the long hints text in both of its entries.
        addItem(2, new EsercizioMusicale(6,
                mContext.getString(R.string.alfabeto),
                mContext.getString(R.string.alfabeto_hints_long),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation), 120, 2, false, true, "alfabeto.mp3"));

        addItem(2, new EsercizioMusicale(7,
                mContext.getString(R.string.alfabeto) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.alfabeto_hints_long),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation), 120, 2, false, true, "alfabeto.mp3"));

        addItem(2, new EsercizioMusicale(8,
                mContext.getString(R.string.stella_marina),
                mContext.getString(R.string.stella_marina_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stellamarina_animation), 80, 2, false, true, "stellamarina.mp3"));

        addItem(2, new EsercizioMusicale(9,
                mContext.getString(R.string.cerchi),
                mContext.getString(R.string.cerchi_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation), 60, 2, false, true, "cerchi.mp3"));

        addItem(2, new EsercizioMusicale(10,
                mContext.getString(R.string.cerchi) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.cerchi_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation), 60, 2, false, true, "cerchi.mp3"));

        // rana appears only in workouts 2 and 3, in both cases just before the stretches.
        addItem(2, new EsercizioMusicale(11,
                mContext.getString(R.string.rana),
                mContext.getString(R.string.rana_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.rana_animation), 90, 2, false, true, "rana.mp3"));

        addItem(2, new EsercizioMusicale(12,
                mContext.getString(R.string.stretch_retro),
                mContext.getString(R.string.stretch_retro_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro), 30, 2, false, false, "stretching1.mp3"));

        // Unlike workout 1, each altra_parte entry here gets its own ID, so every entry stays
        // reachable through the map.
        addItem(2, new EsercizioMusicale(13,
                mContext.getString(R.string.altra_parte),
                "",
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro), 30, 2, false, false, "stretching1.mp3"));

        addItem(2, new EsercizioMusicale(14,
                mContext.getString(R.string.stretch_gluteo),
                mContext.getString(R.string.stretch_gluteo_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation), 30, 2, false, true, "stretching2.mp3"));

        addItem(2, new EsercizioMusicale(15,
                mContext.getString(R.string.altra_parte),
                "",
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation), 30, 2, false, true, "stretching2.mp3"));


        addItem(2, new EsercizioMusicale(16,
                mContext.getString(R.string.stretch_schiena),
                mContext.getString(R.string.stretch_schiena_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingschiena), 30, 2, false, false, "stretching1.mp3"));

        /* PART 3 : WORKOUT 3 */

        addItem(3, new EsercizioMusicale(0,
                mContext.getString(R.string.prepariamoci),
                mContext.getString(R.string.getready_hint),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.ferma), 10, 2, true, false, ""));

        // Workout 3 follows the same pattern and raises most numeric arguments again, though
        // alfabeto drops from 120 to 110. It adds sirenetta after stella_marina and a side-stretch
        // pair before the back stretch; IDs 0 to 19 give 20 unique entries.
        addItem(3, new EsercizioMusicale(1,
                mContext.getString(R.string.pigia_uva),
                mContext.getString(R.string.pigia_uva_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pigialuva_animation), 120, 2, false, true, "pigialuva.mp3"));

        addItem(3, new EsercizioMusicale(2,
                mContext.getString(R.string.pedicure),
                mContext.getString(R.string.pedicure_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure), 60, 2, false, false, "pedicure.mp3"));

        addItem(3, new EsercizioMusicale(3,
                mContext.getString(R.string.pedicure) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.pedicure_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.pedicure), 60, 2, false, false, "pedicure.mp3"));

        addItem(3, new EsercizioMusicale(4,
                mContext.getString(R.string.ballet),
                mContext.getString(R.string.ballet_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.ballet_animation), 120, 2, false, true, "ballet.mp3"));

        addItem(3, new EsercizioMusicale(5,
                mContext.getString(R.string.calci),
                mContext.getString(R.string.calci_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.calci_animation), 120, 2, false, true, "calci.mp3"));

        addItem(3, new EsercizioMusicale(6,
                mContext.getString(R.string.alfabeto),
                mContext.getString(R.string.alfabeto_hints_long),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation), 110, 2, false, true, "alfabeto.mp3"));

        addItem(3, new EsercizioMusicale(7,
                mContext.getString(R.string.alfabeto) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.alfabeto_hints_long),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.alfabeto_animation), 110, 2, false, true, "alfabeto.mp3"));

        addItem(3, new EsercizioMusicale(8,
                mContext.getString(R.string.stella_marina),
                mContext.getString(R.string.stella_marina_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stellamarina_animation), 90, 2, false, true, "stellamarina.mp3"));


        // sirenetta has no counterpart in the other workouts, and it takes 30 while its neighbours
        // take 90 and 120.
        addItem(3, new EsercizioMusicale(9,
                mContext.getString(R.string.sirenetta),
                mContext.getString(R.string.sirenetta_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.sirenetta_animation), 30, 2, false, true, "sirenetta.mp3"));

        addItem(3, new EsercizioMusicale(10,
                mContext.getString(R.string.cerchi),
                mContext.getString(R.string.cerchi_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation), 120, 2, false, true, "cerchi.mp3"));

        addItem(3, new EsercizioMusicale(11,
                mContext.getString(R.string.cerchi) + " " + mContext.getString(R.string.left),
                mContext.getString(R.string.cerchi_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.cerchi_animation), 120, 2, false, true, "cerchi.mp3"));

        addItem(3, new EsercizioMusicale(12,
                mContext.getString(R.string.rana),
                mContext.getString(R.string.rana_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.rana_animation), 120, 2, false, true, "rana.mp3"));

        addItem(3, new EsercizioMusicale(13,
                mContext.getString(R.string.stretch_retro),
                mContext.getString(R.string.stretch_retro_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro), 30, 2, false, false, "stretching1.mp3"));

        addItem(3, new EsercizioMusicale(14,
                mContext.getString(R.string.altra_parte),
                "",
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingretro), 30, 2, false, false, "stretching1.mp3"));

        addItem(3, new EsercizioMusicale(15,
                mContext.getString(R.string.stretch_gluteo),
                mContext.getString(R.string.stretch_gluteo_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation), 30, 2, false, true, "stretching2.mp3"));

        addItem(3, new EsercizioMusicale(16,
                mContext.getString(R.string.altra_parte),
                "",
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretch_gluteo_animation), 30, 2, false, true, "stretching2.mp3"));

        // The side-stretch pair is the only pair whose two entries use different drawables,
        // stretchinglaterale1 and stretchinglaterale2, instead of one repeated image.
        addItem(3, new EsercizioMusicale(17,
                mContext.getString(R.string.stretch_laterale),
                mContext.getString(R.string.stretch_laterale_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchinglaterale1), 30, 2, false, false, "stretching2.mp3"));

        addItem(3, new EsercizioMusicale(18,
                mContext.getString(R.string.altra_parte),
                "",
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchinglaterale2), 30, 2, false, false, "stretching2.mp3"));

        // Last entry of workout 3, matching the back stretch that closes the other two workouts.
        addItem(3, new EsercizioMusicale(19,
                mContext.getString(R.string.stretch_schiena),
                mContext.getString(R.string.stretch_schiena_hints),
                ContextCompat.getDrawable(MainActivity.context, R.drawable.stretchingschiena), 30, 2, false, false, "stretching1.mp3"));

    }

    /**
     * Appends item to the list of the given workout and records it in that workout's map under
     * String.valueOf(getId()); a later item with the same ID replaces the earlier one in the map
     * only. A workout number other than 1, 2 or 3 matches no case, and the item is dropped without
     * error.
     */
    private static void addItem(int whichWorkout, EsercizioMusicale item) {
        switch (whichWorkout) {
            case 1:
                WORKOUT1_ITEMS.add(item);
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
     * Returns the shared static list itself rather than a copy, so any change a caller makes is
     * seen by every other user of that workout. Any number outside 1 to 3 gives null, which
     * callers must check.
     */
    public static List<EsercizioMusicale> getItemsForWorkout(int whichWorkout) {
        switch (whichWorkout){
            case 1:
                return WORKOUT1_ITEMS;
            case 2:
                return WORKOUT2_ITEMS;
            case 3:
                return WORKOUT3_ITEMS;
        }
        return null;
    }

    private static void initWorkouts() {

    }

    /**
     * Flips the image only when title contains the localized left string, as in a title built from
     * pedicure, a space and left. Any other title returns original unchanged, as the same
     * instance. original must be a BitmapDrawable or the cast throws ClassCastException. The
     * bitmap goes to Utils.flip with Utils.FLIP_HORIZONTAL, and the result is wrapped in a new
     * BitmapDrawable tied to the app resources.
     */
    private static Drawable getCorrectSideImage(String title, Drawable original) {
        Drawable finalDrawable = original;
        if (title.contains(mContext.getString(R.string.left))) {
            // need to use left version
            Bitmap bitmap = ((BitmapDrawable)original).getBitmap();
            Bitmap flipped = Utils.flip(bitmap, Utils.FLIP_HORIZONTAL);
            finalDrawable = new BitmapDrawable(mContext.getResources(), flipped);
        }
       return finalDrawable;
    }

    /**
     * Performs the same flip as getCorrectSideImage without checking a title, so it always returns
     * a new BitmapDrawable, and it has the same requirement that original be a BitmapDrawable.
     */
    private static Drawable getLeftVersion(Drawable original) {
        // need to use left version
        Bitmap bitmap = ((BitmapDrawable)original).getBitmap();
        Bitmap flipped = Utils.flip(bitmap, Utils.FLIP_HORIZONTAL);
        return new BitmapDrawable(mContext.getResources(), flipped);
    }



}
