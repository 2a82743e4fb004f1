/*
 * Launches the app's launcher activity under Robolectric and drives it as a user would: taps on
 * the workout list and buttons, back presses, and main-looper time advanced in seconds. Before
 * each test it makes Robolectric's MediaPlayer accept asset descriptors and records every player
 * created, so lastPlayer is always the newest. The tests check the list, overview, timer, pause,
 * skip, midpoint cues, countdown, music, ticks and completion. Speech is read from the last
 * TextToSpeech shadow and the training days from shared preferences. After each test the static
 * sound switches are turned back on.
 */
package com.ralrizo.sittinglegworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrizo.sittinglegworkout.Fragments.SingleExerciseFragment;
import com.ralrizo.sittinglegworkout.Fragments.WorkoutFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The app as its users run it: launched from the manifest's launcher intent, driven through its
 * list and buttons, with time advanced on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<? extends Activity> controller;
    private MainActivity activity;
    /**
     * Shadows in creation order, filled by the create listener; lastPlayer reads the end of the
     * list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void launch() throws Exception {
        // the host's part: Robolectric's MediaPlayer plays what it is told it has
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every source reports a 60000 ms duration and no preparation delay, so prepare and start
        // succeed at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Records every player made, including one whose file cannot be opened.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        Context app = RuntimeEnvironment.getApplication();
        // The class comes from the launcher intent, so the test starts whatever activity is
        // declared as the launcher, then casts it to MainActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(main, launcher).setup();
        activity = (MainActivity) controller.get();
    }

    @After
    public void switchesBackOn() {
        // The flags are static, so a test that turns one off, as the tick test does, must not
        // leave it off for the next test.
        MainActivity.isVoiceOn = MainActivity.isMusicOn = MainActivity.isCountdownOn = MainActivity.isTickOn = true;
    }

    @Test
    public void startListsTheThreeWorkouts() {
        ListView list = activity.findViewById(R.id.lista_workout);
        // The three names appear in MENU_ITEMS order.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Beginner", list.getAdapter().getItem(0));
        assertEquals("Intermediate", list.getAdapter().getItem(1));
        assertEquals("Advanced", list.getAdapter().getItem(2));

        openWorkout(0);
        assertEquals("Beginner", text(R.id.workout_titolo));
    }

    @Test
    public void overviewShowsTheChosenWorkout() {
        openWorkout(0);
        // Position 0 maps to workout id 1.
        assertEquals(1, MainActivity.mCurrentWorkout.getID());
        assertEquals("A gentle start: easy leg moves from your chair.", text(R.id.workout_descrizione));
        assertEquals(Typeface.ITALIC, ((TextView) activity.findViewById(R.id.workout_descrizione)).getTypeface().getStyle());
        assertNotNull(activity.findViewById(R.id.presentazioneWorkout).getBackground());
        // The same 7 minutes and 53 calories that CreatorsTest expects for workout 1, with their
        // suffixes.
        assertEquals("7 min.", text(R.id.workout_durata));
        assertEquals("53 KCal.", text(R.id.workout_calories));

        RecyclerView rows = layOut();
        // Nineteen exercises, matching the "/19" progress text in later tests.
        assertEquals(19, rows.getAdapter().getItemCount());
        assertEquals("Grape stomping", ((TextView) rows.getChildAt(1).findViewById(R.id.esercizio_nome)).getText().toString());
    }

    @Test
    public void tappingAnExerciseShowsItsHints() {
        openWorkout(0);
        // Row 2's exercise description is shown in a toast by onListFragmentInteraction.
        layOut().getChildAt(2).performClick();
        assertEquals("Stretch one leg out and point and flex your toes.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startShowsTheFirstExercise() {
        openWorkout(0);
        start();
        // The get-ready pause counts as exercise 1 of 19.
        assertEquals("1/19", text(R.id.workout_progress_text));
        assertEquals("Get ready", text(R.id.esercizio_titolo));
        // Get-ready shows green, an exercise yellow and a paused screen grey, as the later tests
        // check.
        assertEquals(color(R.color.verde), background(R.id.esercizio_scroll_view));
        assertTrue(spoken().contains("Get ready"));

        // back to the overview and start again: the workout restarts from its first exercise
        skip(2);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        start();
        assertEquals("1/19", text(R.id.workout_progress_text));
    }

    @Test
    public void theTimerCountsDownAndMovesOn() {
        openWorkout(0);
        start();
        // The get-ready pause lasts 10 seconds. After 4 seconds between 1 and 9 remain, and the
        // bar shows the elapsed part: 6 left gives progress 4.
        seconds(4);
        int left = Integer.parseInt(text(R.id.timerText));
        assertTrue(left > 0 && left < 10);
        assertEquals(10 - left, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());

        // One second past zero moves on to exercise 2.
        seconds(left + 1);
        assertEquals("2/19", text(R.id.workout_progress_text));
        assertEquals("Grape stomping", text(R.id.esercizio_titolo));
        assertEquals(color(R.color.giallo), background(R.id.esercizio_scroll_view));
        // An animated exercise shows a running AnimationDrawable.
        assertTrue(((AnimationDrawable) ((ImageView) activity.findViewById(R.id.esercizio_immagine)).getDrawable()).isRunning());
        assertTrue(spoken().contains("Lift your feet in turn and press them down, as if crushing grapes."));
    }

    @Test
    public void pauseKeepsTheSecondsLeftAndResumeGoesOnFromThem() {
        openWorkout(0);
        start();
        // Skips the get-ready pause, which has no music, so a player exists for the checks below.
        skip(1);
        seconds(5);
        String left = text(R.id.timerText);

        // Pausing greys the screen, pauses the player and stops speech, and ten more seconds leave
        // the timer text as it was.
        click(R.id.pause_button);
        assertEquals("Go", text(R.id.pause_button));
        assertEquals(color(R.color.grigio), background(R.id.esercizio_main_container));
        assertEquals(State.PAUSED, lastPlayer().getState());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
        seconds(10);
        assertEquals(left, text(R.id.timerText));

        // Go resumes from the same second: two seconds later the timer shows two less, e.g. 20
        // then 18.
        click(R.id.pause_button);
        assertEquals("Pause", text(R.id.pause_button));
        assertEquals(State.STARTED, lastPlayer().getState());
        seconds(2);
        assertEquals(Integer.parseInt(left) - 2, Integer.parseInt(text(R.id.timerText)));

        // leaving the screen pauses it
        controller.pause();
        assertEquals("Go", text(R.id.pause_button));
        assertEquals(State.PAUSED, lastPlayer().getState());

        // skipping while paused runs the next exercise un-greyed
        controller.resume();
        // A skip while paused clears the pause, so the next exercise runs with the Pause label and
        // its own colour.
        skip(1);
        assertEquals("Pause", text(R.id.pause_button));
        assertEquals(color(R.color.giallo), background(R.id.esercizio_main_container));
    }

    @Test
    public void anExerciseScreenRestoredWithoutItsWorkoutCanBeLeft() {
        openWorkout(0);
        start();
        MainActivity.mCurrentWorkout = null; // as when the process was restarted
        // recreate restores the exercise fragment with no workout to read: the title stays empty,
        // and the screen can still be paused, stopped and destroyed without throwing.
        controller.recreate();
        activity = (MainActivity) controller.get();
        assertEquals("", text(R.id.esercizio_titolo));
        controller.pause().stop().destroy();
    }

    @Test
    public void skipMovesOnAndCompletesOnTheLast() {
        openWorkout(0);
        start();
        skip(1);
        assertEquals("2/19", text(R.id.workout_progress_text));
        assertEquals("Grape stomping", text(R.id.esercizio_titolo));

        // Seventeen more skips reach the last exercise, 19/19, and the day is not yet recorded.
        skip(17);
        assertEquals("Back stretch", text(R.id.esercizio_titolo));
        assertFalse(diary().contains(today()));
        skip(1);
        // The last skip completes the workout: the exercise screen and its skip button are gone,
        // and today is in the diary.
        assertNull(activity.findViewById(R.id.skip_button));
        assertTrue(diary().contains(today()));
    }

    @Test
    public void completionByTimerRecordsTheDayAndShowsTheCompletionScreen() {
        openWorkout(0);
        start();
        // Eighteen skips reach the last exercise, and the next 31 seconds let its timer run out.
        skip(18);
        ShadowMediaPlayer music = lastPlayer();
        seconds(31);

        assertTrue(diary().contains(today()));
        assertEquals("Very good! Workout complete.", spoken().get(spoken().size() - 1));
        // Completion stops and releases the music, which leaves the player in END.
        assertEquals(State.END, music.getState());
        // The completion fragment's root view is itself the text view.
        TextView bravo = (TextView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals("Very good! Workout complete.", bravo.getText().toString());

        // back from the completion screen returns to the overview
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Back lands on the overview because changeToBravo popped the exercise screen before
        // pushing this one.
        assertEquals("Beginner", text(R.id.workout_titolo));
    }

    @Test
    public void theMidpointCueRoundsUpAndFollowsTheName() {
        openWorkout(0);
        start();
        // Scans at most 9 seconds of the pause without hearing the cue.
        assertNull(timerWhenSpoken("Halfway there", 9)); // the get-ready pause has none
        seconds(1);
        // The midpoint is half the seconds, rounded up: 30 gives 15, 25 gives 12.5 rounded up to
        // 13, and 18 gives 9.
        assertEquals("15", timerWhenSpoken("Halfway there", 30)); // 30 s
        skip(1);
        assertEquals("13", timerWhenSpoken("Halfway there", 25)); // 25 s
        skip(9);
        assertEquals("Circles", text(R.id.esercizio_titolo));
        // Circles and its left version say "Change direction" at the midpoint instead of "Halfway
        // there".
        assertEquals("9", timerWhenSpoken("Change direction", 18));
        skip(1);
        assertEquals("Circles left", text(R.id.esercizio_titolo));
        assertEquals("9", timerWhenSpoken("Change direction", 18));
        skip(2);
        assertEquals("Hamstring stretch", text(R.id.esercizio_titolo));
        assertEquals("15", timerWhenSpoken("Breathe deeply", 30));
    }

    @Test
    public void theCountdownSaysThreeTwoChangeButNotOnTheLastExercise() {
        openWorkout(0);
        start();
        seconds(11);
        List<String> said = spoken();
        // When the 10-second get-ready ends, 3 and 2 come before Change, and two more entries
        // follow them.
        assertEquals(List.of("3", "2", "Change"), said.subList(said.size() - 5, said.size() - 2));

        skip(17);
        int before = spoken().size();
        // Over these 29 seconds only the midpoint cue is spoken, with no 3, 2, Change.
        seconds(29);
        assertEquals(List.of("Breathe deeply"), spoken().subList(before, spoken().size()));
    }

    @Test
    public void musicPlaysTheExerciseAssetAndStopsWithTheScreen() throws Exception {
        openWorkout(0);
        start();
        assertTrue(players.isEmpty()); // the get-ready pause has no music
        skip(1);
        ShadowMediaPlayer music = lastPlayer();
        assertEquals(State.STARTED, music.getState());
        // Opening the asset again gives the same offset, so through the transform set in launch
        // its data source equals the player's.
        try (AssetFileDescriptor asset = activity.getAssets().openFd("pigialuva.mp3")) {
            assertEquals(DataSource.toDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength()),
                    music.getDataSource());
        }

        skip(1);
        // Moving on releases the old player and starts a new one.
        assertEquals(State.END, music.getState());
        assertEquals(State.STARTED, lastPlayer().getState());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Leaving the exercise screen stops the music.
        assertEquals(State.END, lastPlayer().getState());

        // a file that can't be opened is logged, not thrown
        int made = players.size();
        // openFd fails for this name after the player is made, so one more shadow appears, already
        // released.
        activity.playExerciseMusic("missing.mp3");
        assertEquals(made + 1, players.size());
        assertEquals(State.END, lastPlayer().getState());
    }

    @Test
    public void eachSecondTicksWhileTheTickIsOn() {
        openWorkout(0);
        start();
        int before = ShadowToneGenerator.getPlayedTones().size();
        seconds(3);
        // One tone per second.
        assertEquals(before + 3, ShadowToneGenerator.getPlayedTones().size());

        MainActivity.isTickOn = false;
        seconds(3);
        assertEquals(before + 3, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void theFragmentsRefuseAHostThatDoesNotListen() {
        // A plain FragmentActivity implements neither listener interface.
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Fragment fragment : new Fragment[]{new WorkoutFragment(), new SingleExerciseFragment()}) {
            try {
                other.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
                throw new AssertionError(fragment + " attached");
            } catch (RuntimeException e) {
                // Attaching must throw, and the message is matched only on "must implement".
                assertTrue(e.getMessage().contains("must implement"));
            }
        }
    }

    // helpers

    private void openWorkout(int position) {
        // performItemClick goes through the list's item click listener, just like a tap.
        shadowOf((ListView) activity.findViewById(R.id.lista_workout)).performItemClick(position);
        idle();
    }

    private void start() {
        click(R.id.workout_button_start);
    }

    private void skip(int times) {
        for (int i = 0; i < times; i++) {
            click(R.id.skip_button);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Each click is followed by running the queued main-looper tasks, so fragment transactions
        // commit before the next check.
        idle();
    }

    private void idle() {
        // Runs the tasks that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void seconds(int n) {
        // Moves the paused main-looper clock forward, running every delayed task that falls due,
        // such as the timer's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    private RecyclerView layOut() {
        RecyclerView rows = activity.findViewById(R.id.listaEsercizi);
        // 1080 by 4000 pixels leaves room for several rows, so child 2 exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int background(int id) {
        // Only plain colour backgrounds are compared here.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private int color(int id) {
        return activity.getColor(id);
    }

    private List<String> spoken() {
        // Speech of the newest TextToSpeech, the one the current activity made.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** Advances second by second; the timer's text at the tick the cue is first spoken, or null. */
    private String timerWhenSpoken(String cue, int maxSeconds) {
        for (int i = 0; i < maxSeconds; i++) {
            // Counting the cue before and after each second keeps earlier times it was said from
            // matching.
            int before = Collections.frequency(spoken(), cue);
            seconds(1);
            if (Collections.frequency(spoken(), cue) > before) {
                return text(R.id.timerText);
            }
        }
        return null;
    }

    private ShadowMediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    private Set<String> diary() {
        // The keys are the day strings that addGiornodiAllenamento writes.
        return activity.getSharedPreferences(MainActivity.DIARIO, Context.MODE_PRIVATE).getAll().keySet();
    }

    private static String today() {
        // Uses the same format and locale as MainActivity, so the keys match.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
