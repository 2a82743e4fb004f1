/*
 * Presents the workout held in MainActivity.mCurrentWorkout before it starts. onCreateView fills
 * the header views, asks DynamicExerciseCreator to fill the workout and supply list items,
 * recomputes the duration from exercise seconds, and starts loading an interstitial ad. A start
 * press shows the ad if one has loaded, otherwise it calls MainActivity.startWorkout directly.
 * When an ad is shown, its dismiss callback calls startWorkout; a failed show calls startWorkout
 * at once. mInterstitialAd is shared between the load callback, the full-screen callbacks and
 * startWorkout.
 */
package com.ralrizo.sittinglegworkout.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralrizo.sittinglegworkout.BusinessObject.EsercizioMusicale;
import com.ralrizo.sittinglegworkout.BusinessObject.Workout;
import com.ralrizo.sittinglegworkout.Fragments.persistent.DynamicExerciseCreator;
import com.ralrizo.sittinglegworkout.MainActivity;
import com.ralrizo.sittinglegworkout.R;

/**
 * Fragment that list all exercises in a routine
 * Use the {@link WorkoutFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WorkoutFragment extends Fragment {

    private static final String TAG = "WorkoutFragment";
    /**
     * Argument key for the list's column count. The default of 1 gives a vertical list.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    /**
     * Host as a listener, handed to the list adapter and cleared on detach.
     */
    private OnListFragmentInteractionListener mListener;
    /**
     * Taken from MainActivity.mCurrentWorkout in onCreateView and used right away without a null
     * check, so a workout must be set before this screen is built.
     */
    private Workout mWorkout;
    private TextView mtitolo;
    private TextView mdescrizione;
    private TextView mdurata;
    private TextView mcalories;
    private LinearLayout mcontainer;
    private MainActivity mainActivity;
    private Button mstartButton;
    private RecyclerView mRecyclerView;
    /**
     * Null until an ad has loaded, and set back to null once the ad is shown or fails to load or
     * show.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Checked together with the loaded ad before an interstitial is shown.
     */
    private boolean showInterstitial = true;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public WorkoutFragment() {
    }

    /**
     * Stores the column count in the arguments, where onCreate reads it back.
     */
    @SuppressWarnings("unused")
    public static WorkoutFragment newInstance(int columnCount) {
        WorkoutFragment fragment = new WorkoutFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, mColumnCount keeps its default of 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_lista_eserc, container, false);
        mWorkout = MainActivity.mCurrentWorkout;

        mRecyclerView = view.findViewById(R.id.listaEsercizi);
        mtitolo = view.findViewById(R.id.workout_titolo);
        mdescrizione = view.findViewById(R.id.workout_descrizione);
        mdurata = view.findViewById(R.id.workout_durata);
        mcalories = view.findViewById(R.id.workout_calories);
        mstartButton = view.findViewById(R.id.workout_button_start);

        //immagine sfondo
        mcontainer = view.findViewById(R.id.presentazioneWorkout);
        // The header background is the workout's own image.
        mcontainer.setBackground(mWorkout.getImmagine());

        mtitolo.setText(mWorkout.getNome());
        mdescrizione.setText(mWorkout.getDescrizione());
        //custom font
        mdescrizione.setTypeface(MainActivity.fontitalico);
        // Provisional text. It is overwritten below with the duration computed from the exercises.
        mdurata.setText(mWorkout.getDurata() + " min.");
        mcalories.setText(mWorkout.getCalories() + " KCal.");

        //Text shadow on
        mtitolo.setShadowLayer(3, 3,3, Color.BLACK);
        // The same 3-pixel black shadow as the title, so every header line reads over the
        // background image.
        mdescrizione.setShadowLayer(3, 3,3, Color.BLACK);
        mdurata.setShadowLayer(3, 3,3, Color.BLACK);
        mcalories.setShadowLayer(3, 3,3, Color.BLACK);


        Context context = view.getContext();
        // One column or fewer gives a vertical list; more gives a grid with that many columns.
        if (mColumnCount <= 1) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        //set custom adapter
        //al momento riempio il workout con esercizi dedicati
        DynamicExerciseCreator.fillWorkoutWithExercises(mWorkout.getID());

        // The workout is filled for its id just above, before the items are fetched, so the
        // adapter and the duration loop below see the filled exercises.
        mRecyclerView.setAdapter(new ListaEserciziRecyclerViewAdapter(
                DynamicExerciseCreator.getItemsForWorkout(mWorkout.getID()), mListener));

        //calcolo la durata del workout
        int durata = 0;
        // Sums exercise seconds, then floors to minutes: 330 s gives 5 min. The result is shown
        // and saved back into the workout.
        for (int i = 0; i<mWorkout.esercizi.size(); i++){
            durata+= mWorkout.esercizi.get(i).getSecondi();
        }
        durata /=60;
        mdurata.setText(durata + " min.");
        mWorkout.setDurata(durata);

        //scrollo fino a inizio lista
        mRecyclerView.getLayoutManager().scrollToPosition(0);

        // Start goes through startWorkout, which decides between showing the ad and going straight
        // to the workout.
        mstartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWorkout();
            }
        });

        // Loading starts each time the view is built. A start press before the load finishes goes
        // straight to the workout.
        loadInterstitial();

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the list listener are rejected at attach time.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Called with the exercise item that was interacted with in the list.
         */
        void onListFragmentInteraction(EsercizioMusicale item);
    }

    /**
     * With a loaded ad, only the ad is shown here; the workout starts later from its dismiss
     * callback, or at once if the ad fails to show. Without one, the workout starts immediately.
     */
    private void startWorkout(){

        //mostra interstitial
        Log.v("ADS", "WorkoutFragment: hai cliccato su start");
        // Both conditions must hold, otherwise the ad is skipped.
        if (mInterstitialAd != null  && showInterstitial) {
            Log.v("ADS","WorkoutFragment: mostro l'interstitial");
            mInterstitialAd.show(getActivity());
        } else {
            Log.v("ADS","WorkoutFragment: non ho potuto mostrare l'interstitial");
            ((MainActivity)getActivity()).startWorkout();
        }
    }

    /**
     * Requests an interstitial asynchronously. Its result arrives on one of the two callbacks
     * below.
     */
    private void loadInterstitial(){
        Log.v("ADS","WorkoutFragment: loading interstitial");

        // Default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(),"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // Callbacks are attached before any show, so every way the ad can end
                        // leads on to the workout.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // The workout continues only after the user closes the ad.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d(TAG, "The ad was dismissed.");
                                //proseguo nella lista di fragment
                                ((MainActivity)getActivity()).startWorkout();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d(TAG, "The ad failed to show.");
                                // Clears the reference and goes straight to the workout, as a
                                // start press without an ad does.
                                mInterstitialAd = null;
                                ((MainActivity)getActivity()).startWorkout();
                            }

                            // Clearing the reference as soon as the ad appears keeps later start
                            // presses from showing it again.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });

                    }

                    // A failed load leaves no ad, so start presses go straight to the workout.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }
}
