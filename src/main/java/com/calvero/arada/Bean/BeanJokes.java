package com.calvero.arada.Bean;

import java.io.Serializable;

/**
 * One joke as the server sends it; Serializable because the details screen gets the list through
 * its Intent.
 */
public class BeanJokes implements Serializable {
    private String id;
    private String title;
    private String joke;
    private String image;

    /**
     * Values are stored as given, nulls included; the tests build jokes through this constructor.
     */
    public BeanJokes(String id, String title, String joke, String image) {
        this.id = id;
        this.title = title;
        this.joke = joke;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getJoke() {
        return joke;
    }

    public String getImage() {
        return image;
    }
}
