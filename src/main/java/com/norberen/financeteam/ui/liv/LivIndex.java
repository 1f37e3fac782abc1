/*
 * Links a letter bar to a ListView. show() fills an empty LinearLayout bar with one cell per
 * letter, set vertical. It also installs a touch listener that maps the finger's height on the bar
 * to a letter, shows that letter in the hint views, and scrolls the list to the row abcMap gives
 * for it. updateMap swaps the map the listener reads, so new positions apply without calling show
 * again.
 */
package com.norberen.financeteam.ui.liv;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

/**
 * A–Z 侧边索引：在字母条上按下/滑动时，提示当前字母，并把列表跳到该字母的第一行（abcMap：字母 -> 行号）。
 * 字母条是竖向 LinearLayout 时由这里填入 A–Z。
 */
public class LivIndex {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private ListView list;
    private View letterBar;
    private TextView hitLetter;
    private ImageView hitLetterBg;
    private Map<String, Integer> abcMap;

    public LivIndex(ListView list, View letterBar, TextView hitLetter, ImageView hitLetterBg,
                    Map<String, Integer> abcMap) {
        this.list = list;
        this.letterBar = letterBar;
        this.hitLetter = hitLetter;
        this.hitLetterBg = hitLetterBg;
        this.abcMap = abcMap;
    }

    public void show() {
        // The bar is filled only when it is an empty LinearLayout, so calling show twice adds no
        // second set. Any other bar keeps its own content and just gets the listener.
        if (letterBar instanceof LinearLayout && ((LinearLayout) letterBar).getChildCount() == 0) {
            LinearLayout bar = (LinearLayout) letterBar;
            bar.setOrientation(LinearLayout.VERTICAL);
            for (String letter : LETTERS) {
                TextView tv = new TextView(bar.getContext());
                tv.setText(letter);
                tv.setTextSize(11);
                tv.setTextColor(0xff666666);
                tv.setGravity(Gravity.CENTER);
                // Height 0 with weight 1 splits the bar evenly among the letters.
                bar.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
        }
        letterBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Maps the touch height to a letter. With a bar 520px high, a touch at
                        // y=130 gives 130/520 × 26 = 6.5, truncated to 6, which is "G".
                        int index = (int) (event.getY() / v.getHeight() * LETTERS.length);
                        // Clamps touches dragged above or below the bar, where y is negative or at
                        // least the height.
                        index = Math.max(0, Math.min(LETTERS.length - 1, index));
                        String letter = LETTERS[index];
                        hitLetter.setText(letter);
                        hitLetter.setVisibility(View.VISIBLE);
                        hitLetterBg.setVisibility(View.VISIBLE);
                        Integer position = abcMap.get(letter);
                        // A letter missing from the map leaves the list where it is.
                        if (position != null) list.setSelection(position);
                        break;
                    // UP, CANCEL and every other action hide the hint.
                    default:
                        hitLetter.setVisibility(View.GONE);
                        hitLetterBg.setVisibility(View.GONE);
                        break;
                }
                // Returning true keeps the bar receiving the MOVE and UP events of the gesture.
                return true;
            }
        });
    }

    public void updateMap(Map<String, Integer> abcMap) {
        this.abcMap = abcMap;
    }
}
