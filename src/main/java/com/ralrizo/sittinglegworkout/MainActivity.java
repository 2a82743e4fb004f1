/*
 * Shows the names of the workouts from DynamicWorkoutCreator. A tap stores the chosen workout in
 * the static mCurrentWorkout and pushes its overview over the list. Every screen change goes
 * through mostra, which puts it on the back stack, and a back-stack listener hides the list while
 * any fragment is stacked. startWorkout rewinds the workout's cursor before pushing the exercise
 * screen, and changeToBravo swaps that screen for the completion one. The activity also owns the
 * text-to-speech engine and at most one MediaPlayer, which its public methods start, pause, resume
 * and stop for the fragments.
 */
package com.ralrizo.sittinglegworkout;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralrizo.sittinglegworkout.BusinessObject.EsercizioMusicale;
import com.ralrizo.sittinglegworkout.BusinessObject.Workout;
import com.ralrizo.sittinglegworkout.Fragments.SingleExerciseFragment;
import com.ralrizo.sittinglegworkout.Fragments.WorkoutFragment;
import com.ralrizo.sittinglegworkout.Fragments.persistent.DynamicWorkoutCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lista degli allenamenti; ospita i fragment dell'allenamento scelto, la voce e la musica.
 */
public class MainActivity extends FragmentActivity implements
        SingleExerciseFragment.OnFragmentInteractionListener,
        WorkoutFragment.OnListFragmentInteractionListener {

    private static final String TAG = "MainActivity";
    /**
     * The training diary: one key a training day (yyyy-MM-dd).
     */
    public static final String DIARIO = "diario";

    /**
     * Set to the activity in onCreate; CreatorsTest sets it by hand so the creators can load
     * drawables without an activity.
     */
    public static Context context;
    /**
     * Null until a workout is tapped, and null again if the process restarts while a fragment is
     * being restored.
     */
    public static Workout mCurrentWorkout;
    public static Typeface fontitalico;

    /**
     * These sound switches start on and, being static, keep their value beyond any one screen
     * until changed.
     */
    public static boolean isVoiceOn = true;
    public static boolean isMusicOn = true;
    public static boolean isCountdownOn = true;
    public static boolean isTickOn = true;

    private TextToSpeech mVoce;
    /**
     * Holds at most one player: null when none was started or after stopExerciseMusic released it.
     */
    private MediaPlayer mMusica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        fontitalico = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
        mVoce = new TextToSpeech(this, null);
        setContentView(R.layout.activity_main);

        // MENU_ITEMS is filled by this call, so it has to run before the names are read.
        DynamicWorkoutCreator.createWorkoutList();
        List<String> nomi = new ArrayList<>();
        for (Workout workout : DynamicWorkoutCreator.MENU_ITEMS) {
            nomi.add(workout.getNome());
        }
        final ListView lista = findViewById(R.id.lista_workout);
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nomi));
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position matches the MENU_ITEMS index because the names were added in
                // that order.
                mCurrentWorkout = DynamicWorkoutCreator.MENU_ITEMS.get(position);
                mostra(new WorkoutFragment());
            }
        });
        // the list shows only while no fragment stands over it
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int aperti = getSupportFragmentManager().getBackStackEntryCount();
                lista.setVisibility(aperti == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mVoce.shutdown();
        super.onDestroy();
    }

    private void mostra(Fragment fragment) {
        // Using replace with addToBackStack lets back undo each step, and popping the last one
        // brings the list back through the listener above.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void startWorkout() {
        // Rewinding the cursor makes a second start begin at the first exercise, not where the
        // last run stopped.
        mCurrentWorkout.reset();
        mostra(new SingleExerciseFragment());
    }

    /**
     * The completion screen takes the exercise screen's place: back returns to the overview.
     */
    public void changeToBravo() {
        getSupportFragmentManager().popBackStack();
        mostra(new Fragment(R.layout.fragment_bravo));
    }

    public void addGiornodiAllenamento() {
        // One key per day, so finishing twice on the same day rewrites the same key; Locale.US
        // keeps the digits in ASCII.
        String oggi = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        getSharedPreferences(DIARIO, MODE_PRIVATE).edit().putBoolean(oggi, true).apply();
    }

    @Override
    public void onListFragmentInteraction(EsercizioMusicale item) {
        Toast.makeText(this, item.getDescrizione(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    // voce

    public void parla(String frase) {
        // QUEUE_ADD appends, so phrases said in a row are all heard rather than each cutting off
        // the one before.
        mVoce.speak(frase, TextToSpeech.QUEUE_ADD, null, null);
    }

    public void taci() {
        mVoce.stop();
    }

    // musica

    public void playExerciseMusic(String file) {
        // The old player is stopped and released first, so an empty file name leaves silence.
        stopExerciseMusic();
        if (file.isEmpty()) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // openFd gives a descriptor into a packed file, so the start offset and length are passed
        // too; try-with-resources closes the descriptor once the data source is set.
        try (AssetFileDescriptor afd = getAssets().openFd(file)) {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.start();
            // Assigned only after start succeeds; on failure the field stays null, as
            // stopExerciseMusic left it.
            mMusica = player;
        } catch (Exception e) {
            Log.e(TAG, "musica non riprodotta: " + file, e);
            player.release();
        }
    }

    public void pauseExerciseMusic() {
        if (mMusica != null && mMusica.isPlaying()) {
            mMusica.pause();
        }
    }

    public void restartExerciseMusic() {
        if (mMusica != null) {
            // Resumes a paused player, and does nothing when none is kept.
            mMusica.start();
        }
    }

    public void stopExerciseMusic() {
        if (mMusica != null) {
            mMusica.stop();
            // Release frees the native player, and clearing the field makes the other music
            // methods skip it.
            mMusica.release();
            mMusica = null;
        }
    }
}
