package com.dalleRel.resmigazete.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A saved favourite: its kind, its title text and its link.
 */
@Table(name = "Favoriler")
public class FavorilerDbModel extends Model {
    @Column(name = "type")
    public String type;

    @Column(name = "icerik")
    public String icerik;

    @Column(name = "link")
    public String link;

    public FavorilerDbModel() {
        super();
    }
}
