package com.ralrizo.sittinglegworkout.BusinessObject;

import android.graphics.drawable.Drawable;

/**
 * Un esercizio con la sua immagine, la durata in secondi e il file mp3 da suonare.
 */
public class EsercizioMusicale {

    private final int id;
    private final String nome;
    private final String descrizione;
    private final Drawable immagine;
    private final int secondi;
    private final boolean pausa;
    private final boolean animato;
    private final String musica;

    /**
     * The sixth argument (2 in every caller) is read by no one, so it is not kept.
     */
    public EsercizioMusicale(int id, String nome, String descrizione, Drawable immagine, int secondi,
                             int tipo, boolean pausa, boolean animato, String musica) {
        this.id = id;
        this.nome = nome;
        this.descrizione = descrizione;
        this.immagine = immagine;
        this.secondi = secondi;
        this.pausa = pausa;
        this.animato = animato;
        this.musica = musica;
    }

    public int getId() {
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

    public int getSecondi() {
        return secondi;
    }

    public boolean isPausa() {
        return pausa;
    }

    public boolean isAnimato() {
        return animato;
    }

    public String getMusica() {
        return musica;
    }
}
