/*
 * Runs the workout and exercise creators under Robolectric and pins down their shared static
 * lists. It checks the three dynamic workouts with their ids, minutes and calories, and how
 * filling one dynamic workout's exercises empties the others. It also checks the static
 * catalogue's sizes, names and music file.
 */
package com.ralrizo.sittinglegworkout.Fragments.persistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrizo.sittinglegworkout.BusinessObject.EsercizioMusicale;
import com.ralrizo.sittinglegworkout.BusinessObject.Workout;
import com.ralrizo.sittinglegworkout.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreatorsTest {

    @Before
    public void contexts() {
        // MyApplication is set up by the host; the creators load drawables through MainActivity's
        MainActivity.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void workoutsGetTheirMinutesAndCaloriesRoundedUp() {
        DynamicWorkoutCreator.createWorkoutList();
        DynamicWorkoutCreator.createWorkoutList(); // a repeat call adds nothing twice
        List<Workout> workouts = DynamicWorkoutCreator.MENU_ITEMS;
        assertEquals(3, workouts.size());
        int[] minutes = {7, 16, 23};
        int[] calories = {53, 120, 173};
        for (int i = 0; i < 3; i++) {
            // Ids run from 1 to 3 in list order.
            assertEquals(i + 1, workouts.get(i).getID());
            assertEquals(minutes[i], workouts.get(i).getDurata());
            assertEquals(calories[i], workouts.get(i).getCalories());
        }
    }

    @Test
    public void fillingOneWorkoutEmptiesTheOthersAndAnUnknownOneFillsNone() {
        // Filling 2 after 1 leaves workout 1's list empty, as asserted below.
        DynamicExerciseCreator.fillWorkoutWithExercises(1);
        DynamicExerciseCreator.fillWorkoutWithExercises(2);
        List<EsercizioMusicale> two = DynamicExerciseCreator.getItemsForWorkout(2);
        assertEquals(23, two.size());
        // Ids follow list positions: 0 to 22.
        for (int i = 0; i < two.size(); i++) {
            assertEquals(i, two.get(i).getId());
        }
        assertTrue(DynamicExerciseCreator.getItemsForWorkout(1).isEmpty());
        assertTrue(DynamicExerciseCreator.getItemsForWorkout(3).isEmpty());
        // The map for workout 2 holds one entry per exercise, 23.
        assertEquals(23, DynamicExerciseCreator.WORKOUT2_ITEM_MAP.size());
        DynamicExerciseCreator.fillWorkoutWithExercises(3);
        List<EsercizioMusicale> three = DynamicExerciseCreator.getItemsForWorkout(3);
        assertEquals(25, three.size());
        assertEquals(25, DynamicExerciseCreator.WORKOUT3_ITEM_MAP.size());
        assertEquals(24, three.get(24).getId());

        // An unknown workout number still empties the list filled before, held here in three,
        // while its own lookup gives null.
        DynamicExerciseCreator.fillWorkoutWithExercises(4);
        assertTrue(three.isEmpty());
        assertNull(DynamicExerciseCreator.getItemsForWorkout(4));
    }

    @Test
    public void theStaticCatalogueGivesThreeWorkoutsAndTheirExercises() {
        List<Workout> workouts = StaticWorkoutCreator.MENU_ITEMS;
        assertEquals(3, workouts.size());
        assertEquals("Advanced", workouts.get(2).getNome());
        assertEquals(16, StaticExerciseCreator.getItemsForWorkout(1).size());
        // There are 16 exercises but only 14 map entries, because the two repeated ids take one
        // entry each.
        assertEquals(14, StaticExerciseCreator.WORKOUT1_ITEM_MAP.size()); // two ids repeat
        assertEquals(17, StaticExerciseCreator.getItemsForWorkout(2).size());
        // Workout 3 is read through the workout's own esercizi list rather than through the
        // creator.
        assertEquals(20, workouts.get(2).esercizi.size());
        assertEquals("pigialuva.mp3", StaticExerciseCreator.getItemsForWorkout(3).get(1).getMusica());
        // Workout 0 gives null, not an empty list.
        assertNull(StaticExerciseCreator.getItemsForWorkout(0));
    }
}
