/*
 * Holds one text and its numeric id, both set once in the constructor and read through getters.
 */
package com.nortarel.loseweight.models;

public class Joke {

    private int id;
    private String joke;

    public Joke(int id, String joke) {
        this.id = id;
        this.joke = joke;
    }

    public int getId() {
        return id;
    }

    public String getJoke() {
        return joke;
    }
}
