package com.ralrizo.sittinglegworkout.BusinessObject;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Un allenamento: i suoi esercizi e un cursore che li consegna in ordine.
 */
public class Workout {

    /**
     * The very list handed to the constructor: it is filled after the workout is built.
     */
    public final ArrayList<EsercizioMusicale> esercizi;

    private final int id;
    private final String nome;
    private final String descrizione;
    private final Drawable immagine;
    private int durata;
    private int calories;
    // index of the exercise last handed out by getNext, -1 before the first
    private int corrente = -1;

    public Workout(int id, String nome, String descrizione, ArrayList<EsercizioMusicale> esercizi, Drawable immagine) {
        this.id = id;
        this.nome = nome;
        this.descrizione = descrizione;
        this.esercizi = esercizi;
        this.immagine = immagine;
    }

    public int getID() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public Drawable getImmagine() {
        return immagine;
    }

    public int getDurata() {
        return durata;
    }

    public void setDurata(int durata) {
        this.durata = durata;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public EsercizioMusicale getNext() {
        corrente++;
        return esercizi.get(corrente);
    }

    public boolean hasNext() {
        return corrente + 1 < esercizi.size();
    }

    public boolean isCompleted() {
        return corrente >= esercizi.size() - 1;
    }

    public void reset() {
        corrente = -1;
    }
}
