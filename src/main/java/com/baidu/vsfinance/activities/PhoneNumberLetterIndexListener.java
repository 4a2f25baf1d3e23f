/*
 * Drives the letter index bar of the contact list. While a touch lasts the current letter is shown
 * in loadingText, and each move scrolls the list to that letter's header if contactsByLetter has
 * an entry for it. The touch handlers do nothing until the activity has an adapter.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.news.IndexTouchListener;

class PhoneNumberLetterIndexListener implements IndexTouchListener {

    final PhoneNumberActivity activity;

    PhoneNumberLetterIndexListener(PhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexTouchMove(String letter, int pos) {

        if (activity.adapter != null) {

            activity.loadingText.setText(letter);

            // Only the first character is used as the key, so letter must be non-empty.
            char word = letter.toCharArray()[0];

            if (activity.contactsByLetter.get(word) != null) {
                // jump to the section header of the selected letter
                int posByLetter = activity.contactItems.indexOf(letter);
                // Headers are stored in contactItems as the letter String itself, which is why
                // indexOf on the letter finds the header row.
                activity.listView.setSelectionFromTop(posByLetter, 0);
            }
        }
    }

    @Override
    public void onIndexTouchStart() {
        activity.loadingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIndexTouchEnd() {
        activity.loadingText.setVisibility(View.GONE);
    }

}
