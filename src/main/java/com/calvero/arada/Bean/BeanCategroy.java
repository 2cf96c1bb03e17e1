package com.calvero.arada.Bean;

/**
 * One joke category as the server sends it.
 */
public class BeanCategroy {
    /**
     * Gson fills these from the JSON keys of the same names; there are no setters.
     */
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
