package com.dalleRel.resmigazete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ClickActionHelper {
    /**
     * Starts an activity named by its fully qualified class. An unknown name starts nothing.
     */
    public static void startActivity (String activityName, Bundle extras, Context context) {
        Class activityClass = null;
        try {
            activityClass = Class.forName(activityName);
        } catch (ClassNotFoundException ignore) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(extras);
        context.startActivity(intent);

    }
}
