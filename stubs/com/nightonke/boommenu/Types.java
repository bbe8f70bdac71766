// Stand-in for the boom menu library's Types: the button, animation and placement kinds the
// Builder accepts. The dialog stand-in shows every kind the same way.
package com.nightonke.boommenu;

public class Types {

    public enum BoomType {
        PARABOLA
    }

    public enum ButtonType {
        CIRCLE
    }

    public enum PlaceType {
        CIRCLE_5_4,
        CIRCLE_6_4
    }
}
