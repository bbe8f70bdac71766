// Stand-in for the boom menu library's BoomMenuButton: a round button that, once a Builder has
// been applied with init, shows the sub-buttons as a list in a plain Dialog.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {

    public interface OnSubButtonClickListener {
        void onClick(int index);
    }

    private Builder builder;
    private OnSubButtonClickListener listener;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub always draws an indigo circle with a white ≡ label and takes nothing from
        // attrs beyond what FrameLayout reads, unlike the library's button, which reads its own
        // XML attributes.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF3F51B5);
        setBackground(circle);
        TextView label = new TextView(context);
        label.setText("\u2261");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubButtons();
            }
        });
    }

    public void setOnSubButtonClickListener(OnSubButtonClickListener listener) {
        this.listener = listener;
    }

    private void showSubButtons() {
        if (builder == null) {
            return;
        }
        Context context = getContext();
        final Dialog dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int iconSize = Util.getInstance().dp2px(32);
        for (int i = 0; i < builder.texts.size(); i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(builder.texts.get(i));
            button.setTextColor(builder.textColor);
            Drawable icon = builder.icons.get(i);
            icon.setBounds(0, 0, iconSize, iconSize);
            button.setCompoundDrawables(icon, null, null, null);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(builder.colors.get(i)[0]));
            background.addState(new int[0], new ColorDrawable(builder.colors.get(i)[1]));
            button.setBackground(background);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            });
            list.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(list);
        dialog.show();
    }

    /** Collects the sub-buttons; button, boom, place and subButtonsShadow are accepted and unused. */
    public static class Builder {

        private final List<Drawable> icons = new ArrayList<Drawable>();
        private final List<int[]> colors = new ArrayList<int[]>();
        private final List<String> texts = new ArrayList<String>();
        private int textColor = Color.WHITE;

        /** colors is {pressed, normal}. */
        public Builder addSubButton(Drawable drawable, int[] colors, String text) {
            icons.add(drawable);
            this.colors.add(colors);
            texts.add(text);
            return this;
        }

        public Builder button(Types.ButtonType type) {
            return this;
        }

        public Builder boom(Types.BoomType type) {
            return this;
        }

        public Builder place(Types.PlaceType type) {
            return this;
        }

        public Builder subButtonTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder subButtonsShadow(int xOffset, int yOffset) {
            return this;
        }

        public void init(BoomMenuButton button) {
            button.builder = this;
        }
    }
}
