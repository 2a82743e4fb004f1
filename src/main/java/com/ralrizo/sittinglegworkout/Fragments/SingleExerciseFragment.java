/*
 * Runs one exercise at a time from the workout held in MainActivity.mCurrentWorkout. onCreateView
 * takes the first exercise with getNext(), and initExercise sets up colours, title, image, speech
 * and music, then starts a one-second CountDownTimer through setCountDownTimer. Each tick updates
 * the seconds text and progress bar and may speak cues or beep. onFinish either loads the next
 * exercise through initExercise or records the training day and switches to the completion screen.
 * The pause and skip buttons share isPaused, mSecondiMancanti and mExerciseTimer, and the code
 * assumes the host activity is MainActivity.
 */
package com.ralrizo.sittinglegworkout.Fragments;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralrizo.sittinglegworkout.BusinessObject.EsercizioMusicale;
import com.ralrizo.sittinglegworkout.MainActivity;
import com.ralrizo.sittinglegworkout.R;

/**
 * Fragment that shows 1 exercise
 * Use the {@link SingleExerciseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SingleExerciseFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "SingleExercise";



    //play button (pause)
    private Button mPauseButton;
    //counter in seconds (left time)
    private TextView mTimerText;
    /**
     * Exercise name, shown on a single line and marquee-scrolled when it is too long to fit.
     */
    private TextView mTitoloText;
    //image to animate
    private ImageView mImmagine;
    //exercise ProgressBar (max = exercise seconds)
    private ProgressBar mprogressBar;
    //current exercise number / total exercises
    private TextView mWorkoutProgressText;
    //mainContainer (used for gray-out on pause)
    private FrameLayout mEsercizioMainContainer;
    //parent of all layout
    private ScrollView mEsercizioContainer;

    /**
     * Number of exercises in the current workout, set in onCreateView. It feeds the "n/total"
     * label and the last-exercise test at one second left.
     */
    private int totalexercises;

    /**
     * The live countdown. Every path that starts a new one cancels the old one first, so two
     * timers are not left ticking side by side.
     */
    private CountDownTimer mExerciseTimer;


    private String mParam1;
    private String mParam2;

    /**
     * Host activity as a listener, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Exercise currently shown. Skip and onFinish replace it with getNext(), and the timer
     * callbacks read it on every tick.
     */
    private EsercizioMusicale currentExercise = null;

    /**
     * Seconds left when the exercise was paused. Resuming starts a new timer of this length.
     */
    private int mSecondiMancanti; //tengo conto dei secondi rimanenti in caso di pausa

    /**
     * True while paused. pauseExercise toggles it and skipExercise clears it.
     */
    private boolean isPaused = false;

    /**
     * Created lazily by playTickSound on the first tick and reused afterwards.
     */
    private ToneGenerator mTick;

    public SingleExerciseFragment() {
        //init
        totalexercises = 0;
    }

    /**
     * Packs the two strings into the argument Bundle, so they survive the fragment being
     * recreated.
     */
    public static SingleExerciseFragment newInstance(String param1, String param2) {
        SingleExerciseFragment fragment = new SingleExerciseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, hence the
        // null check.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_single_exercise, container, false);

        mEsercizioContainer = v.findViewById(R.id.esercizio_scroll_view);
        mEsercizioMainContainer = v.findViewById(R.id.esercizio_main_container);
        mTimerText = v.findViewById(R.id.timerText);
        mTitoloText = v.findViewById(R.id.esercizio_titolo);
        mprogressBar = v.findViewById(R.id.progressBar);
        mImmagine = v.findViewById(R.id.esercizio_immagine);


        // Without a current workout, only the views are looked up: no exercise is loaded, no timer
        // starts and the buttons get no listeners.
        if (MainActivity.mCurrentWorkout!=null) {

            // Read before getNext() so that the "n/total" label in initExercise already has its
            // total.
            totalexercises = MainActivity.mCurrentWorkout.esercizi.size();
            mWorkoutProgressText = v.findViewById(R.id.workout_progress_text);

            //fetch next exercise from workout
            currentExercise = MainActivity.mCurrentWorkout.getNext();

            //init variables with data
            initExercise(v);

            //init button listener
            mPauseButton = v.findViewById(R.id.pause_button);
            // Local only, because nothing outside this listener setup touches the skip button.
            Button mSkipButton = v.findViewById(R.id.skip_button);

            //pause button listens for toggle pause
            mPauseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Passes the non-null button view, which lets pauseExercise take its resume
                    // branch when already paused.
                    pauseExercise(v);
                }
            });

            //skip button listens for skip click
            mSkipButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    skipExercise(v);
                }
            });
        }
        else{
            // The screen stays inflated but inert in this case.
            Log.e(TAG, "workout non trovato");
        }

        return v;
    }


    //setup all UI variables to generic exercise
    private void initExercise(View v){
        // Guards against getNext() returning nothing. The screen then keeps its previous content
        // and no timer is started.
        if (currentExercise!=null){
            // getId() is zero-based, so id 2 in an 8-exercise workout shows "3/8".
            mWorkoutProgressText.setText((currentExercise.getId()+1)+"/"+totalexercises);


            //if it's a pause, set green else yellow
            if (currentExercise.isPausa()){
                // Rest periods get a green background and exercises a yellow one. pauseExercise
                // greys this out, and resuming sets it back to yellow.
                mEsercizioContainer.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.verde));
            }else{
                mEsercizioContainer.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.giallo));

            }

            //title view starts on the left and starts scrolling from right when it doesnt fit container
            mTitoloText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitoloText.setText(currentExercise.getNome());
            // Selection is what lets the marquee run; it stays still without it.
            mTitoloText.setSelected(true);
            mTitoloText.setSingleLine(true);

            //set exercise animation
            Drawable animatedExercise = currentExercise.getImmagine();
            mImmagine.setImageDrawable(animatedExercise);

            //start the animation if the exercise is animated
            if (currentExercise.isAnimato()) {
                // Invalidates the previous exercise's animation before a new one is taken. Any
                // exception here is only logged, so a missing previous animation does not stop
                // setup.
                try {
                    mImmagine.invalidateDrawable(backgroundAnimation);
                } catch (Exception e) {
                    Log.v(TAG, "backgroundAnimation is null");
                }
                // isAnimato() is taken to mean the drawable is an AnimationDrawable; the cast
                // relies on it. The start is posted to the image view so it runs after the view is
                // ready.
                backgroundAnimation = (AnimationDrawable) mImmagine.getDrawable();
                // Schedule the start animation to run after Fragment has been completely loaded
                mImmagine.post(new Starter());
            }

            // The name is queued for speech before the description, so the name is heard first.
            if (MainActivity.isVoiceOn) {
                //voice
                ((MainActivity) getActivity()).parla(currentExercise.getNome());
                ((MainActivity) getActivity()).parla(currentExercise.getDescrizione());
            }

            //nuova musica
            if (MainActivity.isMusicOn) {
                ((MainActivity) getActivity()).playExerciseMusic(currentExercise.getMusica());
            }

            //timer
            setCountDownTimer(currentExercise.getSecondi());
        }
        else{
            // No timer is started here, so the screen stays on whatever it showed before.
            Log.w(TAG, "currentExcercise is null!");
        }
    }

    /**
     * Forwards a Uri to the host when one is attached. It does nothing after onDetach has cleared
     * the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment cannot work without the host implementing the listener, so attaching to any
        // other context fails at once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Rewinds the workout, stops the countdown, restarts music and silences speech. It expects a
     * timer to have been started, because mExerciseTimer is cancelled without a null check.
     */
    private void resettaTutto(){
        MainActivity.mCurrentWorkout.reset();
        mExerciseTimer.cancel();
        if (MainActivity.isMusicOn){
            ((MainActivity)getActivity()).restartExerciseMusic();
        }
        if (MainActivity.isVoiceOn)
        {
            ((MainActivity)getActivity()).taci();
        }
    }

    /**
     * Passing null forces the pause branch even if the screen is already paused. Leaving the
     * foreground therefore never resumes the countdown.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseExercise(null);
    }

    /**
     * Music is stopped through the activity and the timer cancelled. Failures while stopping music
     * are only logged.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        try {
            ((MainActivity)getActivity()).stopExerciseMusic();
        } catch (Exception e){
            Log.v(TAG,"activity:"+getActivity().toString());
        }
        // Cancelling here stops onTick and onFinish from calling into the activity after the
        // fragment is gone. A screen without a workout never started one.
        if (mExerciseTimer!=null)
            mExerciseTimer.cancel();
    }

    /**
     * Resumes only when already paused and called from the button (v non-null); every other call
     * pauses. Pausing reads the remaining seconds from the timer text, for example "17", and
     * cancels the timer. The next button press then starts a fresh 17-second timer, restores the
     * yellow backgrounds and restarts music.
     */
    public void pauseExercise(View v){
        if ((isPaused) && (v!=null)){
            //reset UI
            mEsercizioMainContainer.setBackgroundColor(
                    ContextCompat.getColor(getContext(),R.color.giallo));
            mEsercizioContainer.setBackgroundColor(
                    ContextCompat.getColor(getContext(),R.color.giallo));
            mPauseButton.setText(R.string.pause);
            isPaused = false;

            //set timer
            setCountDownTimer(mSecondiMancanti);

            //music
            if (MainActivity.isMusicOn)
                ((MainActivity)getActivity()).restartExerciseMusic();
        }
        else{
            //grayout UI
            mEsercizioMainContainer.setBackgroundColor(
                    ContextCompat.getColor(getContext(),R.color.grigio));
            // Both containers are greyed so the whole screen shows the paused state.
            mEsercizioContainer.setBackgroundColor(
                    ContextCompat.getColor(getContext(),R.color.grigio));
            // The button can be null when no workout was found, yet onPause still reaches this
            // branch.
            if (mPauseButton!=null)
                mPauseButton.setText(R.string.go);

            //stop timer
            mSecondiMancanti = Integer.parseInt(mTimerText.getText().toString());
            // The seconds value has just been parsed from the on-screen text, which holds only the
            // digits written by onTick. Cancelling freezes that text at the value saved.
            if (mExerciseTimer!=null)
                mExerciseTimer.cancel();

            //stop music
            if (MainActivity.isMusicOn)
                ((MainActivity)getActivity()).pauseExerciseMusic();

            //interrompi frasi
            if (MainActivity.isVoiceOn)
                ((MainActivity)getActivity()).taci();

            // Set last, so the next button press takes the resume branch.
            isPaused = true;
        }

    }

    /**
     * Moves straight to the next exercise, or ends the workout when none is left or it is
     * completed. Ending records the training day, stops music and the timer, and shows the
     * completion screen, without the spoken praise that onFinish gives.
     */
    public void skipExercise(View v){
        // Clears the paused flag and its grey-out, so the next pause-button press pauses the new
        // exercise.
        isPaused=false;
        // Only the inner container is reset here. initExercise recolours the outer one for the
        // next exercise.
        mEsercizioMainContainer.setBackgroundColor(
                ContextCompat.getColor(getContext(),R.color.giallo));
        mPauseButton.setText(R.string.pause);
        //smetto di parlare quando salti
        ((MainActivity)getActivity()).taci();
        //do next exercise
        if (MainActivity.mCurrentWorkout.hasNext()&& !MainActivity.mCurrentWorkout.isCompleted()) {
            // Cancelled before getNext() so the old timer's ticks cannot act on the new exercise.
            if (mExerciseTimer!=null)
                mExerciseTimer.cancel();

            currentExercise = MainActivity.mCurrentWorkout.getNext();
            // getView() is the inflated layout, passed so initExercise can set up the new
            // exercise.
            initExercise(getView());
        } else {
            //add gg to diario
            ((MainActivity)getActivity()).addGiornodiAllenamento();
            //Workout completato!

            //ferma la musica
            ((MainActivity)getActivity()).stopExerciseMusic();

            //stop timer
            if (mExerciseTimer!=null)
                mExerciseTimer.cancel();
            ((MainActivity)getActivity()).changeToBravo();
        }
    }

    /**
     * Takes a whole number of seconds and ticks once per second. For example, 30 becomes 30000 ms.
     */
    private void setCountDownTimer(int timer){

        if (mExerciseTimer!=null)
            mExerciseTimer.cancel();

        // Replaced on every call. Its callbacks read currentExercise at the time each tick fires,
        // not at creation.
        mExerciseTimer = new CountDownTimer(timer * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division; 29980 ms left shows "29". pauseExercise later
                // parses this text back.
                mTimerText.setText("" + (millisUntilFinished / 1000));
                // Drives the progress bar and, from there, the countdown voice and the tick sound.
                updateProgressbar(millisUntilFinished/1000, currentExercise.getSecondi());

                //qualcosa da dire?
                if (!currentExercise.isPausa()) {
                    // Halfway cues are spoken only for real exercises, not rest periods, and only
                    // with voice turned on.
                    if (MainActivity.isVoiceOn) {
                        //verifica se questa è la metà di esercizio
                        if (isMetaEsercizio(millisUntilFinished/1000, currentExercise.getSecondi())) {
                            // The announcement is chosen by matching the exercise name against
                            // string resources. Circles, plain or with the "left" suffix, announce
                            // a change of direction; the four stretch names ask for deep
                            // breathing; anything else announces halfway.
                            if (currentExercise.getNome().equals(getString(R.string.cerchi)) ||
                                    currentExercise.getNome().equals(getString(R.string.cerchi) +" "+ getString(R.string.left))){
                                //è il cerchio!
                                annunciaCambioDirezione();
                            }
                            else if (currentExercise.getNome().equals(getString(R.string.stretch_laterale)) ||
                                    currentExercise.getNome().equals(getString(R.string.stretch_retro)) ||
                                    currentExercise.getNome().equals(getString(R.string.stretch_gluteo)) ||
                                    currentExercise.getNome().equals(getString(R.string.stretch_schiena))){
                                //è un esercizio di stretch!
                                annunciaDiRespirare();
                            }
                            else {
                                // Default halfway cue for exercises with no special announcement.
                                annunciaLaMetaEsercizio();
                            }
                        }
                    }
                }
            }

            // Music stops first. Then the workout either ends, with the training day recorded,
            // optional praise spoken and the completion screen shown, or advances to the next
            // exercise. initExercise starts a new timer in that case.
            public void onFinish() {
                //interrompi la musica
                ((MainActivity)getActivity()).stopExerciseMusic();

                //do next exercise
                if (MainActivity.mCurrentWorkout != null && (!MainActivity.mCurrentWorkout.hasNext() || MainActivity.mCurrentWorkout.isCompleted())) {
                    //add gg to diario
                    ((MainActivity)getActivity()).addGiornodiAllenamento();
                    // Praise is spoken only with voice on; the day is recorded either way.
                    if (MainActivity.isVoiceOn)
                        ((MainActivity) getActivity()).parla(getString(R.string.verygood));
                    ((MainActivity)getActivity()).changeToBravo();


                } else {
                    // Advancing here lets initExercise replace this finished timer with a new one.
                    currentExercise = MainActivity.mCurrentWorkout.getNext();
                    initExercise(getView());
                }
            }
        }.start();
    }

    /**
     * Halfway is rounded up: 30 gives 15 and 25 gives 13. It matches on exact equality, so it is
     * true only for the tick showing that whole-second value.
     */
    private boolean isMetaEsercizio(long secondiRimanenti, int durataTotale){
        long frammentoMetaEsercizio = (durataTotale%2==0 ? durataTotale/2 : (durataTotale+1)/2);
        if (secondiRimanenti == frammentoMetaEsercizio)
            return true;
        else
            return false;
    }

    /**
     * Spoken through the activity's speech helper.
     */
    private void annunciaLaMetaEsercizio(){
        ((MainActivity) getActivity()).parla(getString(R.string.halfway));
    }
    /**
     * Breathing cue, used for the stretch exercises.
     */
    private void annunciaDiRespirare(){
        ((MainActivity) getActivity()).parla(getString(R.string.respira_profondamente));
    }
    /**
     * Direction-change cue, used for the circle exercises.
     */
    private void annunciaCambioDirezione(){
        ((MainActivity) getActivity()).parla(getString(R.string.cambiadirezione));
    }

    /**
     * Progress counts elapsed seconds against the exercise length: 30 total with 12 left gives 18
     * of 30. The max is set again on every tick, from the current exercise.
     */
    private void updateProgressbar(long rimanente, int totali){

        this.mprogressBar.setMax(currentExercise.getSecondi());
        this.mprogressBar.setProgress(currentExercise.getSecondi()-(int)rimanente);


        // Spoken countdown needs countdown and voice both on, and the workout must report another
        // exercise.
        if ((MainActivity.isCountdownOn)&&(MainActivity.mCurrentWorkout.hasNext())&&(MainActivity.isVoiceOn)){
            //countdown effect
            if (rimanente == 2)
                ((MainActivity) getActivity()).parla("2");
            if (rimanente == 1) {
                // The id is zero-based. With 8 exercises, id 6 gives 7 < 8 and says "change",
                // while id 7 says the closing praise.
                if ((currentExercise.getId()+1)<totalexercises) {
                    ((MainActivity) getActivity()).parla(getString(R.string.change));
                }
                else {
                    ((MainActivity) getActivity()).parla(getString(R.string.molto_bene));
                }
            }
            // Checked after the 2 and 1 cases. Only one of them can match a given tick.
            if (rimanente == 3)
                ((MainActivity) getActivity()).parla("3");
        }
        // One beep on every tick when ticking is enabled.
        if (MainActivity.isTickOn)
            playTickSound();

    }

    /**
     * Builds the tone generator once, on the music stream at half the maximum volume, then plays a
     * 50 ms beep for each call.
     */
    private void playTickSound() {
        if (mTick == null)
            mTick = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
        mTick.startTone(ToneGenerator.TONE_PROP_BEEP, 50);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Single callback through which the fragment hands a Uri to its host.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Animation of the current exercise. initExercise sets it and Starter starts it once the image
     * view runs the posted task.
     */
    private AnimationDrawable backgroundAnimation;

    /**
     * Starts backgroundAnimation
     */
    class Starter implements Runnable {
        /**
         * Runs on the UI thread through the image view's post, after the drawable has been set.
         */
        @Override
        public void run() {
            backgroundAnimation.start();
        }
    }

}
