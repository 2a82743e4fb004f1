/*
 * Binds each exercise of a list to a row that shows its name and its seconds, and passes a tapped
 * row's exercise to the listener. RecyclerView calls onCreateViewHolder to inflate a row and look
 * up its two text views once. It calls onBindViewHolder each time a row is shown for a position,
 * and getItemCount to learn how many positions there are.
 */
package com.ralrizo.sittinglegworkout.Fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrizo.sittinglegworkout.BusinessObject.EsercizioMusicale;
import com.ralrizo.sittinglegworkout.Fragments.WorkoutFragment.OnListFragmentInteractionListener;
import com.ralrizo.sittinglegworkout.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that shows each {@link EsercizioMusicale} of a workout and hands a
 * tapped one to the {@link OnListFragmentInteractionListener}.
 */
public class ListaEserciziRecyclerViewAdapter extends RecyclerView.Adapter<ListaEserciziRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, so the count and the rows follow whatever this list holds
     * when the view asks.
     */
    private final List<EsercizioMusicale> mValues;
    private final OnListFragmentInteractionListener mListener;

    public ListaEserciziRecyclerViewAdapter(List<EsercizioMusicale> items, OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_lista_eserc_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder's item is replaced on every bind. The click listener reads holder.mItem when
        // tapped, so a recycled row reports the exercise it shows now, not the one it was first
        // made for.
        holder.mItem = mValues.get(position);
        holder.mNomeView.setText(holder.mItem.getNome());
        // The seconds get a unit suffix: 30 shows as "30 s".
        holder.mSecondiView.setText(holder.mItem.getSecondi() + " s");

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onListFragmentInteraction(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mNomeView;
        public final TextView mSecondiView;
        public EsercizioMusicale mItem;

        /**
         * The text views are looked up once per row, so binding never searches the view tree
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            mNomeView = view.findViewById(R.id.esercizio_nome);
            mSecondiView = view.findViewById(R.id.esercizio_secondi);
        }
    }
}
