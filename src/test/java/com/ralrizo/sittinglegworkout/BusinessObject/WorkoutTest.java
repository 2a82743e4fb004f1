/*
 * Checks Workout's cursor over a two-exercise list, filled after the workout is built, through
 * both steps and a reset.
 */
package com.ralrizo.sittinglegworkout.BusinessObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;

public class WorkoutTest {

    private static EsercizioMusicale esercizio(int id) {
        // Only the id differs; the other arguments just satisfy the constructor.
        return new EsercizioMusicale(id, "e" + id, "", null, 10, 2, false, false, "");
    }

    @Test
    public void theCursorHandsOutTheExercisesInOrderAndStartsAgainOnReset() {
        ArrayList<EsercizioMusicale> esercizi = new ArrayList<>();
        Workout workout = new Workout(1, "w", "d", esercizi, null);
        // filled after the workout is built, as the creators do
        esercizi.add(esercizio(0));
        esercizi.add(esercizio(1));

        assertTrue(workout.hasNext());
        assertFalse(workout.isCompleted());
        // assertSame shows that getNext hands out the list's own objects.
        assertSame(esercizi.get(0), workout.getNext());
        assertTrue(workout.hasNext());
        assertFalse(workout.isCompleted());
        assertSame(esercizi.get(1), workout.getNext());
        assertFalse(workout.hasNext());
        assertTrue(workout.isCompleted());

        workout.reset();
        // reset puts the cursor back before the first exercise, so the workout no longer counts as
        // completed.
        assertFalse(workout.isCompleted());
        assertEquals(0, workout.getNext().getId());
    }
}
