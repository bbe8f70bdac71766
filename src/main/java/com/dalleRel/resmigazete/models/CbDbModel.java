package com.dalleRel.resmigazete.models;

import com.google.gson.annotations.Expose;

/**
 * One decree from the API's JSON list: its title text and its link.
 */
public class CbDbModel {
    @Expose
    public String icerik;

    @Expose
    public String link;
}
