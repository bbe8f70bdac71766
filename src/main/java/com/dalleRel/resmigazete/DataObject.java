/*
 * Holds two texts and a URL for one list row; only the second text has a getter.
 */
package com.dalleRel.resmigazete;

public class DataObject {
    private String mText1;
    private String mText2;
    private String mUrl;


    DataObject (String text1, String text2, String url){
        mText1 = text1;
        mText2 = text2;
        mUrl = url;
    }


    public String getmText2 () {
        return mText2;
    }

}
